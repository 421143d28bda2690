/*
 * Subsidy limits for one item alongside WP_ACT_TYPE_NAME, all held as public strings, so caps and
 * percentages must be parsed before any arithmetic.
 */
package com.model;

public class Subsidy
{
     public String Max_TopUpAlloted;

     public String Max_SubsidyAlloted;

     public String Yantra_ID;

     public String SubsidyPercentage;

     public String Yantra_Description;

     public String WP_ACT_TYPE_NAME;

     public String Yantra_Cap_id;

     public String TopUp_percent;

     public String TopUp_ID;

}

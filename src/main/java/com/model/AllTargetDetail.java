/*
 * Flat row of target figures carrying district, block, scheme and year names, with every amount
 * kept as a string, so nothing is totalled here and any arithmetic must parse the values first.
 * Physical and financial amounts come in separate general, SC, ST and Laghu columns, beside two
 * total pairs: FinancialTotal with FinancialTotal1, and PhycicalTotal with PhycicalTotal1.
 */
package com.model;

public class AllTargetDetail
{
     public String SC_Financial;

     public String BlockNameHin;

     public String FinancialTotal1;

     public String SC_Physical;

     public String ST_Laghu_Financial;

     public String PhycicalTotal;

     public String Laghu_Physical;

     public String DistrictNameHin;

     public String Laghu_Financial;

     public String Gen_Financial;

     public String Yantra_Name;

     public String SC_Laghu_Financial;

     public String ST_Physical;

     public String PhycicalTotal1;

     public String FinancialTotal;

     public String Gen_Physical;

     public String ST_Financial;

     public String SchemeName;

     public String SC_Laghu_Physical;

     public String FyearName;

     public String ST_Laghu_Physical;

}

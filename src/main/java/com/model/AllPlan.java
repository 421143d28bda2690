/*
 * Plan type record; toString shows WP_ACT_TYPE_NAME without two-space runs and leaves out
 * WP_SORT_NAME.
 */
package com.model;

public class AllPlan
{
     public String WP_ACT_TYPE_ID;

     public String WP_ACT_TYPE_NAME;

     public String WP_SORT_NAME;

    @Override
    public String toString() {
        return WP_ACT_TYPE_NAME.replaceAll("  ","");
    }

}

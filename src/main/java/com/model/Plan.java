/*
 * Plan type record shown by WP_ACT_TYPE_NAME without two-space runs.
 */
package com.model;

public class Plan
{
     public String WP_ACT_TYPE_ID;

     public String WP_ACT_TYPE_NAME;

    @Override
    public String toString() {
        return WP_ACT_TYPE_NAME.replaceAll("  ","");
    }

}

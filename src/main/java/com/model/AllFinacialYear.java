/*
 * Financial-year record whose text form is FyearName, with two-space runs removed, rather than
 * YearName.
 */
package com.model;

public class AllFinacialYear
{
     public String Year_ID;

     public String FyearName;

     public String YearName;

    @Override
    public String toString() {
        return FyearName.replaceAll("  ","");
    }

}

/*
 * Department record of three public strings; toString shows only the name, with two-space runs
 * deleted.
 */
package com.model;

public class AllDepartment
{
     public String Department_ID;

     public String Department_Name;

     public String Active_YN;

    @Override
    public String toString() {
        // The two spaces act as a regex matched without overlap, so "A  B" becomes "AB" and "A
        // B" becomes "A B"; a null name throws NullPointerException.
        return Department_Name.replaceAll("  ","");
    }

}

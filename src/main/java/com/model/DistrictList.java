/*
 * District entry whose text form is DistrictNameHin with two-space runs removed.
 */
package com.model;

public class DistrictList
{
     public String DistrictID;

     public String DistrictNameHin;

    @Override
    public String toString() {
        return DistrictNameHin.replaceAll("  ","");
    }

}

/*
 * District record shown by DistrictName with two-space runs deleted.
 */
package com.model;

public class District
{
     public String DistrictName;

     public String DistrictId;
    @Override
    public String toString() {
        return DistrictName.replaceAll("  ","");
    }

}

/*
 * Record of a name and an id; toString returns the name with two-space runs removed.
 */
package com.model;

public class AllYantra
{
     public String Yantra_Name;

     public String Yantra_id;
    @Override
    public String toString() {
        return Yantra_Name.replaceAll("  ","");
    }

}

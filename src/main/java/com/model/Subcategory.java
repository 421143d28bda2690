/*
 * Subcategory with two name fields; toString uses Sub_Category_Name_H and deletes two-space runs.
 */
package com.model;

public class Subcategory
{
     public String Sub_Category_Name_E;

     public String Sub_Category_Name_H;

     public String Sub_Category_id;
    @Override
    public String toString() {
        return Sub_Category_Name_H.replaceAll("  ","");
    }

}

package com.model;

public class Category {

    public String Category_Name;

    public String Category_id;

    /**
     * Two spaces are removed per match; null Category_Name throws.
     */
    @Override
    public String toString() {
        return Category_Name.replaceAll("  ","");
    }
}

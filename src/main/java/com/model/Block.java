package com.model;

public class Block
{
    public String BlockID;

    public String BlockName;

    /**
     * Strips two-space pairs from BlockName; a null BlockName throws.
     */
    @Override
    public String toString() {
        return BlockName.replaceAll("  ","");
    }

}

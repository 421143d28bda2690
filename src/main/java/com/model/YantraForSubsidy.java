/*
 * Id-and-name pair whose display text strips double spaces from Yantra_Name.
 */
package com.model;

public class YantraForSubsidy {
    public String Yantra_ID;
    public String Yantra_Name;

    @Override
    public String toString() {
        return Yantra_Name.replaceAll("  ", "");
    }
}

/*
 * Village entry whose display text strips each double space from VillageName.
 */
package com.model;

public class Village {
    public String VillageName;
    public String VillageId;

    @Override
    public String toString() {
        return VillageName.replaceAll("  ", "");
    }
}

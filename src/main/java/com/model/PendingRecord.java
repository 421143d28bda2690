/*
 * Pending application row of public strings plus a private selection flag; the flag starts false,
 * is changed through setSelected and is read through isSelected.
 */
package com.model;

public class PendingRecord
{
    public  String AadharNo;
public String FarmerName;
public String Gender;
public String Mobileno;
public String AppReqNo;
public String ApplyDate ;
public String APP_Request_ID ;
public String FarmerID;
public String Yantra_Name;
public  String Year_ID;
public  String YearName;
private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

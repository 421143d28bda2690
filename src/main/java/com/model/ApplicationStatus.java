/*
 * Plain record of one application's applicant, contact, location and item fields, all public
 * strings with no behaviour; APP_Request_ID and AppReqNo are kept as separate values.
 */
package com.model;

public class ApplicationStatus
{
     public String FarmerName;

     public String Gender;

     public String VillageNameHin;

     public String APP_Request_ID;

     public String Yantra_Name;

     public String Mobileno;

     public String AppReqNo;

     public String DistrictNameHin;

     public String Address;

     public String BlockNameHin;

}

/*
 * Status timeline of one request held as public strings, so date fields such as DOA, End_Date and
 * LMDT must be parsed before they can be compared.
 */
package com.model;

public class ApplicationStatusDetail
{
     public String DOA;

     public String App_In_date;

     public String AppReqNo;

     public String TimeLimtdays;

     public String End_Date;

     public String RPT_display_msg;

     public String APP_Request_ID;

     public String LMDT;

}

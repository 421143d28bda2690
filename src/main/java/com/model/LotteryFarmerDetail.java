/*
 * Applicant row that mixes text fields with float identifiers such as Yantra_id, DistrictId,
 * BlockID and Registration_ID. A float holds whole numbers exactly only up to 16,777,216. Unset
 * floats read 0, while unset strings read null.
 */
package com.model;

public class LotteryFarmerDetail
{
     public String Mobileno;

     public String Photo;

     public String FarmerName;

     public String Address;

     public float App_Request_Type;

     public float WP_ACT_TYPE_ID;

     public float Yantra_id;

     public float Year_ID;

     public String TokenNo;

     public float Sub_Category_id;

     public float Category_id;

     public String Gender;

     public String Yantra_Name;

     public float DistrictId;

     public String AadharNo;

     public String guardianName;

     public String ReqNo;

     public String Category_Name_H;

     public String WP_SORT_NAME;

     public String Sub_Category_Name_H;

     public float Registration_ID;

     public float VillageId;

     public String guardianRelationType;

     public String dob;

     public String VillageNameHin;

     public float BlockID;

     public float Department_id;

     public String Apply_Date;

     /**
      * AadharNo, AadharNo_complete and OriginalAadharNo are three independent strings, and nothing
      * here keeps them in step.
      */
     public String AadharNo_complete;

     public String OriginalAadharNo;

     public String EmailID ;

     public String WP_ACT_TYPE_NAME;

     public String WP_SCHEME_CODE;

     public String DistrictNameHin ;

     public String BlockNameHin;

}

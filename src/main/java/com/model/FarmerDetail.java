/*
 * Full applicant record for one request: personal details, guardian, contact, location names,
 * category and subcategory, the chosen item and the request identifiers. Each of its twenty-one
 * fields is a public String with a getter and setter that store and return the value unchanged, so
 * field access and accessors always agree. toString joins every field into one ClassPojo line and
 * prints null where a value is unset.
 */
package com.model;

public class FarmerDetail
{
    public String DistrictNameHin;

    public String FarmerID;

    /**
     * App_Status_ID is text, so comparing it with a number needs parsing first, and an unset value
     * stays null.
     */
    public String App_Status_ID;

    public String BlockNameHin;

    public String VillageNameHin;

    public String Sub_Category_Name_H;

    public String FarmerName;

    /**
     * guardianRelationType and guardianName start lower case while most fields start upper case;
     * their accessors capitalise the first letter, as in getGuardianName.
     */
    public String guardianRelationType;

    /**
     * Photo is a single String with no size limit in this class, so the whole value is kept in
     * memory and appears in full in toString output.
     */
    public String Photo;

    public String Category_Name_H;

    public String guardianName;

    public String Mobileno;

    /**
     * Yantra_Name and Yantra_id are set independently, and nothing here checks that they match.
     */
    public String Yantra_Name;

    public String Address;

    public String Yantra_id;

    public String Gender;

    /**
     * dob is free text that is neither parsed nor checked, so whatever format the source sends is
     * kept.
     */
    public String dob;

    /**
     * APP_Request_ID and AppReqNo are separate values; setting one leaves the other unchanged.
     */
    public String APP_Request_ID;

    public String AppReqNo;

    public String AadharNo;

    public String EmailID;

    public String getDistrictNameHin ()
    {
        return DistrictNameHin;
    }

    public void setDistrictNameHin (String DistrictNameHin)
    {
        this.DistrictNameHin = DistrictNameHin;
    }

    public String getFarmerID ()
    {
        return FarmerID;
    }

    public void setFarmerID (String FarmerID)
    {
        this.FarmerID = FarmerID;
    }

    public String getApp_Status_ID ()
    {
        return App_Status_ID;
    }

    public void setApp_Status_ID (String App_Status_ID)
    {
        this.App_Status_ID = App_Status_ID;
    }

    public String getBlockNameHin ()
    {
        return BlockNameHin;
    }

    public void setBlockNameHin (String BlockNameHin)
    {
        this.BlockNameHin = BlockNameHin;
    }

    public String getVillageNameHin ()
    {
        return VillageNameHin;
    }

    public void setVillageNameHin (String VillageNameHin)
    {
        this.VillageNameHin = VillageNameHin;
    }

    public String getSub_Category_Name_H ()
    {
        return Sub_Category_Name_H;
    }

    public void setSub_Category_Name_H (String Sub_Category_Name_H)
    {
        this.Sub_Category_Name_H = Sub_Category_Name_H;
    }

    public String getFarmerName ()
    {
        return FarmerName;
    }

    public void setFarmerName (String FarmerName)
    {
        this.FarmerName = FarmerName;
    }

    public String getGuardianRelationType ()
    {
        return guardianRelationType;
    }

    public void setGuardianRelationType (String guardianRelationType)
    {
        this.guardianRelationType = guardianRelationType;
    }

    public String getPhoto ()
    {
        return Photo;
    }

    public void setPhoto (String Photo)
    {
        this.Photo = Photo;
    }

    public String getCategory_Name_H ()
    {
        return Category_Name_H;
    }

    public void setCategory_Name_H (String Category_Name_H)
    {
        this.Category_Name_H = Category_Name_H;
    }

    public String getGuardianName ()
    {
        return guardianName;
    }

    public void setGuardianName (String guardianName)
    {
        this.guardianName = guardianName;
    }

    public String getMobileno ()
    {
        return Mobileno;
    }

    public void setMobileno (String Mobileno)
    {
        this.Mobileno = Mobileno;
    }

    public String getYantra_Name ()
    {
        return Yantra_Name;
    }

    public void setYantra_Name (String Yantra_Name)
    {
        this.Yantra_Name = Yantra_Name;
    }

    public String getAddress ()
    {
        return Address;
    }

    public void setAddress (String Address)
    {
        this.Address = Address;
    }

    public String getYantra_id ()
    {
        return Yantra_id;
    }

    public void setYantra_id (String Yantra_id)
    {
        this.Yantra_id = Yantra_id;
    }

    public String getGender ()
    {
        return Gender;
    }

    public void setGender (String Gender)
    {
        this.Gender = Gender;
    }

    /**
     * getDob and setDob follow bean naming for the lower-case dob field.
     */
    public String getDob ()
    {
        return dob;
    }

    public void setDob (String dob)
    {
        this.dob = dob;
    }

    public String getAPP_Request_ID ()
    {
        return APP_Request_ID;
    }

    public void setAPP_Request_ID (String APP_Request_ID)
    {
        this.APP_Request_ID = APP_Request_ID;
    }

    public String getAppReqNo ()
    {
        return AppReqNo;
    }

    public void setAppReqNo (String AppReqNo)
    {
        this.AppReqNo = AppReqNo;
    }

    public String getAadharNo ()
    {
        return AadharNo;
    }

    public void setAadharNo (String AadharNo)
    {
        this.AadharNo = AadharNo;
    }

    public String getEmailID ()
    {
        return EmailID;
    }

    public void setEmailID (String EmailID)
    {
        this.EmailID = EmailID;
    }

    /**
     * With twenty-one fields this builds one long line in field order.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [DistrictNameHin = "+DistrictNameHin+", FarmerID = "+FarmerID+", App_Status_ID = "+App_Status_ID+", BlockNameHin = "+BlockNameHin+", VillageNameHin = "+VillageNameHin+", Sub_Category_Name_H = "+Sub_Category_Name_H+", FarmerName = "+FarmerName+", guardianRelationType = "+guardianRelationType+", Photo = "+Photo+", Category_Name_H = "+Category_Name_H+", guardianName = "+guardianName+", Mobileno = "+Mobileno+", Yantra_Name = "+Yantra_Name+", Address = "+Address+", Yantra_id = "+Yantra_id+", Gender = "+Gender+", dob = "+dob+", APP_Request_ID = "+APP_Request_ID+", AppReqNo = "+AppReqNo+", AadharNo = "+AadharNo+", EmailID = "+EmailID+"]";
    }
}

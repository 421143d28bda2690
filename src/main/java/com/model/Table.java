/*
 * Holds one application record as a plain data object whose fields are public, so callers may read
 * and write them directly or through the accessors, which cover only some fields. The three
 * field-filling constructors each set a different subset: a short list record, the same plus
 * Yantra_id, radio_list and image_data, and a farmer-detail record. Anything a constructor does
 * not set stays null, or 0 for the two int fields. timestamp is the one private field and is
 * reached only through its accessors or the first two of those constructors.
 */
package com.model;

public class Table {
    /**
     * Left at 0 by the no-argument constructor and by the farmer-detail constructor, which never
     * sets it.
     */
    public int id;
    public int APP_Request_ID;
    public String App_Status_ID;
    public String FarmerID;
    public String AppReqNo;
    public String Yantra_Name;
    public String Yantra_id;
    public String Photo;
    public String FarmerName;
    public String Address;
    public String Mobileno;
    public String EmailID;
    public String Gender;
    public String dob;
    public String Category_id;
    public String Category_Name_H;
    public String Sub_Category_Name_H;
    public String guardianRelationType;
    public String guardianName;
    public String AadharNo;
    public String radio_list;
    public String image_data;
    public String image_name;
    public String BlockNameHin;
    public String VillageNameHin;
    public String DistrictNameHin;
    private String timestamp;

    /**
     * Leaves every field at its default, so the record must be filled field by field afterwards.
     */
    public Table(){}


    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_data() {
        return image_data;
    }

    public void setImage_data(String image_data) {
        this.image_data = image_data;
    }

    public String getMobileno() {
        return Mobileno;
    }

    /**
     * The field name differs from the parameter only by case, so this plain assignment writes the
     * field without needing this.
     */
    public void setMobileno(String mobileno) {
        Mobileno = mobileno;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Builds the short form: id, both request identifiers, name, mobile number and timestamp;
     * every other field stays null.
     */
    public Table(int id, int APP_Request_ID, String appReqNo,String FarmerName,String mobileno,String timestamp){
        this.id = id;
        this.APP_Request_ID = APP_Request_ID;
        this.AppReqNo = appReqNo;
        this.FarmerName = FarmerName;
        this.Mobileno = mobileno;
        this.timestamp = timestamp;
    }

    /**
     * Same as the short form plus Yantra_id, radio_list and image_data; the parameters radio and
     * imgdata land in radio_list and image_data, and timestamp comes last.
     */
    public Table(int id, int APP_Request_ID, String appReqNo,String FarmerName,String mobileno,String Yantra_id,String radio,String imgdata,String timestamp){
        this.id = id;
        this.APP_Request_ID = APP_Request_ID;
        this.AppReqNo = appReqNo;
        this.FarmerName = FarmerName;
        this.Mobileno = mobileno;
        this.Yantra_id = Yantra_id;
        this.radio_list = radio;
        this.image_data = imgdata;
        this.timestamp = timestamp;
    }

    /**
     * Argument order differs from field order: FarmerName comes second and APP_Request_ID third,
     * so callers must match this signature exactly; id and timestamp are not set here.
     */
    public Table(String FarmerID,String FarmerName, int APP_Request_ID, String AppReqNo ,
                 String Yantra_Name,
                 String Address, String DistrictNameHin,String AadharNo,String Mobileno,
                 String VillageNameHin,String Gender){
        this.FarmerID = FarmerID;
        this.APP_Request_ID = APP_Request_ID;
        this.AppReqNo = AppReqNo;
        this.Yantra_Name = Yantra_Name;
        this.Address = Address;
        this.FarmerName = FarmerName;
        this.DistrictNameHin = DistrictNameHin;
        this.AadharNo = AadharNo;
        this.Mobileno = Mobileno;
        this.VillageNameHin = VillageNameHin;
        this.Gender = Gender;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFarmerID() {
        return FarmerID;
    }

    public void setFarmerID(String farmerID) {
        FarmerID = farmerID;
    }

    public int getAPP_Request_ID() {
        return APP_Request_ID;
    }

    public void setAPP_Request_ID(int APP_Request_ID) {
        this.APP_Request_ID = APP_Request_ID;
    }

    public String getAppReqNo() {
        return AppReqNo;
    }

    public void setAppReqNo(String appReqNo) {
        AppReqNo = appReqNo;
    }

    public String getApp_Status_ID() {
        return App_Status_ID;
    }

    public void setApp_Status_ID(String app_Status_ID) {
        App_Status_ID = app_Status_ID;
    }

    public String getYantra_id() {
        return Yantra_id;
    }

    public void setYantra_id(String yantra_id) {
        Yantra_id = yantra_id;
    }

    public String getYantra_Name() {
        return Yantra_Name;
    }

    public void setYantra_Name(String yantra_id) {
        Yantra_Name = yantra_id;
    }

    public String getFarmerName() {
        return FarmerName;
    }

    public void setFarmerName(String farmerName) {
        FarmerName = farmerName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRadio_list() {
        return radio_list;
    }

    public void setRadio_list(String radio_list) {
        this.radio_list = radio_list;
    }

}

/*
 * Dealer contact record of ten public strings, each with a getter and setter, so it can be filled
 * either by direct field access or through the accessors. No field is validated or derived.
 * toString prints all ten in ClassPojo form and writes null for unset values.
 */
package com.model;

public class ContactDealer {

    public String Distributor_Id;
    public String Distributor_Add;
    /**
     * Phone and mobile are separate fields, and neither is checked for digits or length.
     */
    public String Distributor_Phone;
    public String Distributor_Name;
    public String Model_name;
    /**
     * MfgApplicant_Id here ends in a capital I, while Dealer uses MfgApplicant_id, so code copying
     * between the two must match each spelling.
     */
    public String MfgApplicant_Id;
    public String UserName;
    public String Yantra_Cat_ID;
    public String Distributor_Email;
    public String Distributor_mobile;

    public String getDistributor_Id() {
        return Distributor_Id;
    }

    /**
     * The setter parameters differ from the fields only by their first letter's case, so the bare
     * assignment without this still targets the field.
     */
    public void setDistributor_Id(String distributor_Id) {
        Distributor_Id = distributor_Id;
    }

    public String getDistributor_Add() {
        return Distributor_Add;
    }

    public void setDistributor_Add(String distributor_Add) {
        Distributor_Add = distributor_Add;
    }

    public String getDistributor_Phone() {
        return Distributor_Phone;
    }

    public void setDistributor_Phone(String distributor_Phone) {
        Distributor_Phone = distributor_Phone;
    }

    public String getDistributor_Name() {
        return Distributor_Name;
    }

    public void setDistributor_Name(String distributor_Name) {
        Distributor_Name = distributor_Name;
    }

    public String getModel_name() {
        return Model_name;
    }

    public void setModel_name(String model_name) {
        Model_name = model_name;
    }

    public String getMfgApplicant_Id() {
        return MfgApplicant_Id;
    }

    public void setMfgApplicant_Id(String mfgApplicant_Id) {
        MfgApplicant_Id = mfgApplicant_Id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getYantra_Cat_ID() {
        return Yantra_Cat_ID;
    }

    public void setYantra_Cat_ID(String yantra_Cat_ID) {
        Yantra_Cat_ID = yantra_Cat_ID;
    }

    public String getDistributor_Email() {
        return Distributor_Email;
    }

    public void setDistributor_Email(String distributor_Email) {
        Distributor_Email = distributor_Email;
    }

    public String getDistributor_mobile() {
        return Distributor_mobile;
    }

    public void setDistributor_mobile(String distributor_mobile) {
        Distributor_mobile = distributor_mobile;
    }

    /**
     * Null fields print as null instead of throwing, so this is usable on a partly filled record.
     */
    @Override
    public String toString() {
        return "ClassPojo [Distributor_Id = " + Distributor_Id + ", Distributor_Add = " + Distributor_Add + ", Distributor_Phone = " + Distributor_Phone + ", Distributor_Name = " + Distributor_Name + ", Model_name = " + Model_name + ", MfgApplicant_Id = " + MfgApplicant_Id + ", UserName = " + UserName + ", Yantra_Cat_ID = " + Yantra_Cat_ID + ", Distributor_Email = " + Distributor_Email + ", Distributor_mobile = " + Distributor_mobile + "]";
    }
}

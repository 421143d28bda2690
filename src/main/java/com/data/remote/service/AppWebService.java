/*
 * Declares the remote endpoints as Retrofit methods; RestClient turns this interface into an
 * implementation whose relative paths resolve against its base URL. Each method returns a
 * Call<String>, so the body reaches the caller as raw text and parsing is left to the caller.
 * Every method also sends a SecurityCode, as a query parameter on GET endpoints and as a form
 * field on POST endpoints. Nothing is sent until the Call is executed or enqueued, and one Call
 * runs only once, so a repeat needs a clone or a fresh call.
 */
package com.data.remote.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The string in each annotation, not the Java parameter name, is what goes on the wire:
 * getDistrictList's argument EMPMPDAGEID is sent as Emp_id, and keys differ in case between
 * endpoints (district_id, District_id, districtId), so each must be copied exactly when adding or
 * editing a method.
 */
public interface AppWebService {

    /**
     * Form-encoded POST, so the password travels in the request body rather than the URL; a null
     * argument drops that field from the body.
     */
    @FormUrlEncoded
    @POST("LoginUser")
    Call<String> login(@Field("username") String username,
                       @Field("password") String password,
                       @Field("SecurityCode") String SecurityCode);

    /**
     * Path Registration_OTP with lowercase mobileno is a different endpoint from RegistrationOTP
     * below, which sends MobileNo; the two aren't interchangeable.
     */
    @GET("Registration_OTP")
    Call<String> getRegistration_OTP(
            @Query("mobileno") String Mobile,
            @Query("SecurityCode") String SecurityCode);

    /**
     * All six values are URL-encoded into the query string; a null argument, such as an unset
     * Resend_OTP, leaves that parameter out of the URL instead of sending it empty.
     */
    @GET("MobileAPP_Registration")
    Call<String> AppRegistration(
            @Query("MobileNo") String MobileNo,
            @Query("DeviceId") String DeviceId,
            @Query("Token_ID") String Token_ID,
            @Query("OTP") String OTP,
            @Query("Resend_OTP") String Resend_OTP,
            @Query("SecurityCode") String SecurityCode);

    @GET("RegistrationOTP")
    Call<String> RegistrationOTP(@Query("MobileNo") String Mobile,
                                 @Query("SecurityCode") String SecurityCode);

    /**
     * Ids throughout are passed as strings, so a numeric department id is formatted by the caller
     * before the call.
     */
    @GET("get_CurrentYear")
    Call<String> getCurrentYear(
            @Query("department_id") String departmentId,
            @Query("SecurityCode") String SecurityCode);

    @GET("get_District")
    Call<String> getDistrict(@Query("SecurityCode") String SecurityCode);

    /**
     * Takes a district_id, so a district is chosen first from getDistrict's response; getVillage
     * narrows further by district and block.
     */
    @GET("get_Block")
    Call<String> getBlock(@Query("district_id") String districtId,
                          @Query("SecurityCode") String SecurityCode);

    @GET("get_Category")
    Call<String> getCategory(@Query("SecurityCode") String SecurityCode);

    /**
     * Needs a category_id from getCategory's response, the same parent-child lookup as district
     * and block.
     */
    @GET("get_Sub_Category")
    Call<String> getSubCategory(@Query("category_id") String categoryId,
                                @Query("SecurityCode") String SecurityCode);

    @GET("get_scheme_by_yantra_id")
    Call<String> getPlan(@Query("yantra_id") String yantraId,
                         @Query("SecurityCode") String SecurityCode);

    /**
     * Five filters plus SecurityCode, each its own query parameter, with keys cased Office_Id,
     * Emp_ID, District_id, Year_Id and Block_id.
     */
    @GET("physicalVerification_pendingRecords")
    Call<String> getPendingRecords(
            @Query("Office_Id") String Office_Id,
            @Query("Emp_ID") String Emp_ID,
            @Query("District_id") String District_id,
            @Query("Year_Id") String Year_Id,
            @Query("Block_id") String Block_id,
            @Query("SecurityCode") String SecurityCode);

    @GET("physicalVerification_get_Block")
    Call<String> getBlockList(@Query("District_id") String districtId,
                              @Query("SecurityCode") String SecurityCode);

    /**
     * Separate from get_District and get_Block: this district list is keyed on an employee id, and
     * getBlockList sends District_id with a capital D.
     */
    @GET("get_physicalVerification_district")
    Call<String> getDistrictList(@Query("Emp_id") String EMPMPDAGEID,
                                 @Query("SecurityCode") String SecurityCode);

    /**
     * Sends its AppReqNo argument as ApplicationNo, whereas both print endpoints below send theirs
     * as RequestNo.
     */
    @GET("getFarmerReqStatus")
    Call<String> getFarmerReqStatus(@Query("ApplicationNo") String AppReqNo,
                                    @Query("SecurityCode") String SecurityCode);

    /**
     * This and the next two list endpoints take nothing but SecurityCode.
     */
    @GET("Get_All_Departments")
    Call<String> GetAllDepartments(@Query("SecurityCode") String SecurityCode);

    @GET("Get_All_FinacialYears")
    Call<String> GetAllFinacialYears(@Query("SecurityCode") String SecurityCode);

    @GET("Get_All_Scheme")
    Call<String> GetAllScheme(@Query("SecurityCode") String SecurityCode);

    /**
     * All eight parameters are Strings, so swapping two ids still compiles and sends the wrong
     * filters.
     */
    @GET("get_yantra_with_Parameters")
    Call<String> getYantra(@Query("district_id") String district_id,
                           @Query("Block_id") String Block_id,
                           @Query("Category_id") String Category_id,
                           @Query("SubCategory_id") String SubCategory_id,
                           @Query("Year_ID") String Year_ID,
                           @Query("gender") String gender,
                           @Query("Dep_id") String Dep_id,
                           @Query("SecurityCode") String SecurityCode);


    @GET("get_Home_Imp_Notice_agricultureDept")
    Call<String> getImpNoticeAgricultureDept(@Query("SecurityCode") String SecurityCode);

    @GET("get_Home_Imp_Notice_EngineeringDept")
    Call<String> getImpNoticeEngineeringDept(@Query("SecurityCode") String SecurityCode);

    /**
     * Mixes camel-case districtId with snake-case yantra_id in one request.
     */
    @GET("GetRegisteredDealer")
    Call<String> GetRegisteredDealer(@Query("districtId") String districtId,
                                     @Query("yantra_id") String yantra_id,
                                     @Query("SecurityCode") String SecurityCode);

    /**
     * Sends Yantra_id with a capital Y, unlike yantra_id in GetRegisteredDealer and getPlan.
     */
    @GET("getChecklist")
    Call<String> getCheckListDetailsYantraId(@Query("Yantra_id") String Yantra_id,
                                             @Query("SecurityCode") String SecurityCode);


    @GET("Get_AllTargetDetails")
    Call<String> GetAllTargetDetails(@Query("District_Id") String District_Id,
                                     @Query("Year_ID") String Year_ID,
                                     @Query("Yantra_ID") String Yantra_ID,
                                     @Query("Scheme_ID") String Scheme_ID,
                                     @Query("Department_ID") String Department_ID,
                                     @Query("SecurityCode") String SecurityCode);

    @GET("get_Lottery_FarmerRequestPrint")
    Call<String> getLotteryFarmerRequestPrint(@Query("RequestNo") String AppReqNo,
                                              @Query("SecurityCode") String SecurityCode);

    @GET("getFarmerRequestPrint")
    Call<String> getFarmerRequestPrint(@Query("RequestNo") String AppReqNo,
                                       @Query("SecurityCode") String SecurityCode);


    /**
     * Sent as a GET, so the free-text remark, both checklist values and the file name are
     * URL-encoded into the query string and form part of the request URL.
     */
    @GET("Reject_PhysicalVerification_4")
    Call<String> getSubmit_Reject_PhysicalVerification_4(@Query("App_request_id") String App_request_id,
                                                         @Query("checklistvalue_yes") String checklistvalue_yes,
                                                         @Query("checklistvalue_No") String checklistvalue_No,
                                                         @Query("txtRemark") String txtRemark,
                                                         @Query("farmer_acceptance_filename") String farmer_acceptance_filename,
                                                         @Query("EmpId") String EmpId,
                                                         @Query("ClientIP") String ClientIP,
                                                         @Query("SecurityCode") String SecurityCode);

    /**
     * Takes the same eight parameters as the reject call and differs only in path, so the caller
     * picks the outcome by the method it invokes.
     */
    @GET("Accept_PhysicalVerification_3")
    Call<String> getSubmit_Accept_PhysicalVerification_3(@Query("App_request_id") String App_request_id,
                                                         @Query("checklistvalue_yes") String checklistvalue_yes,
                                                         @Query("checklistvalue_No") String checklistvalue_No,
                                                         @Query("txtRemark") String txtRemark,
                                                         @Query("farmer_acceptance_filename") String farmer_acceptance_filename,
                                                         @Query("EmpId") String EmpId,
                                                         @Query("ClientIP") String ClientIP,
                                                         @Query("SecurityCode") String SecurityCode);


    /**
     * photos_List is an array, so Retrofit sends one photos_List field per element in array order;
     * an empty array sends no such field and null elements are skipped.
     */
    @FormUrlEncoded
    @POST("UploadPhysicalVerificationCapturePhoto_1")
    Call<String> getSubmit_UploadPhysicalVerificationCapturePhoto_1(
            @Field("App_Request_id") String App_Request_id,
            @Field("EmpId") String EmpId,
            @Field("photos_List") String[] photos_List,
            @Field("Latitude") String Latitude,
            @Field("Logititude") String Logititude,
            @Field("SecurityCode") String SecurityCode);

    /**
     * photos is a single string field here, unlike the array above, and goes in the form-encoded
     * body.
     */
    @FormUrlEncoded
    @POST("Upload_farmer_acceptance_2")
    Call<String> getSubmit_Upload_farmer_acceptance_2(
            @Field("App_request_id") String App_request_id,
            @Field("EmpId") String EmpId,
            @Field("photos") String photos,
            @Field("ClientIP") String ClientIP,
            @Field("SecurityCode") String SecurityCode);


    /**
     * checkval is an int, sent as its decimal text (1 becomes "1"); being primitive it can't be
     * null, so it is always present while null String fields drop out.
     */
    @FormUrlEncoded
    @POST("BioMetricDeviceProcess")
    Call<String> BioMetricDeviceProcess(
            @Field("DepartmentId") String DepartmentId,
            @Field("imgFingure") String imgFingure,
            @Field("DistrictId") String DistrictId,
            @Field("BlockId") String BlockId,
            @Field("VillageId") String VillageId,
            @Field("CategoryId") String CategoryId,
            @Field("SubCategoryId") String SubCategoryId,
            @Field("YantraId") String YantraId,
            @Field("YantraName") String YantraName,
            @Field("SchemeId") String SchemeId,
            @Field("AadharNo") String AadharNo,
            @Field("MobileNo") String MobileNo,
            @Field("checkval") int checkval,
            @Field("YearId") String YearId,
            @Field("Gender") String Gender,
            @Field("IPAddress") String IPAddress,
            @Field("SecurityCode") String SecurityCode);

    /**
     * Sends gender as Genderval, while getYantra and getYantraAvailability use gender and
     * getYantraForSubsidy uses GenderVal.
     */
    @GET("get_Subsidy_ofYantra")
    Call<String> getSubsidy(@Query("Category_id") String Category_id,
                            @Query("Sub_Category_id") String Sub_Category_id,
                            @Query("Year_ID") String Year_ID,
                            @Query("Yantra_id") String Yantra_id,
                            @Query("Genderval") String Genderval,
                            @Query("SecurityCode") String SecurityCode);

    /**
     * The server sees only the path string, not the Java name getPendingRecordsDetails.
     */
    @GET("getFarmer_Saction_Order_detail_For_DispatchYantra")
    Call<String> getPendingRecordsDetails(@Query("App_request_id") String App_request_id,
                                          @Query("SecurityCode") String SecurityCode);

    @GET("get_Yantra_RateDetails")
    Call<String> getYantraRateDetails(@Query("yantra_id") String yantra_id,
                                      @Query("SecurityCode") String SecurityCode);

    @GET("GetYantra")
    Call<String> getAllYantra(@Query("SecurityCode") String SecurityCode);

    /**
     * Nine parameters, the most of any GET here; against getYantra it adds Yantra_id and
     * schemename_id, drops Dep_id, and spells the district key District_id.
     */
    @GET("check_Yantra_Availability")
    Call<String> getYantraAvailability(
            @Query("District_id") String District_id,
            @Query("Block_id") String Block_id,
            @Query("Yantra_id") String Yantra_id,
            @Query("Category_id") String Category_id,
            @Query("SubCategory_id") String SubCategory_id,
            @Query("Year_ID") String Year_ID,
            @Query("gender") String gender,
            @Query("schemename_id") String schemename_id,
            @Query("SecurityCode") String SecurityCode);

    @GET("get_Village")
    Call<String> getVillage(@Query("district_id") String district_id,
                            @Query("Block_id") String Block_id,
                            @Query("SecurityCode") String SecurityCode);

    /**
     * Uses camel-case keys (CategoryId, YearId, DeptId), unlike the snake-case keys of getSubsidy.
     */
    @GET("Get_YantraForSubsidy")
    Call<String> getYantraForSubsidy(@Query("CategoryId") String CategoryId,
                                     @Query("SubCategoryId") String SubCategoryId,
                                     @Query("YearId") String YearId,
                                     @Query("GenderVal") String GenderVal,
                                     @Query("DeptId") String DeptId,
                                     @Query("SecurityCode") String SecurityCode);

    /**
     * Twenty-four fields in a form-encoded POST body, so the base64 farmer image travels in the
     * body, not the URL; SecurityCode isn't last here, since Device_id_No and OTP follow it, so
     * callers must keep this exact argument order.
     */
    @FormUrlEncoded
    @POST("Farmer_Registration")
    Call<String> Farmer_Registration(@Field("DepartmentId") String DepartmentId,
                                     @Field("DistrictId") String DistrictId,
                                     @Field("BlockId") String BlockId,
                                     @Field("VillageId") String VillageId,
                                     @Field("CategoryId") String CategoryId,
                                     @Field("SubCategoryId") String SubCategoryId,
                                     @Field("FarmerName") String FarmerName,
                                     @Field("eMailid") String eMailid,
                                     @Field("FarmerImg_base64") String FarmerImg_base64,
                                     @Field("FarmerAddress") String FarmerAddress,
                                     @Field("Farmer_fatherORhusband_name") String Farmer_fatherORhusband_name,
                                     @Field("guardianrelationtype") String guardianrelationtype,
                                     @Field("farmer_DOB") String farmer_dob,
                                     @Field("YantraId") String YantraId,
                                     @Field("YantraName") String YantraName,
                                     @Field("SchemeId") String SchemeId,
                                     @Field("AadharNo") String AadharNo,
                                     @Field("MobileNo") String MobileNo,
                                     @Field("checkval") int checkval,
                                     @Field("Gender") String Gender,
                                     @Field("IPAddress") String IPAddress,
                                     @Field("SecurityCode") String SecurityCode,
                                     @Field("Device_id_No") String Device_id_No,
                                     @Field("OTP") String OTP);

}

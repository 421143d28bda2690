/*
 * Shows the details of one farmer's lottery application, fetched from a remote service by request
 * number. onCreate reads the request number and department from the launching intent, trims the
 * number, and starts getFarmerRequestPrint. That method sends one asynchronous request and parses
 * the reply as a JSON array of three result sections. The first section feeds setData, which fills
 * the bound text views; the second supplies photo and logo paths loaded with Glide; the third
 * supplies a day count for an announcement line that also needs the first section's Yantra_Name. A
 * progress bar is shown for the request and dismissed on each exit of the callback.
 */
package com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.data.preference.SettingPreferences;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.AlertDialogUtil;
import com.helper.Constants;
import com.helper.ValidationManager;
import com.model.ContactDealer;
import com.model.LotteryFarmerDetail;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LotteryApplicationDetailActivity extends BaseActivity {
    List<ContactDealer> contactDealers;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lay_main)
    LinearLayout layMain;
    @Bind(R.id.lay_yojna)
    LinearLayout layYojna;
    @Bind(R.id.tv_farmer_name)
    TextView tvFarmerName;
    @Bind(R.id.tv_application_no)
    TextView tvApplicationNo;
    @Bind(R.id.tv_mo_no)
    TextView tvMoNo;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_aadhar_no)
    TextView tvAadharNo;
    @Bind(R.id.tv_dob)
    TextView tvDob;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_catagory)
    TextView tvCatagory;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_yantra)
    TextView tvYantra;
    @Bind(R.id.tv_district)
    TextView tvDistrict;
    @Bind(R.id.tv_block)
    TextView tvBlock;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.tv_ghosna)
    TextView tvGhasna;
    @Bind(R.id.tv_last_date)
    TextView tvLastDate;
    @Bind(R.id.img_farmer)
    ImageView imgFarmer;
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    /**
     * Request number sent to the service; it holds the intent extra, cut down to its third
     * slash-separated segment when the extra contains a slash.
     */
    String FarmerRequestNo = "";
    /**
     * Copy of the displayed Yantra_Name, written by setData; unlike the text view, it is not
     * replaced with an empty string when the value is null.
     */
    String strYantra = "";
    /**
     * Taken from the intent's Department extra in onCreate.
     */
    String strDepartment = "";
    String strContactDealer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar field is read here, so binding must already have happened by the time
        // super.onCreate returns.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        showBackOnToolbar();
        FarmerRequestNo = getIntent().getStringExtra("FarmerRequestPrint");
        // Worked case: "A/B/123" splits into three parts and index 2 keeps "123"; a value with no
        // slash is sent unchanged.
        if (FarmerRequestNo.contains("/")) {
            FarmerRequestNo = FarmerRequestNo.split("/")[2];
        }
        strDepartment = getIntent().getStringExtra("Department");

        // The request starts only after FarmerRequestNo has its final value, since the call reads
        // the field when it is built.
        getFarmerRequestPrint();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_lottery_application_detail;
    }

    private void getFarmerRequestPrint() {
        // Without a connection the method returns quietly: no progress bar, no message, and the
        // screen keeps its initial content.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        // From here on, every exit of the callback dismisses the progress bar.
        showProgressBar();
        new RestClient().getWebService().getLotteryFarmerRequestPrint(FarmerRequestNo, Constants.SecurityCode).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    // A null body skips all parsing; the finally block still dismisses the
                    // progress bar.
                    if (response.body() != null) {
                        List<LotteryFarmerDetail> farmerDetails = new ArrayList<>();
                        String jsonText = JSONString.getString(response.body().toString());
                        // The reply must be an array of at least three objects: index 0 carries
                        // the farmer record, index 1 the image paths and index 2 the valid-days
                        // value. Each holds MsgTypeVal (1 means data is present), MsgVal (the
                        // message shown otherwise) and dtVal (a JSON array encoded as text).
                        JSONArray objJSONArray = new JSONArray(jsonText);
                        JSONObject objJsonObject0 = objJSONArray.getJSONObject(0);
                        JSONObject objJsonObject1 = objJSONArray.getJSONObject(1);
                        JSONObject objJsonObject2 = objJSONArray.getJSONObject(2);
                        String MsgVal, strJson = "";
                        int MsgTypeVal = 0;
                        MsgTypeVal = objJsonObject0.getInt("MsgTypeVal");
                        MsgVal = objJsonObject0.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            strJson = objJsonObject0.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<LotteryFarmerDetail>>() {
                            }.getType();
                            // Gson maps each object of dtVal onto a LotteryFarmerDetail and only
                            // the first record is shown; when this section's MsgTypeVal is not 1,
                            // the list stays empty.
                            farmerDetails = gson.fromJson(jsonArray.toString(), type);

                            if (farmerDetails != null && !farmerDetails.isEmpty())
                                setData(farmerDetails.get(0));
                        } else {
                            AlertDialogUtil.showErrorDialog(LotteryApplicationDetailActivity.this, MsgVal);
                        }


                        // The sections are checked one after another without stopping, so a failed
                        // first section still lets the images and the announcement be processed.
                        int MsgTypeValImg = objJsonObject1.getInt("MsgTypeVal");
                        String MsgValImg = objJsonObject1.getString("MsgVal");
                        if (MsgTypeValImg == 1) {

                            strJson = objJsonObject1.getString("dtVal");
                            JSONArray jsonArrayImg = new JSONArray(strJson);
                            String imgFarmerpath = jsonArrayImg.getJSONObject(0).getString("Photo");
                            // Only paths containing "https" have all their spaces removed; other
                            // paths keep them as sent.
                            if (imgFarmerpath.contains("https"))
                                imgFarmerpath = imgFarmerpath.replace(" ", "");
                            // The cleaned photo path is saved in SettingPreferences before any
                            // loading, so it is stored even if the logo lookup that follows
                            // throws.
                            SettingPreferences objSetting = new SettingPreferences(getApplicationContext());
                            objSetting.setImage(imgFarmerpath);

                            String imgLogoPath = jsonArrayImg.getJSONObject(0).getString("Logo");
                            if (imgLogoPath.contains("https"))
                                imgLogoPath = imgLogoPath.replace(" ", "");

                            // Glide is given the application context, so these loads follow the
                            // application's lifecycle rather than this activity's.
                            Glide.with(getApplicationContext()).load(imgFarmerpath).into(imgFarmer);
                            Glide.with(getApplicationContext()).load(imgLogoPath).into(imgLogo);
                        } else {
                            AlertDialogUtil.showErrorDialog(LotteryApplicationDetailActivity.this, MsgValImg);
                        }

                        int MsgTypeValNo = objJsonObject2.getInt("MsgTypeVal");
                        String MsgValNo = objJsonObject2.getString("MsgVal");
                        if (MsgTypeValNo == 1) {
                            strJson = objJsonObject2.getString("dtVal");
                            JSONArray jsonArrayGhasna = new JSONArray(strJson);
                            String ValidDays = jsonArrayGhasna.getJSONObject(0).getString("Valid_Days");
                            // farmerDetails is empty when section 0 failed, so the announcement
                            // stays unset even though the day count was read.
                            if (farmerDetails != null && !farmerDetails.isEmpty()) {

                                // The text is assembled as resource ghosna_str1, the day count,
                                // ghosna_str2, Yantra_Name, then ghosna_str3.
                                tvGhasna.setText(getResources().getString(R.string.ghosna_str1) + ValidDays + getResources().getString(R.string.ghosna_str2) + farmerDetails.get(0).Yantra_Name + getResources().getString(R.string.ghosna_str3));
                            }

                        } else {
                            AlertDialogUtil.showErrorDialog(LotteryApplicationDetailActivity.this, MsgValNo);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    dissmissProgressBar();

                }finally {
                    dissmissProgressBar();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure only logs and dismisses the progress bar; no message is
                // shown on screen.
                Log.v("Res", "Error");
                dissmissProgressBar();

            }
        });
    }

    /**
     * Fills the detail views from one record. A null record leaves the screen untouched, and in
     * this code layMain is made visible only here.
     */
    public void setData(LotteryFarmerDetail farmerDetail) {
        if (farmerDetail != null) {
            layMain.setVisibility(View.VISIBLE);
            // Each null field is shown as empty text.
            tvFarmerName.setText(farmerDetail.FarmerName == null ? "" : farmerDetail.FarmerName);
            tvApplicationNo.setText(farmerDetail.ReqNo == null ? "" : farmerDetail.ReqNo);
            tvMoNo.setText(farmerDetail.Mobileno == null ? "" : farmerDetail.Mobileno);
            tvEmail.setText(farmerDetail.EmailID == null ? "" : farmerDetail.EmailID);
            tvAadharNo.setText(farmerDetail.AadharNo == null ? "" : farmerDetail.AadharNo);
            tvDob.setText(farmerDetail.dob == null ? "" : farmerDetail.dob);
            tvGender.setText(farmerDetail.Gender == null ? "" : farmerDetail.Gender);
            tvCatagory.setText(farmerDetail.Category_Name_H == null ? "" : farmerDetail.Category_Name_H);
            tvAddress.setText(farmerDetail.Address == null ? "" : farmerDetail.Address);
            tvYantra.setText(farmerDetail.Yantra_Name == null ? "" : farmerDetail.Yantra_Name);
            strYantra = farmerDetail.Yantra_Name;
            tvDistrict.setText(farmerDetail.DistrictNameHin == null ? "" : farmerDetail.DistrictNameHin);
            tvBlock.setText(farmerDetail.BlockNameHin == null ? "" : farmerDetail.BlockNameHin);
            tvVillage.setText(farmerDetail.VillageNameHin == null ? "" : farmerDetail.VillageNameHin);
        }
    }

}

/*
 * Shows the details of one farmer application request fetched from the web service. onCreate reads
 * the request number from the launching Intent and starts one asynchronous call. Its callback
 * splits the JSON reply into five sections: personal details (via setData), photo and logo, a
 * declaration text, one row per subsidy (via addView), and the dealer data. The dealer button
 * later saves that dealer data to SettingPreferences and opens the dealer list. Fields shared
 * between these steps are written by the callback and read by later sections or by the click
 * handler.
 */
package com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.model.AvailableSubsidy;
import com.model.ContactDealer;
import com.model.FarmerDetail;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which receives the layout through getLayoutRes and supplies
 * showProgressBar and dissmissProgressBar used around the request.
 */
public class ApplicationDetailActivity extends BaseActivity {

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

    @Bind(R.id.btn_dealer)
    TextView btnDealer;

    /**
     * The request number sent to the service; it starts empty and is replaced in onCreate.
     */
    String FarmerRequestNo = "";
    /**
     * The machine name from the farmer detail section. setData writes it and the declaration
     * section of the same response reads it, so that section has to be processed after the farmer
     * detail.
     */
    String strYantra = "";
    String strDepartment = "";
    /**
     * The raw dtVal string of the dealer section. It stays empty until that section succeeds, and
     * it is what the dealer button saves.
     */
    String strContactDealer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar must already be bound when super.onCreate returns, since it becomes the
        // action bar here; its title is then cleared.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        showBackOnToolbar();

        FarmerRequestNo = getIntent().getStringExtra("FarmerRequestPrint");
        // A number containing slashes keeps only its third segment. For example, 'AB/CD/123'
        // splits into [AB, CD, 123] and becomes '123'. A number without a slash is sent unchanged.
        if (FarmerRequestNo.contains("/")) {
            String[] requesrNo = FarmerRequestNo.split("/");
            FarmerRequestNo = requesrNo[2];
        }
        strDepartment = getIntent().getStringExtra("Department");

        // Called last, so the request number is final before the request is built.
        getFarmerRequestPrint();
    }

    /**
     * Dispatches on the view id; only btn_dealer has a case, so any other id does nothing.
     */
    @OnClick({R.id.btn_dealer})
    public void onClickEvent(View view) {
        switch (view.getId()) {

            case R.id.btn_dealer:
                SettingPreferences preferences = new SettingPreferences(getApplicationContext());
                // Saves the dealer data before starting DealerListActivity. If the dealer section
                // has not succeeded, the saved value is the empty string.
                preferences.setContactDealer(strContactDealer);
                startActivity(new Intent(ApplicationDetailActivity.this, DealerListActivity.class));
                break;

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_application_detail;
    }

    List<ContactDealer> contactDealers;

    /**
     * Builds one subsidy row from yojna_item and appends it to layYojna. Rows accumulate in call
     * order and nothing here removes them.
     */
    public void addView(AvailableSubsidy availableSubsidy) {
        LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout_ attributes on the item's root are not applied,
        // and the row gets default layout params when added.
        View v = vi.inflate(R.layout.yojna_item, null);

        TextView tv_yojna = (TextView) v.findViewById(R.id.tv_yojna);
        TextView tv_sub_catagory = (TextView) v.findViewById(R.id.tv_sub_catagory);
        TextView tv_subsidy = (TextView) v.findViewById(R.id.tv_subsidy);

        TextView tv_scheme = (TextView) v.findViewById(R.id.tv_scheme);
        TextView tv_extra_subsidy = (TextView) v.findViewById(R.id.tv_extra_subsidy);

        // Each missing text field shows '-' instead of null.
        tv_yojna.setText(availableSubsidy.Subsidyscheme == null ? "-" : availableSubsidy.Subsidyscheme);
        tv_sub_catagory.setText(availableSubsidy.Sub_Category_Name_H == null ? "-" : availableSubsidy.Sub_Category_Name_H);

        tv_extra_subsidy.setText(availableSubsidy.Max_TopUpAlloted == null ? "-" : availableSubsidy.Max_TopUpAlloted);
        tv_scheme.setText(availableSubsidy.topupscheme == null ? "-" : availableSubsidy.topupscheme);

        // Only SubsidyPercentage is checked. A percentage of 50 with a maximum of 20000 reads '50
        // % (अधिकतम 20000 रूपये तक)', and a null percentage shows '-'.
        tv_subsidy.setText(availableSubsidy.SubsidyPercentage != null ? availableSubsidy.SubsidyPercentage + " % (अधिकतम " + availableSubsidy.Max_SubsidyAlloted + " रूपये तक)" : "-");

        layYojna.addView(v);

    }

    /**
     * Sends the request number with Constants.SecurityCode and handles the reply asynchronously.
     * Retrofit on Android delivers the callback on the main thread, so views are updated there
     * directly.
     */
    private void getFarmerRequestPrint() {
        // With no connection it returns before the progress bar appears, and nothing on screen
        // changes.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        showProgressBar();
        RestClient restClient = new RestClient();
        restClient.getWebService().getFarmerRequestPrint(FarmerRequestNo, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }

                try {

                    // An empty body skips every section, and the finally block still hides the
                    // progress bar.
                    if (response.body() != null) {
                        // The body passes through JSONString.getString first, and the result must
                        // be the text of a JSON array.
                        String str = JSONString.getString(response.body().toString());
                        JSONArray root = new JSONArray(str);

                        // All five section objects are read before any is processed, in the fixed
                        // order farmer detail, image, declaration, subsidy, dealer. An array
                        // shorter than five throws here, so no section is shown.
                        JSONObject objFarmerDetail = root.getJSONObject(0);// data
                        JSONObject objFarmerImage = root.getJSONObject(1);// image
                        JSONObject objGhasna = root.getJSONObject(2);// Ghasna
                        JSONObject objSubsidyDetail = root.getJSONObject(3);// data
                        JSONObject objDealerDetail = root.getJSONObject(4);// Dealer
                        //----------------------------------------------------------Farmer Detail
                        int MsgTypeFarmerDetail = objFarmerDetail.getInt("MsgTypeVal");
                        String msgValFarmerDetail = objFarmerDetail.getString("MsgVal");
                        // Each section carries MsgTypeVal, MsgVal and dtVal. Only MsgTypeVal 1
                        // counts as success; any other value shows MsgVal in an error dialog and
                        // moves on to the next section, so one response can raise several dialogs.
                        if (MsgTypeFarmerDetail == 1) {
                            // dtVal is itself a JSON array encoded as a string, so it is parsed a
                            // second time.
                            String dt = objFarmerDetail.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(dt);

                            Gson gson = new Gson();
                            Type typeDmt = new TypeToken<List<FarmerDetail>>() {
                            }.getType();
                            List<FarmerDetail> lstFarmerDetail = gson.fromJson(jsonArray.toString(), typeDmt);
                            // Only the first farmer record is displayed; an empty list leaves the
                            // detail views as they were.
                            if (lstFarmerDetail != null && !lstFarmerDetail.isEmpty()) {
                                setData(lstFarmerDetail.get(0));
                            }

                        } else {
                            AlertDialogUtil.showErrorDialog(ApplicationDetailActivity.this, msgValFarmerDetail);
                        }
                        //----------------------------------------------------------Farmer Image
                        int MsgTypeFarmerImage = objFarmerImage.getInt("MsgTypeVal");
                        String msgValFarmerImage = objFarmerImage.getString("MsgVal");
                        if (MsgTypeFarmerImage == 1) {

                            String dt = objFarmerImage.getString("dtVal");
                            // Photo, Logo and Date all come from the first object of this
                            // section's dtVal.
                            String imageUrl = new JSONArray(dt).getJSONObject(0).getString("Photo");
                            // Spaces are stripped only from values containing https, e.g. 'my
                            // photo.jpg' becomes 'myphoto.jpg'; other values keep their spaces.
                            if (imageUrl.contains("https")) {
                                imageUrl = imageUrl.replace(" ", "");
                            }

                            // The cleaned photo URL is also stored in SettingPreferences.
                            SettingPreferences preferences = new SettingPreferences(getApplicationContext());
                            preferences.setImage(imageUrl);

                            String logoUrl = new JSONArray(dt).getJSONObject(0).getString("Logo");
                            if (logoUrl.contains("https")) {
                                logoUrl = logoUrl.replace(" ", "");
                            }
                            String strLastDate = new JSONArray(dt).getJSONObject(0).getString("Date");

                            // Glide loads both images asynchronously into their image views.
                            Glide.with(getApplicationContext())
                                    .load(imageUrl)
                                    .into(imgFarmer);

                            Glide.with(getApplicationContext())
                                    .load(logoUrl)
                                    .into(imgLogo);
                            // The Hindi notice embeds the Date string exactly as received.
                            String title = "डीलर से संपर्क की अंतिम दिनांक "+strLastDate+" अतः अंतिम दिनांक तक अपना विस्तृत आवेदन चयनित डीलर के माध्यम से प्रस्तुत करे! अन्यथा आपका यह पंजीयन स्वतः निरस्त हो जायेगा!";
                            tvLastDate.setText(title);

                        } else {

                            AlertDialogUtil.showErrorDialog(ApplicationDetailActivity.this, msgValFarmerImage);
                        }

                        //----------------------------------------------------------Ghasna
                        int MsgTypeGhasna = objGhasna.getInt("MsgTypeVal");
                        String msgValGhasna = objGhasna.getString("MsgVal");
                        if (MsgTypeGhasna == 1) {

                            String dt = objGhasna.getString("dtVal");
                            // Valid_Days is read as an int and turned into text, e.g. 30 becomes
                            // '30'.
                            String valiDays = new JSONArray(dt).getJSONObject(0).getInt("Valid_Days") + "";
                            // strYantra is inserted here, so the farmer detail section above must
                            // have run. If that section failed, the initial empty value is used,
                            // and a null Yantra_Name appears as the text null.
                            tvGhasna.setText("मैं घोषणा करता हूँ कि विगत (" + valiDays + ") दिन में मैंने किसान कल्याण तथा कृषि विभाग की अनुदान योजनाओं के अन्तर्गत यंत्र (" + strYantra + ") हेतु अनुदान का लाभ प्राप्त नहीं किया है। मेरे द्वारा इस अनुदान प्राप्त करने हेतु प्रस्तुत आवेदन में प्रदान की गई जानकारी किसी भी स्तर पर यदि असत्य पाई जाती है तो मेरा आवेदन निरस्त कर दिया जावे एवं मैं अनुदान का लाभ प्राप्त करने का हकदार नहीं रहूँगा।");

                        } else {
                            AlertDialogUtil.showErrorDialog(ApplicationDetailActivity.this, msgValGhasna);
                        }

                        //----------------------------------------------------------Subsidy Detail
                        int MsgTypeSubsidyDetail = objSubsidyDetail.getInt("MsgTypeVal");
                        String msgValSubsidyDetail = objSubsidyDetail.getString("MsgVal");
                        if (MsgTypeSubsidyDetail == 1) {
                            String dt = objSubsidyDetail.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(dt);

                            Gson gson = new Gson();
                            Type typeDmt = new TypeToken<List<AvailableSubsidy>>() {
                            }.getType();
                            List<AvailableSubsidy> lstSubsidy = gson.fromJson(jsonArray.toString(), typeDmt);
                            if (lstSubsidy != null && !lstSubsidy.isEmpty()) {

                                // Appends one row per subsidy, in list order.
                                for (AvailableSubsidy availableSubsidy : lstSubsidy) {
                                    addView(availableSubsidy);
                                }
                            }

                        } else {
                            AlertDialogUtil.showErrorDialog(ApplicationDetailActivity.this, msgValSubsidyDetail);
                        }
                        //----------------------------------------------------------Dealer
                        int MsgTypeDealerDetail = objDealerDetail.getInt("MsgTypeVal");
                        String msgValDealerDetail = objDealerDetail.getString("MsgVal");
                        if (MsgTypeDealerDetail == 1) {
                            // The dealer dtVal is kept as a raw string, not parsed.
                            strContactDealer = objDealerDetail.getString("dtVal");
                        } else {
                            AlertDialogUtil.showErrorDialog(ApplicationDetailActivity.this, msgValDealerDetail);
                        }

                    }

                } catch (Exception e) {
                    // An exception in one section skips every section after it, while sections
                    // already processed keep their output.
                    e.printStackTrace();
                    dissmissProgressBar();
                } finally {
                    dissmissProgressBar();

                }

            }

            // Network or conversion failures only log and hide the progress bar; the user sees no
            // message.
            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();

            }
        });
    }

    /**
     * Ignores null. setData is the only place here that makes layMain and btnDealer visible, so
     * they show only once a farmer record has been displayed.
     */
    public void setData(FarmerDetail farmerDetail) {
        if (farmerDetail == null) {
            return;
        }
        layMain.setVisibility(View.VISIBLE);
        btnDealer.setVisibility(View.VISIBLE);
        // Null text fields show as empty strings, unlike the '-' used in subsidy rows.
        tvFarmerName.setText(farmerDetail.FarmerName == null ? "" : farmerDetail.FarmerName);
        tvApplicationNo.setText(farmerDetail.AppReqNo == null ? "" : farmerDetail.AppReqNo);
        tvMoNo.setText(farmerDetail.Mobileno == null ? "" : farmerDetail.Mobileno);
        tvEmail.setText(farmerDetail.EmailID == null ? "" : farmerDetail.EmailID);
        tvAadharNo.setText(farmerDetail.AadharNo == null ? "" : farmerDetail.AadharNo);
        tvDob.setText(farmerDetail.dob == null ? "" : farmerDetail.dob);
        tvGender.setText(farmerDetail.Gender == null ? "" : farmerDetail.Gender);
        tvCatagory.setText(farmerDetail.Category_Name_H == null ? "" : farmerDetail.Category_Name_H);
        tvAddress.setText(farmerDetail.Address == null ? "" : farmerDetail.Address);
        tvYantra.setText(farmerDetail.Yantra_Name == null ? "" : farmerDetail.Yantra_Name);

        // Stored without the null check applied to tvYantra, for the declaration text built later
        // in the same callback.
        strYantra = farmerDetail.Yantra_Name;

        tvDistrict.setText(farmerDetail.DistrictNameHin == null ? "" : farmerDetail.DistrictNameHin);
        tvBlock.setText(farmerDetail.BlockNameHin == null ? "" : farmerDetail.BlockNameHin);
        tvVillage.setText(farmerDetail.VillageNameHin == null ? "" : farmerDetail.VillageNameHin);

    }
}

/*
 * Collects a scheme application through cascading spinners, validates it, takes a fingerprint
 * through an external capture app and posts the result to the web service. onCreate gives all
 * seven spinners one shared listener and calls getCurrentYear, whose success stores Year_ID and
 * loads districts and categories from preferences. Each choice then fetches the next list
 * (district, block, village; category, subcategory, machinery, plan), while the setSpiner…Data
 * chain resets everything below to a lone "Select" row at position 0, which every check reads as
 * no choice. Capture runs getYantraAvailability, the capture intent, onActivityResult and
 * BioMetricDeviceProcess in that order.
 */
package com.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.data.preference.SettingPreferences;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.AlertDialogUtil;
import com.helper.Constants;
import com.helper.DeviceUtil;
import com.helper.ValidationManager;
import com.model.Block;
import com.model.Category;
import com.model.District;
import com.model.PIDData;
import com.model.Plan;
import com.model.Subcategory;
import com.model.Village;
import com.model.Yantra;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseActivity for getLayoutRes, hideStatusBar, showBackOnToolbar and the
 * showProgressBar and dissmissProgressBar pair that every request below uses.
 */
public class ApplicationActivity extends BaseActivity {

    /**
     * Request code handed to startActivityForResult when the capture intent is launched;
     * onActivityResult acts only when this code comes back together with RESULT_OK.
     */
    int AUTHENTICATION_REQUEST = 0;

    /**
     * The annotated fields below are filled by the generated ViewBinder from these ids and set
     * back to null when it unbinds.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.spinner_district)
    Spinner spinnerDistrict;
    @Bind(R.id.spinner_block)
    Spinner spinnerBlock;
    @Bind(R.id.spinner_village)
    Spinner spinnerVillage;
    @Bind(R.id.spinner_farming_class)
    Spinner spinnerFarmingClass;
    @Bind(R.id.spinner_holding_range)
    Spinner spinnerHoldingRange;
    @Bind(R.id.spinner_machinery)
    Spinner spinnerMachinery;
    @Bind(R.id.spinner_plan)
    Spinner spinnerPlan;
    @Bind(R.id.et_aadhar)
    EditText etAadhar;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.rd_m)
    RadioButton rdMale;
    @Bind(R.id.lay_gender)
    LinearLayout layGender;
    @Bind(R.id.lay_holding_range)
    LinearLayout lay_holding_range;
    @Bind(R.id.rd_f)
    RadioButton rdFemale;
    @Bind(R.id.ch_checkval)
    CheckBox chCheckval;
    /**
     * Read from SettingPreferences.getCityName in onCreate; setDistrict uses it to preselect any
     * district whose name contains it, ignoring case.
     */
    String subAdminName;
    /**
     * Stays "0" until getCurrentYear parses a year from the server; getYantra,
     * getYantraAvailability and BioMetricDeviceProcess all send whatever value it holds at call
     * time.
     */
    public String Year_ID = "0";
    /**
     * Gender code sent with getYantra and getYantraAvailability. Each of their callers refreshes
     * it from rdMale just before the request: "M" when the male radio is checked, otherwise "F".
     */
    public String gender = "M";
    /**
     * Overwritten in onCreate by the "dep_id" intent extra. The value "2" hides the gender and
     * holding-range rows and makes getSubCategory choose the first subcategory by itself.
     */
    public String dep_id = "1";
    /**
     * Kept after getDistrict fills the adapter so that setDistrict can search the district names.
     */
    private List<District> districts;
    boolean isCapture = false;

    /**
     * The bound views are used right after super.onCreate, so binding must be complete by then.
     * The seven spinners all get the same listener, which dispatches on the spinner's id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideStatusBar();
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        showBackOnToolbar();
        OnItemSelectedListener(spinnerDistrict);
        OnItemSelectedListener(spinnerBlock);
        OnItemSelectedListener(spinnerFarmingClass);
        OnItemSelectedListener(spinnerVillage);
        OnItemSelectedListener(spinnerHoldingRange);
        OnItemSelectedListener(spinnerMachinery);
        OnItemSelectedListener(spinnerPlan);
        SettingPreferences preferences = new SettingPreferences(getApplicationContext());
        subAdminName = preferences.getCityName();
        // Any value other than "2" keeps both rows visible and leaves the holding range for the
        // user to pick.
        dep_id = getIntent().getStringExtra("dep_id");
        // For "2" the gender and holding-range rows are hidden, because getSubCategory fills the
        // holding range in code.
        if (dep_id.equals("2")) {
            layGender.setVisibility(View.GONE);
            lay_holding_range.setVisibility(View.GONE);
        } else {
            layGender.setVisibility(View.VISIBLE);
            lay_holding_range.setVisibility(View.VISIBLE);
        }
        // Starts the load chain: districts and categories appear only after the year request
        // succeeds.
        getCurrentYear();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_application;
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);

    }

    /**
     * Handles both views the ViewBinder routes here, telling them apart by id.
     */
    @OnClick({R.id.btn_capture, R.id.ch_checkval})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_capture:
                // Capture needs the external capture app; when it is not installed, the store page
                // for that package opens and no field is validated.
                boolean isAppInstalled = appInstalledOrNot("com.scl.rdservice");
                if (isAppInstalled) {
                    // Checks run in form order and stop at the first failure, each showing a
                    // single alert. Position 0 is the "Select" placeholder that every list
                    // carries, so a value of 0 means nothing was chosen.
                    if (spinnerDistrict.getSelectedItemPosition() == 0) {
                        String strMsg = "कृपया जिला का चयन करें।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }

                    if (spinnerBlock.getSelectedItemPosition() == 0) {
                        String strMsg = "कृपया ब्लॉक का चयन करें।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }

                    if (spinnerVillage.getSelectedItemPosition() == 0) {
                        String strMsg = "कृपया ग्राम का चयन करें।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }

                    if (spinnerFarmingClass.getSelectedItemPosition() == 0) {
                        String strMsg = "कृपया श्रेणी का चयन करें।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }

                    if (spinnerHoldingRange.getSelectedItemPosition() == 0) {
                        String strMsg = "कृपया उप श्रेणी का चयन करें।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }

                    if (spinnerMachinery.getSelectedItemPosition() == 0) {
                        String strMsg = "कृपया यंत्र का चयन करें।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }

                    if (spinnerPlan.getSelectedItemPosition() == 0) {
                        String strMsg = "कृपया योजना का चयन करें।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }
                    // An empty etAadhar field gets its own message before
                    // ValidationManager.validateAadharNumber checks the number's format.
                    if (TextUtils.isEmpty(etAadhar.getText().toString())) {
                        String strMsg = "कृपया आधार नंबर डाले।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }

                    if (!ValidationManager.validateAadharNumber(etAadhar.getText().toString())) {
                        String strMsg = "आधार नंबर अमान्य है। \nकृपया मान्य आधार नंबर डाले।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }
                    // The mobile number is checked only for emptiness; no format rule is applied.
                    if (TextUtils.isEmpty(etMobile.getText().toString())) {
                        String strMsg = "कृपया मोबाइल नंबर डाले।";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }

                    // The terms box must be ticked. Ticking it also opens TermsDialogActivity
                    // through the ch_checkval branch below.
                    if (!chCheckval.isChecked()) {
                        String strMsg = "Please Accept Terms & Conditions";
                        AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                        return;
                    }
                    if (spinnerPlan.getSelectedItemPosition() > 0) {
                        // Machinery and plan are read as the objects behind the selected rows;
                        // their ids go into the availability request.
                        Yantra yantra = (Yantra) spinnerMachinery.getSelectedItem();
                        Plan plan = (Plan) spinnerPlan.getSelectedItem();

                        // Gender is taken from rdMale now so that the availability request matches
                        // the current radio state.
                        if (rdMale.isChecked()) {
                            gender = "M";
                        } else {
                            gender = "F";
                        }
                        District district = (District) spinnerDistrict.getSelectedItem();
                        Block block = (Block) spinnerBlock.getSelectedItem();
                        Category category = (Category) spinnerFarmingClass.getSelectedItem();
                        Subcategory subcategory = (Subcategory) spinnerHoldingRange.getSelectedItem();
                        // The true flag makes a positive availability result launch the capture
                        // intent; the plan listener passes false for the same request.
                        getYantraAvailability(true, district.DistrictId, block.BlockID, yantra.Yantra_ID, category.Category_id, subcategory.Sub_Category_id, plan.WP_ACT_TYPE_ID);

                    }
                } else {
                    getPackageName();
                    try {
                        // Tries the store app first through the market scheme; if no activity can
                        // handle it, the catch opens the web page for the same package id.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.scl.rdservice")));
                    } catch (ActivityNotFoundException anf) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
                    }
                }
                break;
            case R.id.ch_checkval:

                // Only a tick opens the terms screen; removing the tick does nothing here.
                if (chCheckval.isChecked()) {
                    Intent i = new Intent(getApplicationContext(),
                            TermsDialogActivity.class);
                    startActivity(i);
                }
                break;
        }

    }

    /**
     * Fills the PidOptions template from pidData with String.format. fType and format go into %d
     * slots and must be integer types, or format throws IllegalFormatConversionException; the
     * other fields use %s, so a null prints as "null". For example, with ver "2.0" and env "P" the
     * result begins <PidOptions ver='2.0'><Opts env='P'.
     */
    public static String writeUsingNormalOperation(PIDData pidData) {

        String format = "<PidOptions ver='%s'><Opts env='%s' fCount='%s' fType='%d' format='%d' pidVer='%s' wadh='%s' />" +
                "\t<Demo></Demo><CustOpts></CustOpts></PidOptions>";
        String xml = String.format(format, pidData.ver, pidData.env, pidData.fCount, pidData.fType, pidData.format,
                pidData.pidVer, pidData.wadh);
        return xml;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the capture request with RESULT_OK is handled; a cancelled or failed capture
        // returns silently.
        if (requestCode == AUTHENTICATION_REQUEST && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            if (b != null) {
                // DNC and DNR default to an empty string, so both contains checks fall through
                // when the capture app leaves those extras out.
                String DEVICE_INFO = b.getString("DNC", "");

                String DNR = b.getString("DNR", "");
                // Each message is lowercased before matching, so any capitalisation of the phrase
                // triggers the alert, which shows the app's original text.
                if (DEVICE_INFO != null && DEVICE_INFO.toLowerCase().contains("device not connected")) {
                    String strMsg = "" + DEVICE_INFO;
                    AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                    return;
                }
                if (DNR != null && DNR.toLowerCase().contains("device not registered")) {
                    String strMsg = "" + DNR;
                    AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                    return;
                }
                // A PID_DATA without Resp errCode="0" is stored as it came and reported as not
                // ready; only a zero error code goes on to submission.
                String result = b.getString("PID_DATA");
                if (!result.contains("Resp errCode=\"0\"")) {
                    SettingPreferences preferences = new SettingPreferences(getApplicationContext());
                    preferences.setDefaultTax(result);
                    String strMsg = "Device not ready..";
                    AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                    return;
                }
                // Every < becomes Crisp111 and every > becomes Crisp112 before storage and
                // sending; for example <Resp/> turns into Crisp111Resp/Crisp112.
                String new_xml = result.replaceAll("<", "Crisp111").replaceAll(">", "Crisp112");
                SettingPreferences preferences = new SettingPreferences(getApplicationContext());
                // The same setDefaultTax slot also receives the failed result above and the
                // request number after a successful submission; each write replaces the previous
                // value.
                preferences.setDefaultTax(new_xml);
                BioMetricDeviceProcess(new_xml);
            }

        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Without a connection it returns quietly, so no district list is ever loaded on this path.
     */
    private void getCurrentYear() {
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        RestClient restClient = new RestClient();
        restClient.getWebService().getCurrentYear(dep_id, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response ends the request with only the progress bar hidden.
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    // The progress bar is shown inside the try, and the finally below hides it on
                    // every path, including a non-success message.
                    showProgressBar();
                    if (response.body() != null) {
                        String str = response.body().toString();
                        // The body passes through JSONString.getString before JSON parsing, the
                        // same step used for every response in this class.
                        str = JSONString.getString(str);
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        // MsgTypeVal 1 is treated as success in every response here; any other
                        // value shows MsgVal instead.
                        if (MsgTypeVal == 1) {
                            // dtVal holds an array encoded as a string, so it is parsed a second
                            // time, and only its first row is read.
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                            int year = jsonObject1.getInt("Year_ID");
                            Year_ID = String.valueOf(year);
                            String year_name = jsonObject1.getString("FyearName");
                            // Districts are loaded only after Year_ID has been set here.
                            getDistrict();


                        } else {
                            Toast.makeText(ApplicationActivity.this, "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the finally block still hides the progress
                    // bar.
                    e.printStackTrace();
                    dissmissProgressBar();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }


    /**
     * Installs one listener per spinner. The switch on the spinner's id decides which dependent
     * lists to reset and which list to fetch next.
     */
    public void OnItemSelectedListener(final Spinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                switch (spinner.getId()) {
                    case R.id.spinner_district:

                        // Both branches first reset block and everything after it. That chain also
                        // returns the category spinner to position 0, so no stale choice survives
                        // a district change. A real district then requests its blocks.
                        if (spinnerDistrict.getSelectedItemPosition() == 0) {
                            setSpinerBlockData();
                        } else {
                            setSpinerBlockData();
                            District district = (District) parent.getSelectedItem();
                            getBlock(district.DistrictId);
                        }
                        break;
                    case R.id.spinner_block:
                        // A new block clears the villages and, through
                        // setSpinerFarmingClassPosition, the category and every list below it. A
                        // real block then fetches villages for the selected district and block.
                        if (spinnerBlock.getSelectedItemPosition() == 0) {
                            setSpinerVillageData();
                        } else {
                            setSpinerVillageData();
                            Block block = (Block) parent.getSelectedItem();
                            District district = (District) spinnerDistrict.getSelectedItem();
                            getVillage(district.DistrictId, block.BlockID);
                        }
                        break;

                    // Village has no dependent list; its value is read only at submission.
                    case R.id.spinner_village:

                        break;
                    case R.id.spinner_farming_class:
                        // A category change resets holding range, machinery and plan, then fetches
                        // the subcategories of a real category.
                        if (spinnerFarmingClass.getSelectedItemPosition() == 0) {
                            setSpinerHoldingRangeData();
                        } else {
                            setSpinerHoldingRangeData();
                            Category category = (Category) parent.getSelectedItem();
                            getSubCategory(category.Category_id);
                        }
                        break;

                    case R.id.spinner_holding_range:
                        // The placeholder clears machinery and plan. Otherwise gender is refreshed
                        // from rdMale before getYantra, because that request sends the gender
                        // field.
                        if (spinnerHoldingRange.getSelectedItemPosition() == 0) {
                            setSpinerMachineryData();
                        } else {
                            if (rdMale.isChecked()) {
                                gender = "M";
                            } else {
                                gender = "F";
                            }
                            District district = (District) spinnerDistrict.getSelectedItem();
                            Block block = (Block) spinnerBlock.getSelectedItem();
                            Category category = (Category) spinnerFarmingClass.getSelectedItem();
                            Subcategory subcategory = (Subcategory) parent.getSelectedItem();
                            getYantra(district.DistrictId, block.BlockID, category.Category_id, subcategory.Sub_Category_id);
                        }
                        break;
                    case R.id.spinner_machinery:
                        if (spinnerMachinery.getSelectedItemPosition() == 0) {
                            setSpinerPlanData();
                        } else {
                            Yantra yantra = (Yantra) parent.getSelectedItem();
                            // Machinery with no remaining quantity shows a warning and the plan
                            // list is cleared; only available machinery gets its plans.
                            if (yantra.Aval_Yantra < 1) {
                                String strMsg = "चयनित वर्ग/श्रेणी में लक्ष्य उपलब्ध नही है |";
                                AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                                setSpinerPlanData();
                            } else {
                                getPlan(yantra.Yantra_ID);
                            }
                        }
                        break;
                    case R.id.spinner_plan:
                        // A real plan rechecks availability with isCapture false, so the user sees
                        // the warning when nothing remains; no capture starts from here.
                        if (spinnerPlan.getSelectedItemPosition() > 0) {
                            Yantra yantra = (Yantra) spinnerMachinery.getSelectedItem();
                            Plan plan = (Plan) parent.getSelectedItem();
                            if (rdMale.isChecked()) {
                                gender = "M";
                            } else {
                                gender = "F";
                            }
                            District district = (District) spinnerDistrict.getSelectedItem();
                            Block block = (Block) spinnerBlock.getSelectedItem();
                            Category category = (Category) spinnerFarmingClass.getSelectedItem();
                            Subcategory subcategory = (Subcategory) spinnerHoldingRange.getSelectedItem();
                            getYantraAvailability(false, district.DistrictId, block.BlockID, yantra.Yantra_ID, category.Category_id, subcategory.Sub_Category_id, plan.WP_ACT_TYPE_ID);
                        }
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Districts and categories come from SettingPreferences, not the network. If the district list
     * is null the chain stops, and only the progress bar is hidden.
     */
    private void getDistrict() {
        SettingPreferences preferences = new SettingPreferences(getApplicationContext());
        districts = preferences.getDistrict();
        Log.e("", "");
        if (districts != null) {
            ArrayAdapter dataAdapter = new ArrayAdapter<District>(getApplicationContext(),
                    R.layout.row_spinner, districts);
            spinnerDistrict.setAdapter(dataAdapter);
            // setDistrict runs before setSpinerBlockData, so any getBlock it starts is still
            // pending when the block spinner is reset to the placeholder; that response then
            // installs the real list.
            setDistrict();

            // The category list is used as stored, and no placeholder is inserted here.
            List<Category> categorys = preferences.getCategory();
            ArrayAdapter adapter = new ArrayAdapter<Category>(getApplicationContext(),
                    R.layout.row_spinner, categorys);
            spinnerFarmingClass.setAdapter(adapter);

            // Resets block, village, category position, holding range, machinery and plan to their
            // starting state.
            setSpinerBlockData();

        } else {
            dissmissProgressBar();
        }
    }

    /**
     * Matches by case-insensitive substring, and only when subAdminName is non-empty. With
     * "nagar", both "Nagar East" and "Nagar West" match: each triggers setSelection and getBlock,
     * and the later index stays selected.
     */
    private void setDistrict() {
        if (subAdminName != null && !subAdminName.equals("")) {
            if (districts != null) {
                for (int i = 0; i < districts.size(); i++) {
                    if (districts.get(i).DistrictName.toLowerCase().contains(subAdminName.toLowerCase())) {
                        spinnerDistrict.setSelection(i);

                        getBlock(districts.get(i).DistrictId);
                    }
                }
            }
        }
    }

    /**
     * Fetches the blocks of a district and installs them behind a "Select" row whose BlockID is
     * "0". When offline it returns without a message and leaves the block spinner as it was.
     */
    private void getBlock(String district_id) {

        if (!ValidationManager.isInternetConnected(getApplicationContext())) {

            return;
        }
        showProgressBar();
        RestClient restClient = new RestClient();
        restClient.getWebService().getBlock(district_id, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The null check, the finally block and onFailure each hide the progress bar shown
                // above, so it is hidden whenever the request completes.
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = response.body().toString();
                        str = JSONString.getString(str);
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            // The TypeToken keeps the List<Block> element type, so Gson builds
                            // Block objects rather than generic maps.
                            Type listType = new TypeToken<List<Block>>() {
                            }.getType();
                            List<Block> blocks = gson.fromJson(jsonArray.toString(), listType);
                            Log.e("", "");
                            if (blocks != null) {

                                // The placeholder at index 0 makes position 0 mean no choice for
                                // the listener and for the capture checks.
                                Block block = new Block();
                                block.BlockID = "0";
                                block.BlockName = "Select";

                                blocks.add(0, block);
                                ArrayAdapter dataAdapter = new ArrayAdapter<Block>(getApplicationContext(),
                                        R.layout.row_spinner, blocks);
                                spinnerBlock.setAdapter(dataAdapter);

                            }

                        } else {

                            // A non-success reply shows the server's MsgVal in an error dialog and
                            // keeps the previous block list.
                            AlertDialogUtil.showErrorDialog(ApplicationActivity.this, MsgVal);
                        }

                    }

                } catch (Exception e) {
                    // Parsing and casting failures are only logged; the spinner keeps its previous
                    // adapter.
                    e.printStackTrace();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }

    /**
     * Follows the same flow as getBlock, keyed by district and block, and fills spinnerVillage
     * behind a "Select" row whose VillageId is "0".
     */
    private void getVillage(String district_id, final String Block_id) {

        if (!ValidationManager.isInternetConnected(getApplicationContext())) {

            return;
        }
        showProgressBar();
        RestClient restClient = new RestClient();
        restClient.getWebService().getVillage(district_id, Block_id, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = response.body().toString();
                        str = JSONString.getString(str);
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Village>>() {
                            }.getType();
                            List<Village> villages = gson.fromJson(jsonArray.toString(), listType);
                            Log.e("", "");
                            if (villages != null) {
                                Village village = new Village();
                                village.VillageId = "0";
                                village.VillageName = "Select";
                                // Inserted at index 0 so that the village check in onClickEvent
                                // rejects position 0.
                                villages.add(0, village);
                                ArrayAdapter dataAdapter = new ArrayAdapter<Village>(getApplicationContext(),
                                        R.layout.row_spinner, villages);
                                spinnerVillage.setAdapter(dataAdapter);

                            }

                        } else {

                            AlertDialogUtil.showErrorDialog(ApplicationActivity.this, MsgVal);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }

    /**
     * Follows the same flow as getBlock, except that an empty result is skipped entirely, leaving
     * the holding range on its earlier adapter.
     */
    private void getSubCategory(String category_id) {

        if (!ValidationManager.isInternetConnected(getApplicationContext())) {

            return;
        }
        showProgressBar();
        RestClient restClient = new RestClient();
        restClient.getWebService().getSubCategory(category_id, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = response.body().toString();
                        str = JSONString.getString(str);
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Subcategory>>() {
                            }.getType();
                            List<Subcategory> subcategories = gson.fromJson(jsonArray.toString(), listType);
                            Log.e("", "");
                            if (subcategories != null && !subcategories.isEmpty()) {

                                Subcategory subcategory = new Subcategory();
                                subcategory.Sub_Category_id = "0";
                                subcategory.Sub_Category_Name_H = "Select";
                                subcategory.Sub_Category_Name_E = "Select";
                                // The placeholder sets both language names so that either one
                                // displays as "Select".
                                subcategories.add(0, subcategory);


                                ArrayAdapter dataAdapter = new ArrayAdapter<Subcategory>(getApplicationContext(),
                                        R.layout.row_spinner, subcategories);
                                spinnerHoldingRange.setAdapter(dataAdapter);
                                // With dep_id "2" the holding-range row is hidden, so index 1, the
                                // first real subcategory, is selected in code, and machinery is
                                // fetched at once from the current selections.
                                if (dep_id.equals("2")) {
                                    spinnerHoldingRange.setSelection(1);
                                    if (rdMale.isChecked()) {
                                        gender = "M";
                                    } else {
                                        gender = "F";
                                    }
                                    District district = (District) spinnerDistrict.getSelectedItem();
                                    Block block = (Block) spinnerBlock.getSelectedItem();
                                    Category category = (Category) spinnerFarmingClass.getSelectedItem();
                                    Subcategory subcat = (Subcategory) spinnerHoldingRange.getSelectedItem();
                                    getYantra(district.DistrictId, block.BlockID, category.Category_id, subcat.Sub_Category_id);
                                }

                            }

                        } else {

                            AlertDialogUtil.showErrorDialog(ApplicationActivity.this, MsgVal);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }

    /**
     * Fetches the machinery for the chosen location and class. The request also sends Year_ID, the
     * gender field and dep_id as they stand when it is called.
     */
    private void getYantra(String district_id, String Block_id, String category_id, String subcategory_id) {

        if (!ValidationManager.isInternetConnected(getApplicationContext())) {

            return;
        }
        showProgressBar();
        RestClient restClient = new RestClient();
        restClient.getWebService().getYantra(district_id, Block_id, category_id, subcategory_id, Year_ID, gender, dep_id, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = response.body().toString();
                        str = JSONString.getString(str);
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Yantra>>() {
                            }.getType();
                            List<Yantra> yantras = gson.fromJson(jsonArray.toString(), listType);
                            Log.e("", "");
                            if (yantras != null) {
                                // The placeholder has Aval_Yantra 0 and Yantra_ID "0", matching
                                // the one setSpinerMachineryData builds.
                                Yantra yantra = new Yantra();
                                yantra.Yantra_ID = "0";
                                yantra.Aval_Yantra = 0;
                                yantra.Yantra_Name = "Select";
                                yantras.add(0, yantra);
                                ArrayAdapter dataAdapter = new ArrayAdapter<Yantra>(getApplicationContext(),
                                        R.layout.row_spinner, yantras);
                                spinnerMachinery.setAdapter(dataAdapter);

                            }

                        } else {

                            AlertDialogUtil.showErrorDialog(ApplicationActivity.this, MsgVal);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }

    /**
     * Asks the server how much of the chosen machinery remains for this location, class, year,
     * gender and plan. The capture button passes isCapture true to gate the capture; the plan
     * listener passes false, so it only warns.
     */
    private void getYantraAvailability(final boolean isCapture, String district_id, String Block_id, String yantraID, String category_id, String subcategory_id, String schemename_id) {

        if (!ValidationManager.isInternetConnected(getApplicationContext())) {

            return;
        }
        showProgressBar();
        RestClient restClient = new RestClient();
        restClient.getWebService().getYantraAvailability(district_id, Block_id, yantraID, category_id, subcategory_id, Year_ID, gender, schemename_id, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = response.body().toString();
                        str = JSONString.getString(str);
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            // Only the first row's remainQty is read.
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            int remain = jsonObject1.getInt("remainQty");
                            // A remainQty below 1 blocks capture: 0 shows the warning, while 1 or
                            // more moves on.
                            if (remain < 1) {
                                String strMsg = "चयनित वर्ग/श्रेणी में लक्ष्य उपलब्ध नही है |";
                                AlertDialogUtil.showAlertDialog(ApplicationActivity.this, strMsg);
                            } else {
                                if (isCapture) {
                                    // The PIDData values are fixed here and turned by
                                    // writeUsingNormalOperation into the PID_OPTIONS XML that the
                                    // capture intent carries.
                                    String defaultxml = writeUsingNormalOperation(new PIDData("1.0", "P", 1, 0, 0, 0, 0, 0, 0, "2.0", 10000, "", "E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=", ""));
                                    // The action and the package target a single capture app; its
                                    // result returns to onActivityResult under
                                    // AUTHENTICATION_REQUEST.
                                    Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                    intent.setPackage("com.scl.rdservice");
                                    intent.putExtra("PID_OPTIONS", defaultxml);
                                    startActivityForResult(intent, AUTHENTICATION_REQUEST);

                                }
                            }


                            Log.e("", "");

                        } else {

                            AlertDialogUtil.showErrorDialog(ApplicationActivity.this, MsgVal);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }

    /**
     * Fetches the plans for a machinery id and installs them behind a "Select" row whose
     * WP_ACT_TYPE_ID is "0".
     */
    private void getPlan(String Yantra_id) {

        if (!ValidationManager.isInternetConnected(getApplicationContext())) {

            return;
        }
        showProgressBar();
        RestClient restClient = new RestClient();
        restClient.getWebService().getPlan(Yantra_id, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = response.body().toString();
                        str = JSONString.getString(str);
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<Plan>>() {
                            }.getType();
                            List<Plan> plans = gson.fromJson(jsonArray.toString(), listType);
                            Log.e("", "");
                            if (plans != null) {
                                Plan plan = new Plan();
                                plan.WP_ACT_TYPE_ID = "0";
                                plan.WP_ACT_TYPE_NAME = "Select";
                                // Without this row the first real plan would sit at position 0,
                                // and the plan checks would treat it as unselected.
                                plans.add(0, plan);
                                ArrayAdapter dataAdapter = new ArrayAdapter<Plan>(getApplicationContext(),
                                        R.layout.row_spinner, plans);
                                spinnerPlan.setAdapter(dataAdapter);

                            }

                        } else {

                            AlertDialogUtil.showErrorDialog(ApplicationActivity.this, MsgVal);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }

    /**
     * Resets the village spinner to a single "Select" row, then continues the reset chain through
     * the category position down to plan.
     */
    public void setSpinerVillageData() {
        List<Village> villages = new ArrayList();
        Village village = new Village();
        village.VillageId = "0";
        village.VillageName = "Select";
        villages.add(village);
        ArrayAdapter adapter = new ArrayAdapter<Village>(getApplicationContext(),
                R.layout.row_spinner, villages);
        spinnerVillage.setAdapter(adapter);
        setSpinerFarmingClassPosition();
    }

    /**
     * Keeps the category adapter set in getDistrict and only moves the selection back to the first
     * row, then clears holding range and everything below it.
     */
    public void setSpinerFarmingClassPosition() {
        spinnerFarmingClass.setSelection(0);
        setSpinerHoldingRangeData();
    }

    /**
     * Puts the holding range back to a single "Select" row, then clears machinery and plan.
     */
    public void setSpinerHoldingRangeData() {
        List<Subcategory> subcategories = new ArrayList();
        Subcategory subcategory = new Subcategory();
        subcategory.Sub_Category_id = "0";
        subcategory.Sub_Category_Name_H = "Select";
        subcategories.add(subcategory);
        ArrayAdapter adapter = new ArrayAdapter<Subcategory>(getApplicationContext(),
                R.layout.row_spinner, subcategories);
        spinnerHoldingRange.setAdapter(adapter);
        setSpinerMachineryData();
    }

    /**
     * Clears machinery to a placeholder with Aval_Yantra 0, so nothing selectable remains, then
     * clears plans.
     */
    public void setSpinerMachineryData() {
        List<Yantra> yantras = new ArrayList();
        Yantra yantra = new Yantra();
        yantra.Yantra_ID = "0";
        yantra.Aval_Yantra = 0;
        yantra.Yantra_Name = "Select";
        yantras.add(yantra);
        ArrayAdapter adapter = new ArrayAdapter<Yantra>(getApplicationContext(),
                R.layout.row_spinner, yantras);
        spinnerMachinery.setAdapter(adapter);
        setSpinerPlanData();
    }

    /**
     * End of the reset chain; plan has no dependent list.
     */
    public void setSpinerPlanData() {
        List<Plan> plans = new ArrayList();
        Plan plan = new Plan();
        plan.WP_ACT_TYPE_ID = "0";
        plan.WP_ACT_TYPE_NAME = "Select";
        plans.add(plan);
        ArrayAdapter adapter = new ArrayAdapter<Plan>(getApplicationContext(),
                R.layout.row_spinner, plans);
        spinnerPlan.setAdapter(adapter);
    }

    /**
     * Head of the reset chain: block, village, category position, holding range, machinery, plan.
     * One call therefore clears every choice after district.
     */
    public void setSpinerBlockData() {
        List<Block> blocks = new ArrayList();
        Block block = new Block();
        block.BlockID = "0";
        block.BlockName = "Select";
        blocks.add(block);
        ArrayAdapter adapter = new ArrayAdapter<Block>(getApplicationContext(),
                R.layout.row_spinner, blocks);
        spinnerBlock.setAdapter(adapter);
        setSpinerVillageData();
    }

    /**
     * Sends the full application together with the converted fingerprint XML. Every value is read
     * from the views now, after the capture returns, so a selection changed during capture changes
     * what is sent.
     */
    public void BioMetricDeviceProcess(String imgFingure) {
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {

            return;
        }
        District district = (District) spinnerDistrict.getSelectedItem();
        Block block = (Block) spinnerBlock.getSelectedItem();
        Village village = (Village) spinnerVillage.getSelectedItem();
        Category category = (Category) spinnerFarmingClass.getSelectedItem();
        Subcategory Subcategory = (Subcategory) spinnerHoldingRange.getSelectedItem();
        Yantra Yantra = (Yantra) spinnerMachinery.getSelectedItem();
        Plan plan = (Plan) spinnerPlan.getSelectedItem();
        // Gender is computed here instead of from the gender field, and the terms box is sent as 1
        // or 0.
        String gen = rdMale.isChecked() ? "M" : "F";
        int checkval = chCheckval.isChecked() ? 1 : 0;
        // The IP address from DeviceUtil travels with the request.
        String strIpAddress = DeviceUtil.getIpAddress();
        showProgressBar();
        RestClient restClient = new RestClient();
        restClient.getWebService().BioMetricDeviceProcess(dep_id, imgFingure, district.DistrictId, block.BlockID, village.VillageId, category.Category_id, Subcategory.Sub_Category_id, Yantra.Yantra_ID, Yantra.Yantra_Name, plan.WP_ACT_TYPE_ID, etAadhar.getText().toString(), etMobile.getText().toString(), checkval, Year_ID, gen, strIpAddress, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = response.body().toString();
                        str = JSONString.getString(str);
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            String RequiestId = jsonObject1.getString("RequiestId");
                            String RequiestNo = jsonObject1.getString("RequiestNo");
                            // A success type with an empty RequiestNo is still shown as an error
                            // with MsgVal.
                            if (RequiestNo == null || RequiestNo.equals("")) {
                                AlertDialogUtil.showErrorDialog(ApplicationActivity.this, MsgVal);
                            } else {
                                // A non-empty request number replaces the value in the
                                // setDefaultTax slot and is shown in the application dialog.
                                SettingPreferences preferences = new SettingPreferences(getApplicationContext());
                                preferences.setDefaultTax(RequiestNo);
                                AlertDialogUtil.showApplicationDialog(ApplicationActivity.this, MsgVal, RequiestNo);
                            }

                        } else {

                            AlertDialogUtil.showErrorDialog(ApplicationActivity.this, MsgVal);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }
}

/*
 * Collects a new farmer application through a cascading form and submits it after an SMS OTP step.
 * onCreate fetches the current year; on success, districts and categories are loaded from
 * preferences. From there, each spinner choice resets every spinner below it to a single "Select"
 * entry and fetches the next level from the web service (district, then block, then village;
 * category, then subcategory, then yantra). btn_next checks the fields in order, confirms,
 * requests an OTP, reads it in a dialog, confirms again and posts everything, including the picked
 * image as Base64. Year_ID, gender, dep_id, strImafeBase64 and OTP are filled by earlier steps and
 * read by later calls, so the step order matters.
 */
package com.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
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
import com.helper.DateUtil;
import com.helper.DeviceUtil;
import com.helper.Util;
import com.helper.ValidationManager;
import com.model.Block;
import com.model.Category;
import com.model.District;
import com.model.PIDData;
import com.model.Plan;
import com.model.Subcategory;
import com.model.Village;
import com.model.Yantra;
import com.mukesh.OtpView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
 * Uses showProgressBar, dissmissProgressBar, hideStatusBar and showBackOnToolbar from
 * BaseActivity. Every web call below shows the progress bar and clears it in finally or onFailure.
 */
public class NewApplicationActivity extends BaseActivity {

    @Bind(R.id.spinner_block)
    Spinner spinnerBlock;
    @Bind(R.id.spinner_district)
    Spinner spinnerDistrict;
    @Bind(R.id.spinner_farming_class)
    Spinner spinnerFarmingClass;
    @Bind(R.id.spinner_holding_range)
    Spinner spinnerHoldingRange;
    @Bind(R.id.spinner_machinery)
    Spinner spinnerMachinery;
    @Bind(R.id.spinner_plan)
    Spinner spinnerPlan;
    @Bind(R.id.spinner_village)
    Spinner spinnerVillage;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_father_name)
    EditText et_father_name;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_aadhar_name)
    EditText et_aadhar_name;
    /**
     * Checked by the text watcher when exactly 12 characters long, and checked again in full on
     * btn_next.
     */
    @Bind(R.id.et_aadhar)
    EditText etAadhar;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    /**
     * Shows the raw URI string of the picked file, not a display name.
     */
    @Bind(R.id.tv_file_name)
    TextView tv_file_name;
    /**
     * Only rdMale is read: when it is unchecked the code sends "F", including the case where
     * neither radio button is checked.
     */
    @Bind(R.id.rd_m)
    RadioButton rdMale;
    @Bind(R.id.rb_husband)
    RadioButton rb_husband;
    @Bind(R.id.rb_father)
    RadioButton rb_father;

    /**
     * Both of these rows are hidden when dep_id is "2". In that case getSubCategory picks the
     * subcategory itself.
     */
    @Bind(R.id.lay_holding_range)
    LinearLayout lay_holding_range;
    @Bind(R.id.lay_gender)
    LinearLayout layGender;
    @Bind(R.id.rd_f)
    RadioButton rdFemale;
    @Bind(R.id.ch_checkval)
    CheckBox chCheckval;
    /**
     * Preset to today's date in dd/MM/yyyy, the format that Util.checkDateFormat is asked to
     * accept on submit.
     */
    @Bind(R.id.et_dob)
    TextView et_dob;
    /**
     * This is the consent box that btn_next requires; FarmerRegistration sends it as 1 or 0.
     */
    @Bind(R.id.ch_checkval2)
    CheckBox ch_checkval2;
    /**
     * Request code passed to startActivityForResult for the capture intent.
     */
    int AUTHENTICATION_REQUEST=0;
    /**
     * Filled from preferences in getDistrict and scanned by setDistrict. It stays null if
     * preferences hold no districts.
     */
    private List<District> districts;
    /**
     * Stays "0" until getCurrentYear succeeds. It is sent with getYantra and
     * getYantraAvailability.
     */
    public String Year_ID="0";
    /**
     * City name from preferences, used only to preselect a matching district.
     */
    String subAdminName;
    /**
     * gender is refreshed from rdMale just before each yantra fetch. dep_id is replaced in
     * onCreate by the launching intent's extra.
     */
    public String gender="M",dep_id="1";
    /**
     * Request code matched in onActivityResult for the file chooser.
     */
    private static final int PICK_FILE = 12364;
    Uri uriProfileImage;
    /**
     * Set only in onActivityResult; a null value blocks submission in btn_next.
     */
    Bitmap bitmapProfilePicture;
    boolean isCapture=false;
    /**
     * Empty until a picked image is scaled and encoded; sent as is in FarmerRegistration.
     */
    String strImafeBase64="";
    /**
     * Filled from the OTP dialog and sent with the registration.
     */
    String OTP="";
    /**
     * The setup order is: toolbar, default date, spinner listeners, dep_id from the intent, then
     * the year fetch. The year fetch starts the whole data cascade, so without network the
     * spinners stay empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideStatusBar();
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        showBackOnToolbar();
        // The default date already passes the dd/MM/yyyy format check, so the user only has to
        // change it for a different birth date.
        String strDate= DateUtil.getCurrentDate("dd/MM/yyyy");
        et_dob.setText(strDate);
        // One handler is registered per spinner, and each one switches on the spinner's own id.
        // spinnerPlan is not registered here.
        OnItemSelectedListener(spinnerDistrict);
        OnItemSelectedListener(spinnerBlock);
        OnItemSelectedListener(spinnerFarmingClass);
        OnItemSelectedListener(spinnerVillage);
        OnItemSelectedListener(spinnerHoldingRange);
        OnItemSelectedListener(spinnerMachinery);
        // Read once here. setDistrict uses it later, after getCurrentYear has succeeded.
        subAdminName=new SettingPreferences(getApplicationContext()).getCityName();
        // The launching intent must carry dep_id, because equals is called on it directly. The
        // value also goes to getCurrentYear, getYantra and FarmerRegistration.
        dep_id=getIntent().getStringExtra("dep_id");
        if(dep_id.equals("2"))
        {
            layGender.setVisibility(View.GONE);
            lay_holding_range.setVisibility(View.GONE);
        }
        else
        {
            layGender.setVisibility(View.VISIBLE);
            lay_holding_range.setVisibility(View.VISIBLE);
        }
        getCurrentYear();
        // Validation runs only when the text is exactly 12 characters long. For example, typing 11
        // digits shows nothing, and the 12th digit triggers validateAadharNumber. Other lengths
        // are left to the full check in btn_next.
        etAadhar.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if(etAadhar.getText().toString().length()==12)
                {
                    if (!(ValidationManager
                            .validateAadharNumber(etAadhar.getText().toString()))) {
                        String strMessage="आधार नंबर अमान्य है। \n" +
                                "कृपया मान्य आधार नंबर डाले।";
                        AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,strMessage);
                        return ;
                    }
                }
            }
        });
    }

    /**
     * This one yes/no dialog is used twice in the flow: first with isSubmit false, to request an
     * OTP, and later with isSubmit true, to post the application. "No" only closes the dialog. Any
     * exception thrown by the chosen call is printed and swallowed.
     */
    public void showPreconfirm(String msg,boolean isSubmit)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(NewApplicationActivity.this);
        builder.setTitle(msg+"\n");
        builder.setNegativeButton("नहीं",null);
        builder.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try{
                    if(isSubmit)
                    {
                        FarmerRegistration();
                    }
                    else
                    {
                        getRegistration_OTP();
                    }

                }catch(Exception e){e.printStackTrace();}
            }
        });
        builder.create();
        builder.show();
    }
    /**
     * Supplies the layout to BaseActivity; it must contain every id the ViewBinder requires.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.activity_new_application;
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    /**
     * A single entry point for five views, dispatched on view id. The ids listed here must match
     * the listeners set up in the ViewBinder.
     */
    @OnClick({R.id.btn_next,R.id.ch_checkval,R.id.ch_checkval2,R.id.et_dob,R.id.btn_choose_file})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // Any MIME type can be picked. The result comes back to onActivityResult with request
            // code PICK_FILE.
            case R.id.btn_choose_file:
                Intent intent = new Intent();
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_FILE);
                break;
            // Checking either box opens TermsDialogActivity and unchecking does nothing. Only
            // ch_checkval2 is required on submit.
            case R.id.ch_checkval:
                if(chCheckval.isChecked())
                {
                    startActivity(new Intent(getApplicationContext(),TermsDialogActivity.class));

                }
                break;
            case R.id.ch_checkval2:
                if(ch_checkval2.isChecked())
                {
                    startActivity(new Intent(getApplicationContext(),TermsDialogActivity.class));

                }
                break;
            // The checks run in a fixed order: name, mobile, date present, date format, address,
            // guardian name, the Aadhar field present, then valid, the six spinners, consent, then
            // the picked image. The first failure shows its alert and breaks, so the user sees one
            // message at a time.
            case R.id.btn_next:
                if(TextUtils.isEmpty(et_aadhar_name.getText().toString())){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया नाम डाले।");
                    break;
                }
                if(TextUtils.isEmpty(etMobile.getText().toString())){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया मोबाइल नंबर डाले।");
                    break;
                }

                if(TextUtils.isEmpty(et_dob.getText().toString())){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया जन्म तिथि डाले।");
                    break;
                }
                // An empty date is caught above. A date that is present but rejected by
                // Util.checkDateFormat gets its own message.
                if (!Util.checkDateFormat(et_dob.getText().toString())) {
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया मान्य (dd/MM/yyyy) जन्म तिथि डाले।");
                    break;
                }


                if(TextUtils.isEmpty(et_address.getText().toString())){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया पता डाले।");
                    break;
                }
                if(TextUtils.isEmpty(et_father_name.getText().toString())){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया पिता/पति का नाम डाले।");
                    break;
                }
                if(TextUtils.isEmpty(etAadhar.getText().toString())){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया आधार नंबर डाले।");
                    break;
                }
                // This repeats the watcher's check for every length, so an Aadhar value shorter or
                // longer than 12 characters is also caught here.
                if (!(ValidationManager
                        .validateAadharNumber(etAadhar.getText().toString()))) {
                    String strMessage="आधार नंबर अमान्य है। \n" +
                            "कृपया मान्य आधार नंबर डाले।";
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,strMessage);
                    break;
                }

                // Position 0 is the "Select" placeholder that every fetch and reset method puts
                // first, so 0 means no real choice.
                if(spinnerDistrict.getSelectedItemPosition()==0){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया जिला का चयन करें।");
                    break;
                }
                if(spinnerBlock.getSelectedItemPosition()==0){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया ब्लॉक का चयन करें।");

                    break;
                }
                if(spinnerVillage.getSelectedItemPosition()==0){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया ग्राम का चयन करें।");
                    break;
                }
                if(spinnerFarmingClass.getSelectedItemPosition()==0){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया श्रेणी का चयन करें।");
                    break;
                }

                // When dep_id is "2" this row is hidden, but getSubCategory selects index 1, so
                // this check passes once subcategories have loaded.
                if(spinnerHoldingRange.getSelectedItemPosition()==0){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया उप श्रेणी का चयन करें।");
                    break;
                }
                if(spinnerMachinery.getSelectedItemPosition()==0){
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया यंत्र का चयन करें।");
                    break;
                }
                if(!ch_checkval2.isChecked()){
                        AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"कृपया आवेदन एवं योजना की शर्तों से सहमत हूं (टिक करें)");
                        break;
                }
                // bitmapProfilePicture is non-null only after onActivityResult has decoded an
                // image; what is actually sent is strImafeBase64.
                if (bitmapProfilePicture == null)
                {
                    AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,"Please Choose file");
                    break;

                }
                    String strmsg = "क्या आप सुनिश्चित हैं कि आपका आधार नंबर और मोबाइल नंबर सही है?";

                    // Passing false means confirming here only requests the OTP. The application
                    // is posted later, from the OTP dialog's second confirmation.
                    showPreconfirm(strmsg,false);

                break;
        }
    }
   /**
    * Shows the OTP entry dialog built from custom_dialog. Close dismisses it without any request;
    * touches outside the dialog are ignored. Submit moves on to the final confirmation.
    */
   public void showScanDialog(String mobileNo)
    {
        final Dialog dialog=new Dialog(NewApplicationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final OtpView otpView = dialog.findViewById(R.id.otp_view);
        TextView tv_mo_no = dialog.findViewById(R.id.tv_mo_no);
        tv_mo_no.setText(""+mobileNo);
        ImageView btn_close=dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_submit=dialog.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check trims the text first, so input made only of spaces is
                // rejected with a toast and the dialog stays open.
                if(TextUtils.isEmpty(otpView.getText().toString().trim()))
                {
                    Toast.makeText(getApplicationContext(),"Invalid OTP",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Sent with the application: the server checks the OTP it sent by SMS.
                    OTP=otpView.getText().toString();
                    dialog.dismiss();
                    String strmsg = "क्या आप वाकई अपना आवेदन जमा करना चाहते हैं?";

                    // With isSubmit true, confirming here calls FarmerRegistration, which sends
                    // the OTP stored just above.
                    showPreconfirm(strmsg,true);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Only a successful PICK_FILE result is handled. A cancelled pick leaves the earlier file
     * name, bitmap and Base64 string as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == PICK_FILE) {
                uriProfileImage = data.getData();
                tv_file_name.setText(uriProfileImage.toString());
                try {
                    uriProfileImage = data.getData();
                    bitmapProfilePicture = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uriProfileImage);
                    // The chooser offers any type of file; one that is not an image decodes to null.
                    if (bitmapProfilePicture == null) {
                        AlertDialogUtil.showAlertDialog(NewApplicationActivity.this, "Please Choose file");
                        return;
                    }
                    // Scale the picked image to a width of 100 px and keep it as a Base64 PNG
                    double photoHeight = bitmapProfilePicture.getHeight();
                    double photoWidth = bitmapProfilePicture.getWidth();
                    // The width is fixed at 100 and the height keeps the aspect ratio; the
                    // division is in double and the int cast rounds down. For example, 400×300
                    // gives (100/400)×300 = 75, so 100×75. A 300×200 image gives 66.67, which
                    // becomes 66. A 50×80 image is enlarged to 100×160.
                    int height = (int) ((100 / photoWidth) * photoHeight);
                    // With filter false the pixels are sampled without smoothing.
                    Bitmap bitmap = Bitmap.createScaledBitmap(bitmapProfilePicture, 100, height, false);
                    if (null != bitmap) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        // Base64.DEFAULT breaks the output into lines, so the string sent in
                        // FarmerRegistration contains newlines.
                        strImafeBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Fills the PidOptions XML template with String.format using the PIDData values in order.
     * fType and format go into %d, so they must be integer values, or format throws; the rest go
     * into %s. It reads no activity state.
     */
    public static String writeUsingNormalOperation(PIDData pidData) {
        final String PID_XML_STRING = "<PidOptions ver='%s'>" + "<Opts env='%s' fCount='%s' fType='%d' format='%d' pidVer='%s' wadh='%s' />" + "\t<Demo></Demo>" + "<CustOpts></CustOpts>" + "</PidOptions>";
        return String.format(PID_XML_STRING,
                pidData.ver,
                pidData.env,
                pidData.fCount,
                pidData.fType,
                pidData.format,
                pidData.pidVer,
                pidData.wadh);
    }
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    /**
     * Gets the year for dep_id; its success path is the only caller of getDistrict. With no
     * network it returns silently and the form never loads.
     */
    private void getCurrentYear() {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getCurrentYear(dep_id,Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Every callback below starts with this same null check before reading the body.
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                String str = null;
                try {
                    showProgressBar();
                    if (response.body() != null) {
                        // All services share one envelope, read through JSONString.getString:
                        // MsgTypeVal equal to 1 means success, MsgVal holds the message, and dtVal
                        // holds the rows as JSON array text.
                        str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);

                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            // Only the first row is used. An empty array makes get(0) throw
                            // JSONException, which is caught, so districts are not loaded.
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);

                            // The int is kept as text, for example 7 becomes "7", because the
                            // yantra calls take it as a string.
                            Year_ID = String.valueOf(jsonObject1.getInt("Year_ID"));
                            String FyearName = jsonObject1.getString("FyearName");
                            getDistrict();

                        }
                        else
                        {
                            Toast.makeText(NewApplicationActivity.this, ""+MsgVal, Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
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
     * Registers the cascade handler on one spinner. A parent's selection first resets every
     * spinner below it, then fetches the next level if a real item is chosen. Selecting "Select"
     * only resets the spinners below.
     */
    public void OnItemSelectedListener(final Spinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                switch (spinner.getId()) {

                    case R.id.spinner_block:
                        // setSpinerVillageData also puts the farming class back to position 0 and
                        // clears holding range, machinery and plan, so changing the block restarts
                        // the category chain.
                        if (spinnerBlock.getSelectedItemPosition() == 0) {
                            setSpinerVillageData();

                        } else {
                            setSpinerVillageData();
                            Block block = (Block) parent.getSelectedItem();
                            District district = (District) spinnerDistrict.getSelectedItem();
                            // The district is read from spinnerDistrict at this moment, so
                            // villages match the district and block currently shown.
                            getVillage(district.DistrictId, block.BlockID);
                        }
                        break;

                    case R.id.spinner_district:
                        // setSpinerBlockData resets the block spinner and, through the reset
                        // chain, every spinner below it, before any blocks for the new district
                        // arrive.
                        if (spinnerDistrict.getSelectedItemPosition() == 0) {
                            setSpinerBlockData();

                        } else {
                            setSpinerBlockData();
                            District district = (District) parent.getSelectedItem();
                            getBlock(district.DistrictId);
                        }
                        break;

                    case R.id.spinner_farming_class:
                        // Only the holding range and the spinners below it are reset; the block
                        // and village choices are kept.
                        if (spinnerFarmingClass.getSelectedItemPosition() == 0) {
                            setSpinerHoldingRangeData();

                        } else {
                            setSpinerHoldingRangeData();
                            Category category = (Category) parent.getSelectedItem();
                            getSubCategory(category.Category_id);
                        }
                        break;
                        case R.id.spinner_holding_range:
                        // The selection at this moment of rdMale decides the gender sent with
                        // getYantra. Changing the radio button later does not fetch the yantra
                        // list again.
                        if (spinnerHoldingRange.getSelectedItemPosition() == 0) {
                            setSpinerMachineryData();

                        } else {
                            if(rdMale.isChecked())
                            {
                                gender="M";
                            }
                            else
                            {
                                gender="F";
                            }
                            District district = (District) spinnerDistrict.getSelectedItem();
                            Block block = (Block) spinnerBlock.getSelectedItem();
                            Category category = (Category) spinnerFarmingClass.getSelectedItem();
                            Subcategory subcategory = (Subcategory) parent.getSelectedItem();
                            getYantra(district.DistrictId, block.BlockID,category.Category_id,subcategory.Sub_Category_id);
                        }
                        break;
                        case R.id.spinner_machinery:
                        // A yantra with Aval_Yantra below 1 only triggers a warning. The selection
                        // stays, and btn_next does not recheck availability.
                        if (spinnerMachinery.getSelectedItemPosition() == 0) {
                            setSpinerPlanData();

                        } else {
                            Yantra yantra = (Yantra) parent.getSelectedItem();
                            if (yantra.Aval_Yantra < 1) {
                                String strMsg = "चयनित वर्ग/श्रेणी में लक्ष्य उपलब्ध नही है |";
                                AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,strMsg);
                            }

                        }
                        break;
                    case R.id.spinner_plan:
                        if (spinnerPlan.getSelectedItemPosition() > 0) {
                            Yantra yantra = (Yantra) spinnerMachinery.getSelectedItem();
                            Plan plan = (Plan) parent.getSelectedItem();
                            if(rdMale.isChecked())
                            {
                                gender="M";
                            }
                            else
                            {
                                gender="F";
                            }
                            District district = (District) spinnerDistrict.getSelectedItem();
                            Block block = (Block) spinnerBlock.getSelectedItem();
                            Category category = (Category) spinnerFarmingClass.getSelectedItem();
                            Subcategory subcategory = (Subcategory) spinnerHoldingRange.getSelectedItem();
                            getYantraAvailability(false,district.DistrictId,block.BlockID,yantra.Yantra_ID,category.Category_id,subcategory.Sub_Category_id,plan.WP_ACT_TYPE_ID);
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
    /**
     * Districts and categories come from preferences, not from the network. A null district list
     * only dismisses the progress bar and leaves every spinner empty.
     */
    private void getDistrict() {
            districts = new SettingPreferences(getApplicationContext()).getDistrict();
        Log.e("", "");
        if (districts != null) {
            ArrayAdapter<District> adapter_district = new ArrayAdapter<District>(getApplicationContext(), R.layout.row_spinner, districts);
            spinnerDistrict.setAdapter(adapter_district);
            // setDistrict may call getBlock, which is asynchronous. The placeholder set on the
            // next lines therefore appears first, and the fetched blocks replace it when the
            // response arrives.
            setDistrict();
            List<Category> categories=new SettingPreferences(getApplicationContext()).getCategory();
            ArrayAdapter<Category> adapter = new ArrayAdapter<Category>(getApplicationContext(), R.layout.row_spinner, categories);
            spinnerFarmingClass.setAdapter(adapter);
            setSpinerBlockData();
        } else {
            dissmissProgressBar();
        }
    }
    /**
     * Matching is a case-insensitive substring test. For example, a city name "east" matches both
     * "East" and "North East". Every match selects its index and fetches blocks, so the last match
     * stays selected. A null or empty city name selects nothing.
     */
    private void setDistrict() {

        if(subAdminName!=null && !subAdminName.equals("")) {
            if(districts == null) {
                return;
            }
            for (int i = 0; i <districts.size() ;i++) {
                if(districts.get(i).DistrictName.toLowerCase().contains(subAdminName.toLowerCase())) {
                    spinnerDistrict.setSelection(i);
                    getBlock(districts.get(i).DistrictId);
                }
            }

        }
    }
    /**
     * Fetches blocks for one district and puts them in spinnerBlock. A failure message from the
     * server shows an error dialog. Parse errors are printed and leave the current adapter in
     * place.
     */
    private void getBlock(String district_id) {


        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getBlock(district_id,Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                String str = null;
                try {
                    if (response.body() != null) {
                        str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Block>>() {
                            }.getType();
                            List<Block> blocks = gson.fromJson(jsonArray.toString(), type);
                            Log.e("", "");
                            if (blocks != null) {
                                // Inserting the "Select" row at index 0 keeps position 0 meaning
                                // "not chosen" for the validation in btn_next and for the cascade
                                // handler.
                                Block block= new Block();
                                block.BlockID="0";
                                block.BlockName="Select";
                                blocks.add(0,block);
                                ArrayAdapter<Block> adapter = new ArrayAdapter<Block>(getApplicationContext(), R.layout.row_spinner, blocks);
                                spinnerBlock.setAdapter(adapter);
                            }
                        }
                        else
                        {
                            AlertDialogUtil.showErrorDialog(NewApplicationActivity.this,  MsgVal);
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
     * Same flow as getBlock, filling spinnerVillage for one district and block, with an "Select"
     * row inserted at index 0.
     */
    private void getVillage(String district_id,String Block_id) {


        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getVillage(district_id,Block_id,Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                String str = null;
                try {
                    if (response.body() != null) {
                        str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Village>>() {
                            }.getType();
                            List<Village> villages = gson.fromJson(jsonArray.toString(), type);
                            Log.e("", "");
                            if (villages != null) {
                                Village village= new Village();
                                village.VillageId="0";
                                village.VillageName="Select";
                                villages.add(0,village);
                                ArrayAdapter<Village> adapter = new ArrayAdapter<Village>(getApplicationContext(), R.layout.row_spinner, villages);
                                spinnerVillage.setAdapter(adapter);
                            }
                        }
                        else
                        {
                            AlertDialogUtil.showErrorDialog(NewApplicationActivity.this,  MsgVal);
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
     * Fetches subcategories for one category. Unlike the other fetches, an empty result leaves the
     * spinner unchanged.
     */
    private void getSubCategory(String category_id) {


        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getSubCategory(category_id,Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                String str = null;
                try {
                    if (response.body() != null) {
                        str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Subcategory>>() {
                            }.getType();
                            List<Subcategory> subcategories = gson.fromJson(jsonArray.toString(), type);
                            Log.e("", "");
                            if (subcategories != null && !subcategories.isEmpty()) {
                                Subcategory subcategory= new Subcategory();
                                subcategory.Sub_Category_id="0";
                                subcategory.Sub_Category_Name_H="Select";
                                subcategory.Sub_Category_Name_E="Select";
                                subcategories.add(0,subcategory);
                                ArrayAdapter<Subcategory> adapter = new ArrayAdapter<Subcategory>(getApplicationContext(), R.layout.row_spinner, subcategories);
                                spinnerHoldingRange.setAdapter(adapter);
                                // When dep_id is "2" the holding-range row is hidden, so the first
                                // real subcategory is chosen in code and the yantra list is
                                // fetched straight away, using the same gender rule as the cascade
                                // handler.
                                if(dep_id.equals("2"))
                                {
                                    spinnerHoldingRange.setSelection(1);
                                    if(rdMale.isChecked())
                                    {
                                        gender="M";
                                    }
                                    else
                                    {
                                        gender="F";
                                    }
                                    District district = (District) spinnerDistrict.getSelectedItem();
                                    Block block = (Block) spinnerBlock.getSelectedItem();
                                    Category category = (Category) spinnerFarmingClass.getSelectedItem();
                                    Subcategory subcat = (Subcategory) spinnerHoldingRange.getSelectedItem();
                                    getYantra(district.DistrictId, block.BlockID,category.Category_id,subcat.Sub_Category_id);
                                }
                            }
                        }
                        else
                        {
                            AlertDialogUtil.showErrorDialog(NewApplicationActivity.this,  MsgVal);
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
     * Sends the four selections together with Year_ID, gender and dep_id. A Year_ID of "0" means
     * getCurrentYear has not succeeded.
     */
    private void getYantra(String district_id,String Block_id,String category_id,String subcategory_id) {


        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getYantra(district_id,Block_id,category_id,subcategory_id,Year_ID,gender,dep_id,Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                String str = null;
                try {
                    if (response.body() != null) {
                        str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Yantra>>() {
                            }.getType();
                            List<Yantra> yantras = gson.fromJson(jsonArray.toString(), type);
                            Log.e("", "");
                            if (yantras != null) {
                                // The placeholder has Aval_Yantra 0, but the cascade handler
                                // checks position 0 before reading availability, so no warning is
                                // shown for it.
                                Yantra yantra= new Yantra();
                                yantra.Yantra_ID="0";
                                yantra.Aval_Yantra=0;
                                yantra.Yantra_Name="Select";
                                yantras.add(0,yantra);
                                ArrayAdapter<Yantra> adapter = new ArrayAdapter<Yantra>(getApplicationContext(), R.layout.row_spinner, yantras);
                                spinnerMachinery.setAdapter(adapter);
                            }
                        }
                        else
                        {
                            AlertDialogUtil.showErrorDialog(NewApplicationActivity.this,  MsgVal);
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
     * Asks the server for the remaining quantity of one yantra for the selections, year, gender
     * and scheme. Only the first row's remainQty is read, and a value below 1 shows the warning
     * alert.
     */
    private void getYantraAvailability(boolean isCapture,String district_id,String Block_id,String yantraID,String category_id,String subcategory_id,String schemename_id) {


        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getYantraAvailability(district_id,Block_id,yantraID,category_id,subcategory_id,Year_ID,gender,schemename_id,Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                String str = null;
                try {
                    if (response.body() != null) {
                        str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                            int remainQty=jsonObject1.getInt("remainQty");
                            if (remainQty < 1) {
                                String strMsg = "चयनित वर्ग/श्रेणी में लक्ष्य उपलब्ध नही है |";
                                AlertDialogUtil.showAlertDialog(NewApplicationActivity.this,strMsg);
                            }
                            else
                            {
                               if(isCapture)
                                {
                                    String  responseXml;
                                    PIDData pidData = new PIDData("1.0",
                                            "P",
                                            1,
                                            0,
                                            0,
                                            0,
                                             0,
                                            0,
                                            0,
                                            "2.0",
                                            10000,
                                            "",
                                            "E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=",
                                            "");

                                    responseXml = writeUsingNormalOperation(pidData);

                                    Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                    intent.setPackage("com.scl.rdservice");
                                    intent.putExtra("PID_OPTIONS", responseXml);
                                    startActivityForResult(intent, AUTHENTICATION_REQUEST);
                                }
                            }

                            Log.e("", "");

                        }
                        else
                        {
                            AlertDialogUtil.showErrorDialog(NewApplicationActivity.this,  MsgVal);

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
    private void getPlan(String Yantra_id) {


        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getPlan(Yantra_id,Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                String str = null;
                try {
                    if (response.body() != null) {
                        str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);

                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Plan>>() {
                            }.getType();
                            List<Plan> plans = gson.fromJson(jsonArray.toString(), type);
                            Log.e("", "");
                            if (plans != null) {
                                Plan plan= new Plan();
                                plan.WP_ACT_TYPE_ID="0";
                                plan.WP_ACT_TYPE_NAME="Select";
                                plans.add(0,plan);
                                ArrayAdapter<Plan> adapter = new ArrayAdapter<Plan>(getApplicationContext(), R.layout.row_spinner, plans);
                                spinnerPlan.setAdapter(adapter);
                            }
                        }
                        else
                        {
                            AlertDialogUtil.showErrorDialog(NewApplicationActivity.this,  MsgVal);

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
     * These reset methods form a chain: block, then village, then the farming class position, then
     * holding range, then machinery, then plan. For example, resetting the district's blocks
     * leaves all five lower spinners on "Select" and the farming class at position 0.
     */
    public void setSpinerVillageData()
    {
        List<Village> villages=new ArrayList<>();
        Village village=new Village();
        village.VillageId="0";
        village.VillageName="Select";
        villages.add(village);
        ArrayAdapter<Village> adapter = new ArrayAdapter<Village>(getApplicationContext(), R.layout.row_spinner, villages);
        spinnerVillage.setAdapter(adapter);
        setSpinerFarmingClassPosition();
    }    public void setSpinerFarmingClassPosition()
    {
        // The category list itself comes from preferences and is kept; only its selection goes
        // back to 0.
        spinnerFarmingClass.setSelection(0);
        setSpinerHoldingRangeData();
    }

    /**
     * Setting the adapter also leaves the holding range unchosen, and the next call clears
     * machinery and plan as well.
     */
    public void setSpinerHoldingRangeData()
    {
        List<Subcategory> subcategories=new ArrayList<>();
        Subcategory subcategory=new Subcategory();
        subcategory.Sub_Category_id="0";
        subcategory.Sub_Category_Name_H="Select";
        subcategories.add(subcategory);
        ArrayAdapter<Subcategory> adapter = new ArrayAdapter<Subcategory>(getApplicationContext(), R.layout.row_spinner, subcategories);
        spinnerHoldingRange.setAdapter(adapter);
        setSpinerMachineryData();
    }
    public void setSpinerMachineryData()
    {
        List<Yantra> yantras=new ArrayList<>();
        Yantra yantra= new Yantra();
        yantra.Yantra_ID="0";
        yantra.Aval_Yantra=0;
        yantra.Yantra_Name="Select";
        yantras.add(yantra);
        ArrayAdapter<Yantra> adapter = new ArrayAdapter<Yantra>(getApplicationContext(), R.layout.row_spinner, yantras);
        spinnerMachinery.setAdapter(adapter);
       setSpinerPlanData();
    }
    public void setSpinerPlanData()
    {
        List<Plan> plans=new ArrayList<>();
        Plan plan= new Plan();
        plan.WP_ACT_TYPE_ID="0";
        plan.WP_ACT_TYPE_NAME="Select";
        plans.add(plan);
        ArrayAdapter<Plan> adapter = new ArrayAdapter<Plan>(getApplicationContext(), R.layout.row_spinner, plans);
        spinnerPlan.setAdapter(adapter);
    }
    /**
     * Called when the district changes; it starts the full reset chain described at
     * setSpinerVillageData.
     */
    public void setSpinerBlockData()
    {
        List<Block> blocks=new ArrayList<>();
        Block block = new Block();
        block.BlockID="0";
        block.BlockName="Select";
        blocks.add(block);
        ArrayAdapter<Block> adapter = new ArrayAdapter<Block>(getApplicationContext(), R.layout.row_spinner, blocks);
        spinnerBlock.setAdapter(adapter);
        setSpinerVillageData();
    }
    /**
     * Posts the application. It reads every spinner's current item, so it relies on btn_next
     * having passed validation. It also sends OTP from the dialog and strImafeBase64 from the file
     * pick; strImafeBase64 is still empty if no image was ever encoded.
     */
    public void FarmerRegistration() {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        showProgressBar();
        District district = (District) spinnerDistrict.getSelectedItem();
        Block block = (Block) spinnerBlock.getSelectedItem();
        Village village = (Village) spinnerVillage.getSelectedItem();
        Category category = (Category) spinnerFarmingClass.getSelectedItem();
        Subcategory subcategory = (Subcategory) spinnerHoldingRange.getSelectedItem();
        Yantra yantra = (Yantra) spinnerMachinery.getSelectedItem();
        Plan plan = (Plan) spinnerPlan.getSelectedItem();
        // Util.parseDate converts the dd/MM/yyyy text into the form the service expects.
        String DOb= Util.parseDate(et_dob.getText().toString());
        String gen=rdMale.isChecked()?"M":"F";
        // The guardian is "Husband" whenever rb_father is unchecked.
        String guardian=rb_father.isChecked()?"Father":"Husband";
        int checkval=ch_checkval2.isChecked()?1:0;


        String Ipaddress = DeviceUtil.getIpAddress();
        String deviceId= DeviceUtil.getDeviceID(getApplicationContext());
        RestClient restClient = new RestClient();
        // The arguments are positional and must match the order declared in the web service
        // interface. The literal "" and "0" pass fixed values in their positions.
        Call<String> call = restClient.getWebService().Farmer_Registration(dep_id, district.DistrictId, block.BlockID,
                village.VillageId, category.Category_id, subcategory.Sub_Category_id,
                et_aadhar_name.getText().toString(), "",
                strImafeBase64, et_address.getText().toString(),
                et_father_name.getText().toString(), guardian, DOb, yantra.Yantra_ID, yantra.Yantra_Name,"0"
                , etAadhar.getText().toString(), etMobile.getText().toString(), checkval,gen, Ipaddress, Constants.SecurityCode,deviceId,OTP);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                String str = null;
                try {
                    if (response.body() != null) {
                        str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                            String RequiestId=jsonObject1.getString("RequiestId");
                            String RequiestNo=jsonObject1.getString("RequiestNo");
                            // Success is recognised only when the server returns a non-empty
                            // RequiestNo. It is saved through setDefaultTax and shown in the
                            // application dialog; otherwise MsgVal is shown as an error.
                            if (RequiestNo != null && !RequiestNo.equals("")) {
                                new SettingPreferences(getApplicationContext()).setDefaultTax(RequiestNo);
                                AlertDialogUtil.showApplicationDialog(NewApplicationActivity.this, MsgVal, RequiestNo);
                            }
                            else
                            {
                                AlertDialogUtil.showErrorDialog(NewApplicationActivity.this,  MsgVal);
                            }


                        } else {
                            AlertDialogUtil.showErrorDialog(NewApplicationActivity.this,  MsgVal);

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
     * Asks the server to send an OTP to the entered mobile number. On success it opens the OTP
     * dialog showing that number. A rejection shows MsgVal and ends the flow until btn_next is
     * pressed again.
     */
    public void getRegistration_OTP() {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getRegistration_OTP(etMobile.getText().toString(),Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response==null) {
                    dissmissProgressBar();
                    return;
                }
                String str = null;

                try {
                    if (response.body() != null) {
                        str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            showScanDialog(NewApplicationActivity.this.etMobile.getText().toString());
                        }
                        else
                        {
                            AlertDialogUtil.showErrorDialog(NewApplicationActivity.this,  MsgVal);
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

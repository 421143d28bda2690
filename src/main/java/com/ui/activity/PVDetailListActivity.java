/*
 * Shows one pending application's details, lets the user verify it in the field, and submits the
 * result as an accept or a reject through chained web calls. onCreate loads the details, and that
 * response requests the checklist for the row's Yantra_id and fills the checkbox list. The user
 * captures camera photos into a three-column grid, picks one image file and writes a remark; the
 * verify and cancel buttons check these, ask for confirmation in a dialog and start their chains.
 * Both chains upload the photos and then the picked file; accept then posts step 3 and opens a map
 * screen, while reject posts step 4, which closes the screen on success. Each chain shows the
 * progress bar at its start and dismisses it in its last callback or an error branch, and the
 * dialog and network callbacks read the shared photo list, picked-file string, checklist id fields
 * and remark box.
 */
package com.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.data.preference.Session;
import com.data.preference.SettingPreferences;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.AlertDialogUtil;
import com.helper.Constants;
import com.helper.DeviceUtil;
import com.helper.OnItemClick;
import com.helper.ValidationManager;
import com.brivono.LocationSettings;
import com.brivono.TrackLocationService;
import com.model.CameraDataList_NewList;
import com.model.RadioDataList;
import com.model.Table;
import com.ui.adapter.ModelAdapter;
import com.ui.adapter.RV_Adapter;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives grid item clicks through OnItemClick, because the photo adapter is built with this
 * activity as its listener; a click removes that photo.
 */
public class PVDetailListActivity extends BaseActivity implements OnItemClick {

    RecyclerView recyclerView;
    ImageView bn_capture_image, bt_choose_file;
    EditText edDescription;
    TextView tv_file_path, tv_catagory, btn_process_verify, btn_process_cancel, tv_sno, tv_yantra_name, tv_name_pd, tv_address_pd, tv_dob,
            tv_district_pd, tv_adhaar_pd, tv_mobile_pd, tv_village_pd, tv_gender_pd;
    /**
     * Request code for the camera intent; onActivityResult turns its thumbnail into a photo
     * record.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Request code for the gallery pick; its result replaces the single picked-file string.
     */
    static final int PICK_IMAGE_REQUEST = 2;
    /**
     * For this request code onActivityResult forwards the APP_Request_ID from the returned extras
     * as RESULT_OK and finishes, without checking the result code.
     */
    static final int REQUEST_CODE = 73;
    RV_Adapter rv_adapter;

    /**
     * strYes and strNo hold the comma-joined PvCheck_IDs of ticked and unticked checklist items;
     * each button click rebuilds them and the confirmation dialogs read them when "yes" is
     * pressed. latitude and longtitude are read from preferences once in onCreate, so every photo
     * captured later is stamped with those same strings.
     */
    String strYes = "", strNo = "", APP_Request_ID, latitude, longtitude;
    Toolbar toolbar;
    Session session;
    String empId, office_id;
    /**
     * Key into the session's user-detail map; its value becomes empId, which every submit step
     * sends as EmpId.
     */
    public static final String KEY_Emp_Id = "emp_id";
    /**
     * Base64 PNG of the image from the gallery pick. Each pick overwrites it, submission is
     * refused while it is null or empty, and step 2 of both chains uploads it.
     */
    String encodedBase64_second_photo;
    public static final String KEY_Office_ID = "Office_Id";
    /**
     * Photo records in capture order, backing the grid; the submit buttons read the Base64 image
     * and coordinates from here, and MapsLocationActivity receives the list itself.
     */
    List<CameraDataList_NewList> cameraDataLists;
    List<Integer> checkRadioListTrue;
    List<Integer> checkRadioListFalse;
    /**
     * Base64 of each capture in capture order; the grid's remove click updates only
     * cameraDataLists, so removed photos stay in this list.
     */
    List<String> capture_photo_list;
    /**
     * The verify click appends every photo's Base64 here each time it passes validation, so the
     * list grows by the photo count on each such click.
     */
    List<String> capture_photo_list_image;
    /**
     * Request code of the storage permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;
    private RecyclerView rv_checkbox_list;
    /**
     * Checklist rows; getYantra_ID_DBT appends to it and never clears it, so each checklist
     * response adds its rows after the earlier ones.
     */
    private List<RadioDataList> modelList = new ArrayList<>();
    private static final String TAG = PVDetailListActivity.class.getSimpleName();
    /**
     * Assigned only when a checklist response has at least one row; the submit buttons treat null
     * as no answers.
     */
    private ModelAdapter modelAdapter;

/**
 * Returns the layout whose views onCreate looks up by id.
 */
@Override
     public int getLayoutRes() {
        return R.layout.activity_pv__details__list;
    }


    /**
     * Sets up the screen in a fixed order: location tracking, stored coordinates, session user,
     * request id, storage permission, photo grid, views and button handlers, and last the details
     * request. The handlers are wired before the network call, so the buttons respond even if
     * details never load, though their checklist strings are then empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("कृषक आवेदन");
        showBackOnToolbar();

        // Starts the tracking service only when location is on; otherwise it shows the settings
        // prompt and does not start the service here.
        if (ValidationManager.isLocationEnabled(this)) {
            startSevise();
        } else {
            LocationSettings.displayLocationSettingsRequest(this);
        }

        // Read once, here; later preference updates do not reach the photo records.
        latitude = new SettingPreferences(getApplicationContext()).getLat();
        longtitude = new SettingPreferences(getApplicationContext()).getLng();

        Log.i("latitude", latitude);
        Log.i("longtitude", longtitude);

        session = new Session(getApplicationContext());
        HashMap<String, String> hm = session.getUserDetails();
        empId = hm.get(KEY_Emp_Id);
        office_id = hm.get(KEY_Office_ID);
        Log.i("KEY_Emp_Id", empId);
        Log.i("KEY_Office_ID", office_id);

        Intent intent = getIntent();
        // The id of the application being verified; it drives the details request and goes back to
        // the caller as the result extra.
        APP_Request_ID = intent.getStringExtra("APP_Request_ID");
        Log.i("APP_Request_ID", APP_Request_ID);

        checkRadioListTrue = new ArrayList<Integer>();
        checkRadioListFalse = new ArrayList<Integer>();

        capture_photo_list = new ArrayList<>();
        capture_photo_list_image = new ArrayList<>();

        // Requested on every onCreate; the method returns at once if the permission is already
        // granted.
        requestStoragePermission();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns; RV_Adapter gets this activity as its OnItemClick, which is how a tapped
        // photo reaches onClick below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        rv_adapter = new RV_Adapter(getApplicationContext(), this);
        recyclerView.setAdapter(rv_adapter);
        cameraDataLists = new ArrayList<>();

        tv_catagory = (TextView) findViewById(R.id.tv_catagory);
        tv_dob = (TextView) findViewById(R.id.tv_dob);
        tv_sno = (TextView) findViewById(R.id.tv_sno);
        tv_yantra_name = (TextView) findViewById(R.id.tv_yantra_name);
        tv_name_pd = (TextView) findViewById(R.id.tv_name_pd);
        tv_address_pd = (TextView) findViewById(R.id.tv_address_pd);
        tv_district_pd = (TextView) findViewById(R.id.tv_district_pd);
        tv_adhaar_pd = (TextView) findViewById(R.id.tv_adhaar_pd);
        tv_mobile_pd = (TextView) findViewById(R.id.tv_mobile_pd);
        tv_village_pd = (TextView) findViewById(R.id.tv_village_pd);
        tv_gender_pd = (TextView) findViewById(R.id.tv_gender_pd);
        edDescription = (EditText) findViewById(R.id.edDescription);

        bn_capture_image = (ImageView) findViewById(R.id.bn_capture_image);
        bn_capture_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });

        bt_choose_file = (ImageView) findViewById(R.id.bt_choose_file);
        bt_choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performFileSearch();
            }
        });
        tv_file_path = (TextView) findViewById(R.id.tv_file_path);

        // Only prepares the checklist RecyclerView; its adapter arrives later from
        // getYantra_ID_DBT.
        initViews();

        btn_process_verify = (TextView) findViewById(R.id.btn_process_verify);
        btn_process_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // rebuild the checklist id lists from scratch on every click
                strYes = "";
                strNo = "";
                // modelAdapter is assigned only inside the checklist response handler in
                // getYantra_ID_DBT; until then there are no checklist answers.
                List<RadioDataList> dealers = modelAdapter == null ? new ArrayList<RadioDataList>() : modelAdapter.getAllModelsData();
                // Every checklist row lands in exactly one list. Example: rows with PvCheck_ID 4
                // ticked, 7 unticked and 9 ticked give strYes "4,9," and strNo "7," before
                // trimming.
                for (RadioDataList dealer : dealers) {
                    if (dealer.isSelected) {
                        strYes = strYes + (dealer.PvCheck_ID) + ",";
                    } else {
                        strNo = strNo + (dealer.PvCheck_ID) + ",";
                    }
                }

                // The regex removes only the single trailing comma, turning "4,9," into "4,9";
                // with no rows both strings stay empty.
                if (!strYes.equals("")) {
                    strYes = strYes.replaceAll(",$", "");
                }

                if (!strNo.equals("")) {
                    strNo = strNo.replaceAll(",$", "");
                }

                // Checks run in a fixed order (photos, then picked file, then remark), and only
                // the first one that fails is reported.
                if (cameraDataLists == null || cameraDataLists.isEmpty()) {
                    AlertDialogUtil.showAlertDialog(PVDetailListActivity.this, "कृपया फोटो कैप्चर करें");
                } else {
                    if (encodedBase64_second_photo == null || encodedBase64_second_photo.equals("")) {
                        AlertDialogUtil.showAlertDialog(PVDetailListActivity.this, "कृपया फ़ाइल का चयन करें");
                    } else {
                        if (TextUtils.isEmpty(edDescription.getText().toString().trim())) {
                            AlertDialogUtil.showAlertDialog(PVDetailListActivity.this, "कृपया टिप्पणी करें");
                        } else {

                            String arr[] = new String[cameraDataLists.size()];
                            double latitiude_location = 0.0;
                            double longitude_location = 0.0;
                            // The coordinate variables are overwritten for each photo, so the last
                            // photo's values are sent; since all photos carry the coordinates read
                            // in onCreate, these equal the stored values.
                            for (int i = 0; i < cameraDataLists.size(); i++) {
                                arr[i] = cameraDataLists.get(i).capture_image;
                                capture_photo_list_image.add(arr[i]);
                                latitiude_location = cameraDataLists.get(i).latitude;
                                longitude_location = cameraDataLists.get(i).longitude;

                            }
                            String App_request_id1 = APP_Request_ID;
                            String EmpId1 = empId;

                            // Coordinates stay doubles here; the accept chain converts them to
                            // strings in step 1.
                            dialogProccess(App_request_id1, EmpId1, arr, latitiude_location, longitude_location);
                        }
                    }
                }
            }
        });

        // Same checklist collection and validation as verify, leading to the reject dialog
        // instead.
        btn_process_cancel = (TextView) findViewById(R.id.btn_process_cancel);
        btn_process_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // rebuild the checklist id lists from scratch on every click
                strYes = "";
                strNo = "";
                List<RadioDataList> dealers = modelAdapter == null ? new ArrayList<RadioDataList>() : modelAdapter.getAllModelsData();
                for (RadioDataList dealer : dealers) {
                    if (dealer.isSelected) {
                        strYes = strYes + (dealer.PvCheck_ID) + ",";
                    } else {
                        strNo = strNo + (dealer.PvCheck_ID) + ",";
                    }
                }


                if (!strYes.equals("")) {
                    strYes = strYes.replaceAll(",$", "");
                }

                if (!strNo.equals("")) {
                    strNo = strNo.replaceAll(",$", "");
                }


                if (cameraDataLists == null || cameraDataLists.isEmpty()) {
                    AlertDialogUtil.showAlertDialog(PVDetailListActivity.this, "कृपया फोटो कैप्चर करें");
                } else {
                    if (encodedBase64_second_photo == null || encodedBase64_second_photo.equals("")) {
                        AlertDialogUtil.showAlertDialog(PVDetailListActivity.this, "कृपया फ़ाइल का चयन करें");
                    } else {
                        if (TextUtils.isEmpty(edDescription.getText().toString().trim())) {
                            AlertDialogUtil.showAlertDialog(PVDetailListActivity.this, "कृपया टिप्पणी करें");
                        } else {

                            String arr[] = new String[cameraDataLists.size()];
                            double latitiude_location = 0.0;
                            double longitude_location = 0.0;
                            for (int i = 0; i < cameraDataLists.size(); i++) {
                                arr[i] = cameraDataLists.get(i).capture_image;
                                latitiude_location = cameraDataLists.get(i).latitude;
                                longitude_location = cameraDataLists.get(i).longitude;
                            }
                            String App_request_id1 = APP_Request_ID;
                            String EmpId1 = empId;
                            // The reject path converts the coordinates to strings before the
                            // dialog; for example, String.valueOf turns 23.25 into "23.25".
                            String Latitude = String.valueOf(latitiude_location);
                            String Longitude = String.valueOf(longitude_location);
                            dialogReject(App_request_id1, EmpId1, arr, Latitude, Longitude);
                        }
                    }
                }
            }
        });
        getPendingRecordsDetails(APP_Request_ID);
    }


    /**
     * Asks for confirmation, naming the serial number shown in tv_sno; "yes" starts the reject
     * chain, and "no" only closes the dialog and keeps the screen.
     */
    public void dialogReject(final String App_request_id, final String EmpId, final String[] photos_as, final String _latitude, final String _longtitude) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("");
        builder.setMessage("क्या आप आवेदन क्र.(" + tv_sno.getText().toString() + ") को अस्वीकार करना चाहते हैं?");
        builder.setPositiveButton(
                "हाँ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // strYes, strNo and cameraDataLists are read from the fields at this
                        // moment, not copied when the dialog was built; each click rebuilds the
                        // strings first, so they match the latest click.
                        get_UploadPhysicalVerificationCapturePhoto_1_reject(App_request_id, EmpId, photos_as, cameraDataLists, strYes, strNo, _latitude, _longtitude);
                    }
                });

        builder.setNegativeButton(
                "नहीं",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Confirmation for the accept chain; unlike the reject dialog, "no" here closes the activity
     * without setting a result.
     */
    public void dialogProccess(final String App_request_id, final String EmpId, final String[] photos_as, final double _latitude, final double _longtitude) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("");
        builder.setMessage("क्या आप आवेदन क्र.(" + tv_sno.getText().toString() + ") के लिए आगे की प्रक्रिया करना चाहते हैं?");
        builder.setPositiveButton(
                "हाँ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        get_UploadPhysicalVerificationCapturePhoto_1(App_request_id, EmpId, photos_as, cameraDataLists, strYes, strNo, _latitude, _longtitude);

                    }
                });

        builder.setNegativeButton(
                "नहीं",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Leaves the screen entirely; captured photos and checklist answers are
                        // dropped.
                        finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }



    /**
     * Starts TrackLocationService only when ValidationManager reports it is not already running,
     * so repeated calls do not start it twice.
     */
    public void startSevise() {
        if (!(ValidationManager.isMyServiceRunning(getApplicationContext(), TrackLocationService.class))) {
            startService(new Intent(getApplicationContext(), TrackLocationService.class));
        }

    }

    /**
     * Mirror of startSevise: stops the service only when it is running.
     */
    public void stopSevise() {
        if (ValidationManager.isMyServiceRunning(getApplicationContext(), TrackLocationService.class)) {
            stopService(new Intent(getApplicationContext(), TrackLocationService.class));
        }

    }

    /**
     * Fixed size and a vertical linear layout; no adapter is attached until the checklist response
     * arrives.
     */
    private void initViews() {
        rv_checkbox_list = (RecyclerView) findViewById(R.id.rv_checkbox_list);
        rv_checkbox_list.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_checkbox_list.setLayoutManager(layoutManager);

    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, the tap does nothing and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    public void performFileSearch() {
        // ACTION_PICK limited to images; the result comes back under PICK_IMAGE_REQUEST.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, PICK_IMAGE_REQUEST);
    }

    /**
     * Dispatches on request code: camera adds a photo, pick replaces the file string, and
     * REQUEST_CODE and 3 forward a request id to the caller and finish. Cancelled camera or pick
     * results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // Without an output URI the camera returns a small thumbnail bitmap in the
                    // "data" extra, and that thumbnail is what gets uploaded.
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    if (imageBitmap != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument has no effect; the bytes are
                        // kept both raw and as Base64.
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        // DEFAULT encoding inserts line breaks into the Base64 text, and that text
                        // is sent as is.
                        String encodedBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        capture_photo_list.add(encodedBase64);
                        CameraDataList_NewList cameraDataList_newList = new CameraDataList_NewList();
                        cameraDataList_newList.setCapture_image(encodedBase64);
                        // parseDouble throws for a null or non-numeric stored coordinate before
                        // the record is added to the list.
                        cameraDataList_newList.setLatitude(Double.parseDouble(latitude));
                        cameraDataList_newList.setLongitude(Double.parseDouble(longtitude));
                        cameraDataList_newList.setByteArray(byteArray);
                        cameraDataLists.add(cameraDataList_newList);
                        // The adapter receives the whole list again after each change.
                        rv_adapter.setAllData(cameraDataLists);
                    }
                }
            }
        } else if (requestCode == PICK_IMAGE_REQUEST) {
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
                Uri selectedImage = data.getData();
                InputStream imageStream = null;
                try {
                    // If the stream cannot be opened, the exception is only printed and
                    // imageStream stays null.
                    imageStream = getContentResolver().openInputStream(selectedImage);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // A null stream or an image that cannot be decoded leaves the earlier picked file
                // untouched.
                Bitmap yourSelectedImage = BitmapFactory.decodeStream(imageStream);
                try {
                    if (imageStream != null) imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (yourSelectedImage != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    yourSelectedImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // Replaces any earlier pick; only one file is kept.
                    encodedBase64_second_photo = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    // Only the display name is shown; the upload uses the Base64 string above.
                    String filePath = getFileNameByUri(getApplicationContext(), selectedImage);
                    tv_file_path.setText(String.valueOf(filePath));
                }
            }

        } else if (requestCode == REQUEST_CODE) {
            if (requestCode == REQUEST_CODE) {
                // Reads extras without a null check, so this branch expects the returned intent to
                // carry them.
                Bundle bundle = data.getExtras();
                String APP_Request_ID = bundle.getString("APP_Request_ID");
                Intent i = new Intent();
                i.putExtra("APP_Request_ID", APP_Request_ID);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        } else if (requestCode == 3) {
            // Request code 3 is the map screen opened by accept step 3; only RESULT_OK closes this
            // screen, returning this activity's request id.
            if (resultCode == RESULT_OK) {
                Intent i = new Intent();
                i.putExtra("APP_Request_ID", APP_Request_ID);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a display name from the URI. For a content URI it looks up MediaStore and uses the
     * last segment of the DATA path, e.g. "/storage/emulated/0/Pictures/b.jpg" gives "b.jpg". A
     * file URI gives its own last segment, and any other scheme gives "unknown_" plus the last
     * segment.
     */
    public static String getFileNameByUri(Context context, Uri uri) {
        String fileName = "unknown";//default fileName
        Uri filePathUri = uri;
        // getScheme() returns null for a URI without a scheme, and the toString call then throws.
        if (uri.getScheme().toString().compareTo("content") == 0) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            // An empty cursor leaves the "unknown" default.
            if (cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the provider has no DATA column.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                Uri photoURI = Uri.parse(cursor.getString(column_index));
                fileName = photoURI.getLastPathSegment().toString();
            }
            cursor.close();
        } else if (uri.getScheme().compareTo("file") == 0) {
            fileName = filePathUri.getLastPathSegment().toString();
        } else {
            fileName = fileName + "_" + filePathUri.getLastPathSegment();
        }
        return fileName;
    }

    /**
     * Returns at once when READ_EXTERNAL_STORAGE is already granted; otherwise it asks every time,
     * since the rationale branch does nothing.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            return;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
        }

        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // grantResults is empty when the prompt is dismissed; only a grant shows a toast, and
            // a denial is silent.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the applicant details. Without internet it returns before showing progress, so the
     * fields stay blank. The progress bar shown here is dismissed by the checklist callbacks, or
     * by this one when the details do not come.
     */
    private void getPendingRecordsDetails(String app_request_id) {
        if (!ValidationManager.isInternetConnected(getApplication()))
            return;

        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getPendingRecordsDetails(app_request_id, Constants.SecurityCode);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response returns before the progress bar is dismissed.
                if (response == null)
                    return;
                try {
                    if (response.body() != null) {
                        // The body is passed through JSONString.getString before parsing; a
                        // missing MsgTypeVal or MsgVal key throws and lands in the catch, which
                        // dismisses progress.
                        String str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            if (MsgTypeVal == 1) {
                                JSONObject dtVal = jsonObject.getJSONObject("dtVal");
                                JSONArray Table = dtVal.getJSONArray("Table");
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<Table>>() {
                                }.getType();
                                // Gson maps each Table entry to a Table object by field name.
                                List<Table> dealers = gson.fromJson(Table.toString(), listType);
                                Log.e("", "" + dealers);

                                // Every row overwrites the same views, so the last row's values
                                // are shown; each row also starts its own checklist request, and
                                // an empty Table starts none.
                                for (int i = 0; i < dealers.size(); i++) {
                                    tv_sno.setText("" + dealers.get(i).AppReqNo);
                                    tv_yantra_name.setText("" + dealers.get(i).Yantra_Name);
                                    tv_name_pd.setText("" + dealers.get(i).FarmerName);
                                    tv_address_pd.setText("" + dealers.get(i).Address);
                                    tv_district_pd.setText("" + dealers.get(i).DistrictNameHin);
                                    tv_dob.setText("" + dealers.get(i).dob);
                                    tv_catagory.setText("" + dealers.get(i).Sub_Category_Name_H);
                                    tv_adhaar_pd.setText("" + dealers.get(i).AadharNo);
                                    tv_mobile_pd.setText("" + dealers.get(i).Mobileno);
                                    tv_village_pd.setText("" + dealers.get(i).VillageNameHin);
                                    tv_gender_pd.setText("" + dealers.get(i).Gender);

                                    String Yantra_id = dealers.get(i).Yantra_id;
                                    // On success the progress bar is dismissed by this checklist
                                    // call, not by the details callback.
                                    getYantra_ID_DBT(Yantra_id);

                                }
                            }
                        } else {
                            dissmissProgressBar();
                            AlertDialogUtil.showErrorDialog(PVDetailListActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Fetches the checklist for one Yantra_id and turns each row into a RadioDataList holding
     * PvCheck_ID and checklistwith_SNo; CheckList_Items is only logged. Every path through both
     * callbacks dismisses the progress bar that getPendingRecordsDetails showed.
     */
    private void getYantra_ID_DBT(String yantra_id) {
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getCheckListDetailsYantraId(yantra_id, Constants.SecurityCode);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            if (MsgTypeVal == 1) {
                                JSONObject dtVal = jsonObject.getJSONObject("dtVal");
                                JSONArray Table = dtVal.getJSONArray("Table");

                                for (int i = 0; i < Table.length(); i++) {
                                    JSONObject obj = Table.getJSONObject(i);
                                    // getInt throws if the key is missing or not a number, which
                                    // ends the loop with the rows added so far.
                                    int PvCheck_ID = obj.getInt("PvCheck_ID");
                                    String CheckList_Items = obj.getString("CheckList_Items");
                                    String checklistwith_SNo = obj.getString("checklistwith_SNo");
                                    Log.i("checklistwith_SNo", checklistwith_SNo);
                                    Log.i("CheckList_Items", CheckList_Items);

                                    RadioDataList adapterData = new RadioDataList();
                                    adapterData.setPvCheck_ID(PvCheck_ID);
                                    adapterData.setChecklistwith_SNo(checklistwith_SNo);

                                    // For each row a new ModelAdapter is built over the whole
                                    // modelList and replaces the previous one, so after the loop
                                    // the field and the view hold one adapter over all rows.
                                    modelList.add(adapterData);
                                    modelAdapter = new ModelAdapter(getApplicationContext(), modelList);
                                    rv_checkbox_list.setAdapter(modelAdapter);

                                }
                            }

                        } else {
                            // The error dialog is shown, and the finally block still dismisses
                            // progress.
                            AlertDialogUtil.showErrorDialog(PVDetailListActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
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
     * Accept step 1 uploads every photo's Base64 with the coordinates. Success moves to step 2; a
     * non-1 MsgTypeVal or a parse error dismisses progress and stops the chain.
     */
    private void get_UploadPhysicalVerificationCapturePhoto_1(final String App_request_id, final String EmpId, final String[] photos_as, final List<CameraDataList_NewList> cameraDataLists, final String checklistvalue_yes, final String checklistvalue_No
            , double latitude, double longtitude) {

        // Without internet it returns before showing progress and shows no message.
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        // String.valueOf of a double, e.g. 23.25 becomes "23.25" and 0.0 becomes "0.0".
        final String latitude_c = String.valueOf(latitude);
        final String Longtitude_c = String.valueOf(longtitude);
        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getSubmit_UploadPhysicalVerificationCapturePhoto_1(App_request_id, EmpId, photos_as, latitude_c, Longtitude_c, Constants.SecurityCode);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String strIpAddress = DeviceUtil.getIpAddress();
                Log.i("strIpAddress", strIpAddress);

                // A null response returns with the progress bar still shown.
                if (response == null)
                    return;
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        Log.i("str", String.valueOf(str));
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            if (MsgTypeVal == 1) {
                                // The picked-file string is read from the field when this response
                                // arrives, so a pick made while step 1 runs is what step 2 sends.
                                get_getSubmit_Upload_farmer_acceptance_2(App_request_id, EmpId, encodedBase64_second_photo, strIpAddress + "M", cameraDataLists, checklistvalue_yes, checklistvalue_No);

                            }
                        } else {
                            dissmissProgressBar();
                            AlertDialogUtil.showErrorDialog(PVDetailListActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Accept step 2 uploads the picked file; on success its MsgVal goes to step 3 as
     * farmer_acceptance_filename.
     */
    private void get_getSubmit_Upload_farmer_acceptance_2(final String App_request_id, final String EmpId, final String photos_as, final String ClientIP
            , final List<CameraDataList_NewList> cameraDataLists, final String checklistvalue_yes, final String checklistvalue_No) {
        // Progress from step 1 is still shown; returning here leaves it shown.
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getSubmit_Upload_farmer_acceptance_2(App_request_id, EmpId, photos_as, ClientIP, Constants.SecurityCode);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String strIpAddress = DeviceUtil.getIpAddress();
                Log.i("strIpAddress", strIpAddress);

                // The remark is read when this response arrives, so edits made after the click are
                // what step 3 sends.
                String remark = edDescription.getText().toString().trim();
                if (response == null)
                    return;
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        Log.i("str", String.valueOf(response));
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");

                        if (MsgTypeVal == 1) {
                            if (MsgTypeVal == 1) {
                                get_getSubmit_Accept_PhysicalVerification_3(App_request_id, checklistvalue_yes, checklistvalue_No, remark, MsgVal, EmpId, strIpAddress + " M", cameraDataLists);

                            } else {
                                AlertDialogUtil.showErrorDialog(PVDetailListActivity.this, MsgVal);
                            }
                        } else {
                            dissmissProgressBar();
                            AlertDialogUtil.showErrorDialog(PVDetailListActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Accept step 3 posts the checklist ids, remark, file name, EmpId and ClientIP. On success it
     * logs each Verification_ID, opens MapsLocationActivity under request code 3 and shows MsgVal
     * as a toast; the finally block dismisses progress on every path.
     */
    private void get_getSubmit_Accept_PhysicalVerification_3(final String App_request_id, final String checklistvalue_yes, final String checklistvalue_No
            , final String txtRemark, final String farmer_acceptance_filename, final String EmpId, final String ClientIP, final List<CameraDataList_NewList> cameraDataLists) {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;

        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getSubmit_Accept_PhysicalVerification_3(App_request_id, checklistvalue_yes, checklistvalue_No
                , txtRemark, farmer_acceptance_filename, EmpId, ClientIP, Constants.SecurityCode);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        Log.i("str", String.valueOf(str));
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");

                        if (MsgTypeVal == 1) {
                            if (MsgTypeVal == 1) {
                                JSONObject dtVal = jsonObject.getJSONObject("dtVal");
                                JSONArray Table = dtVal.getJSONArray("Table");

                                for (int i = 0; i < Table.length(); i++) {
                                    JSONObject obj = Table.getJSONObject(i);
                                    String Verification_ID = obj.getString("Verification_ID");
                                    Log.i("Verification_ID", Verification_ID);
                                }
                            }

                            // The extras carry the request id, remark, file name, EmpId and the
                            // photo list; this screen stays open until the map screen returns to
                            // onActivityResult.
                            Intent x = new Intent(getApplicationContext(), MapsLocationActivity.class);
                            x.putExtra("App_request_id", App_request_id);
                            x.putExtra("txtRemark", txtRemark);
                            x.putExtra("farmer_acceptance_filename", farmer_acceptance_filename);
                            x.putExtra("EmpId", EmpId);
                            // The cast compiles for any List; passing it as an extra needs the
                            // list and its elements to be serializable at run time.
                            x.putExtra("cameraDataLists", (Serializable) cameraDataLists);
                            startActivityForResult(x, 3);

                            Toast.makeText(PVDetailListActivity.this, "" + MsgVal, Toast.LENGTH_SHORT).show();
                        } else {
                            AlertDialogUtil.showErrorDialog(PVDetailListActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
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
     * Reject step 1 is the same photo upload as accept step 1, but the coordinates arrive already
     * as strings; success moves to the reject version of step 2.
     */
    private void get_UploadPhysicalVerificationCapturePhoto_1_reject(final String App_request_id, final String EmpId, final String[] photos_as
            , final List<CameraDataList_NewList> cameraDataLists, final String checklistvalue_yes, final String checklistvalue_No, String latitude, String longtitude) {

        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;

        showProgressBar();

        RestClient restClient = new RestClient();
        // Same endpoint as accept step 1.
        Call<String> call = restClient.getWebService().getSubmit_UploadPhysicalVerificationCapturePhoto_1(App_request_id, EmpId, photos_as, latitude, longtitude, Constants.SecurityCode);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String strIpAddress = DeviceUtil.getIpAddress();
                Log.i("strIpAddress", strIpAddress);

                if (response == null)
                    return;
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        Log.i("str", String.valueOf(str));
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            if (MsgTypeVal == 1) {
                                // As in the accept chain, the picked file and the "M"-suffixed IP
                                // go to step 2.
                                get_getSubmit_Upload_farmer_acceptance_2_reject(App_request_id, EmpId, encodedBase64_second_photo, strIpAddress + "M", cameraDataLists, checklistvalue_yes, checklistvalue_No);

                            } else {
                                Toast.makeText(PVDetailListActivity.this, "" + MsgVal, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dissmissProgressBar();
                            AlertDialogUtil.showErrorDialog(PVDetailListActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Reject step 2 uses the same file-upload endpoint as accept step 2; on success it passes its
     * MsgVal, and the remark read at this moment, to step 4.
     */
    private void get_getSubmit_Upload_farmer_acceptance_2_reject(final String App_request_id, final String EmpId, final String photos_as, final String ClientIP
            , final List<CameraDataList_NewList> cameraDataLists, final String checklistvalue_yes, final String checklistvalue_No) {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getSubmit_Upload_farmer_acceptance_2(App_request_id, EmpId, photos_as, ClientIP, Constants.SecurityCode);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String strIpAddress = DeviceUtil.getIpAddress();

                String remark = edDescription.getText().toString().trim();
                if (response == null)
                    return;
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        Log.i("str", String.valueOf(response));
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            if (MsgTypeVal == 1) {
                                // Unlike accept step 3, the IP here gets "M" with no space.
                                get_Reject_PhysicalVerification_4(App_request_id, checklistvalue_yes, checklistvalue_No, remark, MsgVal, EmpId, strIpAddress + "M", cameraDataLists);
                            }
                        } else {
                            dissmissProgressBar();
                            AlertDialogUtil.showErrorDialog(PVDetailListActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Reject step 4. Only a MsgTypeVal of 1 sets RESULT_OK with the id and finishes; another value
     * shows its message and stays. A null response also sets RESULT_OK. A parse error and
     * onFailure finish without setting a result.
     */
    private void get_Reject_PhysicalVerification_4(final String App_request_id, final String checklistvalue_yes, final String checklistvalue_No, final String txtRemark
            , final String farmer_acceptance_filename, final String EmpId, final String ClientIP, final List<CameraDataList_NewList> cameraDataLists) {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getSubmit_Reject_PhysicalVerification_4(App_request_id, checklistvalue_yes, checklistvalue_No, txtRemark
                , farmer_acceptance_filename, EmpId, ClientIP, Constants.SecurityCode);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // This path returns RESULT_OK before any body is read.
                if (response == null) {
                    dissmissProgressBar();
                    Intent i = new Intent();
                    i.putExtra("APP_Request_ID", App_request_id);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        Log.i("str", String.valueOf(response));
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            if (MsgTypeVal == 1) {
                                JSONObject dtVal = jsonObject.getJSONObject("dtVal");
                                JSONArray Table = dtVal.getJSONArray("Table");
                                // Verification_ID values are only logged; the result carries
                                // App_request_id, not these ids.
                                for (int i = 0; i < Table.length(); i++) {
                                    JSONObject obj = Table.getJSONObject(i);
                                    String Verification_ID = obj.getString("Verification_ID");
                                    Log.i("Verification_ID", Verification_ID);
                                }
                                Intent i = new Intent();
                                i.putExtra("APP_Request_ID", App_request_id);
                                setResult(Activity.RESULT_OK, i);
                                finish();
                            } else {
                                Toast.makeText(PVDetailListActivity.this, "Reject Verification" + MsgVal, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            AlertDialogUtil.showErrorDialog(PVDetailListActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
                    // A parse error closes the screen; the finally block still dismisses progress.
                    e.printStackTrace();
                    dissmissProgressBar();
                    finish();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
                finish();
            }
        });
    }


    /**
     * Every item goes to the superclass; the value from getItemId is discarded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by RV_Adapter when a photo is tapped; data is expected to be a
     * CameraDataList_NewList, or the cast throws.
     */
    @Override
    public void onClick(View v, Object data) {
        CameraDataList_NewList cameraData = (CameraDataList_NewList) data;
        // List.remove(Object) drops the first element equal to the tapped record; the submit
        // buttons read this list, so the removed photo is not uploaded.
        cameraDataLists.remove(cameraData);
        rv_adapter.setAllData(cameraDataLists);
    }
}

/*
 * Shows one application request on a screen made of a map, a three-column grid of captured entries
 * and a set of detail text views. onCreate reads the request id and the entry list from the
 * launching intent, fills the grid, and starts both the asynchronous map load and a web-service
 * request for the request's details. When the map is ready, onMapReady drops a titled marker at
 * the captured coordinates. The request callback writes the returned fields into the text views or
 * shows the server's message. Leaving by back or the toolbar home button returns the request id to
 * the caller with RESULT_OK.
 */
package com.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.data.preference.SettingPreferences;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.AlertDialogUtil;
import com.helper.Constants;
import com.helper.ValidationManager;
import com.model.CameraDataList_NewList;
import com.model.Table;
import com.ui.adapter.ResponseAdapterClass;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapsLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;


    TextView tv_App_request_id,tv_name_pd,tv_address_pd,tv_district_pd,tv_adhaar_pd,tv_mobile_pd,tv_village_pd,  tv_gender_pd,tv_dob,tv_catagory,tv_block,tv_yantra_id,tv_yantra_name;
    TextView tv_filename;

    RecyclerView recyclerView;
    ResponseAdapterClass rv_adapter;
    /**
     * Coordinates for the marker, overwritten in onMapReady; if the entry list is empty they stay
     * 0.0, 0.0 and the marker lands there.
     */
    double latude=0.0,longit=0.0;
    private ProgressDialog progressDialog;
    /**
     * Last resolved area name, kept across calls so getCityNmae can return it when the geocoder
     * finds nothing or throws; it is null until a lookup succeeds.
     */
    String subAdminName;

    /**
     * Request id from the launching intent, used both for the details fetch and as the result sent
     * back on exit.
     */
    String App_request_id_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_location);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously, so marker setup happens later in onMapReady rather than
        // here.
        mapFragment.getMapAsync(this);

        Toolbar toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // One dialog is shared by the request callbacks, which dismiss it on every path after
        // getPendingRecordsDetails shows it.
        progressDialog = new ProgressDialog(this);


        this.recyclerView= findViewById(R.id.recyclerView);
        tv_name_pd = findViewById(R.id.tv_name_pd);
        tv_address_pd = findViewById(R.id.tv_address_pd);
        tv_district_pd = findViewById(R.id.tv_district_pd);
        tv_adhaar_pd = findViewById(R.id.tv_adhaar_pd);
        tv_mobile_pd = findViewById(R.id.tv_mobile_pd);
        tv_village_pd = findViewById(R.id.tv_village_pd);
        tv_gender_pd = findViewById(R.id.tv_gender_pd);
        tv_dob = findViewById(R.id.tv_dob);
        tv_catagory = findViewById(R.id.tv_catagory);
        tv_block = findViewById(R.id.tv_block);
        tv_App_request_id = findViewById(R.id.tv_App_request_id);
        tv_yantra_name = findViewById(R.id.tv_yantra_name);


        Intent intent=getIntent();

        App_request_id_new = intent.getStringExtra("App_request_id");
        intent.getStringExtra("farmer_acceptance_filename");
        intent.getStringExtra("txtRemark");


        // The same serialized extra is read again in onMapReady for the coordinates.
        List<CameraDataList_NewList> cameraDataLists=(ArrayList<CameraDataList_NewList>)getIntent().getSerializableExtra("cameraDataLists");


        // Three columns per row in the grid of captured entries.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        rv_adapter = new ResponseAdapterClass(getApplicationContext());
        this.recyclerView.setAdapter(rv_adapter);

        rv_adapter.setAllData(cameraDataLists);




        // The fetch starts only after every text view is bound, because the response callback
        // writes into them.
        getPendingRecordsDetails(App_request_id_new);



    }


    /**
     * Places a marker at the location of the last captured entry, titled with its city name,
     * and zooms the camera to it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        ArrayList<CameraDataList_NewList> cameraDataLists=(ArrayList<CameraDataList_NewList>)getIntent().getSerializableExtra("cameraDataLists");
        // Each pass overwrites the pair, so with three entries the marker uses the third entry's
        // coordinates.
        for (CameraDataList_NewList cameraData : cameraDataLists) {
            latude=cameraData.latitude;
            longit=cameraData.longitude;

        }
        Log.i("latude", String.valueOf(latude));
        Log.i("longit", String.valueOf(longit));
        // Add a marker at the captured location and move the camera
        LatLng capturedLocation = new LatLng(latude, longit);
        // The title comes from a geocoder lookup done here, which can be null when no area name
        // has been resolved yet.
        mMap.addMarker(new MarkerOptions().position(capturedLocation).title(getCityNmae(latude, longit)));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(capturedLocation));
        // Zoom is a separate camera update after centring; level 11 keeps the centred point in
        // view.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(11.0f));

    }


    /**
     * Reverse-geocodes a point to its sub-admin area, falling back to locality, stores it in
     * preferences, posts it on EventBus and returns it.
     */
    private String getCityNmae(double latitude,double longitude){


        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses;
            // At most one address is requested, and only the first is read.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return subAdminName;
            }

            String subAdmin = addresses.get(0).getSubAdminArea();
            String locality = addresses.get(0).getLocality();
            // When the sub-admin area is null, the locality is used instead.
            if (subAdmin != null) {
                subAdminName = subAdmin;
                // Both branches persist the chosen name as the city name, so the stored value can
                // be a locality as well as a sub-admin area.
                new SettingPreferences(this).setCityName(subAdminName);
            } else {
                subAdminName = locality;
                new SettingPreferences(this).setCityName(subAdminName);
            }
            // The name is carried as the provider string of a new Location, which is what EventBus
            // subscribers receive.
            EventBus.getDefault().post(new Location(subAdminName));
        } catch (IOException e) {
            e.printStackTrace();

        }
        // After an IOException, this returns whatever name an earlier call stored.
        return subAdminName;
    }

    private void getPendingRecordsDetails(String App_request_id) {
        // With no connection the method returns without showing the dialog, so the detail views
        // keep their layout defaults.
        if (!ValidationManager.isInternetConnected(getApplication())) {
            return;
        }

        this.progressDialog.show();

        RestClient retroClient = new RestClient();


        // The request id is sent together with the shared security code from Constants.
        Call<String> detailsCall = retroClient.getWebService().getPendingRecordsDetails(App_request_id,Constants.SecurityCode);

        // Retrofit delivers these callbacks on Android's main thread, so the views can be updated
        // directly inside them.
        detailsCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                progressDialog.dismiss();

            }


            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    progressDialog.dismiss();
                    return;
                }

                try {

                    if (response.body() != null) {

                        // The raw body is passed through JSONString.getString before being parsed
                        // as a JSON object.
                        String resString = JSONString.getString(response.body().toString());

                        JSONObject obj = new JSONObject(resString);
                        // The reply has a status and a message: MsgTypeVal of 1 means success, and
                        // any other value shows MsgVal in an error dialog.
                        int MsgTypeVal = obj.getInt("MsgTypeVal");
                        String MsgVal = obj.getString("MsgVal");

                        if (MsgTypeVal == 1) {
                            if (MsgTypeVal == 1) {
                                JSONObject dtValObj = obj.getJSONObject("dtVal");
                                // Rows sit under dtVal.Table; the TypeToken keeps the List<Table>
                                // element type so Gson builds Table objects instead of generic
                                // maps.
                                JSONArray jsonObjectTable = dtValObj.getJSONArray("Table");
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<Table>>() {
                                }.getType();
                                List<Table> dealers = gson.fromJson(jsonObjectTable.toString(), listType);
                                Log.e("", "" + dealers);

                                // Every row writes to the same views, so with several rows only
                                // the last row's values remain visible.
                                for (int i = 0; i < dealers.size(); i++) {
                                    tv_App_request_id.setText(dealers.get(i).AppReqNo);
                                    tv_yantra_name.setText(dealers.get(i).Yantra_Name);
                                    tv_name_pd.setText(dealers.get(i).FarmerName);
                                    tv_address_pd.setText(dealers.get(i).Address);
                                    tv_district_pd.setText(dealers.get(i).DistrictNameHin);
                                    tv_adhaar_pd.setText(dealers.get(i).AadharNo);
                                    tv_mobile_pd.setText(dealers.get(i).Mobileno);
                                    tv_village_pd.setText(dealers.get(i).VillageNameHin);
                                    tv_gender_pd.setText(dealers.get(i).Gender);
                                    tv_dob.setText(dealers.get(i).dob);
                                    tv_catagory.setText(dealers.get(i).Sub_Category_Name_H);
                                    tv_block.setText(dealers.get(i).BlockNameHin);
                                }
                            }
                        } else {
                            AlertDialogUtil.showErrorDialog(MapsLocationActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                } finally {
                    progressDialog.dismiss();
                }
            }
        });
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any item other than home is handed straight to the superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        if (item.getItemId() == android.R.id.home) {
            // Same result as onBackPressed, so both exits report the request id under
            // "APP_Request_ID".
            Intent i = new Intent();
            i.putExtra("APP_Request_ID", App_request_id_new);
            setResult(RESULT_OK, i);
            finish();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish() closes the screen after the result is set.
        Intent i = new Intent();
        i.putExtra("APP_Request_ID", App_request_id_new);
        setResult(RESULT_OK, i);
        finish();
    }
}

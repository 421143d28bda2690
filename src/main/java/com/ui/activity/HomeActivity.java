/*
 * Home screen that opens the app's feature screens from a set of buttons or a side navigation
 * drawer, and starts a location-tracking service. onCreate requests the current financial year
 * from the web service to label the application button, adjusts button margins on large screens
 * and registers the drawer listener. It then starts the service if location is enabled, or calls
 * LocationSettings.displayLocationSettingsRequest. The four view fields are filled by the
 * generated binder, so they can be used only after binding. Pressing back while the drawer is
 * closed leaves the screen and stops the service.
 */
package com.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.data.preference.Session;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.helper.Constants;
import com.helper.ValidationManager;
import com.brivono.LocationSettings;
import com.brivono.TrackLocationService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements  NavigationView.OnNavigationItemSelectedListener{

    @Bind(R.id.nav_view)
    NavigationView navigationView;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @Bind(R.id.lay_btn)
    LinearLayout layBtn;

    @Bind(R.id.tv_application)
    TextView tv_application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getScreenSize, the listener registration and the network callback all use bound views,
        // so layout inflation and field binding must be complete by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        getCurrentYear();

        getScreenSize();
        navigationView.setNavigationItemSelectedListener(this);
        // The service is started only when location is already enabled. Otherwise only the
        // settings request is shown, and this class makes no later call to startSevise.
        if(ValidationManager.isLocationEnabled(this)){
            startSevise();
        }
        else {
            LocationSettings.displayLocationSettingsRequest(this);
        }

    }

    /**
     * Masks screenLayout down to its size bits. Only the large size class changes anything: layBtn
     * gets new params with match-parent width and height, 60 px left and right margins and 8 px
     * top and bottom margins. Small, normal, xlarge and undefined sizes keep the layout as
     * inflated.
     */
    public void getScreenSize(){
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        switch(screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            {
                LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                paramsMain.setMargins(60, 8, 60, 8);
                layBtn.setLayoutParams(paramsMain);
                break;
            }
            default:
                break;

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_home;
    }

    /**
     * Skips the request entirely when offline, so tv_application keeps its layout text. Retrofit
     * runs the call asynchronously and delivers the callback on the Android main thread, which
     * lets it set the TextView directly.
     */
    private void getCurrentYear(){
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        // Requests the current year with the literal "2", the same string most screens below
        // receive as dep_id.
        Call<String> call = new RestClient().getWebService().getCurrentYear("2", Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    // The progress bar is shown only after a response has arrived. The finally
                    // block dismisses it on every path, so the JSON error branch dismisses it
                    // twice.
                    showProgressBar();
                    if (response.body() != null) {
                        String result = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(result);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        jsonObject.getString("MsgVal");
                        // Only MsgTypeVal 1 updates the label; any other value leaves the text
                        // unchanged, and MsgVal is read but not used. A missing key or an empty
                        // dtVal array throws JSONException, which is caught below.
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                            // Example: a first row with FyearName "F" turns the label into the
                            // fixed prefix followed by "(F)".
                            String FyearName =jsonObject1.getString("FyearName");
                            tv_application.setText("अनुदान हेतु आवेदन करें ! ("+FyearName+")");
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
     * Starts TrackLocationService only if it is not already running, so a repeated onCreate does
     * not send another start command to a running service.
     */
    public void startSevise(){

        if (!ValidationManager.isMyServiceRunning(getApplicationContext(), TrackLocationService.class)) {
            startService(new Intent(getApplicationContext(), TrackLocationService.class));
        }

    }

    /**
     * Counterpart of startSevise: stopService is called only while the service is running.
     */
    public void stopSevise(){
        if (ValidationManager.isMyServiceRunning(getApplicationContext(), TrackLocationService.class)) {
            stopService(new Intent(getApplicationContext(), TrackLocationService.class));
        }

    }

    /**
     * Each button opens its screen with dep_id "2", except the dealer button, which passes "1".
     * btn_nav opens the drawer from the start edge instead. onNavigationItemSelected repeats the
     * same targets and dep_id values, so keep both lists in step when changing one.
     */
    @OnClick({R.id.btn_subsidy_cal, R.id.btn_dealer, R.id.btn_yantra_price, R.id.btn_yojna, R.id.btn_terms_of_grant, R.id.btn_materials_goals, R.id.btn_important_nots, R.id.btn_application_status, R.id.btn_for_application,R.id.btn_nav})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_subsidy_cal:
                startActivity(new Intent(getApplicationContext(),SubsidyCalculatorActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.btn_dealer:
                startActivity(new Intent(getApplicationContext(),DealerActivity.class).putExtra("dep_id","1"));
                break;
            case R.id.btn_yantra_price:
                startActivity(new Intent(getApplicationContext(),YantraPriceActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.btn_yojna:
                startActivity(new Intent(getApplicationContext(),YojnaActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.btn_terms_of_grant:
                startActivity(new Intent(getApplicationContext(),TurmsOfGrantActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.btn_materials_goals:
                startActivity(new Intent(getApplicationContext(),MaterialsGoalsActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.btn_important_nots:
                startActivity(new Intent(getApplicationContext(),ImportantNotsActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.btn_application_status:
                startActivity(new Intent(getApplicationContext(),ApplicationStatusActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.btn_for_application:
                startActivity(new Intent(getApplicationContext(),ApplicationForGrantActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.btn_nav:
                drawerLayout.openDrawer(Gravity.START);
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.nav_subsidy_cal:
                startActivity(new Intent(getApplicationContext(),SubsidyCalculatorActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.nav_dealer:
                startActivity(new Intent(getApplicationContext(),DealerActivity.class).putExtra("dep_id","1"));
                break;
            case R.id.nav_yantra_price:
                startActivity(new Intent(getApplicationContext(),YantraPriceActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.nav_yojna:
                startActivity(new Intent(getApplicationContext(),YojnaActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.nav_terms:
                startActivity(new Intent(getApplicationContext(),TurmsOfGrantActivity.class).putExtra("dep_id","2"));
                break;
            case R.id.nav_goal:
                startActivity(new Intent(getApplicationContext(), MaterialsGoalsActivity.class).putExtra("dep_id", "2"));
                break;
            case R.id.nav_important_nots:
                startActivity(new Intent(getApplicationContext(), ImportantNotsActivity.class).putExtra("dep_id", "2"));
                break;
            case R.id.nav_status:
                startActivity(new Intent(getApplicationContext(), ApplicationStatusActivity.class).putExtra("dep_id", "2"));
                break;
            case R.id.nav_contact_us:
                startActivity(new Intent(getApplicationContext(), ContactUsActivity.class).putExtra("dep_id", "2"));
                break;
            case R.id.nav_sign_in:
                Session session = new Session(getApplicationContext());
                if(session.isLoggedIn()){
                    Intent intent= new Intent(this,PhysicalVerificationActivity.class);
                    startActivity(intent);
                }else {

                    startActivity(new Intent(getApplicationContext(), SignInActivity.class));
                }
                break;
            default:
                break;
        }



        drawerLayout.closeDrawer(Gravity.START);
        // Returning true tells NavigationView to show the tapped item as selected. The drawer is
        // closed first for every item, including unknown ones.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does the activity
        // handle back normally, and then the tracking service is stopped, so leaving home this way
        // also ends location tracking.
        if(drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
            stopSevise();
        }
    }
}

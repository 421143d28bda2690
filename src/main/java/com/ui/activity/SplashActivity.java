/*
 * Start-up routing. onCreate starts the data service, then either requests the location
 * permissions or goes straight on. openNext is reached from exactly one of those two paths and
 * picks the next screen from the stored mobile number.
 */
package com.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.data.preference.SettingPreferences;
import com.service.GetDataSevice;

/**
 * The launcher: starts GetDataSevice to fill the stored lists, asks for the location permission
 * that TrackLocationService needs, then, granted or not, opens registration for a new install or
 * home once the mobile number is registered.
 */
public class SplashActivity extends Activity {

    /**
     * Only tags this request so the result callback can tell it apart.
     */
    private static final int LOCATION_PERMISSION_CODE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service starts before any permission check, so the lists load whether or not
        // location is granted.
        startService(new Intent(getApplicationContext(), GetDataSevice.class));
        // Both permissions are asked for together if either one is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_CODE);
            // Routing waits for the permission result.
            return;
        }
        openNext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // Routes on any result for this request, granted or denied.
            openNext();
        }
    }

    private void openNext() {
        // A non-empty stored mobile number means registration was done; a null or empty one sends
        // the user to RegistrationActivity.
        boolean registered = !TextUtils.isEmpty(new SettingPreferences(getApplicationContext()).getLoginMoNo());
        startActivity(new Intent(getApplicationContext(), registered ? HomeActivity.class : RegistrationActivity.class));
        // Finishing the splash keeps back from returning to it.
        finish();
    }
}

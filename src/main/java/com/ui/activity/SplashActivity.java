package com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.data.preference.SettingPreferences;
import com.service.GetDataSevice;

/**
 * The launcher: starts GetDataSevice to fill the stored lists, then opens registration for a new
 * install or home once the mobile number is registered.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(getApplicationContext(), GetDataSevice.class));
        boolean registered = !TextUtils.isEmpty(new SettingPreferences(getApplicationContext()).getLoginMoNo());
        startActivity(new Intent(getApplicationContext(), registered ? HomeActivity.class : RegistrationActivity.class));
        finish();
    }
}

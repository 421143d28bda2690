package com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.calvatix.R;

public class ContactUsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("संपर्क करें");
        showBackOnToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_contact_us;
    }
}

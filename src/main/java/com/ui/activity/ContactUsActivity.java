/*
 * A contact screen whose content comes entirely from the layout; only the toolbar, its title and
 * its back arrow are set up here.
 */
package com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.calvatix.R;

public class ContactUsActivity extends BaseActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed.
        getSupportActionBar().setTitle("संपर्क करें");
        showBackOnToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_contact_us;
    }
}

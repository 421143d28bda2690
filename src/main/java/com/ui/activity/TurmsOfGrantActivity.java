/*
 * Static screen that shows the activity_turms_of_grant layout under a toolbar with a Hindi title
 * and a back control.
 */
package com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.calvatix.R;

public class TurmsOfGrantActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is installed as the action bar first, so that getSupportActionBar on the
        // next line refers to it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("अनुदान प्राप्त करने की शर्तें");
        showBackOnToolbar();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_turms_of_grant;
    }
}

/*
 * Builds one bulleted text block from the stored scheme list and shows it in a single TextView.
 */
package com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.calvatix.R;
import com.data.preference.SettingPreferences;
import com.model.AllPlan;

import java.util.List;

/**
 * Lists the subsidy schemes that GetDataSevice stored.
 */
public class YojnaActivity extends BaseActivity {

    Toolbar toolbar;

    TextView tvYojna;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvYojna = (TextView) findViewById(R.id.tv_yojna);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("योजनाएँ");
        showBackOnToolbar();

        StringBuilder schemes = new StringBuilder();
        List<AllPlan> plans = new SettingPreferences(getApplicationContext()).getAllPlans();
        for (AllPlan plan : plans.subList(1, plans.size())) { // the first is the spinners' "Select"
            // Each plan prints through its toString and is followed by a blank line.
            schemes.append("• ").append(plan).append("\n\n");
        }
        // trim drops the trailing blank line; e.g. plans [Select, A, B] give "• A", a blank line,
        // then "• B".
        tvYojna.setText(schemes.toString().trim());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_yojna;
    }
}

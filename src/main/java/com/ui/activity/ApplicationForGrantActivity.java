/*
 * Shows a screen of three grant-category buttons and opens TermsOfGrantDialogActivity with a
 * dep_id extra when the irrigation or agriculture button is clicked. On creation it installs the
 * toolbar with an empty title and a back button. It then resizes the button container's margins to
 * suit the device's screen size class.
 */
package com.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvatix.R;

public class ApplicationForGrantActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lay_btn)
    LinearLayout layBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar is used right after super.onCreate, so it must already be bound by that point.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        showBackOnToolbar();
        getScreenSize();

    }


    @Override
    public int getLayoutRes() {
        // Supplies the layout whose ids the @Bind fields and click handlers refer to.
        return R.layout.activity_application_for_grant;
    }

    @OnClick({R.id.btn_micro_irrigation, R.id.btn_irrigation, R.id.btn_agriculture})
    public void onClickEvent(View view) {
        switch (view.getId()) {

            case R.id.btn_irrigation:
                // dep_id is passed as the string "1", not as an int, so the receiver must read it
                // as a string.
                startActivity(new Intent(getApplicationContext(), TermsOfGrantDialogActivity.class).putExtra("dep_id", "1"));
                break;

            case R.id.btn_agriculture:
                // The agriculture button sends dep_id "2" to the same dialog activity.
                startActivity(new Intent(getApplicationContext(), TermsOfGrantDialogActivity.class).putExtra("dep_id", "2"));
                break;

        }
    }

    public void getScreenSize() {
        // Masking keeps only the size bits of screenLayout and drops the other flags packed into
        // it, so the value can be compared directly with the SCREENLAYOUT_SIZE constants.
        int screenSize = this.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;


        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                // Fresh params replace the container's existing ones, so width and height become
                // MATCH_PARENT whatever the layout declared.
                LinearLayout.LayoutParams layoutParamsL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // setMargins takes pixels, so a large screen gets 170 px on every side regardless
                // of density.
                layoutParamsL.setMargins(170, 170, 170, 170);
                layBtn.setLayoutParams(layoutParamsL);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // On a normal screen the margins are 60 px left and right and 120 px top and
                // bottom.
                layoutParams.setMargins(60, 120, 60, 120);
                layBtn.setLayoutParams(layoutParams);
                break;
            // Small screens leave the container's params exactly as inflated.
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                break;
            default:
                // Other screen sizes keep the layout's own params
                break;
        }


    }
}

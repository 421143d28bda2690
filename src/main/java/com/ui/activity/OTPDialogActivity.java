/*
 * Shows the custom_terms_dialog2 layout as a title-less window. It can be closed only by its OK
 * button or its close icon, and both simply finish the activity.
 */
package com.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.calvatix.R;

public class OTPDialogActivity extends Activity {

    Button btnOk;
    ImageView btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked only below API 26; from 26 on, the orientation is left to the system.
        if (Build.VERSION.SDK_INT < 26)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_terms_dialog2);
        // Touches outside the window don't close it.
        setFinishOnTouchOutside(false);

        btnOk = (Button) findViewById(R.id.btn_ok);
        btnClose = (ImageView) findViewById(R.id.btn_close);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows a terms-of-grant dialog that gates the next step on a checkbox. OK with the box ticked
 * opens NewApplicationActivity, passing on the caller's dep_id extra, and closes the dialog. OK
 * unticked shows a toast and stays open, and the close button just finishes. Touches outside the
 * window do not dismiss it.
 */
package com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.calvatix.R;

public class TermsOfGrantDialogActivity extends Activity {
    Button btnOk;
    ImageView btnClose;
    CheckBox cbTerms;
    String dep_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_terms_of_grant_dialog);
        this.setFinishOnTouchOutside(false);

        btnOk =  findViewById(R.id.btn_ok);
        btnClose = findViewById(R.id.btn_close);
        cbTerms = findViewById(R.id.ch_terms);

        // getStringExtra returns null when the caller sent no dep_id. That null replaces the empty
        // default and is forwarded as it is.
        dep_id=getIntent().getStringExtra("dep_id");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cbTerms.isChecked()){
                    startActivity(new Intent(getApplicationContext(), NewApplicationActivity.class)
                            .putExtra("dep_id",dep_id) );

                    // Finishing right after the start takes the dialog off the back stack, so Back
                    // from the application screen does not return here.
                    finish();
                }else{
                    Toast.makeText(TermsOfGrantDialogActivity.this, "Please Accept Terms & Conditions",Toast.LENGTH_SHORT).show();
                }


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

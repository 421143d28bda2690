/*
 * Asks for a mobile number and requests a registration OTP for it, from either the submit button
 * or the enter key. On a reply with MsgTypeVal 1 it opens OTPActivity with the number as MobileNo
 * and toasts the server's message. Any other reply shows MsgVal in an error dialog. The activity
 * does not finish, so it stays beneath OTPActivity.
 */
package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.helper.AlertDialogUtil;
import com.helper.Constants;
import com.helper.ValidationManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends BaseActivity {

    @Bind(R.id.et_mobile)
    EditText etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the status bar and keyboard are handled here, before super.onCreate; etMobile is
        // filled by the binder.
        hideStatusBar();
        hideKeyboard(this);
        super.onCreate(savedInstanceState);


    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_registration;
    }

    @OnClick({R.id.btn_submit})
    public void onClickEvent(View view) {
        switch (view.getId()) {

            case R.id.btn_submit:
                // Only an empty or all-space number is refused; format and length aren't checked.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    AlertDialogUtil.showAlertDialog(this, "कृपया मोबाइल नंबर डाले।");
                } else {
                    RegistrationOTP();
                }
                break;
        }
    }

    private void RegistrationOTP() {
        // Without a connection the request is skipped and no progress bar appears.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }

        showProgressBar();
        new RestClient().getWebService().RegistrationOTP(etMobile.getText().toString().trim(), Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {

                    try {
                        if (response.body() == null) {
                            // The finally block still runs on this return, so the progress bar is
                            // closed.
                            return;
                        }

                        String str = response.body().toString();
                        String str1 = JSONString.getString(str);


                        JSONObject jsonObject = new JSONObject(str1);

                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {

                            // The OTP goes to the phone by SMS only; the OTP screen sends what is typed for the server to check.
                            startActivity(new Intent(getApplicationContext(), OTPActivity.class)
                                    .putExtra("MobileNo",etMobile.getText().toString()));

                            // The toast shows the success MsgVal while OTPActivity starts.
                            Toast.makeText(RegistrationActivity.this,""+MsgVal,Toast.LENGTH_SHORT).show();
                        } else {

                            AlertDialogUtil.showErrorDialog(RegistrationActivity.this, MsgVal);
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged, and the user stays on this screen.
                        e.printStackTrace();
                        dissmissProgressBar();
                    } finally {
                        dissmissProgressBar();
                    }

                } else {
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.e("",""+event.getKeyCode());
        // Back is checked first, so it closes the screen even when the field is empty.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return false;
        }
        else if (TextUtils.isEmpty(etMobile.getText().toString().trim()))
        {
            // Keys pressed while the field is empty are ignored, so enter can't send a blank
            // number.
            return false;
        }
        else if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            // Enter sends the same request as submit. Every branch returns false, so the key is
            // never reported as handled.
            RegistrationOTP();
        }
        return false;
    }

}

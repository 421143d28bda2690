/*
 * Runs the code-entry step of registration. It shows the number passed in as MobileNo, starts a
 * two-minute countdown that keeps the resend button inactive, and listens through the SMS
 * Retriever for the code message. The code, whether typed and sent with btn_verify or filled in
 * from the SMS, goes through Registration to the AppRegistration service. A successful reply with
 * ET 0 stores the number and opens HomeActivity. A resend through RegistrationOTP sets isResend,
 * which moves later codes into ResendOTP instead of OTP. onDestroy cancels the timer and
 * unregisters the receiver if it is still held.
 */
package com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.data.preference.SettingPreferences;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.helper.AlertDialogUtil;
import com.helper.AppSignatureHashHelper;
import com.helper.Constants;
import com.helper.DeviceUtil;
import com.helper.ValidationManager;
import com.mukesh.OtpView;
import com.receiver.SMSReceiver;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends BaseActivity implements SMSReceiver.OTPReceiveListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_mo_no)
    TextView tvMoNo;

    @Bind(R.id.otp_view)
    OtpView otpView;

    @Bind(R.id.btn_resend)
    TextView btnResend;

    /**
     * OTP holds the first code sent and MobileNo holds the bare number from the intent; both go
     * into the registration request.
     */
    String OTP, MobileNo;
    private SMSReceiver smsReceiver;
    /**
     * Sent as the resent code; it stays "0" until a resend succeeds and a code is submitted after
     * it.
     */
    String ResendOTP="0";

    private boolean isResend = false;
    /**
     * Sent with every registration request; nothing in this class assigns it, so it stays empty.
     */
    private String token = "";
    /**
     * Kept so onDestroy can cancel it; only Timer assigns it, and onCreate calls Timer.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These calls run before super.onCreate; the bound views (toolbar, tvMoNo) are touched
        // only after super.onCreate returns.
        hideStatusBar();
        hideKeyboard(this);
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Verification");

        MobileNo=getIntent().getStringExtra("MobileNo");
        // +91 is added only for display; MobileNo itself stays bare in every request.
        tvMoNo.setText("+91"+MobileNo);

        AppSignatureHashHelper appSignature = new AppSignatureHashHelper(this);
        Log.d("", "Apps Hash Key: " + appSignature.getAppSignatures().get(0));
        String hashkey = appSignature.getAppSignatures().get(0);

        // Started once per screen; onOTPReceived drops the receiver after the first matching
        // message.
        startSMSListener();

        Timer();
    }

    public void Timer()
    {
        // 120000 ms with 1000 ms ticks gives a two-minute wait before resend can be tapped.
        countDownTimer=new CountDownTimer(120000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes are taken within the hour and seconds within the minute. For example,
                // 95000 ms left gives 1 minute and 95 − 60 = 35 seconds, shown as "01:35".
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                btnResend.setText(" "+hms);
                // Set on every tick so the button stays unclickable for the whole countdown.
                btnResend.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Only when the countdown ends can the user tap to resend.
                btnResend.setText("Resend OTP");
                btnResend.setClickable(true);
            }
        }.start();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_otp;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @OnClick({R.id.btn_verify, R.id.btn_resend})
    public void onClickEvent(View view) {
        // Both buttons share this handler; the view id decides which request is sent.
        switch (view.getId()) {

            case R.id.btn_resend:
                RegistrationOTP();
                break;

            case R.id.btn_verify:
                // Only an empty or all-space code is refused here; length and digits are left to
                // the server.
                if (TextUtils.isEmpty(otpView.getText().toString().trim())) {
                    AlertDialogUtil.showAlertDialog(this, "Invalid OTP");
                } else {
                    Registration();
                }
                break;
        }
    }


    private void RegistrationOTP() {
        // Without a connection nothing is sent and no progress bar is shown.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }

        showProgressBar();
        // Uses the same RegistrationOTP service call as RegistrationActivity, for the number taken
        // from the intent.
        new RestClient().getWebService().RegistrationOTP(MobileNo, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {

                    try {
                        if (response.body() == null) {
                            // Returning inside try still runs finally, so the progress bar is
                            // dismissed even for an empty body.
                            return;
                        }

                        String str = response.body().toString();
                        // The body goes through JSONString.getString before parsing. MsgTypeVal 1
                        // marks success; otherwise MsgVal is the message shown.
                        String str1 = JSONString.getString(str);

                        JSONObject jsonObject = new JSONObject(str1);

                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {

                            // Only a resend that the server confirms makes the typed code count as the resent one.
                            isResend = true;
                            // Disabling the button allows one resend per screen; the countdown is
                            // not restarted.
                            btnResend.setEnabled(false);
                        } else {
                            AlertDialogUtil.showErrorDialog(OTPActivity.this, MsgVal);
                        }
                    } catch (Exception e) {
                        // A malformed reply or a missing key lands here and is only logged; the
                        // user sees no dialog.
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
                // Network failures are only logged; the progress bar closes and the user may tap
                // again.
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }

    private void Registration() {
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }

        // The server checks the code that was typed; it never hands its own to the app.
        if(isResend)
        {
            // Example with a typed 4711: after a successful resend, OTP is sent unchanged (null if
            // there was no earlier attempt) and ResendOTP is "4711". Without a resend, OTP becomes
            // "4711" and ResendOTP stays "0".
            ResendOTP=otpView.getText().toString();
        }
        else
        {
            OTP=otpView.getText().toString();
        }
        showProgressBar();
        // The request carries the number, the device id, the empty token, both code fields and
        // Constants.SecurityCode.
        new RestClient().getWebService().AppRegistration(MobileNo, DeviceUtil.getDeviceID(getApplicationContext()), token,OTP, ResendOTP, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {

                    try {
                        if (response.body() == null) {
                            return;
                        }

                        String str = response.body().toString();
                        String str1 = JSONString.getString(str);

                        JSONObject jsonObject = new JSONObject(str1);

                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {

                            // dtVal holds a JSON array as a string; only the first element's ET is
                            // read.
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);

                            int ET=jsonArray.getJSONObject(0).getInt("ET");
                            // Only ET 0 completes registration; any other value leaves the user on
                            // this screen with no message.
                            if(ET==0)
                            {
                                SettingPreferences settingPreferences = new SettingPreferences(getApplicationContext());
                                // The number is stored only after the server accepts the code with
                                // ET 0.
                                settingPreferences.setLoginMoNo(MobileNo);

                                // NEW_TASK together with CLEAR_TASK removes this screen and
                                // everything beneath it, so pressing back from HomeActivity does
                                // not return here.
                                startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            }
                        } else {
                            AlertDialogUtil.showErrorDialog(OTPActivity.this, MsgVal);
                        }
                    } catch (Exception e) {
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
    /**
     * Start broadcast receiver
     */

    private void startSMSListener() {
        try {
            // The receiver reports back through this activity's OTPReceiveListener methods.
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Registered dynamically, so it lives only while this activity holds smsReceiver; both
            // onOTPReceived and onDestroy unregister it.
            this.registerReceiver(smsReceiver, intentFilter);

            SmsRetrieverClient client = SmsRetriever.getClient(this);
            // The SMS Retriever waits for one message carrying this app's hash. If it fails to
            // start, the failure is only logged and the code must be typed.
            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // API successfully started
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Fail to start API
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On OTP received
     */
    @Override
    public void onOTPReceived(String otp) {
        // Messages without this fixed opening are ignored, and the receiver stays registered.
        if (otp.contains("Dear Sir/Madam, OTP for Registration is:")) {

            // Strips the fixed wording, the "<#>" marker, Constants.HASKEY and every space. For
            // example, "<#> Dear Sir/Madam, OTP for Registration is: 123456 It is valid for 5 Min.
            // Please do not share it." followed by the hash leaves "123456".
            otpView.setText(otp.replace("Dear Sir/Madam, OTP for Registration is:", "")
                    .replace("It is valid for 5 Min. Please do not share it.", "")
                    .replace("<#>", "")
                    .replace(Constants.HASKEY, "")
                    .replace(" ", ""));

            if(smsReceiver!=null)
            {
                // Setting the field to null keeps onDestroy from unregistering the receiver a
                // second time, which Android rejects with an exception.
                unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }

            // The filled-in code is submitted at once, as a verify tap would do, but without the
            // empty check.
            Registration();
        }
    }

    /**
     * On OTP timed out
     */
    @Override
    public void onOTPTimeOut() {
        // Only a toast is shown; typing the code and tapping verify still work.
        showToast("OTP Time out");
    }

    /**
     * On OTP Receiving error
     */
    @Override
    public void onOTPReceivedError(String error) {
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks from writing to btnResend after the screen is gone.
        countDownTimer.cancel();
        if(smsReceiver!=null)
        {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
}

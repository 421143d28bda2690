/*
 * Sign-in screen that checks the username and password fields, sends them with a security code
 * through the REST client, and on a "Success" reply stores session data and opens
 * PhysicalVerificationActivity. onCreate skips the form when Session already reports a login.
 * Otherwise it sets up the toolbar and looks up the fields through getViewById, which must run
 * before any click handling reads them. Clicks go to onClickEvent, which validates the fields and
 * then calls GetLoginDealer, whose callback parses the reply.
 */
package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.data.preference.Session;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.helper.Constants;
import com.helper.ValidationManager;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    EditText et_username, et_password;
    Button btn_signin;
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new Session(getApplicationContext());

        // An existing login goes straight to PhysicalVerificationActivity, and finish removes this
        // activity so Back does not return to sign-in.
        if (session.isLoggedIn()) {
            Intent intent = new Intent(SignInActivity.this, PhysicalVerificationActivity.class);
            startActivity(intent);
            finish();
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Sign In");
        showBackOnToolbar();

        getViewById();
    }

    @OnClick(R.id.btn_signin)
    public void onClickEvent(View view) {
        // The id check limits the handler to the sign-in button even if other views are routed
        // here.
        if (view.getId() == R.id.btn_signin) {

            String username = et_username.getText().toString();
            String password = et_password.getText().toString();
            boolean valid = true;
            // Both fields are checked before returning, so each empty one shows its own error.
            // Whitespace-only input counts as empty, and when both are empty, focus ends on the
            // password field.
            if (et_username.getText().toString().trim().length() == 0) {
                et_username.setError("Username is not entered");
                et_username.requestFocus();
                valid = false;
            }
            if (et_password.getText().toString().trim().length() == 0) {
                et_password.setError("Password is not entered");
                et_password.requestFocus();
                valid = false;
            }
            if (!valid) {
                return;
            }
            // The untrimmed values are sent, so surrounding spaces reach the server as typed.
            GetLoginDealer(username, password);
        }
    }

    public void getViewById() {
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_signin = (Button) findViewById(R.id.btn_signin);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_sign_in;
    }

    private void GetLoginDealer(final String username, final String password) {
        // Without a connection, the request is skipped and no progress bar is shown.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        showProgressBar();
        Call<String> res = new RestClient().getWebService().login(username, password,
                Constants.SecurityCode);
        // Retrofit runs the call in the background and delivers onResponse or onFailure on the
        // main thread, so these callbacks can update the UI.
        res.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        // The body passes through JSONString.getString before parsing. The result
                        // must be an object with MsgVal and, on success, a dtVal array whose first
                        // element holds the user's details; a missing key throws into the catch.
                        String JsonString = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(JsonString);
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgVal.equals("Success")) {
                            JSONArray details = jsonObject.getJSONArray("dtVal");
                            JSONObject desc = details.getJSONObject(0);
                            String Office_Id = desc.getString("Office_Id");
                            String Office_Type_Id = desc.getString("Office_Type_Id");
                            String User_Name = desc.getString("User_Name");
                            String Emp_Id = desc.getString("Emp_Id");
                            String Emp_Name = desc.getString("Emp_Name");
                            String Department_ID = desc.getString("Department_ID");
                            Log.i("Office_Type_Id", Office_Type_Id);
                            Log.i("Office_Type_Id", Office_Type_Id);
                            session.createLoginSession(username, password);
                            session.storeUserData(User_Name, Emp_Id, Emp_Name, Department_ID,
                                    Office_Id);
                            Intent intent = new Intent(getApplicationContext(), PhysicalVerificationActivity.class);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), MsgVal, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dissmissProgressBar();
                } finally {
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or conversion failure is only logged before the progress bar is
                // hidden.
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }
}

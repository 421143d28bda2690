/*
 * Downloads six lookup lists from the web service, one after another, and stores each as a JSON
 * array string in SettingPreferences. Handling an intent starts the chain at getCategory; each
 * step's success callback saves its list and then starts the next step, in the order category,
 * Yantra, district, scheme, department, financial year. Every request is sent with
 * Constants.SecurityCode and is queued asynchronously, so onHandleIntent returns before any reply
 * arrives and the rest runs in Retrofit callbacks. Any step that finds no connection, gets a
 * failure, an empty body, a non-1 MsgTypeVal or bad JSON ends the chain, leaving earlier lists
 * saved and later ones unchanged.
 */
package com.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.data.preference.SettingPreferences;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.helper.Constants;
import com.helper.ValidationManager;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs its work through IntentService, which hands each start intent to onHandleIntent on a worker
 * thread; the intent's contents are not read.
 */
public class GetDataSevice extends IntentService {
    public static final String PARAM_IN_MSG = "imsg";
    public static final String PARAM_OUT_MSG = "omsg";

    /**
     * The string passed to super names the worker thread.
     */
    public GetDataSevice() {
        super("SimpleIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only the first request is made here; enqueue returns at once, and the other five are
        // triggered from the response callbacks in turn.
        getCategory();
    }

    /**
     * Third step: fetches the district list, saves it with setDistrict, then starts GetAllScheme.
     */
    private void getDistrict() {
        // With no connection the method returns without a request, so this step and every later
        // step are skipped for this run.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        String param = Constants.SecurityCode;
        Call<String> call = new RestClient().getWebService().getDistrict(param);
        // enqueue sends the request in the background and calls back once, with onResponse for any
        // HTTP reply or onFailure for a network or conversion error.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    return;
                }
                try {
                    // Retrofit gives a null body for a non-success HTTP status, so such replies
                    // end the chain without any message.
                    if (response.body() != null) {
                        // The raw body is first passed through JSONString.getString, and its
                        // result must parse as a JSON object holding MsgTypeVal, MsgVal and, on
                        // success, dtVal.
                        String data = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(data);
                        // getInt throws if MsgTypeVal is missing or not numeric, and getString if
                        // MsgVal is missing; the catch below then prints the trace and the chain
                        // stops.
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");

                        // Only MsgTypeVal 1 takes the saving path; any other value, such as 0,
                        // shows MsgVal in a short toast and starts no further step.
                        if (MsgTypeVal == 1) {
                            String dtVal = jsonObject.getString("dtVal");
                            // dtVal arrives as a string; parsing it as a JSONArray checks that it
                            // is an array before storage, and toString saves it back in compact
                            // form.
                            JSONArray jsonArray = new JSONArray(dtVal);
                            SettingPreferences mSettingPreferences;
                            mSettingPreferences = new SettingPreferences(getApplicationContext());
                            mSettingPreferences.setDistrict(jsonArray.toString());
                            // The next request starts only after this list is stored, so each list
                            // is saved before the next is asked for.
                            GetAllScheme();
                        } else {
                            Toast.makeText(getApplicationContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Parsing or type errors are only printed; nothing is saved for this step and
                    // the chain ends here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is only logged under tag Res; no retry is made and no later
                // step runs.
                Log.v("Res", "Error");
            }
        });
    }

    /**
     * Fourth step: fetches the scheme list, stores it with setAllPlans, then starts
     * GetAllDepartments.
     */
    private void GetAllScheme() {
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        String param = Constants.SecurityCode;
        Call<String> call = new RestClient().getWebService().GetAllScheme(param);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    return;
                }
                try {
                    if (response.body() != null) {
                        String data = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(data);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");

                        if (MsgTypeVal == 1) {
                            String dtVal = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(dtVal);
                            SettingPreferences mSettingPreferences;
                            mSettingPreferences = new SettingPreferences(getApplicationContext());
                            // The scheme list is stored under the plans setting, not a setting
                            // named after schemes.
                            mSettingPreferences.setAllPlans(jsonArray.toString());
                            GetAllDepartments();
                        } else {
                            Toast.makeText(getApplicationContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
            }
        });
    }

    /**
     * Fifth step: fetches departments, stores them with setAllDepartment, then starts
     * GetAllFinacialYears.
     */
    private void GetAllDepartments() {
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        String param = Constants.SecurityCode;
        Call<String> call = new RestClient().getWebService().GetAllDepartments(param);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    return;
                }
                try {
                    if (response.body() != null) {
                        String data = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(data);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");

                        if (MsgTypeVal == 1) {
                            String dtVal = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(dtVal);
                            SettingPreferences mSettingPreferences;
                            mSettingPreferences = new SettingPreferences(getApplicationContext());
                            mSettingPreferences.setAllDepartment(jsonArray.toString());
                            GetAllFinacialYears();
                        } else {
                            Toast.makeText(getApplicationContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
            }
        });
    }

    /**
     * Last step: fetches financial years and stores them with setAllFinacialYear; it starts
     * nothing further, so the chain ends here on success.
     */
    private void GetAllFinacialYears() {
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        String param = Constants.SecurityCode;
        Call<String> call = new RestClient().getWebService().GetAllFinacialYears(param);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    return;
                }
                try {
                    if (response.body() != null) {
                        String data = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(data);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");

                        if (MsgTypeVal == 1) {
                            String dtVal = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(dtVal);
                            SettingPreferences mSettingPreferences;
                            mSettingPreferences = new SettingPreferences(getApplicationContext());
                            mSettingPreferences.setAllFinacialYear(jsonArray.toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
            }
        });
    }

    /**
     * First step, called from onHandleIntent: fetches categories, stores them with setCategory,
     * then starts getYantra.
     */
    private void getCategory() {
        // When offline at start, the service makes no request at all and every stored list keeps
        // its previous value.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        String param = Constants.SecurityCode;
        Call<String> call = new RestClient().getWebService().getCategory(param);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    return;
                }
                try {
                    if (response.body() != null) {
                        String data = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(data);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");

                        if (MsgTypeVal == 1) {
                            String dtVal = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(dtVal);
                            SettingPreferences mSettingPreferences;
                            mSettingPreferences = new SettingPreferences(getApplicationContext());
                            mSettingPreferences.setCategory(jsonArray.toString());
                            getYantra();
                        } else {
                            Toast.makeText(getApplicationContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
            }
        });
    }

    /**
     * Second step: fetches every Yantra through getAllYantra, stores the list with setYantra, then
     * starts getDistrict.
     */
    private void getYantra() {
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        String param = Constants.SecurityCode;
        Call<String> call = new RestClient().getWebService().getAllYantra(param);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    return;
                }
                try {
                    if (response.body() != null) {
                        String data = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(data);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");

                        if (MsgTypeVal == 1) {
                            String dtVal = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(dtVal);
                            SettingPreferences mSettingPreferences;
                            mSettingPreferences = new SettingPreferences(getApplicationContext());
                            mSettingPreferences.setYantra(jsonArray.toString());
                            // getDistrict is declared earlier in the class but runs third, after
                            // the category and Yantra lists are saved.
                            getDistrict();
                        } else {
                            Toast.makeText(getApplicationContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
            }
        });
    }
}

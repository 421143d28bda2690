/*
 * Lets the user pick a machine from a list cached in SettingPreferences and fetch its rates from
 * the web service. The search button rejects spinner position 0; otherwise GetRegisteredDealer
 * sends the selected item's Yantra_id with the security code. The asynchronous callback adds the
 * parsed rows to the shared YantraAdapter, reveals the list and shows a fixed note, or shows the
 * server's message on a non-success reply. The progress bar shown before the request is dismissed
 * on every callback path.
 */
package com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.data.preference.SettingPreferences;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.AlertDialogUtil;
import com.helper.Constants;
import com.helper.ValidationManager;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.model.AllYantra;
import com.model.YantraDetail;
import com.ui.adapter.YantraAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YantraPriceActivity extends BaseActivity {


    @Bind(R.id.spinner_machinery)
    Spinner spinnerMachinery;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.lay_list)
    LinearLayout layList;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private YantraAdapter yantraAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("यंत्र मूल्य");
        showBackOnToolbar();

        getYantra();
        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(mLayoutManager);
        yantraAdapter = new YantraAdapter(this);
        recycler.setAdapter(yantraAdapter);

    }


    /**
     * Makes a MaterialSpinner's dropdown wrap its content but never grow taller than 800.
     */
    public void setSpinnerDropDownheight(MaterialSpinner materialSpinner) {
        materialSpinner.setDropdownHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        materialSpinner.setDropdownMaxHeight(800);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_yantra_price;
    }

    @OnClick(R.id.btn_search)
    public void onClickEvent(View view) {

        // Position 0 counts as no machine chosen, so an alert is shown and no request is made. Any
        // other position goes on to the lookup.
        if (view.getId() == R.id.btn_search) {
            int spinType = spinnerMachinery.getSelectedItemPosition();
            if (spinType == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया यंत्र का चयन करें।");
            } else {
                GetRegisteredDealer();
            }
        }
    }


    private void getYantra() {
        SettingPreferences settingPreferences = new SettingPreferences(getApplicationContext());
        List<AllYantra> list = settingPreferences.getYantra();
        Log.e("", "");
        // ArrayAdapter shows each stored AllYantra through its toString. When nothing is stored,
        // the spinner is left without an adapter.
        if (list != null) {
            ArrayAdapter<AllYantra> adapter = new ArrayAdapter<AllYantra>(getApplicationContext(), R.layout.row_spinner, list);
            spinnerMachinery.setAdapter(adapter);
        }
    }

    private void GetRegisteredDealer() {

        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }

        // The cast requires the spinner's adapter to hold AllYantra objects, as getYantra sets it
        // up.
        AllYantra allYantra = (AllYantra) spinnerMachinery.getSelectedItem();
        String yantra_id = allYantra.Yantra_id;

        showProgressBar();
        // Retrofit delivers onResponse and onFailure on the main thread, which is why these
        // callbacks can touch views directly.
        new RestClient().getWebService().getYantraRateDetails(yantra_id, Constants.SecurityCode).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> result) {

                if (result == null) {
                    dissmissProgressBar();
                    return;
                }

                try {
                    if (result.body() != null) {

                        // The body text goes through JSONString.getString first. The result must
                        // parse as an object with an integer MsgTypeVal and a string MsgVal; a
                        // missing key or bad JSON throws into the catch.
                        String value = result.body().toString();
                        String strJSON = JSONString.getString(value);
                        JSONObject jsonObject = new JSONObject(strJSON);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");

                        // MsgTypeVal 1 means success. dtVal then holds a JSON array as text, for
                        // example "[{...},{...}]", which Gson turns into a two-element
                        // YantraDetail list; any other value shows MsgVal in an error dialog.
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<YantraDetail>>() {
                            }.getType();
                            List<YantraDetail> yantraDetailList = gson.fromJson(jsonArray.toString(), type);
                            Log.e("", "");
                            // An empty array still gives a non-null list, so the list area and the
                            // note dialog appear even when there are no rows.
                            if (yantraDetailList != null) {
                                layList.setVisibility(View.VISIBLE);
                                yantraAdapter.addItems(yantraDetailList);

                              String strNote="यंत्रों की जो दरें दिखाई गयी है वे निर्माताओं द्वारा उपलब्ध कराई गई है , यह दरें विभाग द्वारा निर्धारित नहीं की गई है। उल्लेखित दरें अधिकतम हैं तथा कृषक डीलरों से मोल-भाव कर क्रय करने के लिए पूर्ण रूप से स्वतंत्र है।";

                              AlertDialogUtil.showNoteDialog(YantraPriceActivity.this, strNote);

                            } else {
                                layList.setVisibility(View.GONE);
                            }
                        } else {

                            AlertDialogUtil.showErrorDialog(YantraPriceActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dissmissProgressBar();

                } finally {
                    // The finally block dismisses the progress bar on every onResponse path,
                    // including a null body and a parse exception.
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                // Network or conversion failures only log and dismiss the progress bar; the user
                // sees no message.
                dissmissProgressBar();
            }
        });


    }
}

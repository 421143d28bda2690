/*
 * Looks up a farmer's application by the number typed in, shows the first summary record in a
 * card, and keeps any detail records until the view button lists them in the recycler. Search
 * clears the card and the stored details, then sends getFarmerReqStatus through RestClient. The
 * reply is a JSON array of two message objects, each carrying MsgTypeVal, MsgVal and dtVal. When
 * MsgTypeVal is 1, dtVal is a JSON array string that Gson turns into model lists. The callback
 * fills the card and the applicationStatusesStatusDetails and MsgVal1 fields that the view button
 * reads later.
 */
package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.AlertDialogUtil;
import com.helper.Constants;
import com.helper.ValidationManager;
import com.model.ApplicationStatus;
import com.model.ApplicationStatusDetail;
import com.ui.adapter.ApplicationStatuslAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationStatusActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_application_no)
    EditText etApplicationNo;
    @Bind(R.id.tv_application_no)
    TextView tvApplicationNo;
    @Bind(R.id.tv_farmer_name)
    TextView tvFarmerName;
    @Bind(R.id.tv_mo_no)
    TextView tvMoNo;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.tv_distric)
    TextView tvDistric;
    @Bind(R.id.tv_block)
    TextView tvBlock;
    @Bind(R.id.tv_yantra)
    TextView tvYantra;
    @Bind(R.id.lay_view)
    LinearLayout layView;
    @Bind(R.id.c_view)
    CardView cView;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Null before any reply and after each search; set only when the reply's second entry has
     * MsgTypeVal 1.
     */
    public List<ApplicationStatusDetail> applicationStatusesStatusDetails;
    /**
     * Holds the second entry's message, which the view button shows when there are no details;
     * null until a reply is parsed.
     */
    public String MsgVal1;
    private ApplicationStatuslAdapter applicationStatuslAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("आवेदन की स्थिति");
        showBackOnToolbar();

        // This tells the recycler that its own size does not depend on the adapter's contents, so
        // item changes do not force a full relayout.
        recycler.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        // One adapter is created here and reused; detail records reach it only through addItem on
        // the view button.
        applicationStatuslAdapter = new ApplicationStatuslAdapter(this);
        recycler.setAdapter(applicationStatuslAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_application_status;
    }

    @OnClick({R.id.btn_search, R.id.btn_view, R.id.btn_view_detail})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_view:
                // Both null (nothing fetched yet) and an empty list lead to the error dialog
                // showing MsgVal1.
                if (applicationStatusesStatusDetails != null && !applicationStatusesStatusDetails.isEmpty()) {
                    layView.setVisibility(View.VISIBLE);
                    applicationStatuslAdapter.addItem(applicationStatusesStatusDetails);
                } else {
                    AlertDialogUtil.showErrorDialog(ApplicationStatusActivity.this, MsgVal1);
                }
                break;

            case R.id.btn_search:

                // Trimming makes input of only spaces count as empty. The request itself sends the
                // untrimmed text.
                if (TextUtils.isEmpty(etApplicationNo.getText().toString().trim())) {
                    AlertDialogUtil.showAlertDialog(ApplicationStatusActivity.this, "कृपया आवेदन संख्या डाले।");
                } else {
                    // Clearing the card and details first means nothing from an earlier number is
                    // shown, even if the new request fails.
                    setData(null);
                    applicationStatusesStatusDetails = null;
                    getFarmerReqStatus();
                }

                break;

            case R.id.btn_view_detail:
                // Sends the number shown on the card, which is an empty string when no result is
                // displayed.
                startActivity(new Intent(getApplicationContext(), ApplicationDetailActivity.class).putExtra("FarmerRequestPrint", tvApplicationNo.getText().toString()));
                break;
        }
    }

    private void getFarmerReqStatus() {
        // When isInternetConnected reports false, no request is sent and no progress indicator is
        // shown.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        showProgressBar();
        RestClient restClient = new RestClient();
        restClient.getWebService().getFarmerReqStatus(etApplicationNo.getText().toString(),
                Constants.SecurityCode)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response == null) {
                            dissmissProgressBar();
                            return;
                        }
                        try {
                            // A null body skips parsing, and the finally block still dismisses the
                            // progress indicator.
                            if (response.body() != null) {
                                String jString = response.body().toString();

                                // The body goes through JSONString.getString before it is parsed
                                // as a JSON array.
                                jString = JSONString.getString(jString);

                                JSONArray jsonArray = new JSONArray(jString);
                                // Both entries are read before either is used, so a one-element
                                // array throws here and even the summary card stays hidden.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                JSONObject jsonObject1 = jsonArray.getJSONObject(1);

                                int MsgTypeVal, MsgTypeVal1;
                                String MsgVal;
                                MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                                MsgVal = jsonObject.getString("MsgVal");
                                if (MsgTypeVal == 1) {
                                    String dtVal = jsonObject.getString("dtVal");
                                    // dtVal is itself a string, so it is parsed again as a JSON
                                    // array before Gson maps it.
                                    JSONArray jsonObjectApp = new JSONArray(dtVal);


                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic
                                    // List<ApplicationStatus> type, which erasure would otherwise
                                    // lose for Gson.
                                    Type type = new TypeToken<List<ApplicationStatus>>() {
                                    }.getType();
                                    List<ApplicationStatus> applicationStatuses = gson.fromJson(jsonObjectApp.toString(), type);
                                    // Only the first record is shown. An empty list leaves the
                                    // card hidden from the earlier setData(null).
                                    if (applicationStatuses != null && !applicationStatuses.isEmpty()) {
                                        setData(applicationStatuses.get(0));
                                    }

                                } else {
                                    // A non-1 first entry shows its message, but the second entry
                                    // is still processed.
                                    AlertDialogUtil.showErrorDialog(ApplicationStatusActivity.this, MsgVal);
                                }

                                MsgTypeVal1 = jsonObject1.getInt("MsgTypeVal");
                                MsgVal1 = jsonObject1.getString("MsgVal");

                                // Any other MsgTypeVal leaves the details null, so the view button
                                // then shows MsgVal1.
                                if (MsgTypeVal1 == 1) {
                                    String dtVal = jsonObject1.getString("dtVal");
                                    JSONArray jsonObjectApp = new JSONArray(dtVal);
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<ApplicationStatusDetail>>() {
                                    }.getType();
                                    applicationStatusesStatusDetails = gson.fromJson(jsonObjectApp.toString(), type);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dissmissProgressBar();
                        } finally {
                            // Every path that reaches the try ends here, so the progress indicator
                            // is dismissed once the reply has been handled.
                            dissmissProgressBar();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A transport failure is only logged; the user gets no dialog, and the
                        // card stays cleared from the search.
                        Log.v("Res", "Error");
                        dissmissProgressBar();
                    }
                });
    }

    //Set Data
    private void setData(ApplicationStatus applicationStatus) {
        // Null hides both the card and the details layout and blanks every field, so view-detail
        // then sends "".
        if (applicationStatus == null) {
            cView.setVisibility(View.GONE);
            layView.setVisibility(View.GONE);
            tvApplicationNo.setText("");
            tvFarmerName.setText("");
            tvMoNo.setText("");
            tvVillage.setText("");
            tvDistric.setText("");
            tvBlock.setText("");
            tvYantra.setText("");
        } else {
            cView.setVisibility(View.VISIBLE);
            // Concatenating with "" turns each value into text; a null field displays as the word
            // null.
            tvApplicationNo.setText("" + applicationStatus.AppReqNo);
            tvFarmerName.setText("" + applicationStatus.FarmerName);
            tvMoNo.setText("" + applicationStatus.Mobileno);
            tvVillage.setText("" + applicationStatus.VillageNameHin);
            tvDistric.setText("" + applicationStatus.DistrictNameHin);
            tvBlock.setText("" + applicationStatus.BlockNameHin);
            tvYantra.setText("" + applicationStatus.Yantra_Name);
        }
    }
}

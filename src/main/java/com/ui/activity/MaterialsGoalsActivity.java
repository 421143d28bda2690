/*
 * Screen that looks up machinery and material targets for a chosen department, financial year,
 * plan, district and machine, then lists them with column totals. onCreate fills the spinners from
 * SettingPreferences and preselects the district whose name contains the stored city name. The
 * search button validates the five selections and calls the web service with the chosen ids. A
 * successful reply is parsed into AllTargetDetail rows, which go to GoalsAdapter; setTotal sums
 * them into the total row, and the title shows the chosen machine and year.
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
import android.widget.TextView;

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
import com.model.AllDepartment;
import com.model.AllFinacialYear;
import com.model.AllPlan;
import com.model.AllTargetDetail;
import com.model.AllYantra;
import com.model.District;
import com.ui.adapter.GoalsAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialsGoalsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.spinner_district)
    Spinner spinnerDistrict;
    @Bind(R.id.spinner_department)
    Spinner spinnerDepartment;
    @Bind(R.id.spinner_financial_year)
    Spinner spinnerFYear;
    @Bind(R.id.spinner_plan)
    Spinner spinnerPlan;
    @Bind(R.id.spinner_machinery)
    Spinner spinnerMachinery;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.lay_list)
    LinearLayout layList;
    @Bind(R.id.tv_total_gen_physical)
    TextView tvTotalGenPhysical;
    @Bind(R.id.tv_total_gen_laghu_physical)
    TextView tvTotalGenLaghuPhysical;
    @Bind(R.id.tv_total_sc_physical)
    TextView tvTotalScPhysical;
    @Bind(R.id.tv_total_sc_laghu_physical)
    TextView tvTotalScLaghuPhysical;
    @Bind(R.id.tv_total_st_physical)
    TextView tvTotalStPhysical;
    @Bind(R.id.tv_total_st_laghu_physical)
    TextView tvTotalStLaghuPhysical;
    @Bind(R.id.tv_total_all_physical)
    TextView tvTotalAllPhysical;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created once in onCreate and reused, so each search's rows go to the same adapter instance.
     */
    private GoalsAdapter goalsAdapter;
    /**
     * The district list from preferences. setDistrict reads it to find the entry to preselect; it
     * stays null when preferences return none.
     */
    private List<District> districts;

    /**
     * Totals of the rows shown; setTotal sets them back to zero before it adds a search's rows.
     */
    public int totalGenPhy = 0, totalGenLaghuPhy = 0, totalScPhy = 0, totalScLaghuPhy = 0, totalStPhy = 0, totalStLaghuPhy = 0, totalAllPhy = 0;
    /**
     * Copied from the spinners when search is pressed, before the request goes out, so the title
     * names the selection as it was when the search started.
     */
    public String strYantra = "", stryear="";
    /**
     * City name from preferences, matched against district names to choose the default district.
     */
    String subAdminName;

    /**
     * super.onCreate runs first, and only after it returns are bound fields such as toolbar and
     * recycler used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("यंत्र/सामग्री के लक्ष्य");
        showBackOnToolbar();
        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        goalsAdapter = new GoalsAdapter(this);
        recycler.setAdapter(goalsAdapter);
        // Must be read before getDistrict runs, because setDistrict matches against it.
        subAdminName = new SettingPreferences(getApplicationContext()).getCityName();

        // Each spinner lists its items from preferences. Position 0 is treated by onClickEvent as
        // no choice made.
        ArrayAdapter<AllDepartment> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.row_spinner, new SettingPreferences(getApplicationContext()).getAllDepartment());
        spinnerDepartment.setAdapter(adapter);

        ArrayAdapter<AllFinacialYear> adapterFYear = new ArrayAdapter<>(getApplicationContext(), R.layout.row_spinner, new SettingPreferences(getApplicationContext()).getAllFinacialYear());
        spinnerFYear.setAdapter(adapterFYear);

        ArrayAdapter<AllPlan> adapterPlan = new ArrayAdapter<>(getApplicationContext(), R.layout.row_spinner, new SettingPreferences(getApplicationContext()).getAllPlans());
        spinnerPlan.setAdapter(adapterPlan);

        // Fills the district spinner and preselects the district that matches the stored city
        // name.
        getDistrict();

        ArrayAdapter<AllYantra> adapterYantra = new ArrayAdapter<>(getApplicationContext(), R.layout.row_spinner, new SettingPreferences(getApplicationContext()).getYantra());
        spinnerMachinery.setAdapter(adapterYantra);
    }

    /**
     * Layout whose ids must match those used by the view binder; if one is missing, binding fails.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.activity_materials_goals;
    }


    @OnClick(R.id.btn_search)
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_search) {
            // Checks run in this order: department, year, plan, district, machine. Only the first
            // spinner still at position 0 shows its alert, and no request is made.
            if (spinnerDepartment.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया विभाग का चयन करें।");
            }
            else if (spinnerFYear.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया वर्ष का चयन करें।");
            }
            else if (spinnerPlan.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया योजना का चयन करें।");
            }
            else if (spinnerDistrict.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया जिला का चयन करें।");
            }
            else if (spinnerMachinery.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया यंत्र का चयन करें।");
            } else {
                // The casts assume each spinner was filled with the matching model type in
                // onCreate and getDistrict.
                AllDepartment allDepartment = (AllDepartment) spinnerDepartment.getSelectedItem();
                AllFinacialYear allFinacialYear = (AllFinacialYear) spinnerFYear.getSelectedItem();
                AllPlan allPlan = (AllPlan) spinnerPlan.getSelectedItem();
                District district = (District) spinnerDistrict.getSelectedItem();
                AllYantra allYantra = (AllYantra) spinnerMachinery.getSelectedItem();
                strYantra=allYantra.Yantra_Name;
                stryear=allFinacialYear.FyearName;
                // The five ids go in here in department, year, plan, district, machine order.
                // GetAllTargetDetails passes them to the service in a different order.
                GetAllTargetDetails(allDepartment.Department_ID, allFinacialYear.Year_ID, allPlan.WP_ACT_TYPE_ID, district.DistrictId, allYantra.Yantra_id);
            }
        }
    }

    /**
     * When preferences hold no districts, the spinner gets no adapter and no preselection happens.
     */
    private void getDistrict() {
        districts = new SettingPreferences(getApplicationContext()).getDistrict();
        Log.e("", "");
        if (districts != null) {
            ArrayAdapter<District> adapterPlan = new ArrayAdapter<>(getApplicationContext(), R.layout.row_spinner, districts);
            spinnerDistrict.setAdapter(adapterPlan);
            setDistrict();
        }
    }

    /**
     * Does nothing when the city name is null or empty.
     */
    private void setDistrict() {
        if (subAdminName != null && !subAdminName.equals("") && districts != null) {
            for (int i = 0; i < districts.size(); i++) {
                // Case-insensitive substring match. The loop never breaks, so if several districts
                // match, the last one wins; if rows 2 and 5 both contain the name, row 5 ends up
                // selected.
                if (districts.get(i).DistrictName.toLowerCase().contains(subAdminName.toLowerCase())) {
                    spinnerDistrict.setSelection(i);
                }
            }
        }
    }

    /**
     * Sends one target query and handles the reply on the Retrofit callback.
     */
    private void GetAllTargetDetails(String department_id, String year_id, String scheme_id, String district_id, String yantra_id) {
        // Without a connection it returns silently, without showing the progress bar or any
        // message.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        showProgressBar();
        RestClient restClient = new RestClient();
        // The service takes its arguments in this order: district, year, machine, scheme,
        // department, security code.
        restClient.getWebService().GetAllTargetDetails(district_id, year_id, yantra_id, scheme_id, department_id, Constants.SecurityCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Each path that leaves onResponse dismisses the progress bar, either here or in
                // the finally block below.
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        // The raw body goes through JSONString.getString before it is parsed as a
                        // JSON object.
                        String body = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(body);

                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        // A MsgTypeVal of 1 marks success. Any other value shows MsgVal in an
                        // error dialog.
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            // dtVal is read as a string that holds a JSON array. It is parsed and
                            // then serialised again so Gson can map it to a list of
                            // AllTargetDetail.
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<AllTargetDetail>>() {
                            }.getType();
                            List<AllTargetDetail> allTargetDetails = gson.fromJson(jsonArray.toString(), type);
                            Log.e("", "");
                            // A null or empty list hides the whole list section instead of showing
                            // an empty table.
                            if (allTargetDetails != null && !allTargetDetails.isEmpty()) {
                                layList.setVisibility(View.VISIBLE);
                                goalsAdapter.addItems(allTargetDetails);
                                // Rows go to the adapter before the totals are computed. If a
                                // count cannot be parsed, the rows stay listed while the exception
                                // goes to the catch below.
                                setTotal(allTargetDetails);
                                tvTitle.setText("भौतिक वित्तीय लक्ष्य ( "+strYantra+" ), वर्ष ( "+stryear+" )");
                            }
                            else {
                                // Only the section's visibility changes here; the adapter and
                                // totals from an earlier search are left as they were.
                                layList.setVisibility(View.GONE);
                            }
                        } else {
                            AlertDialogUtil.showErrorDialog(MaterialsGoalsActivity.this, MsgVal);
                        }
                    }
                } catch (Exception e) {
                    // Missing JSON keys, malformed JSON and non-numeric counts all end up here.
                    // They are only printed, and the user sees no dialog.
                    e.printStackTrace();
                } finally {
                    dissmissProgressBar();
                }
            }

            // Network or conversion failures only log and close the progress bar; the user gets no
            // message.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }

    /**
     * Recomputes all seven totals from the given rows and writes them into the total row.
     */
    private void setTotal(List<AllTargetDetail> allTargetDetails) {
        totalGenPhy = totalGenLaghuPhy = totalScPhy = totalScLaghuPhy = totalStPhy = totalStLaghuPhy = totalAllPhy = 0;
        for (AllTargetDetail allTargetDetail : allTargetDetails) {
            // Each count arrives as a string and is parsed as a decimal int. For two rows with
            // Gen_Physical "3" and "5", totalGenPhy becomes 8.
            totalAllPhy += Integer.parseInt(allTargetDetail.PhycicalTotal);
            totalGenPhy += Integer.parseInt(allTargetDetail.Gen_Physical);
            totalGenLaghuPhy += Integer.parseInt(allTargetDetail.Laghu_Physical);
            totalScPhy += Integer.parseInt(allTargetDetail.SC_Physical);
            totalScLaghuPhy += Integer.parseInt(allTargetDetail.SC_Laghu_Physical);
            totalStPhy += Integer.parseInt(allTargetDetail.ST_Physical);
            totalStLaghuPhy += Integer.parseInt(allTargetDetail.ST_Laghu_Physical);
        }
        // Concatenating with an empty string turns the int into text, so setText gets a String
        // rather than an int resource id.
        tvTotalGenPhysical.setText("" + totalGenPhy);
        tvTotalGenLaghuPhysical.setText("" + totalGenLaghuPhy);
        tvTotalScPhysical.setText("" + totalScPhy);
        tvTotalScLaghuPhysical.setText("" + totalScLaghuPhy);
        tvTotalStPhysical.setText("" + totalStPhy);
        tvTotalStLaghuPhysical.setText("" + totalStLaghuPhy);
        tvTotalAllPhysical.setText("" + totalAllPhy);
    }
}

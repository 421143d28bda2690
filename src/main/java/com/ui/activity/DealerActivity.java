/*
 * Lets the user pick a district and a machine type from lists stored in SettingPreferences, then
 * fetches the registered dealers for that pair from the web service. onCreate sets up the list and
 * its adapter, reads the saved city name, fills both spinners and preselects a district matching
 * that name. A search click checks both choices before GetRegisteredDealer maps them to codes,
 * sends the request behind a progress bar, parses the reply and hands any dealers to the adapter.
 */
package com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.helper.ItemOffsetDecoration;
import com.helper.ValidationManager;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.model.AllYantra;
import com.model.Dealer;
import com.model.District;
import com.ui.adapter.DealerAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DealerActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.spinner_district)
    Spinner spinnerDistrict;
    @Bind(R.id.spinner_machinery)
    Spinner spinnerMachinery;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.lay_list)
    LinearLayout layList;


    private DealerAdapter dealerAdapter;
    /**
     * Kept as a field because the search maps the district spinner's position back to an entry of
     * this list to get its DistrictId.
     */
    private List<District> districts;
    /**
     * City name read from preferences in onCreate; setDistrict uses it to preselect a district.
     */
    String subAdminName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar and the other bound views are used right after this call, so they must
        // already be bound when it returns.
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("डीलर");
        showBackOnToolbar();

        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(this, R.dimen.recycler);
        recycler.addItemDecoration(itemOffsetDecoration);
        recycler.setLayoutManager(layoutManager);
        dealerAdapter = new DealerAdapter(this);
        recycler.setAdapter(dealerAdapter);
        SettingPreferences settingPreferences = new SettingPreferences(getApplicationContext());
        // Must be read before getDistrict runs, because setDistrict inside it needs this name.
        subAdminName = settingPreferences.getCityName();
        getDistrict();
        getYantra();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_dealer;
    }

    @OnClick(R.id.btn_search)
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_search) {
            // Position 0 counts as no choice, so the first stored entry in each list acts as a
            // prompt rather than a real district or machine.
            if (spinnerDistrict.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(DealerActivity.this, "कृपया जिला का चयन करें।");
                return;
            }

            if (spinnerMachinery.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(DealerActivity.this, "कृपया यंत्र का चयन करें।");
                return;
            }

            GetRegisteredDealer();
        }

    }


    private void getDistrict() {

        SettingPreferences settingPreferences = new SettingPreferences(getApplicationContext());
        districts = settingPreferences.getDistrict();
        Log.e("", "");
        // When nothing is stored, the spinner gets no adapter and no preselection happens.
        if (districts != null) {
            ArrayAdapter<District> adapter = new ArrayAdapter<District>(getApplicationContext(), R.layout.row_spinner, districts);
            spinnerDistrict.setAdapter(adapter);
            setDistrict();

        }
    }

    private void getYantra() {
        SettingPreferences settingPreferences = new SettingPreferences(getApplicationContext());
        List<AllYantra> allYantras = settingPreferences.getYantra();
        Log.e("", "");
        if (allYantras != null) {
            ArrayAdapter<AllYantra> adapter = new ArrayAdapter<AllYantra>(getApplicationContext(), R.layout.row_spinner, allYantras);
            spinnerMachinery.setAdapter(adapter);
        }
    }

    private void setDistrict() {
        if (subAdminName != null && !subAdminName.equals("") && districts != null) {
            // Matching is a case-insensitive substring test and the loop does not stop at a hit,
            // so the last match wins. If entries 2 and 5 both contain the name, entry 5 stays
            // selected; with no match the selection is left as it was.
            for (int i = 0; i < districts.size(); i++) {
                if (districts.get(i).DistrictName.toLowerCase().contains(subAdminName.toLowerCase())) {
                    spinnerDistrict.setSelection(i);
                }
            }
        }

    }

    private void GetRegisteredDealer() {
        // Without a connection it returns before the progress bar is shown, so no request is made
        // and nothing is displayed.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            return;
        }
        // Positions line up only because the spinner's adapter was built from this same districts
        // list.
        String DistCode = districts.get(spinnerDistrict.getSelectedItemPosition()).DistrictId;
        AllYantra allYantra = (AllYantra) spinnerMachinery.getSelectedItem();
        String DepartmentCode = allYantra.Yantra_id;
        showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().GetRegisteredDealer(DistCode, DepartmentCode, Constants.SecurityCode);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {


                        // The reply is read as JSON. MsgTypeVal 1 means success with the dealer
                        // rows in dtVal; any other value shows MsgVal in an error dialog.
                        String responseJson = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(responseJson);

                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            // dtVal holds the rows as a JSON array string. It is parsed to a
                            // JSONArray and written back to text so that Gson can map it to a List
                            // of Dealer through the TypeToken.
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Dealer>>() {
                            }.getType();
                            List<Dealer> dealers = gson.fromJson(jsonArray.toString(), type);
                            Log.e("", "");
                            // The container becomes visible only when rows came back; a null
                            // result hides it.
                            if (dealers != null) {
                                layList.setVisibility(View.VISIBLE);
                                dealerAdapter.addItem(dealers);
                            } else {
                                layList.setVisibility(View.GONE);
                            }



                        } else {
                            //Show Error Message

                            AlertDialogUtil.showErrorDialog(DealerActivity.this, MsgVal);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dissmissProgressBar();
                } finally {
                    // The finally block dismisses the progress bar on every path through the try,
                    // including a null body or a parse error.
                    dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or conversion failure only logs and dismisses the progress bar; the
                // user sees no message.
                Log.v("Res", "Error");
                dissmissProgressBar();
            }
        });
    }

    public void setSpinnerDropDownheight(MaterialSpinner spinner) {

        // The dropdown sizes to its content but is capped at a maximum height of 800, so a long
        // list scrolls inside it.
        spinner.setDropdownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        spinner.setDropdownMaxHeight(800);
    }
}

/*
 * Lets the user estimate a subsidy by choosing a department, category, subcategory and implement
 * in cascading spinners, entering a price and a gender, and then fetching matching subsidy rows
 * from the web service. Changing a spinner resets the spinners below it to a lone placeholder. For
 * a real choice it also requests the next list, which replaces that placeholder when the response
 * arrives. Year_ID, dep_id and gender are shared state: a department choice sets dep_id and,
 * asynchronously, Year_ID, and the implement and subsidy requests read them. The show button
 * treats position 0 of every spinner as no selection.
 */
package com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.model.AllDepartment;
import com.model.Category;
import com.model.Subcategory;
import com.model.Subsidy;
import com.model.YantraForSubsidy;
import com.ui.adapter.SubsidyCalculatorAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubsidyCalculatorActivity extends BaseActivity {
    /**
     * Created empty in onCreate and later filled by getSubsidy with the returned rows and the
     * entered price.
     */
    private SubsidyCalculatorAdapter subsidyCalculatorAdapter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.spinner_department)
    Spinner spinnerDepartment;
    @Bind(R.id.spinner_farming_class)
    Spinner spinnerFarmingClass;
    @Bind(R.id.spinner_holding_range)
    Spinner spinnerHoldingRange;
    @Bind(R.id.spinner_machinery)
    Spinner spinnerMachinery;
    @Bind(R.id.rd_m)
    RadioButton rdMale;
    @Bind(R.id.rd_f)
    RadioButton rdFemale;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.lay_list)
    LinearLayout layList;

    int AUTHENTICATION_REQUEST=0;
    /**
     * Stays "0" until a getCurrentYear response for a chosen department arrives. It is sent with
     * both the implement request and the subsidy request.
     */
    public String Year_ID="0";
    /**
     * Refreshed from the radio buttons just before the implement and subsidy requests. Any state
     * other than rdMale checked becomes "F".
     */
    public String gender="M";
    /**
     * Set to "0" when the department placeholder is chosen and to that department's id otherwise.
     * getCurrentYear and getYantra send it.
     */
    public String dep_id="1";
    /**
     * Holds the last price parsed by the show button and is handed to the adapter together with
     * the subsidy rows.
     */
    public double price=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used directly after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("सब्सिडी कैलकुलेटर");
        showBackOnToolbar();

        // Only these three spinners get the cascade listener. The implement spinner is read only
        // when the show button is pressed.
        OnItemSelectedListener(spinnerDepartment);
        OnItemSelectedListener(spinnerFarmingClass);
        OnItemSelectedListener(spinnerHoldingRange);


        // The department and category lists come from stored preferences, so these two spinners
        // are filled without any network request.
        ArrayAdapter<AllDepartment> adapter = new ArrayAdapter<AllDepartment>(getApplicationContext(), R.layout.row_spinner, new SettingPreferences(getApplicationContext()).getAllDepartment());
        spinnerDepartment.setAdapter(adapter);

        ArrayAdapter<Category> adapterCategory = new ArrayAdapter<Category>(getApplicationContext(), R.layout.row_spinner, new SettingPreferences(getApplicationContext()).getCategory());
        spinnerFarmingClass.setAdapter(adapterCategory);
        // Gives the subcategory and implement spinners their placeholder-only adapters, so all
        // four spinners have an item at position 0 before the user chooses anything.
        setSpinerFarmingClassPosition();

        // The adapter is attached once here and stays attached. Only its items change later, when
        // a subsidy response arrives.
        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        subsidyCalculatorAdapter = new SubsidyCalculatorAdapter(this);
        recycler.setAdapter(subsidyCalculatorAdapter);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_subsidy_calculator;
    }

    @OnClick(R.id.btn_show)
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_show) {
            // Checks run in spinner order and then on the price, and the first failure shows an
            // alert and returns. The selected objects are read and the subsidy request is sent
            // only when every check passes.
            if (spinnerDepartment.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया विभाग का चयन करें।");
                return;
            }
            if (spinnerFarmingClass.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया श्रेणी का चयन करें।");
                return;
            }
            if (spinnerHoldingRange.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया उप श्रेणी का चयन करें।");
                return;
            }
            if (spinnerMachinery.getSelectedItemPosition() == 0) {
                AlertDialogUtil.showAlertDialog(this, "कृपया यंत्र का चयन करें।");
                return;
            }
            // Blank or whitespace-only input is rejected here, so the parse below always receives
            // at least one character.
            if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                AlertDialogUtil.showAlertDialog(this, "कृपया मूल्य डाले।");
                return;
            }
            // Double.parseDouble accepts "12500" (12500.0) and also "1.25e4" (12500.0 as well).
            // Text such as "12,500" throws, which triggers the alert and leaves price at its
            // previous value.
            try {
                price=Double.parseDouble(etPrice.getText().toString().trim());
            } catch (NumberFormatException e) {
                AlertDialogUtil.showAlertDialog(this, "कृपया मान्य मूल्य डाले।");
                return;
            }

            // Gender is read again here because the radio choice may have changed since the
            // implement list was fetched.
            if(rdMale.isChecked())
            {
                gender="M";
            }else
            {
                gender="F";
            }

            // These casts hold because position 0 was rejected above, so each selected item is a
            // real entry from its adapter's list.
            Category category=(Category)spinnerFarmingClass.getSelectedItem();
            Subcategory subcategory=(Subcategory)spinnerHoldingRange.getSelectedItem();
            YantraForSubsidy yantraForSubsidy=(YantraForSubsidy)spinnerMachinery.getSelectedItem();
            getSubsidy(category.Category_id,subcategory.Sub_Category_id,yantraForSubsidy.Yantra_ID);
        }
    }


    /**
     * Installs one listener per spinner that branches on the spinner's id, so a single callback
     * drives the whole department, category, subcategory and implement cascade.
     */
    public void OnItemSelectedListener(final Spinner spinner) {

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {

                switch (spinner.getId()) {

                    // Any department choice clears everything below; the placeholder sets dep_id
                    // to "0", and a real department triggers a year lookup whose answer arrives later.
                    case R.id.spinner_department:

                        setSpinerFarmingClassPosition();
                        if(spinnerDepartment.getSelectedItemPosition()==0)
                        {
                            dep_id="0";
                        }else{
                            AllDepartment allDepartment=((AllDepartment)parent.getSelectedItem());
                            dep_id= allDepartment.Department_ID;
                            getCurrentYear();
                        }

                        break;

                    case R.id.spinner_farming_class:

                        // Both branches first reset the subcategory and implement spinners to
                        // placeholders. Only a real category goes on to fetch its subcategories,
                        // and that response later replaces the placeholder adapter.
                        if(spinnerFarmingClass.getSelectedItemPosition()==0)
                        {
                            setSpinerHoldingRangeData();
                        }else{

                            setSpinerHoldingRangeData();

                            Category category=((Category)parent.getSelectedItem());

                            getSubCategory(category.Category_id);


                        }


                        break;

                    // Choosing the subcategory placeholder only clears the implement spinner. A
                    // real subcategory refreshes gender and requests implements using Year_ID,
                    // gender and dep_id as they stand at that moment.
                    case R.id.spinner_holding_range:

                        if(spinnerHoldingRange.getSelectedItemPosition()==0)
                        {
                            setSpinerMachineryData();
                        }else{



                    // getYantra sends gender, so it is taken from the radio buttons before the
                    // request.
                    if (rdMale.isChecked()) {
                        gender = "M";
                    } else {
                        gender = "F";
                    }

                    // The category comes from its own spinner, while the subcategory comes from
                    // parent, which in this branch is the holding-range spinner.
                    Category category=(Category)spinnerFarmingClass.getSelectedItem();
                    Subcategory subcategory=(Subcategory)parent.getSelectedItem();
                    getYantra(category.Category_id,subcategory.Sub_Category_id);
                }
                        break;


                }
            }

            // Nothing is reset when a spinner loses its selection. The cascade reacts only to
            // actual choices.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;

            }
        });
    }





    /**
     * Moving the category back to position 0 and clearing the lists below it means a department
     * change never leaves an old category, subcategory or implement selected.
     */
    public void setSpinerFarmingClassPosition() {
        spinnerFarmingClass.setSelection(0);
        setSpinerHoldingRangeData();

    }


    /**
     * Replaces the subcategory adapter with a one-item list holding a placeholder with id "0". It
     * then clears the implement spinner too, so entries from an earlier category disappear.
     */
    public void setSpinerHoldingRangeData(){
        List<Subcategory> listMain = new ArrayList<>();
        Subcategory subcategory = new Subcategory();
        subcategory.Sub_Category_id="0";
        subcategory.Sub_Category_Name_H="Select";
        subcategory.Sub_Category_Name_E="Select";
        listMain.add(subcategory);
        ArrayAdapter<Subcategory> adapter = new ArrayAdapter<Subcategory>(getApplicationContext(), R.layout.row_spinner, listMain);
        spinnerHoldingRange.setAdapter(adapter);
        setSpinerMachineryData();
    }

    /**
     * Performs the same placeholder reset for the implement spinner, where Yantra_ID "0" marks it
     * as not chosen.
     */
    public void setSpinerMachineryData(){
        List<YantraForSubsidy> listMain = new ArrayList<>();
        YantraForSubsidy yantraForSubsidy = new YantraForSubsidy();
        yantraForSubsidy.Yantra_ID="0";
        yantraForSubsidy.Yantra_Name="Select";
        listMain.add(yantraForSubsidy);
        ArrayAdapter<YantraForSubsidy> adapter = new ArrayAdapter<YantraForSubsidy>(getApplicationContext(), R.layout.row_spinner, listMain);
        spinnerMachinery.setAdapter(adapter);
    }




    /**
     * Returns without showing the progress bar when ValidationManager reports no connection.
     * Otherwise the request carries the chosen ids plus the current Year_ID and gender fields.
     */
    private void getSubsidy(String category_id, String sub_category_id,String yantra_id) {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;

        showProgressBar();

        Call<String> call = new RestClient().getWebService().getSubsidy(category_id,sub_category_id,Year_ID,yantra_id,gender, Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body is unwrapped through JSONString and then read as an envelope.
                // MsgTypeVal 1 means dtVal holds a JSON array of rows, and any other value shows
                // MsgVal in an error dialog.
                if (response != null) {

                    try {
                        if (response.body() != null) {
                            String response_before = response.body().toString();
                            String responseList = JSONString.getString(response_before);
                            JSONObject jsonObject = new JSONObject(responseList);
                            int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                            String MsgVal = jsonObject.getString("MsgVal");
                            if (MsgTypeVal == 1) {
                                String strJson = jsonObject.getString("dtVal");
                                JSONArray jsonArray = new JSONArray(strJson);

                                Gson gson = new Gson();
                                // The TypeToken keeps the List element type, which a plain class
                                // literal would lose, so Gson builds Subsidy objects.
                                Type type = new TypeToken<List<Subsidy>>() {
                                }.getType();
                                List<Subsidy> users = gson.fromJson(jsonArray.toString(), type);
                                Log.e("", "");

                                // A null list hides the result area. Otherwise the rows and the
                                // entered price go to the adapter, the result area is shown and a
                                // note dialog follows.
                                if(users!=null){
                                    layList.setVisibility(View.VISIBLE);
                                    subsidyCalculatorAdapter.addItems(users,price);
                                    String strNote="सब्सिडी कैलकुलेटर यूजर द्वारा उपलब्ध कराई गयी जानकारी के अनुसार, अनुमानित अनुदान की गणना दर्शाता है । वास्तविक अनुदान की राशि अनेक घटकों पर निर्भर होती है । इसलिए सब्सिडी कैलकुलेटर द्वारा दर्शायी गई गणना, वास्तविक अनुदान की राशि से भिन्न हो सकती है ।";

                                    AlertDialogUtil.showNoteDialog(SubsidyCalculatorActivity.this,strNote);
                                }else{
                                    layList.setVisibility(View.GONE);

                                }


                            } else {
                                AlertDialogUtil.showErrorDialog(SubsidyCalculatorActivity.this, MsgVal);
                            }
                        }

                    } catch (Exception e) {
                        // A malformed body is only logged. The finally block still dismisses the
                        // progress bar, so every path through onResponse and onFailure ends with
                        // it hidden.
                        e.printStackTrace();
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
     * Fetches the subcategories of one category. The response uses the same envelope and the same
     * progress-bar handling as getSubsidy.
     */
    private void getSubCategory(String category_id) {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;

        showProgressBar();

        Call<String> call = new RestClient().getWebService().getSubCategory(category_id, Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {

                    try {
                        if (response.body() != null) {
                            String response_before = response.body().toString();
                            String responseList = JSONString.getString(response_before);
                            JSONObject jsonObject = new JSONObject(responseList);
                            int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                            String MsgVal = jsonObject.getString("MsgVal");
                            if (MsgTypeVal == 1) {
                                String strJson = jsonObject.getString("dtVal");
                                JSONArray jsonArray = new JSONArray(strJson);

                                Gson gson = new Gson();
                                Type type = new TypeToken<List<Subcategory>>() {
                                }.getType();
                                List<Subcategory> users = gson.fromJson(jsonArray.toString(), type);
                                Log.e("", "");

                                // A placeholder with id "0" is inserted at index 0. For example, a
                                // reply of three subcategories gives four spinner entries, with
                                // the real ones at positions 1 to 3. Position 0 stays the
                                // unselected state that the cascade and the validation look for.
                                if(users!=null){

                                    Subcategory subcategory = new Subcategory();
                                    subcategory.Sub_Category_id="0";
                                    subcategory.Sub_Category_Name_H="Select";
                                    subcategory.Sub_Category_Name_E="Select";
                                    users.add(0,subcategory);



                                    ArrayAdapter<Subcategory> adapter = new ArrayAdapter<Subcategory>(getApplicationContext(), R.layout.row_spinner, users);
                                    spinnerHoldingRange.setAdapter(adapter);


                                }


                            } else {
                                AlertDialogUtil.showErrorDialog(SubsidyCalculatorActivity.this, MsgVal);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Sends Year_ID, gender and dep_id as they are when the subcategory is chosen. The list
     * therefore depends on whether the department's year response has already arrived.
     */
    private void getYantra(String category_id, String sub_category_id) {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;

        showProgressBar();


        Call<String> call = new RestClient().getWebService().getYantraForSubsidy(category_id,sub_category_id,Year_ID,gender,dep_id, Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {

                    try {
                        if (response.body() != null) {
                            String response_before = response.body().toString();
                            String responseList = JSONString.getString(response_before);
                            JSONObject jsonObject = new JSONObject(responseList);
                            int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                            String MsgVal = jsonObject.getString("MsgVal");
                            if (MsgTypeVal == 1) {
                                String strJson = jsonObject.getString("dtVal");
                                JSONArray jsonArray = new JSONArray(strJson);

                                Gson gson = new Gson();
                                Type type = new TypeToken<List<YantraForSubsidy>>() {
                                }.getType();
                                List<YantraForSubsidy> users = gson.fromJson(jsonArray.toString(), type);
                                Log.e("", "");

                                // Uses the same placeholder insertion as for subcategories, so a
                                // real implement always sits at position 1 or later.
                                if(users!=null){

                                    YantraForSubsidy yantraForSubsidy = new YantraForSubsidy();
                                    yantraForSubsidy.Yantra_ID="0";
                                    yantraForSubsidy.Yantra_Name="Select";
                                    users.add(0, yantraForSubsidy);

                                    ArrayAdapter<YantraForSubsidy> adapter = new ArrayAdapter<YantraForSubsidy>(getApplicationContext(), R.layout.row_spinner, users);
                                    spinnerMachinery.setAdapter(adapter);

                                }


                            } else {
                                AlertDialogUtil.showErrorDialog(SubsidyCalculatorActivity.this, MsgVal);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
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
     * This request shows no progress bar and dismisses none. Its only effect on success is
     * updating Year_ID.
     */
    private void getCurrentYear() {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;


        Call<String> call = new RestClient().getWebService().getCurrentYear(dep_id,Constants.SecurityCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {

                    try {
                        if (response.body() != null) {
                            String response_before = response.body().toString();
                            String responseList = JSONString.getString(response_before);
                            JSONObject jsonObject = new JSONObject(responseList);
                            int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                            String MsgVal = jsonObject.getString("MsgVal");
                            if (MsgTypeVal == 1) {

                                String strJson = jsonObject.getString("dtVal");
                                JSONArray jsonArray = new JSONArray(strJson);
                                // Only the first row of dtVal is read, so an integer Year_ID of 7,
                                // for example, is stored as "7". An empty array makes get(0)
                                // throw, and the catch below logs it and leaves Year_ID unchanged.
                                JSONObject object= (JSONObject)jsonArray.get(0);
                                Year_ID=String.valueOf(object.getInt("Year_ID"));


                            } else {
                                AlertDialogUtil.showErrorDialog(SubsidyCalculatorActivity.this, MsgVal);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");

            }
        });
    }









}

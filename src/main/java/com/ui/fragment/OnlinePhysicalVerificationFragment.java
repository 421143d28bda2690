/*
 * Lets a user pick a district, block and financial year, loads the pending verification records
 * for that choice into a list, and opens a record's detail screen. Spinner contents live in
 * SettingPreferences: getDistrictAll and getBlockAll store each reply's array there and then
 * rebind their spinner from it, while GetAllFinacialYears stores years and binds them only when
 * the year spinner has fewer than two entries. A spinner listener keeps DistrictId, BlockId and
 * finacialYear current, and the show button sends them to getPendingRecords. When the detail
 * screen returns RESULT_OK, the record with the returned APP_Request_ID is removed from the list.
 */
package com.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.data.preference.Session;
import com.data.preference.SettingPreferences;
import com.data.remote.JSONString;
import com.data.remote.RestClient;
import com.calvatix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.AlertDialogUtil;
import com.helper.Constants;
import com.helper.ItemOffsetDecoration;
import com.helper.OnItemClick;
import com.helper.ValidationManager;
import com.model.AllFinacialYear;
import com.model.Block;
import com.model.DistrictList;
import com.model.PendingRecord;
import com.ui.activity.PVDetailListActivity;
import com.ui.adapter.VerificationListAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlinePhysicalVerificationFragment extends BaseFragment implements View.OnClickListener, OnItemClick, AdapterView.OnItemSelectedListener {
    /**
     * Keys into the map from Session.getUserDetails that give the employee and office ids sent
     * with each request.
     */
    public static final String KEY_Emp_Id = "emp_id";
    public static final String KEY_Office_ID = "Office_Id";
    /**
     * The ids are set by the spinner listener and read by onClick; as Java fields they are null
     * until their spinner reports a usable selection.
     */
    String DistrictId, BlockId, finacialYear, empId, office_id;
    RecyclerView rv_physical_list;
    Button bn_show_list;
    TextView tv_total_application;
    LinearLayout lay_list_pending;
    /**
     * Starts as the adapter's list from getAllListDetails and is replaced by each parsed
     * pending-records reply; clear and remove act on whichever list it holds at the time, and
     * addItem hands it back to the adapter.
     */
    List<PendingRecord> dealers;
    private VerificationListAdapter verificationListAdapter;
    /**
     * Annotated for the generated binder; onCreateView also looks this spinner up by id.
     */
    @Bind(R.id.spinner_district)
    Spinner spinner_district;
    @Bind(R.id.spinner_financial_year)
    Spinner spinner_financial_year;
    /**
     * Lists behind the spinners, reread from preferences each time a spinner is rebound; a spinner
     * position indexes straight into them, so each must be the list its adapter was built from.
     */
    private List<DistrictList> districts;
    private List<AllFinacialYear> allFinacialYears;
    private List<Block> blocks;
    Session session;

    /**
     * Found only by findViewById in onCreateView; the binder covers only the district and year
     * spinners.
     */
    Spinner spinner_block;
    /**
     * City name from preferences; spinner entries whose name contains it, ignoring case, are
     * preselected.
     */
    String subAdminName;

    /**
     * Returns a new instance with no arguments set.
     */
    public static Fragment getFragment(String param1) {
        OnlinePhysicalVerificationFragment fragment = new OnlinePhysicalVerificationFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the employee and office ids from the session first, because getDistrictAll sends the
     * employee id, then wires the list and the spinners. The district request is asynchronous, so
     * its reply, which rebinds spinner_district, arrives after this method has set the spinner
     * fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_physical_verification, container, false);
        session = new Session(getContext());
        HashMap<String, String> hashMap = session.getUserDetails();
        empId = hashMap.get(KEY_Emp_Id);
        office_id = hashMap.get(KEY_Office_ID);
        getDistrictAll(empId);

        Log.i("KEY_Emp_Id", empId);
        Log.i("KEY_Office_ID", office_id);
        subAdminName = new SettingPreferences(getContext()).getCityName();
        lay_list_pending = (LinearLayout) view.findViewById(R.id.lay_list_pending);
        tv_total_application = (TextView) view.findViewById(R.id.tv_total_application);
        rv_physical_list = (RecyclerView) view.findViewById(R.id.rv_physical_list);
        // The RecyclerView's own size does not depend on its contents, which lets it skip some
        // layout passes.
        rv_physical_list.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getContext(), R.dimen.recycler);
        rv_physical_list.addItemDecoration(itemOffsetDecoration);
        rv_physical_list.setLayoutManager(layoutManager);
        verificationListAdapter = new VerificationListAdapter(getContext(), this);
        rv_physical_list.setAdapter(verificationListAdapter);
        spinner_district = (Spinner) view.findViewById(R.id.spinner_district);
        spinner_block = (Spinner) view.findViewById(R.id.spinner_block);
        spinner_financial_year = (Spinner) view.findViewById(R.id.spinner_financial_year);
        // Each spinner gets its own listener instance, and the listener switches on the spinner's
        // id.
        OnItemSelectedListener(spinner_district);
        OnItemSelectedListener(spinner_block);
        OnItemSelectedListener(spinner_financial_year);
        // The listeners call dealers.clear(), so dealers is taken from the adapter here, before
        // the spinners report any selection after layout.
        dealers = verificationListAdapter.getAllListDetails();
        bn_show_list = (Button) view.findViewById(R.id.bn_show_list);
        bn_show_list.setOnClickListener(this);
        return view;
    }


    // Selecting a district or block resets the pending list; the first entry acts as a placeholder
    public void OnItemSelectedListener(final Spinner spinner) {
        // The anonymous listener keeps the spinner it was made for, so the switch can tell which
        // spinner fired.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                switch (spinner.getId()) {
                    case R.id.spinner_district:
                        // Position 0 of the district spinner stores an empty block value and
                        // rereads blocks from preferences; DistrictId keeps its earlier value, and
                        // onClick refuses this position anyway.
                        if (spinner_district.getSelectedItemPosition() == 0) {
                            new SettingPreferences(getContext()).setBlock("");
                            getBlock();
                            dealers.clear();
                            lay_list_pending.setVisibility(View.GONE);
                            tv_total_application.setText("0");
                            verificationListAdapter.addItem(dealers);
                        } else {
                            // The position indexes districts, the list the adapter was built from;
                            // picking position 3, for example, sends districts.get(3).DistrictID
                            // to getBlockAll, whose reply rebinds spinner_block.
                            DistrictId = districts.get(position).DistrictID.toString();
                            getBlockAll(DistrictId);
                            // Both branches drop the old result, hide its panel and zero the
                            // count, because that result belonged to another district.
                            dealers.clear();
                            lay_list_pending.setVisibility(View.GONE);
                            tv_total_application.setText("0");
                            verificationListAdapter.addItem(dealers);
                        }
                        break;

                    case R.id.spinner_block:
                        // There is no position-0 check here, so the first block's id is taken like
                        // any other.
                        BlockId = blocks.get(position).BlockID.toString();

                        // Resets the year so it must be picked again for the new block, since
                        // onClick stops at year position 0.
                        spinner_financial_year.setSelection(0);
                        dealers.clear();
                        lay_list_pending.setVisibility(View.GONE);
                        tv_total_application.setText("0");
                        verificationListAdapter.addItem(dealers);
                        break;

                    case R.id.spinner_financial_year:
                        // Stored even for position 0; onClick rejects that position before the
                        // value is ever sent.
                        finacialYear = allFinacialYears.get(position).Year_ID.toString();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds all spinners from whatever preferences already hold, so they fill before any
        // network reply. GetAllFinacialYears updates the stored years, and binds them if none were
        // stored; getFinacialYear reads them right away.
        getDistrict();
        getBlock();
        GetAllFinacialYears();
        getFinacialYear();
    }


    /**
     * A null stored list leaves the spinner's current adapter in place; the name-based
     * preselection in setDistrict runs only after a fresh bind.
     */
    private void getDistrict() {
        districts = new SettingPreferences(getContext()).getDistrictALL();
        Log.e("", "");
        if (districts != null) {
            ArrayAdapter<DistrictList> adapter = new ArrayAdapter<DistrictList>(getContext(),
                    R.layout.row_spinner, districts);
            spinner_district.setAdapter(adapter);
            setDistrict();
        }
    }

    /**
     * Selects every district whose DistrictNameHin contains subAdminName, ignoring case, and
     * starts getBlockAll for each one; with two matches, two block requests go out and the later
     * index stays selected. A null or empty name selects nothing.
     */
    private void setDistrict() {
        if (subAdminName != null) {
            if (!subAdminName.equals("") && districts != null) {
                for (int i = 0; i < districts.size(); i++) {
                    if (districts.get(i).DistrictNameHin.toLowerCase().contains(subAdminName.toLowerCase())) {
                        spinner_district.setSelection(i);
                        getBlockAll(districts.get(i).DistrictID);
                    }
                }
            }

        }

    }

    /**
     * Works like getDistrict for blocks: it rebinds spinner_block from preferences and then
     * preselects by name.
     */
    private void getBlock() {
        blocks = new SettingPreferences(getContext()).getBlock();
        Log.e("", "");
        if (blocks != null) {
            ArrayAdapter<Block> adapter = new ArrayAdapter<Block>(getContext(),
                    R.layout.row_spinner, blocks);
            spinner_block.setAdapter(adapter);
            setBlock();
        }
    }

    /**
     * Rebinds the year spinner from the stored years; both onViewCreated and the
     * GetAllFinacialYears reply call it.
     */
    private void getFinacialYear() {
        allFinacialYears = new SettingPreferences(getContext()).getAllFinacialYear();
        Log.e("", "");
        if (allFinacialYears != null) {
            ArrayAdapter<AllFinacialYear> adapter = new ArrayAdapter<AllFinacialYear>(getContext(),
                    R.layout.row_spinner, allFinacialYears);
            spinner_financial_year.setAdapter(adapter);
            setAllFinacialYear();
        }
    }

    /**
     * Each BlockName match is selected and starts GetAllFinacialYears, so a block reply can lead
     * on to a year request; the last match stays selected.
     */
    private void setBlock() {
        if (subAdminName != null) {
            if (!subAdminName.equals("") && blocks != null) {
                for (int i = 0; i < blocks.size(); i++) {
                    if (blocks.get(i).BlockName.toLowerCase().contains(subAdminName.toLowerCase())) {
                        spinner_block.setSelection(i);
                        GetAllFinacialYears();
                    }
                }
            }
        }
    }

    /**
     * Selects each year whose FyearName contains subAdminName, ignoring case; the last match wins,
     * and with no match the current selection stays.
     */
    private void setAllFinacialYear() {
        if (subAdminName != null) {
            if (!subAdminName.equals("") && allFinacialYears != null) {
                for (int i = 0; i < allFinacialYears.size(); i++) {
                    if (allFinacialYears.get(i).FyearName.toLowerCase().contains(subAdminName.toLowerCase())) {
                        spinner_financial_year.setSelection(i);
                    }
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Clears the shown list when any spinner is at position 0, then alerts for a missing district,
     * else for a missing year, else sends the stored ids. With district 2, block 0 and year 1, the
     * list is cleared and the request still goes out with whatever BlockId holds.
     */
    @Override
    public void onClick(View v) {
        if (spinner_district.getSelectedItemPosition() == 0 || spinner_block.getSelectedItemPosition() == 0 || spinner_financial_year.getSelectedItemPosition() == 0) {
            dealers.clear();
            verificationListAdapter.addItem(dealers);
            lay_list_pending.setVisibility(View.GONE);
            tv_total_application.setText("0");
        }
        // The district is checked first, so when district and year are both unset only the
        // district alert shows.
        if (spinner_district.getSelectedItemPosition() == 0) {
            AlertDialogUtil.showAlertDialog(getActivity(), "कृपया जिला का चयन करें।");
        } else if (spinner_financial_year.getSelectedItemPosition() == 0) {
            AlertDialogUtil.showAlertDialog(getActivity(), "कृपया वित्तीय वर्ष का चयन करें।");
        } else {
            // Sends the ids kept by the spinner listener, not the spinners' current items.
            getPendingRecords(office_id, empId, DistrictId, finacialYear, BlockId);
        }
    }

    /**
     * The request code is not checked, so any RESULT_OK result that carries APP_Request_ID is
     * handled. With three records and a matching id, one record is removed and the count shows 2;
     * removing the last record hides the panel and shows 0. An exception, such as one from a null
     * data intent, is only printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                String APP_Request_ID = data.getStringExtra("APP_Request_ID");
                if (APP_Request_ID != null && !APP_Request_ID.equals("")) {
                    for (PendingRecord pendingRecord : dealers) {
                        if (pendingRecord.APP_Request_ID.equals(APP_Request_ID)) {
                            dealers.remove(pendingRecord);
                            verificationListAdapter.addItem(dealers);
                            if (dealers.size() > 0) {
                                tv_total_application.setText("" + dealers.size());
                            } else {
                                lay_list_pending.setVisibility(View.GONE);
                                tv_total_application.setText("0");
                            }
                            // The list may not change while it is walked: one record matches.
                            break;

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the employee id and stores the district array from the reply. Without a connection it
     * returns with no progress bar and no rebind, leaving whatever onViewCreated bound from
     * preferences.
     */
    private void getDistrictAll(String emp_id) {
        if (!ValidationManager.isInternetConnected(getContext()))
            return;
        activity.showProgressBar();
        new RestClient().getWebService().getDistrictList(
                emp_id, Constants.SecurityCode
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response still rebinds the spinner from whatever districts are stored.
                if (response == null) {
                    activity.dissmissProgressBar();
                    getDistrict();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        // MsgTypeVal 1 means dtVal holds the array to store; any other value shows
                        // MsgVal in a toast.
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            new SettingPreferences(getContext()).setDistrictALL(jsonArray.toString());
                        } else {
                            Toast.makeText(getContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.dissmissProgressBar();
                } finally {
                    // For every non-null response, including one that failed to parse, the
                    // progress bar is dismissed and districts are rebound from preferences.
                    activity.dissmissProgressBar();
                    getDistrict();
                }
            }

            // On failure only the progress bar is dismissed, and the spinner keeps its current
            // list.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                activity.dissmissProgressBar();
            }
        });
    }


    /**
     * Follows the same flow as getDistrictAll for the blocks of one district; the stored block
     * array replaces the earlier district's blocks before getBlock rebinds.
     */
    private void getBlockAll(String District_id) {
        if (!ValidationManager.isInternetConnected(getContext()))
            return;
        activity.showProgressBar();
        new RestClient().getWebService().getBlockList(
                District_id, Constants.SecurityCode
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    activity.dissmissProgressBar();
                    getBlock();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            new SettingPreferences(getContext()).setBlock(jsonArray.toString());

                        } else {
                            Toast.makeText(getContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.dissmissProgressBar();
                } finally {
                    activity.dissmissProgressBar();
                    // Rebinding runs for every non-null response, so spinner_block is rebound even
                    // when the reply carried an error message.
                    getBlock();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                activity.dissmissProgressBar();
            }
        });
    }


    /**
     * Stores the year list in preferences, and binds the spinner from it when no stored years were
     * there to bind.
     */
    private void GetAllFinacialYears() {
        if (!ValidationManager.isInternetConnected(getContext()))
            return;
        activity.showProgressBar();
        new RestClient().getWebService().GetAllFinacialYears(
                Constants.SecurityCode
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response does not rebind here, unlike the district and block calls.
                if (response == null) {
                    activity.dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            new SettingPreferences(getContext()).setAllFinacialYear(jsonArray.toString());
                            // A count below two means the spinner holds at most one item, so the
                            // fresh list is bound now; otherwise the stored years take effect at
                            // the next getFinacialYear call. On a first run with nothing stored,
                            // the count is 0 and the years are bound here.
                            if (spinner_financial_year.getCount() < 2) {
                                getFinacialYear();
                            }

                        } else {
                            Toast.makeText(getContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.dissmissProgressBar();
                } finally {
                    activity.dissmissProgressBar();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                activity.dissmissProgressBar();
            }
        });
    }

    /**
     * Requests pending records for the chosen office, employee, district, year and block, and
     * shows the result and its count.
     */
    private void getPendingRecords(String Office_Id, String Emp_ID, String District_id, String Year_Id, String Block_id) {
        if (!ValidationManager.isInternetConnected(getContext()))
            return;
        activity.showProgressBar();
        new RestClient().getWebService().getPendingRecords(
                Office_Id, Emp_ID, District_id, Year_Id, Block_id,
                Constants.SecurityCode
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    activity.dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String str = JSONString.getString(response.body().toString());
                        JSONObject jsonObject = new JSONObject(str);
                        int MsgTypeVal = jsonObject.getInt("MsgTypeVal");
                        String MsgVal = jsonObject.getString("MsgVal");
                        if (MsgTypeVal == 1) {
                            String strJson = jsonObject.getString("dtVal");
                            JSONArray jsonArray = new JSONArray(strJson);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<PendingRecord>>() {
                            }.getType();
                            // Replaces dealers with the parsed list, so later clear and remove
                            // calls act on this list.
                            dealers = gson.fromJson(jsonArray.toString(), type);
                            Log.e("", "");
                            if (dealers != null) {
                                // An empty array shows a no-record dialog and empties the list
                                // view.
                                if (dealers.size() == 0) {
                                    lay_list_pending.setVisibility(View.GONE);
                                    tv_total_application.setText("0");
                                    verificationListAdapter.addItem(dealers);
                                    AlertDialogUtil.showErrorDialog(getActivity(), "NO RECORD FIND");
                                } else {
                                    lay_list_pending.setVisibility(View.VISIBLE);
                                    tv_total_application.setText("" + dealers.size());
                                    verificationListAdapter.addItem(dealers);

                                }
                            } else {
                                // A null parse result hides the panel and zeroes the count, but
                                // leaves the adapter's items as they were.
                                lay_list_pending.setVisibility(View.GONE);
                                tv_total_application.setText("0");
                            }
                        } else {
                            // A MsgTypeVal other than 1 shows MsgVal in an error dialog and leaves
                            // the list unchanged.
                            AlertDialogUtil.showErrorDialog(getActivity(), MsgVal);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.dissmissProgressBar();
                } finally {
                    activity.dissmissProgressBar();

                }
            }

            // A failed call only dismisses the progress bar; the shown list is untouched.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.v("Res", "Error");
                activity.dissmissProgressBar();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    /**
     * item must be a PendingRecord or the cast throws; its APP_Request_ID goes to the detail
     * screen with request code 1, and onActivityResult uses the id that comes back to drop the
     * record.
     */
    @Override
    public void onClick(View view, Object item) {
        PendingRecord pendingRecord = (PendingRecord) item;
        Intent intent = new Intent(getContext(), PVDetailListActivity.class)
                .putExtra("APP_Request_ID", pendingRecord.APP_Request_ID);
        startActivityForResult(intent, 1);
    }
}

/*
 * Loads the engineering department's important notice from the web service after the view is
 * created and shows it as HTML in a WebView. No request is made when the device is offline. The
 * reply is unwrapped by JSONString.getString and parsed as JSON. MsgTypeVal 1 renders the TandC
 * text of the first dtVal entry; any other value shows MsgVal in a toast. The host activity's
 * progress bar is shown before the call and closed on each outcome of it.
 */
package com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.Bind;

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

public class EngineeringNotsFragment extends BaseFragment {
    @Bind(R.id.webView)
    WebView webView;
    String strText = "";


    /**
     * Create a new instance of the fragment
     */
    public static Fragment getFragment(String text) {
        EngineeringNotsFragment fragment = new EngineeringNotsFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_engineering_nots, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the layout exists, so the reply has a WebView to load into.
        getImpNoticeEngineeringDept();
    }

    private void getImpNoticeEngineeringDept() {
        // Offline, it exits without a progress bar or message, and the page stays blank.
        if (!ValidationManager.isInternetConnected(getContext())) return;
        // Shown once here; the null check, the finally block and onFailure each close it.
        activity.showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getImpNoticeEngineeringDept(Constants.SecurityCode);
        // The call runs in the background; Retrofit on Android posts these callbacks to the main
        // thread, so the view updates below are allowed.
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response == null) {
                    activity.dissmissProgressBar();
                    return;
                }
                try {
                    if (response.body() != null) {
                        String strData = JSONString.getString(response.body().toString());
                        JSONObject object = new JSONObject(strData);
                        int MsgTypeVal = object.getInt("MsgTypeVal");
                        String MsgVal = object.getString("MsgVal");

                        // 1 means the notice is available; otherwise the server's MsgVal text is
                        // displayed.
                        if (MsgTypeVal == 1) {
                            String strList = object.getString("dtVal");
                            JSONArray array = new JSONArray(strList);

                            // Only the first element is read; an empty array throws a
                            // JSONException, which is caught below.
                            String TandC = array.getJSONObject(0).getString("TandC");
                            webView.loadData(JSONString.getHtmlString(TandC), "text/html", "UTF-8");
                        } else {
                            Toast.makeText(getContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    activity.dissmissProgressBar();

                } finally {
                    // Runs on the success path, the non-1 path and the null-body path, so the bar
                    // never stays up after a reply.
                    activity.dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only logs the failure, so the WebView is left empty.
                Log.v("Res", "Error");
                activity.dissmissProgressBar();
            }
        });
    }

}

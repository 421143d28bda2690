/*
 * Fetches the agriculture department's important notice once the fragment's view exists and shows
 * it as HTML in a WebView. The request runs only when the device is online. The reply string is
 * unwrapped with JSONString.getString and parsed as JSON. When MsgTypeVal is 1, the TandC text of
 * the first dtVal entry is rendered; otherwise MsgVal is shown in a toast. Once the call is sent,
 * the host activity's progress bar is dismissed on every outcome.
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

public class AgricultureNotsFragment extends BaseFragment {
    @Bind(R.id.webView)
    WebView webView;
    String    strText ="";

    /**
     * Create a new instance of the fragment
     */
    public static Fragment getFragment(String text) {
        AgricultureNotsFragment fragment = new AgricultureNotsFragment();
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_agriculture_nots, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting the request here means the view hierarchy already exists when the reply is
        // loaded into webView.
        getImpNoticeAgricultureDept();
    }

    private void getImpNoticeAgricultureDept() {
        // When offline it returns quietly, with no progress bar and no message, and the WebView
        // stays empty.
        if(!ValidationManager.isInternetConnected(getContext())) return;
        // Every path below must dismiss this bar, including null responses, parse errors and
        // network failures.
        activity.showProgressBar();
        RestClient restClient = new RestClient();
        Call<String> call = restClient.getWebService().getImpNoticeAgricultureDept(Constants.SecurityCode);
        // Retrofit runs the call in the background and on Android delivers these callbacks on the
        // main thread, so touching views and toasts here is allowed.
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if(response == null){
                    activity.dissmissProgressBar();return;
                }

                try {
                    if (response.body() != null) {
                        String strData = JSONString.getString(response.body().toString());
                        JSONObject object = new JSONObject(strData);
                        int MsgTypeVal = object.getInt("MsgTypeVal");
                        String MsgVal = object.getString("MsgVal");

                        // A value of 1 means the notice is present; any other value shows the
                        // server's MsgVal text instead.
                        if (MsgTypeVal == 1) {
                            String strList = object.getString("dtVal");
                            JSONArray array = new JSONArray(strList);

                            // Only the first row is used; an empty array throws a JSONException,
                            // which the catch below handles.
                            String TandC = array.getJSONObject(0).getString("TandC");
                            webView.loadData(JSONString.getHtmlString(TandC), "text/html","UTF-8");

                        } else {
                            Toast.makeText(getContext(), "" + MsgVal, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    activity.dissmissProgressBar();

                } finally {
                    // Also covers a null body, which skips the try block's contents and would
                    // otherwise leave the bar showing.
                    activity.dissmissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure is only logged, so the user sees an empty page.
                Log.v("Res","Error");
                activity.dissmissProgressBar();
            }
        });
    }
}

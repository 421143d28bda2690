/*
 * Shows the physical verification screen: a toolbar with a back button, a logout text, and two
 * tabs. The logout text asks for confirmation before clearing the Session and opening
 * SignInActivity. Tab selection swaps a fragment into fragment_container. The first fragment is
 * placed directly in onCreate, because the tab listener is attached only after the tabs exist.
 */
package com.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.data.preference.Session;
import com.calvatix.R;
import com.ui.fragment.OnlinePhysicalVerificationFragment;

public class PhysicalVerificationActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Key looked up in the map returned by Session.getUserDetails.
     */
    public static final String KEY_USERNAME = "name";
    private Session session;

    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Not filled by the binder; onCreate finds it with findViewById.
     */
    TextView tv_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("भौतिक सत्यापन");
        showBackOnToolbar();

        session = new Session(getApplicationContext());
        // The name is only logged here.
        String name = session.getUserDetails().get(KEY_USERNAME);
        Log.i("Department_ID",name);

        tv_logout = (TextView) findViewById(R.id.tv_logout);
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(PhysicalVerificationActivity.this);
                // The dialog can't be cancelled, so it closes only through one of its two buttons.
                builder.setMessage("क्या आप लॉग आउट करना चाहते हैं?")
                        .setCancelable(false)
                        .setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // The session is cleared before SignInActivity starts; this
                                // activity then finishes, so back doesn't reopen it.
                                session.logoutUser();

                                Intent i = new Intent(getApplicationContext(), SignInActivity.class);
                                startActivity(i);
                                finish();
                            }
                        })
                        .setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // The first tab added is selected automatically, but no listener is set yet, so no
        // callback fires for it.
        tabLayout.addTab(tabLayout.newTab().setText("Online Verification"));
        tabLayout.addTab(tabLayout.newTab().setText("Offline Verification"));

        // Because no callback fired, the starting fragment is placed here by hand.
        replaceFragment(OnlinePhysicalVerificationFragment.getFragment(""), R.id.fragment_container);

        // Each selection replaces the container's content with a new fragment instance;
        // reselecting the current tab does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0){

                    replaceFragment(OnlinePhysicalVerificationFragment.getFragment(""), R.id.fragment_container);
                }
                else{

                    replaceFragment(OnlinePhysicalVerificationFragment.getFragment(""), R.id.fragment_container);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_physical_verification;
    }

}

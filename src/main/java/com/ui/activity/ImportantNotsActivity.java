/*
 * Swaps one fragment container between two notice fragments as the tabs change. The first fragment
 * is loaded directly in onCreate, and later ones by the tab listener.
 */
package com.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import com.calvatix.R;
import com.ui.fragment.AgricultureNotsFragment;
import com.ui.fragment.EngineeringNotsFragment;

/**
 * Important notices: one tab for the agriculture department's notice, one for engineering's.
 */
public class ImportantNotsActivity extends BaseActivity {

    Toolbar toolbar;

    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("महत्वपूर्ण सूचनाएँ");
        showBackOnToolbar();

        // Adding the first tab selects it before the listener below exists, so no selection event
        // fires for it.
        tabLayout.addTab(tabLayout.newTab().setText("कृषि विभाग"));
        tabLayout.addTab(tabLayout.newTab().setText("कृषि अभियांत्रिकी"));

        // Hence the first tab's fragment is loaded here by hand. Without this, the container would
        // stay empty until a tab is tapped.
        replaceFragment(AgricultureNotsFragment.getFragment(""), R.id.fragment_container);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // Each selection builds a new fragment rather than reusing the one shown
                    // before.
                    replaceFragment(AgricultureNotsFragment.getFragment(""), R.id.fragment_container);
                } else {
                    replaceFragment(EngineeringNotsFragment.getFragment(""), R.id.fragment_container);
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
        return R.layout.activity_important_nots;
    }
}

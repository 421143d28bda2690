/*
 * Shows the dealers saved in SettingPreferences as a contact list, without any network call.
 * onCreate sets the title and back button, attaches a DealerContactAdapter to a vertical list and
 * fills it from the stored entries.
 */
package com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.data.preference.SettingPreferences;
import com.calvatix.R;
import com.model.ContactDealer;
import com.ui.adapter.DealerContactAdapter;

import java.util.List;

public class DealerListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.recycler)
    RecyclerView recycler;

    private DealerContactAdapter dealerContactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound toolbar is needed here, so the views must already be bound once super.onCreate
        // returns.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("संपर्क हेतु डीलर की सूची");
        showBackOnToolbar();

        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        dealerContactAdapter = new DealerContactAdapter(this);
        recycler.setAdapter(dealerContactAdapter);
        SettingPreferences settingPreferences = new SettingPreferences(getApplicationContext());
        List<ContactDealer> contactDealerList =  settingPreferences.getContactDealer();
        // A null or empty stored list leaves the adapter untouched, so the screen shows an empty
        // list.
        if (contactDealerList != null && !contactDealerList.isEmpty()) {
            dealerContactAdapter.addItem(contactDealerList);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_dealer_list;
    }
}

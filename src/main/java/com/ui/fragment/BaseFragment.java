/*
 * Gives fragments the hosting BaseActivity for its helpers, and binds their views once the views
 * exist.
 */
package com.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.ui.activity.BaseActivity;

/**
 * Base of the app's fragments: keeps the hosting BaseActivity in activity and binds the views.
 */
public class BaseFragment extends Fragment {

    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires every host to be a BaseActivity; any other host throws
        // ClassCastException on attach.
        activity = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound in onViewCreated because only then does the fragment's view exist to bind against.
        ButterKnife.bind(this, view);
    }
}

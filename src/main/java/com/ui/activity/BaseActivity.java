/*
 * Common base for the screens. onCreate inflates the subclass's getLayoutRes and binds views, so
 * subclasses call super.onCreate before touching any view. One ProgressDialog is kept in a field,
 * created by showProgressBar and thrown away by dissmissProgressBar. The toolbar's back arrow is
 * routed through onOptionsItemSelected.
 */
package com.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from getLayoutRes(), binds the views, and shows the
 * progress bar, toasts, the toolbar's back arrow and fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showProgressBar, and null again after each dismiss.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void hideKeyboard(Activity activity) {
        // Keeps the keyboard from opening again for this window, then closes it through the
        // focused view's token. With no focused view, only the mode changes.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showProgressBar() {
        // Created lazily and reused while it lives; a second call while it is showing does
        // nothing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("कृपया प्रतीक्षा करें...");
            progressDialog.setCancelable(false);
        }
        // A finishing activity has no window left to attach the dialog to, so showing is skipped.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dissmissProgressBar() {
        // dismiss can throw when the activity's window is already gone, so the error is only
        // printed.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in every case, so the next showProgressBar builds a fresh dialog for the
            // current window.
            progressDialog = null;
        }
    }

    public void showBackOnToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home and acts like the system back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        // Replaces whatever is in the container. commitAllowingStateLoss lets this run after the
        // state is saved, at the cost that the change can be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}

/*
 * Shows a dialog asking the user to turn the phone's location on. Its positive button opens the
 * system location settings screen, and its negative button only closes the dialog.
 */
package com.brivono;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Asks the user to turn location on and opens the location settings when they agree.
 */
public class LocationSettings {

    public static void displayLocationSettingsRequest(final Activity activity) {
        // A dialog cannot be shown on an activity that is going away, so the request is dropped
        // and the caller gets no dialog.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("लोकेशन बंद है")
                .setMessage("कृपया अपने फ़ोन की लोकेशन चालू करें।")
                .setPositiveButton("सेटिंग्स", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whether the user really turned location on is not reported back, so any
                        // check has to run again later.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("रद्द करें", null)
                .show();
    }
}

/*
 * Shows modal one-button message dialogs whose title marks the kind of message. Every public
 * method goes through show with a fixed or built title.
 */
package com.helper;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The app's message dialogs; each has one OK button.
 */
public class AlertDialogUtil {

    public static void showAlertDialog(Activity activity, String message) {
        show(activity, "सूचना", message);
    }

    public static void showErrorDialog(Activity activity, String message) {
        show(activity, "त्रुटि", message);
    }

    public static void showNoteDialog(Activity activity, String message) {
        show(activity, "नोट", message);
    }

    /** Tells the farmer the number of the application just stored. */
    public static void showApplicationDialog(Activity activity, String message, String requestNo) {
        show(activity, "आवेदन संख्या: " + requestNo, message);
    }

    private static void show(Activity activity, String title, String message) {
        // Skips the dialog when the activity is finishing, since its window can no longer host
        // one.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
    }
}

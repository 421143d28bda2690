/*
 * Robolectric test driver that acts for the user and the system. boot prepares the package and a
 * local web service; start, next and allow walk through activities and permission requests; click,
 * pick and yes act on views and dialogs. Every action is followed by await, which runs the paused
 * main looper until the app's replies have been handled. screen, rows, row and text read back what
 * is shown.
 */
package com.calvatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.data.preference.SettingPreferences;
import com.service.GetDataSevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.function.BooleanSupplier;

import webservice.AsmxServer;

/**
 * Plays the phone for the tests and the start command: points the app at the web service stand-in,
 * starts the activities and services the app asks for, and waits for replies on the main looper.
 */
public class AppHost {

    /**
     * Only one server runs at a time, and each call to server stops the previous one first.
     */
    private static AsmxServer server;

    /** Starts the stand-in afresh on its own data and points RestClient at it. */
    public static synchronized AsmxServer server() {
        try {
            if (server != null) {
                server.stop();
            }
            // Port 0 lets the system pick a free port, so baseUrl is only known after the server
            // starts.
            server = AsmxServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("webservice.url", server.baseUrl());
        return server;
    }

    /**
     * Sets the phone up as the app finds it on a device: the stand-in web service, and the app
     * installed with its signing certificate.
     */
    public static AsmxServer boot() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Gives the package a certificate, so AppSignatureHashHelper has something to hash.
        info.signatures = new Signature[]{new Signature("3082030d308201f5a00302010202045e")};
        try {
            // ButterKnife re-enables clicks with a runnable that a finished test's looper drops.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server();
    }

    /** The message of the last alert the app showed (progress dialogs left out), or null. */
    public static String alert() {
        String message = null;
        // Every dialog shown so far is scanned and the last matching one wins, so a later alert's
        // message replaces an earlier one's.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is itself an AlertDialog, so it has to be excluded by type.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                message = String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
            }
        }
        return message;
    }

    /** Answers the last dialog's question with its positive button. */
    public static void yes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        // await(() -> true) skips the polling loop and only drains the main looper once, so the
        // click's effects run.
        await(() -> true);
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // Each round advances the looper's clock by 50 ms and runs whatever falls due. It then
        // sleeps 20 ms of real time so background threads, such as network replies, can post their
        // results.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs anything the last round queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, as a finger would, and lets the app act on it. */
    public static void click(View view) {
        view.performClick();
        await(() -> true);
    }

    /** Creates and shows the activity that the intent names, with its extras. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name its component, as the app's explicit intents do, because the
            // class is loaded from it.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Answers the permission dialog that the activity opened last with yes, as the person would. */
    public static void allow(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so the permission request is
        // consumed here and a later next sees the activity started after it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting first means checkSelfPermission agrees with the results passed to the callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]); // each PERMISSION_GRANTED (0)
    }

    /** Opens the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started by " + from.getClass().getSimpleName());
        }
        return start(intent);
    }

    /** Runs every service the app asked to start, as the system would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws ClassNotFoundException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Polls until the queue of started services is empty. Each service is created and given
        // one start command with flags 0 and start id 1.
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Runs GetDataSevice, as the launcher does, until the lists the spinners read are stored. */
    public static void loadLists() {
        Robolectric.buildService(GetDataSevice.class, new Intent()).create().startCommand(0, 1);
        SettingPreferences preferences = new SettingPreferences(RuntimeEnvironment.getApplication());
        // Waits for the financial-year list to hold more than one entry; a single entry does not
        // count as loaded.
        await(() -> preferences.getAllFinacialYear().size() > 1);
    }

    /** Waits until the spinner offers an item that reads as the text, then chooses it. */
    public static void pick(Activity activity, int spinnerId, String text) {
        Spinner spinner = activity.findViewById(spinnerId);
        try {
            await(() -> position(spinner, text) >= 0);
        } catch (AssertionError e) {
            // On time-out, the failure lists each current item of the spinner in brackets.
            throw new AssertionError("no \"" + text + "\" among " + items(spinner), e);
        }
        // Replies still on their way may fill the spinner again; a person waits for the screen
        // to settle before choosing.
        long settled = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settled);
        // The position is looked up again because the adapter may have been refilled while the
        // screen settled.
        spinner.setSelection(position(spinner, text));
        await(() -> true);
    }

    private static String items(Spinner spinner) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            out.append('[').append(spinner.getAdapter().getItem(i)).append(']');
        }
        return out.toString();
    }

    private static int position(Spinner spinner, String text) {
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            // Items are compared by their trimmed string form, which must equal the text exactly.
            if (String.valueOf(spinner.getAdapter().getItem(i)).trim().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** How many rows the list holds; none before it has an adapter. */
    public static int rows(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The list's row at the position, laid out as on a screen. */
    public static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Measuring and laying out at 480 by 8000 pixels makes the layout manager create row
        // views. A row beyond that height is not laid out, and the method returns null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts a person sees on the activity's screen, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText shows its hint in brackets, e.g. the hint Name gives [Name]; other
            // empty texts add nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, depth first, so the lines follow the view tree's
            // order rather than positions on screen.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

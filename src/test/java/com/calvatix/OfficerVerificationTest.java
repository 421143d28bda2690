/*
 * Walks an officer through sign-in, the pending physical-verification list, the per-application
 * checklist screen and the status search, checking each step against the Hindi messages and the
 * server's answers. Helpers play the device: logIn writes a session directly, takePhoto and
 * pickFile answer the camera and gallery intents the detail screen starts, waiting reports an open
 * progress dialog, and assertStatus reads an application's second status step. Accepting or
 * rejecting is checked end to end: the detail screen returns a result to the list, the list
 * shrinks, and the status history gains the matching step. setUp boots AppHost and loads the lists
 * before every test. State written by one call, such as the session or the lat/lng preferences, is
 * read by later screens.
 */
package com.calvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.data.preference.Session;
import com.data.preference.SettingPreferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OfficerVerificationTest {

    /**
     * The Robolectric application context, used by every helper that writes Session or
     * SettingPreferences.
     */
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.boot();
        AppHost.loadLists();
    }

    private void logIn() {
        // Skips the sign-in screen by writing a session directly, for tests that start on screens
        // needing a logged-in officer.
        new Session(app).storeUserData("officer1", "501", "रमेश कुमार", "2", "101");
    }


    @Test
    public void signInChecksThePasswordAndKeepsTheSession() {
        SignInActivity signIn = AppHost.start(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.et_username)).setText("officer1");
        ((EditText) signIn.findViewById(R.id.et_password)).setText("wrong");
        // A wrong password must leave the session logged out and raise the error toast. The toast
        // is awaited rather than read at once.
        AppHost.click(signIn.findViewById(R.id.btn_signin));
        AppHost.await(() -> "उपयोगकर्ता नाम या पासवर्ड गलत है।".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new Session(app).isLoggedIn());
        ((EditText) signIn.findViewById(R.id.et_password)).setText("Pass@123");
        AppHost.click(signIn.findViewById(R.id.btn_signin));
        AppHost.await(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        // The right password opens PhysicalVerificationActivity and stores employee id 501 in the
        // session.
        assertEquals(PhysicalVerificationActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        assertEquals("501", new Session(app).getUserDetails().get(Session.KEY_Emp_Id));

        // While the session is still set, a second start must skip the form: it opens the
        // verification list at once and finishes itself.
        SignInActivity again = AppHost.start(SignInActivity.class);
        assertEquals(PhysicalVerificationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());

        PhysicalVerificationActivity verification = AppHost.start(PhysicalVerificationActivity.class);
        verification.findViewById(R.id.tv_logout).performClick();
        // Logout asks for confirmation, and AppHost.yes answers it. Only then is the session
        // cleared and SignInActivity opened.
        AppHost.yes();
        assertFalse(new Session(app).isLoggedIn());
        assertEquals(SignInActivity.class.getName(), shadowOf(verification).getNextStartedActivity().getComponent().getClassName());
        // checkLogin on a logged-out session starts SignInActivity from the application context,
        // so the intent is read from the application's shadow, not an activity's.
        new Session(app).checkLogin();
        assertEquals(SignInActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the pending list for Jaipur and 2026-27. On the way it checks both validation alerts
     * in order: the district is required first, then the financial year.
     */
    private PhysicalVerificationActivity pendingList() {
        logIn();
        new SettingPreferences(app).setAllFinacialYear(""); // as on a first launch: the years come with the screen
        PhysicalVerificationActivity verification = AppHost.start(PhysicalVerificationActivity.class);
        AppHost.click(verification.findViewById(R.id.bn_show_list));
        assertEquals("कृपया जिला का चयन करें।", AppHost.alert());
        AppHost.pick(verification, R.id.spinner_district, "जयपुर");
        // Waits for the total to read "0" after the district pick, so the next click sees the
        // screen settled.
        AppHost.await(() -> AppHost.text(verification.getWindow().getDecorView(), R.id.tv_total_application).equals("0"));
        AppHost.click(verification.findViewById(R.id.bn_show_list));
        assertEquals("कृपया वित्तीय वर्ष का चयन करें।", AppHost.alert());
        AppHost.pick(verification, R.id.spinner_financial_year, "2026-27");
        AppHost.click(verification.findViewById(R.id.bn_show_list));
        // Returns only once the list has rows, so callers may count them without awaiting.
        AppHost.await(() -> AppHost.rows(verification, R.id.rv_physical_list) > 0);
        return verification;
    }

    @Test
    public void acceptedRecordLeavesTheListAndShowsOnTheMap() {
        PhysicalVerificationActivity verification = pendingList();
        // Two records are pending before any decision. Accepting one must bring both the row count
        // and the total down to 1.
        assertEquals(2, AppHost.rows(verification, R.id.rv_physical_list));
        assertEquals("2", AppHost.text(verification.getWindow().getDecorView(), R.id.tv_total_application));

        SettingPreferences preferences = new SettingPreferences(app);
        // The stored position is what the map marker must show later: 26.9124, 75.7873.
        preferences.setLat("26.9124");
        preferences.setLng("75.7873");
        AppHost.click(AppHost.row(verification, R.id.rv_physical_list, 0).findViewById(R.id.cd_viewList));
        ShadowActivity.IntentForResult detailRequest = shadowOf(verification).getNextStartedActivityForResult();
        // The row hands its request ID to the detail screen. Robolectric only records started
        // activities, so the intent is then started by hand.
        assertEquals("1001", detailRequest.intent.getStringExtra("APP_Request_ID"));
        PVDetailListActivity detail = AppHost.start(detailRequest.intent);
        // Application 1001 has three checklist items, and the third carries the availability
        // question.
        AppHost.await(() -> AppHost.rows(detail, R.id.rv_checkbox_list) == 3);
        assertTrue(AppHost.text(AppHost.row(detail, R.id.rv_checkbox_list, 2), R.id.radio_button_textview).contains("यंत्र कृषक के पास उपलब्ध है"));
        assertEquals("मोहन लाल", AppHost.text(detail.getWindow().getDecorView(), R.id.tv_name_pd));

        // Verify checks in a fixed order: photo, then file, then remark. Each click with one item
        // missing shows that item's alert, so the items are supplied in this order to see every
        // message.
        AppHost.click(detail.findViewById(R.id.btn_process_verify));
        assertEquals("कृपया फोटो कैप्चर करें", AppHost.alert());
        takePhoto(detail);
        AppHost.click(detail.findViewById(R.id.btn_process_verify));
        assertEquals("कृपया फ़ाइल का चयन करें", AppHost.alert());
        pickFile(detail);
        AppHost.click(detail.findViewById(R.id.btn_process_verify));
        assertEquals("कृपया टिप्पणी करें", AppHost.alert());
        ((EditText) detail.findViewById(R.id.edDescription)).setText("यंत्र सही पाया गया");
        AppHost.click(detail.findViewById(R.id.btn_process_verify));
        // Confirming submits the verification. The map request is awaited because it follows the
        // server's answer.
        AppHost.yes();
        AppHost.await(() -> shadowOf(detail).peekNextStartedActivityForResult().intent.getComponent() != null);
        ShadowActivity.IntentForResult mapRequest = shadowOf(detail).getNextStartedActivityForResult();

        MapsLocationActivity map = AppHost.start(mapRequest.intent);
        AppHost.await(() -> AppHost.text(map.getWindow().getDecorView(), R.id.tv_name_pd).contains("मोहन लाल"));
        // The asserts read shown[0] straight after, which relies on getMapAsync calling back
        // before it returns.
        GoogleMap[] shown = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> shown[0] = m);
        assertEquals(26.9124, shown[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(75.7873, shown[0].getMarkers().get(0).getPosition().longitude, 1e-9);
        AppHost.click(AppHost.row(map, R.id.recyclerView, 0).findViewById(R.id.linear_layout_Details));
        Intent photo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoDetailsPageActivity.class.getName(), photo.getComponent().getClassName());
        PhotoDetailsPageActivity page = AppHost.start(photo);
        // The photo page must draw the image at the full window width.
        assertEquals(page.getWindow().getDecorView().getWidth(), page.findViewById(R.id.iv_photo).getWidth());

        // Robolectric does not deliver activity results by itself. Back sets the map's result,
        // which is fed to the detail screen, and the detail's result is then fed to the list.
        map.onBackPressed();
        shadowOf(detail).receiveResult(mapRequest.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The detail screen must finish once it receives the map's result.
        assertTrue(detail.isFinishing());
        shadowOf(verification).receiveResult(detailRequest.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(1, AppHost.rows(verification, R.id.rv_physical_list));
        assertEquals("1", AppHost.text(verification.getWindow().getDecorView(), R.id.tv_total_application));
        // The second status step records the acceptance together with the officer's remark.
        assertStatus("AE/2026-27/1001", "भौतिक सत्यापन स्वीकृत: यंत्र सही पाया गया");
    }

    @Test
    public void rejectedRecordLeavesThePendingList() {
        logIn();
        new SettingPreferences(app).setLat("26.9124");
        new SettingPreferences(app).setLng("75.7873");
        PVDetailListActivity detail = reject("1002");
        AppHost.await(detail::isFinishing);
        // A successful rejection finishes with RESULT_OK and hands back request ID 1002.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("1002", shadowOf(detail).getResultIntent().getStringExtra("APP_Request_ID"));
        assertStatus("AE/2026-27/1002", "भौतिक सत्यापन अस्वीकृत: यंत्र उपलब्ध नहीं");

        // A rejection that the server refuses keeps the screen, with its message.
        PVDetailListActivity again = reject("1002");
        // The server refuses a second rejection of 1002. The screen stays open and no progress
        // dialog remains, so the officer can act again.
        AppHost.await(() -> "इस आवेदन का सत्यापन हो चुका है।".equals(AppHost.alert()));
        assertFalse(again.isFinishing());
        assertFalse(waiting());

        // Only 1001 is left pending, since 1002 was rejected above.
        PhysicalVerificationActivity verification = pendingList();
        assertEquals(1, AppHost.rows(verification, R.id.rv_physical_list));
        assertEquals("AE/2026-27/1001", AppHost.text(AppHost.row(verification, R.id.rv_physical_list, 0), R.id.tv_co_name));
    }

    /** Opens the application's verification, fills it in and rejects it. */
    private PVDetailListActivity reject(String id) {
        PVDetailListActivity detail = AppHost.start(new Intent(app, PVDetailListActivity.class).putExtra("APP_Request_ID", id));
        // The checklist for 1002 has two items, against three for 1001. Waiting for them means the
        // screen has loaded before it is filled in.
        AppHost.await(() -> AppHost.rows(detail, R.id.rv_checkbox_list) == 2);
        takePhoto(detail);
        pickFile(detail);
        ((EditText) detail.findViewById(R.id.edDescription)).setText("यंत्र उपलब्ध नहीं");
        AppHost.click(detail.findViewById(R.id.btn_process_cancel));
        AppHost.yes();
        // Returns right after confirming, before the outcome arrives, so callers await it.
        return detail;
    }

    @Test
    public void unknownApplicationShowsTheServersAnswerAndFreesTheScreen() {
        logIn();
        new SettingPreferences(app).setLat("26.9124");
        new SettingPreferences(app).setLng("75.7873");
        // For the unknown ID 9999 the server answers with its no-record message, and the progress
        // dialog must be closed again.
        PVDetailListActivity detail = AppHost.start(new Intent(app, PVDetailListActivity.class).putExtra("APP_Request_ID", "9999"));
        AppHost.await(() -> "कोई रिकॉर्ड नहीं मिला।".equals(AppHost.alert()));
        assertFalse(waiting());
        AppHost.click(detail.findViewById(R.id.btn_process_verify)); // no checklist came
        assertEquals("कृपया फोटो कैप्चर करें", AppHost.alert());
        takePhoto(detail);
        pickFile(detail);
        ((EditText) detail.findViewById(R.id.edDescription)).setText("यंत्र सही पाया गया");
        for (int button : new int[]{R.id.btn_process_verify, R.id.btn_process_cancel}) {
            // Clears the list of shown dialogs, so waiting looks only at this round's dialogs.
            ShadowDialog.reset();
            AppHost.click(detail.findViewById(button));
            AppHost.yes();
            AppHost.await(() -> "कोई रिकॉर्ड नहीं मिला।".equals(AppHost.alert()));
            assertFalse(waiting());
        }
        // Neither refused submission closes the screen.
        assertFalse(detail.isFinishing());
    }

    /** Whether the app's "please wait" dialog is up, which keeps the person from the screen. */
    private static boolean waiting() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a ProgressDialog that is still showing counts; dismissed dialogs stay in the
            // shown list and are skipped.
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The camera answers with its small "data" bitmap. */
    private static void takePhoto(PVDetailListActivity detail) {
        // Robolectric's package manager lists no camera, so this registers one for
        // ACTION_IMAGE_CAPTURE to let the capture intent resolve.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        AppHost.click(detail.findViewById(R.id.bn_capture_image));
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Answers with a 40x30 bitmap in the "data" extra, as a camera thumbnail comes. One
        // capture must then show as one photo row.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals(1, AppHost.rows(detail, R.id.recyclerView));
    }

    /** The gallery answers with a content URI of the farmer's acceptance. */
    private static void pickFile(PVDetailListActivity detail) {
        // The URI is served twice: its bytes as a 20x20 PNG through the resolver, and its file
        // path through the provider's query. From that path the screen shows only the name
        // acceptance.png.
        Uri file = Uri.parse("content://media/external/images/media/42");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(file, new ByteArrayInputStream(png.toByteArray()));
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Every query gets the same single row in the DATA column, whatever the
                // projection, selection or URI.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{"/storage/emulated/0/DCIM/acceptance.png"});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        AppHost.click(detail.findViewById(R.id.bt_choose_file));
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The choose-file button must start an ACTION_PICK request.
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals("acceptance.png", AppHost.text(detail.getWindow().getDecorView(), R.id.tv_file_path));
    }

    /**
     * Searches the number, waits for the result card and opens the step list. It then compares row
     * 1, the step after the received step that StatusAndPrintTest finds at row 0.
     */
    private static void assertStatus(String number, String step) {
        ApplicationStatusActivity status = AppHost.start(ApplicationStatusActivity.class);
        ((EditText) status.findViewById(R.id.et_application_no)).setText(number);
        AppHost.click(status.findViewById(R.id.btn_search));
        AppHost.await(() -> status.findViewById(R.id.c_view).getVisibility() == android.view.View.VISIBLE);
        AppHost.click(status.findViewById(R.id.btn_view));
        assertEquals(step, AppHost.text(AppHost.row(status, R.id.recycler, 1), R.id.tv_status));
    }
}

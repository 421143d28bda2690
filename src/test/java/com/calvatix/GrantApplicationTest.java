/*
 * Walks the grant application screens against the fake server: choosing a department, accepting
 * the terms, filling and validating the farmer registration form, attaching a photo, and
 * confirming with the OTP the server sent by SMS. It then finds the stored application by its
 * number. A second path covers the biometric form, which hands fingerprint capture to an external
 * capture service and reads the result back. setUp boots the host, loads the lookup lists and
 * stores Jaipur as the city, so district spinners start preselected. The helpers submit,
 * biometricForm and capture fix the order of clicks, confirmations and waits that each path needs.
 */
package com.calvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.data.preference.SettingPreferences;
import com.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.Supplier;

import webservice.AsmxServer;

@RunWith(RobolectricTestRunner.class)
public class GrantApplicationTest {

    private AsmxServer server;

    @Before
    public void setUp() {
        server = AppHost.boot();
        AppHost.loadLists();
        new SettingPreferences(RuntimeEnvironment.getApplication()).setCityName("Jaipur");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }


    @Test
    public void applyForGrantLeadsThroughTheTermsToTheForm() throws Exception {
        ApplicationForGrantActivity grant = AppHost.start(ApplicationForGrantActivity.class);
        AppHost.click(grant.findViewById(R.id.btn_irrigation));
        // The irrigation choice carries department 1 in its intent.
        assertEquals("1", shadowOf(grant).getNextStartedActivity().getStringExtra("dep_id"));
        AppHost.click(grant.findViewById(R.id.btn_agriculture));
        Intent terms = shadowOf(grant).getNextStartedActivity();
        assertEquals("2", terms.getStringExtra("dep_id"));

        // The terms intent is actually launched, so its checkbox and buttons can be exercised.
        Activity dialog = AppHost.start(terms);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Pressing OK without the checkbox shows a toast and opens nothing.
        assertEquals("Please Accept Terms & Conditions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dialog).getNextStartedActivity());
        ((CheckBox) dialog.findViewById(R.id.ch_terms)).setChecked(true);
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent form = shadowOf(dialog).getNextStartedActivity();
        assertEquals(NewApplicationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("2", form.getStringExtra("dep_id"));
        // Accepting passes the same department on to the new application form and finishes the
        // terms screen.
        assertTrue(dialog.isFinishing());

        Activity closed = AppHost.start(terms);
        ((CheckBox) closed.findViewById(R.id.ch_terms)).setChecked(true);
        // Close finishes the screen even when the terms are ticked, and opens nothing.
        closed.findViewById(R.id.btn_close).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void farmerRegistrationChecksTheFormAndStoresTheApplication() throws Exception {
        NewApplicationActivity form = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NewApplicationActivity.class).putExtra("dep_id", "2"));
        // The district spinner is preselected from the city name stored in setUp.
        assertEquals("Jaipur", ((Spinner) form.findViewById(R.id.spinner_district)).getSelectedItem().toString().trim());
        AppHost.pick(form, R.id.spinner_block, "सांगानेर");
        AppHost.pick(form, R.id.spinner_village, "मुहाना");
        AppHost.pick(form, R.id.spinner_farming_class, "सामान्य");
        // Choosing the farming class moves the holding range to position 1 by itself, but
        // asynchronously, so the test waits for it.
        AppHost.await(() -> ((Spinner) form.findViewById(R.id.spinner_holding_range)).getSelectedItemPosition() == 1);
        AppHost.pick(form, R.id.spinner_machinery, "रोटावेटर");

        AppHost.click(form.findViewById(R.id.btn_next));
        // Validation stops at the first problem, and the name is checked before anything else.
        assertEquals("कृपया नाम डाले।", AppHost.alert());
        type(form, R.id.et_aadhar_name, "कमला देवी");
        type(form, R.id.et_mobile, "9829000021");
        // 31/02/1980 has the right shape but names no real day, so the date is refused for not
        // existing, not for its format.
        type(form, R.id.et_dob, "31/02/1980");
        type(form, R.id.et_address, "ग्राम मुहाना, सांगानेर");
        type(form, R.id.et_father_name, "रामेश्वर");
        type(form, R.id.et_aadhar, "678901234561");
        AppHost.click(form.findViewById(R.id.btn_next));
        assertEquals("कृपया मान्य (dd/MM/yyyy) जन्म तिथि डाले।", AppHost.alert());
        type(form, R.id.et_dob, "15/08/1980");
        AppHost.click(form.findViewById(R.id.btn_next));
        // The Aadhaar check refuses ...561 and accepts ...560. The two differ only in the final
        // digit, so the check depends on that digit.
        assertTrue(AppHost.alert().startsWith("आधार नंबर अमान्य है।"));
        type(form, R.id.et_aadhar, "678901234560");
        AppHost.click(form.findViewById(R.id.btn_next));
        // After the Aadhaar, the terms checkbox is required, and then an attached file.
        assertEquals("कृपया आवेदन एवं योजना की शर्तों से सहमत हूं (टिक करें)", AppHost.alert());
        ((CheckBox) form.findViewById(R.id.ch_checkval2)).setChecked(true);
        AppHost.click(form.findViewById(R.id.btn_next));
        assertEquals("Please Choose file", AppHost.alert());

        AppHost.click(form.findViewById(R.id.btn_choose_file));
        // Choosing a file launches a chooser for a result, which the test answers itself.
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 200 by 100 PNG is registered behind the content URI, so reading the picked URI
        // yields a decodable image.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        // The chosen file is shown by its URI.
        assertEquals(photo.toString(), ((TextView) form.findViewById(R.id.tv_file_name)).getText().toString());

        // The server, which sent the OTP by SMS, checks the one typed when the application arrives.
        submit(form, () -> "00000");
        AppHost.await(() -> "Invalid OTP".equals(AppHost.alert()));
        // The second attempt uses the code from the SMS, taking the first six-digit run as in the
        // onboarding test.
        submit(form, () -> server.sentSms("9829000021").replaceAll("\\D*(\\d{6}).*", "$1"));
        AppHost.await(() -> "आपका आवेदन सफलतापूर्वक दर्ज हो गया है।".equals(AppHost.alert()));
        // The new application number is kept in the default-tax preference, and the status screen
        // must find the farmer by that number.
        String number = new SettingPreferences(RuntimeEnvironment.getApplication()).getDefaultTax();
        assertTrue(number.startsWith("AE/2026-27/"));

        ApplicationStatusActivity status = AppHost.start(ApplicationStatusActivity.class);
        type(status, R.id.et_application_no, number);
        AppHost.click(status.findViewById(R.id.btn_search));
        AppHost.await(() -> AppHost.text(status.getWindow().getDecorView(), R.id.tv_farmer_name).contains("कमला देवी"));
    }

    /**
     * Each submit clears old dialogs, presses next and confirms, then waits for the OTP dialog. It
     * enters the code, submits and confirms once more.
     */
    private static void submit(NewApplicationActivity form, Supplier<String> code) {
        ShadowDialog.reset();
        AppHost.click(form.findViewById(R.id.btn_next));
        AppHost.yes();
        // The OTP dialog is recognised by its otp_view field, since another dialog may be the
        // latest one while the request is pending.
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp_view) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otp_view)).setText(code.get());
        otp.findViewById(R.id.btn_submit).performClick();
        AppHost.yes();
    }

    /**
     * Starts a fresh biometric form and fills every field the capture tests rely on, ending with
     * the consent box.
     */
    private ApplicationActivity biometricForm() {
        ApplicationActivity form = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ApplicationActivity.class).putExtra("dep_id", "2"));
        AppHost.pick(form, R.id.spinner_block, "आमेर");
        AppHost.pick(form, R.id.spinner_village, "कूकस");
        AppHost.pick(form, R.id.spinner_farming_class, "सामान्य");
        AppHost.await(() -> ((Spinner) form.findViewById(R.id.spinner_holding_range)).getSelectedItemPosition() == 1);
        AppHost.pick(form, R.id.spinner_machinery, "रोटावेटर");
        AppHost.pick(form, R.id.spinner_plan, "राष्ट्रीय कृषि विकास योजना");
        type(form, R.id.et_aadhar, "567890123458");
        type(form, R.id.et_mobile, "9829000022");
        ((CheckBox) form.findViewById(R.id.ch_checkval)).setChecked(true);
        return form;
    }

    /**
     * Presses capture and asserts that no alert blocked it. It then checks the outgoing capture
     * request, feeds back the given result and waits for the alert that result produces.
     */
    private static void capture(ApplicationActivity form, Intent result) {
        ShadowDialog.reset();
        AppHost.click(form.findViewById(R.id.btn_capture));
        // Either outcome ends the wait: a capture request, or an alert from the form refusing it.
        AppHost.await(() -> shadowOf(form).peekNextStartedActivityForResult() != null || AppHost.alert() != null);
        assertNull(AppHost.alert());
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", request.getAction());
        assertEquals("com.scl.rdservice", request.getPackage());
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, result);
        AppHost.await(() -> AppHost.alert() != null);
    }

    @Test
    public void biometricApplicationSendsTheFingerprintAndShowsTheNumber() {
        // A package with the capture service's name is installed, so the form sends the capture
        // request instead of opening the store.
        PackageInfo rdService = new PackageInfo();
        rdService.packageName = "com.scl.rdservice";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(rdService);

        // A DNC extra is shown to the user as its own text.
        capture(biometricForm(), new Intent().putExtra("DNC", "Device not connected"));
        assertEquals("Device not connected", AppHost.alert());
        // A PID response with a non-zero errCode gives the device-not-ready alert, while errCode 0
        // with a finger count goes on to submit.
        capture(biometricForm(), new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"720\" errInfo=\"Capture timed out\"/></PidData>"));
        assertEquals("Device not ready..", AppHost.alert());
        capture(biometricForm(), new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"0\" fCount=\"1\"/><Data type=\"X\">abc</Data></PidData>"));
        AppHost.await(() -> "आपका आवेदन सफलतापूर्वक दर्ज हो गया है।".equals(AppHost.alert()));
        assertTrue(new SettingPreferences(RuntimeEnvironment.getApplication()).getDefaultTax().startsWith("AE/2026-27/"));
    }

    @Test
    public void withoutTheRdServiceTheStorePageOpens() {
        ApplicationActivity form = biometricForm();
        AppHost.click(form.findViewById(R.id.btn_capture));
        // Without that package installed, capture opens the store page for it.
        Intent store = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.scl.rdservice", store.getDataString());
    }

    @Test
    public void termsAndOtpDialogsClose() {
        // Both dialog screens finish on OK and on close, and each button is tried on a fresh
        // instance.
        for (Class<? extends Activity> type : new Class[]{TermsDialogActivity.class, OTPDialogActivity.class}) {
            Activity ok = AppHost.start(type);
            ok.findViewById(R.id.btn_ok).performClick();
            assertTrue(ok.isFinishing());
            Activity close = AppHost.start(type);
            close.findViewById(R.id.btn_close).performClick();
            assertTrue(close.isFinishing());
        }
    }
}

/*
 * Drives the farmer-facing flow in Robolectric against a fake web service that AppHost boots
 * before each test: registering a mobile number, getting the OTP only from the server's SMS
 * record, verifying or refusing it, and reaching the home screen. The helpers work as a chain.
 * register opens the OTP screen, sms pulls the six-digit code out of the message the server sent,
 * and type enters it and presses verify. Later tests cover the home screen's buttons and drawer,
 * the tracking service it starts, and how that service stores fixes. PhoneGeocoder stands in for
 * geocoding, so each test chooses which addresses come back.
 */
package com.calvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.brivono.TrackLocationService;
import com.data.preference.Session;
import com.data.preference.SettingPreferences;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

import webservice.AsmxServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public class FarmerOnboardingTest {

    /**
     * The Robolectric application context, shared by the preference reads and the system-service
     * shadows in every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private AsmxServer server;

    @Before
    public void setUp() {
        // Each test gets a freshly booted host and server. The server handle is kept because OTPs
        // are read from what it sent by SMS.
        server = AppHost.boot();
        // The geocoder's address list is static, so it is emptied here; otherwise addresses from
        // an earlier test would carry into the next.
        PhoneGeocoder.addresses.clear();
    }

    /** Registration asks the server for an OTP and opens the OTP screen; the OTP comes by SMS alone. */
    private OTPActivity register(String mobile) throws Exception {
        RegistrationActivity registration = AppHost.start(RegistrationActivity.class);
        ((EditText) registration.findViewById(R.id.et_mobile)).setText(mobile);
        AppHost.click(registration.findViewById(R.id.btn_submit));
        // Submitting reaches the server asynchronously, so the test waits for the OTP screen's
        // intent before handing it to AppHost.next.
        AppHost.await(() -> shadowOf(registration).peekNextStartedActivity() != null);
        return AppHost.next(registration);
    }

    private String sms(String mobile) {
        // Keeps only the first run of six digits: leading non-digits are dropped, six digits are
        // captured and the rest is discarded, so "OTP is:123456 It is valid for 5 Min" becomes
        // "123456". A message without six consecutive digits comes back unchanged.
        return server.sentSms(mobile).replaceAll("\\D*(\\d{6}).*", "$1");
    }

    /**
     * Enters a code and presses verify without waiting; each caller waits for whatever outcome it
     * expects.
     */
    private static void type(OTPActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.otp_view)).setText(code);
        AppHost.click(otp.findViewById(R.id.btn_verify));
    }

    @Test
    public void registrationWithTheServersOtpOpensHome() throws Exception {
        OTPActivity otp = register("9829000011");
        // The screen shows the number with +91 added, and the intent carries no OTP extra, so the
        // test can pass only by using the code sent by SMS.
        assertEquals("+919829000011", ((TextView) otp.findViewById(R.id.tv_mo_no)).getText().toString());
        assertNull(otp.getIntent().getStringExtra("OTP"));
        type(otp, sms("9829000011"));
        AppHost.await(() -> shadowOf(otp).peekNextStartedActivity() != null);
        // A correct code opens the home screen and stores the mobile as the login number.
        assertEquals(HomeActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9829000011", new SettingPreferences(app).getLoginMoNo());
    }

    @Test
    public void emptyMobileShowsTheAlert() {
        RegistrationActivity registration = AppHost.start(RegistrationActivity.class);
        AppHost.click(registration.findViewById(R.id.btn_submit));
        // An empty field is caught before any request: the alert is there at once, without a wait,
        // and no screen is started.
        assertEquals("कृपया मोबाइल नंबर डाले।", AppHost.alert());
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void wrongOtpIsRefusedAndResentOtpWorks() throws Exception {
        OTPActivity otp = register("9829000012");
        // Picks a code that cannot equal the sent one: 111111 if the SMS happened to carry 000000,
        // otherwise 000000.
        type(otp, "000000".equals(sms("9829000012")) ? "111111" : "000000");
        AppHost.await(() -> "Invalid OTP".equals(AppHost.alert()));
        // A resend that never reaches the server leaves no code to match but the one sent by SMS.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the resend tap cannot reach the server. The saved network info is
        // restored right after, so later calls go through.
        shadowOf(network).setActiveNetworkInfo(null);
        AppHost.click(otp.findViewById(R.id.btn_resend));
        shadowOf(network).setActiveNetworkInfo(online);
        // Robolectric's record of shown dialogs is cleared, so the earlier Invalid OTP alert
        // cannot satisfy the next wait.
        ShadowDialog.reset();
        // A one-digit code can never equal a six-digit OTP, so it must be refused even after the
        // offline resend.
        type(otp, "0");
        AppHost.await(() -> "Invalid OTP".equals(AppHost.alert()));
        assertNull(shadowOf(otp).peekNextStartedActivity());
        AppHost.click(otp.findViewById(R.id.btn_resend));
        // The resend button turns disabled once the online resend is under way; only after that is
        // a code read from the server's SMS.
        AppHost.await(() -> !otp.findViewById(R.id.btn_resend).isEnabled());
        type(otp, sms("9829000012"));
        AppHost.await(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsRetrieverBroadcastFillsTheOtpAndRegisters() throws Exception {
        // As Android 14 does for an app that targets it: a receiver without an export flag is refused.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        OTPActivity otp;
        try {
            // The property must be set while registration opens the OTP screen. Clearing it in
            // finally keeps it from reaching other tests even if registration throws.
            otp = register("9829000013");
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        String code = sms("9829000013");
        Bundle extras = new Bundle();
        // The broadcast mimics a successful SMS Retriever result: a SUCCESS status plus the full
        // message, with the code right after the colon.
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Dear Sir/Madam, OTP for Registration is:" + code
                + " It is valid for 5 Min. Please do not share it.");
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        AppHost.await(() -> shadowOf(otp).peekNextStartedActivity() != null);
        // The broadcast alone fills the OTP field and completes verification; nothing presses
        // verify.
        assertEquals(code, ((EditText) otp.findViewById(R.id.otp_view)).getText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheYearAndOpensEveryScreen() throws Exception {
        HomeActivity home = AppHost.start(HomeActivity.class);
        // The application text is filled asynchronously, so the test waits until the year label
        // appears.
        AppHost.await(() -> ((TextView) home.findViewById(R.id.tv_application)).getText().toString().contains("2026-27"));
        // The three arrays are parallel: index i pairs a home button, the drawer item for the same
        // screen, and the screen both should open.
        int[] buttons = {R.id.btn_subsidy_cal, R.id.btn_dealer, R.id.btn_yantra_price, R.id.btn_yojna, R.id.btn_terms_of_grant,
                R.id.btn_materials_goals, R.id.btn_important_nots, R.id.btn_application_status, R.id.btn_for_application};
        int[] items = {R.id.nav_subsidy_cal, R.id.nav_dealer, R.id.nav_yantra_price, R.id.nav_yojna, R.id.nav_terms,
                R.id.nav_goal, R.id.nav_important_nots, R.id.nav_status, R.id.nav_contact_us};
        Class<?>[] screens = {SubsidyCalculatorActivity.class, DealerActivity.class, YantraPriceActivity.class, YojnaActivity.class,
                TurmsOfGrantActivity.class, MaterialsGoalsActivity.class, ImportantNotsActivity.class, ApplicationStatusActivity.class,
                ApplicationForGrantActivity.class};
        NavigationView nav = home.findViewById(R.id.nav_view);
        for (int i = 0; i < buttons.length; i++) {
            AppHost.click(home.findViewById(buttons[i]));
            // An always-true wait, used so the work queued by the click runs before the started
            // intent is read.
            AppHost.await(() -> true);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Only the dealer screen, at index 1, is opened with dep_id 1; every other button
            // passes 2.
            assertEquals(i == 1 ? "1" : "2", opened.getStringExtra("dep_id"));
            // At index 8 the drawer item is contact, so the drawer opens ContactUsActivity while
            // the button opens the grant application screen.
            Class<?> expected = i == 8 ? ContactUsActivity.class : screens[i];
            home.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertEquals(expected.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // With no stored session, sign-in opens the sign-in screen. Once a session is stored, the
        // same item opens physical verification.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_sign_in));
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        new Session(app).storeUserData("officer1", "501", "रमेश कुमार", "2", "101");
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_sign_in));
        assertEquals(PhysicalVerificationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeTracksLocationAndBackClosesTheDrawerFirst() {
        // With GPS enabled, starting home also starts the tracking service.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeActivity home = AppHost.start(HomeActivity.class);
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(TrackLocationService.class.getName(), service.getComponent().getClassName());
        // The service is reported as running, so the finishing home screen has a running service
        // to stop.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, TrackLocationService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        AppHost.click(home.findViewById(R.id.btn_nav));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Each computeScroll is one frame of the drawer's slide.
        AppHost.await(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(Gravity.START); });
        // While the drawer is open, back only closes it: the activity keeps running and no service
        // is stopped.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStoppedService());
        AppHost.await(() -> { drawer.computeScroll(); return !drawer.isDrawerOpen(Gravity.START); });
        // With the drawer closed, back finishes the activity and stops the tracking service.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(TrackLocationService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void homeWithLocationOffAsksForItInstead() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, home starts no service and shows the alert asking for location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HomeActivity home = AppHost.start(HomeActivity.class);
        assertNull(shadowOf(home).getNextStartedService());
        assertEquals("कृपया अपने फ़ोन की लोकेशन चालू करें।", AppHost.alert());
    }

    @Test
    public void locationFixesAreStoredWhenFartherThan500Metres() {
        // Fine-location permission and an enabled GPS provider are set up so the service can
        // receive the simulated GPS fixes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Address address = new Address(Locale.ENGLISH);
        address.setSubAdminArea("Jaipur");
        // The one address the shadow geocoder returns, so the stored city can be checked.
        PhoneGeocoder.addresses.add(address);
        // The service is created and started directly, and the wait lets its startup work run.
        Robolectric.buildService(TrackLocationService.class).create().startCommand(0, 1);
        AppHost.await(() -> true);

        SettingPreferences preferences = new SettingPreferences(app);
        // The first fix is stored, and the city is taken from the geocoded address.
        shadowOf(manager).simulateLocation(fix(26.9124, 75.7873));
        AppHost.await(() -> !preferences.getLat().isEmpty());
        assertEquals("26.9124", preferences.getLat());
        assertEquals("75.7873", preferences.getLng());
        assertEquals("Jaipur", preferences.getCityName());
        // 0.0026 degrees of latitude is about 290 metres, under the 500-metre limit, so the stored
        // position stays as it was.
        shadowOf(manager).simulateLocation(fix(26.9150, 75.7873));
        AppHost.await(() -> true);
        assertEquals("26.9124", preferences.getLat());
        // 0.01 degrees of latitude is about 1.1 km from the stored point, so this fix replaces it.
        shadowOf(manager).simulateLocation(fix(26.9224, 75.7873));
        AppHost.await(() -> true);
        assertEquals("26.9224", preferences.getLat());
        assertEquals("Jaipur", preferences.getCityName());
        // A fix where the geocoder knows no address is stored and keeps the city.
        PhoneGeocoder.addresses.clear();
        shadowOf(manager).simulateLocation(fix(26.9324, 75.7873));
        AppHost.await(() -> true);
        assertEquals("26.9324", preferences.getLat());
        assertEquals("Jaipur", preferences.getCityName());
    }

    /**
     * Idles the main looper for three seconds before stamping the fix with the current clocks, so
     * each fix is three seconds later than the one before.
     */
    private static Location fix(double lat, double lng) {
        AppHost.await(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}

/*
 * Checks where the launcher screen sends a new or a returning user under Robolectric. With no
 * stored login number, it starts GetDataSevice, asks for fine and coarse location, and after
 * permission opens registration. With a stored number and permissions already granted, it goes
 * straight to HomeActivity. The third test runs the started services and waits until the
 * preferences hold the lists the app's spinners read. Every test begins with AppHost.boot(), so no
 * screen is started before it.
 */
package com.calvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.data.preference.SettingPreferences;
import com.service.GetDataSevice;
import com.ui.activity.HomeActivity;
import com.ui.activity.RegistrationActivity;
import com.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void pointAtStandIn() {
        AppHost.boot();
    }

    @Test
    public void launcherStartsDataServiceAndOpensRegistration() throws Exception {
        SplashActivity splash = AppHost.start(SplashActivity.class);
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(GetDataSevice.class.getName(), service.getComponent().getClassName());
        // Both location permissions must come in one request with fine first, because a different
        // order fails the list comparison.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        AppHost.allow(splash);
        RegistrationActivity registration = AppHost.next(splash);
        // After the registration screen was taken, the splash must have no further started
        // activity queued, so it opened exactly one screen.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(AppHost.screen(registration).contains("OTP भेजें"));
    }

    @Test
    public void launcherOpensHomeOnceRegistered() throws Exception {
        // A stored login number and permissions granted before start let the splash go on with no
        // AppHost.allow step.
        new SettingPreferences(RuntimeEnvironment.getApplication()).setLoginMoNo("9829000009");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = AppHost.start(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataServiceStoresTheListsTheSpinnersRead() throws Exception {
        AppHost.start(SplashActivity.class);
        AppHost.runStartedServices();
        SettingPreferences preferences = new SettingPreferences(RuntimeEnvironment.getApplication());
        // Polls until more than one financial year is stored, and only then reads the other lists
        // the same service run writes.
        AppHost.await(() -> preferences.getAllFinacialYear().size() > 1);
        // Index 0 of the district list is the "Select" prompt, so the first real district is at
        // index 1.
        assertEquals("Select", preferences.getDistrict().get(0).DistrictName);
        assertEquals("Jaipur", preferences.getDistrict().get(1).DistrictName);
        // Each assertFalse(size < n) sets a lower bound only: at least four categories, five
        // yantra entries and three departments.
        assertFalse(preferences.getCategory().size() < 4);
        assertFalse(preferences.getYantra().size() < 5);
        assertEquals("RKVY", preferences.getAllPlans().get(1).WP_SORT_NAME);
        assertFalse(preferences.getAllDepartment().size() < 3);
        assertEquals("2026-27", preferences.getAllFinacialYear().get(2).FyearName);
    }
}

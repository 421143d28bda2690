package com.calvatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.service.GetDataSevice;
import com.ui.activity.RegistrationActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsDataServiceAndOpensRegistration() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent service = shadowOf(splash.get()).getNextStartedService();
        assertEquals(GetDataSevice.class.getName(), service.getComponent().getClassName());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        assertEquals(R.id.et_mobile, registration.findViewById(R.id.et_mobile).getId());
    }
}

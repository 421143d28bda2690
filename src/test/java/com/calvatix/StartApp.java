/*
 * Boots the app, starts the splash screen, grants its permission request and runs the started
 * services. It then prints the web service's base URL, the first screen's class name and that
 * screen's text between dashes.
 */
package com.calvatix;

import android.app.Activity;

import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the app from its launcher against
 * the web service stand-in, as the phone would, and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Web service stand-in: " + AppHost.boot().baseUrl());
        SplashActivity splash = AppHost.start(SplashActivity.class);
        // Granting the request lets the splash move on, as in LauncherTest.
        AppHost.allow(splash);
        AppHost.runStartedServices();
        Activity first = AppHost.next(splash);
        AppHost.await(() -> true);
        System.out.println("First screen: " + first.getClass().getSimpleName());
        System.out.println("----");
        System.out.print(AppHost.screen(first));
        System.out.println("----");
    }
}

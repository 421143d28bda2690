/*
 * Application class on MultiDexApplication; its onCreate adds nothing to the parent's.
 */
package com.calvatix;

import android.support.multidex.MultiDexApplication;

public class MyApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}

// Stand-in for Google Play services' LocationRequest: the fastest interval and priority the
// fused-location stand-in passes on to Android's LocationManager.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long fastestInterval;
    int priority;

    public LocationRequest setInterval(long millis) {
        // The interval is dropped here, while Play services' LocationRequest keeps it.
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}

// Stand-in for Google Play services' availability check. The location stand-in hands on to
// Android's own LocationManager, which every device has, so it is always available.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    /**
     * The context is unused; the real check can report missing or outdated Play services.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}

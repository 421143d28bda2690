// Stand-in for a Google Play services class (not served by any registry): the Parcelable base of
// SafeBrowsingData. Only what the app's code uses.
package com.google.android.gms.internal;

import android.os.Parcelable;

public abstract class zzbfm implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

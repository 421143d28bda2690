// Stand-in for Google Play services' parcel writer and reader of SafeBrowsingData (not served by
// any registry): zza writes the fields in the order the creator reads them back.
package com.google.android.gms.safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class zzh implements Parcelable.Creator<SafeBrowsingData> {

    static void zza(SafeBrowsingData data, Parcel parcel, int flags) {
        parcel.writeString(data.getMetadata());
        parcel.writeParcelable(data.getBlacklistsDataHolder(), flags);
        parcel.writeParcelable(data.getFileDescriptor(), flags);
        parcel.writeLong(data.getLastUpdateTimeMs());
        parcel.writeByteArray(data.getState());
    }

    @Override
    public SafeBrowsingData createFromParcel(Parcel parcel) {
        String metadata = parcel.readString();
        DataHolder holder = parcel.readParcelable(DataHolder.class.getClassLoader());
        ParcelFileDescriptor descriptor = parcel.readParcelable(ParcelFileDescriptor.class.getClassLoader());
        long lastUpdateTimeMs = parcel.readLong();
        byte[] state = parcel.createByteArray();
        return new SafeBrowsingData(metadata, holder, descriptor, lastUpdateTimeMs, state);
    }

    @Override
    public SafeBrowsingData[] newArray(int size) {
        return new SafeBrowsingData[size];
    }
}

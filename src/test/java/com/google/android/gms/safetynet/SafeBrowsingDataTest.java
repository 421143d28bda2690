/*
 * Checks that SafeBrowsingData survives a Parcel round trip and how its blacklist bytes travel.
 * With a temp directory set, the bytes cross the parcel and can be read back once. Without one,
 * the copy read back has no blacklist. The test sits in the class's own package.
 */
package com.google.android.gms.safetynet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeBrowsingDataTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static SafeBrowsingData roundTrip(SafeBrowsingData data) {
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would begin reading at the end of what
        // was written.
        parcel.setDataPosition(0);
        SafeBrowsingData read = SafeBrowsingData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void blacklistTravelsThroughATempFileDescriptor() throws Exception {
        SafeBrowsingData data = new SafeBrowsingData("meta", null, null, 42L, new byte[]{7, 8});
        // A fresh directory from TemporaryFolder, deleted after the test.
        data.setTempDir(folder.getRoot());
        data.setBlacklists(new byte[]{1, 2, 3, 4});
        SafeBrowsingData read = roundTrip(data);
        assertEquals("meta", read.getMetadata());
        assertEquals(42L, read.getLastUpdateTimeMs());
        assertArrayEquals(new byte[]{7, 8}, read.getState());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, read.getBlacklists());
        // A second getBlacklists returns null, so the read copy yields its bytes only once.
        assertNull(read.getBlacklists());
    }

    @Test
    public void withoutTempDirTheParcelCarriesNoBlacklist() {
        SafeBrowsingData data = new SafeBrowsingData("meta", null, null, 42L, null);
        data.setBlacklists(new byte[]{1, 2, 3, 4});
        SafeBrowsingData read = roundTrip(data);
        assertEquals("meta", read.getMetadata());
        assertNull(read.getBlacklists());
    }
}

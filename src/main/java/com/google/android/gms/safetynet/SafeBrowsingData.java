/*
 * Carries Safe Browsing data across a Parcel: a metadata string, a DataHolder, an update time,
 * state bytes and blacklist bytes. The blacklist bytes are not written inline. writeToParcel
 * stores them, length-prefixed, in an unlinked temp file under tempDir and parcels a read-only
 * descriptor to it, which getBlacklists on the receiving side reads once. setTempDir and
 * setBlacklists must both be called before writeToParcel, or no descriptor is created.
 */
package com.google.android.gms.safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.zzbfm;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SafeBrowsingData extends zzbfm {
    public static final Parcelable.Creator<SafeBrowsingData> CREATOR = new zzh();
    private static final String TAG = SafeBrowsingData.class.getSimpleName();
    /**
     * Only writeToParcel reads this field; getBlacklists returns bytes read from fileDescriptor
     * instead.
     */
    private byte[] blacklists;
    private DataHolder blacklistsDataHolder;
    /**
     * Each descriptor is used once: getBlacklists and writeToParcel both clear it afterwards.
     */
    private ParcelFileDescriptor fileDescriptor;
    private long lastUpdateTimeMs;
    private String metadata;
    private byte[] state;
    /**
     * Null until setTempDir gets a non-null directory; without one, writeToParcel cannot write the
     * blacklist file.
     */
    private File tempDir;

    public SafeBrowsingData() {
        this(null, null, null, 0, null);
    }

    public SafeBrowsingData(long lastUpdateTimeMs, byte[] state) {
        this(null, null, null, lastUpdateTimeMs, state);
    }

    public SafeBrowsingData(String metadata) {
        this(metadata, null, null, 0, null);
    }

    public SafeBrowsingData(String metadata, DataHolder blacklistsDataHolder) {
        this(metadata, blacklistsDataHolder, null, 0, null);
    }

    /**
     * The shorter constructors pass null for missing objects and 0 for the update time.
     */
    public SafeBrowsingData(String metadata, DataHolder blacklistsDataHolder, ParcelFileDescriptor fileDescriptor, long lastUpdateTimeMs, byte[] state) {
        this.metadata = metadata;
        this.blacklistsDataHolder = blacklistsDataHolder;
        this.fileDescriptor = fileDescriptor;
        this.lastUpdateTimeMs = lastUpdateTimeMs;
        this.state = state;
    }

    /**
     * Close errors are dropped; every caller passes a non-null stream or descriptor.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /**
     * Returns null when no tempDir is set or when the file cannot be created or opened; on
     * success, the returned stream and fileDescriptor both refer to the same file.
     */
    private final FileOutputStream createTempOutputStream() {
        if (this.tempDir == null) {
            return null;
        }
        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            file = File.createTempFile("xlb", ".tmp", this.tempDir);
            fileOutputStream = new FileOutputStream(file);
            this.fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            if (fileOutputStream != null) {
                closeQuietly(fileOutputStream);
            }
            return null;
        } finally {
            // The open stream and descriptor keep the data reachable after unlinking.
            if (file != null) {
                file.delete();
            }
        }
        return fileOutputStream;
    }

    public byte[] getBlacklists() {
        if (this.fileDescriptor == null) {
            return null;
        }
        DataInputStream dataInputStream = new DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(this.fileDescriptor));
        byte[] data;
        try {
            // The block is a 4-byte big-endian length followed by that many bytes, so a 3-byte
            // blacklist makes a 7-byte file.
            data = new byte[dataInputStream.readInt()];
            dataInputStream.read(data);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(dataInputStream);
            // Closing the wrapping stream also closes the descriptor, so the descriptor is dropped
            // and a second call returns null.
            this.fileDescriptor = null;
        }
        return data;
    }

    public DataHolder getBlacklistsDataHolder() {
        return this.blacklistsDataHolder;
    }

    public ParcelFileDescriptor getFileDescriptor() {
        return this.fileDescriptor;
    }

    public long getLastUpdateTimeMs() {
        return this.lastUpdateTimeMs;
    }

    public String getMetadata() {
        return this.metadata;
    }

    public byte[] getState() {
        return this.state;
    }

    public void setBlacklists(byte[] blacklists) {
        this.blacklists = blacklists;
    }

    public void setTempDir(File file) {
        if (file != null) {
            this.tempDir = file;
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        boolean wroteDescriptor = false;
        // The file is written only when no descriptor is held yet and blacklist bytes exist;
        // otherwise the flags pass through unchanged.
        if (this.fileDescriptor == null && this.blacklists != null) {
            FileOutputStream tempOutputStream = createTempOutputStream();
            if (tempOutputStream != null) {
                DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(tempOutputStream));
                try {
                    dataOutputStream.writeInt(this.blacklists.length);
                    dataOutputStream.write(this.blacklists);
                    // Closing flushes the buffered stream, so the file is complete before the
                    // descriptor is parceled; a failed flush is a failed write.
                    dataOutputStream.close();
                    wroteDescriptor = true;
                } catch (IOException e) {
                    wroteDescriptor = false;
                    // The partial file is not parceled: its descriptor is closed and dropped.
                    closeQuietly(this.fileDescriptor);
                    this.fileDescriptor = null;
                } finally {
                    closeQuietly(dataOutputStream);
                }
            }
        }
        // PARCELABLE_WRITE_RETURN_VALUE lets the parcel close the descriptor after writing it.
        zzh.zza(this, parcel, wroteDescriptor ? flags | Parcelable.PARCELABLE_WRITE_RETURN_VALUE : flags);
        // Cleared after writing, so a later writeToParcel on this object writes a fresh file
        // instead of reusing a descriptor the parcel may have closed.
        this.fileDescriptor = null;
    }
}

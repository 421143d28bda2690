/*
 * Reads two device identifiers: a non-loopback IPv4 address, found by walking the network
 * interfaces, and the Settings.Secure ANDROID_ID.
 */
package com.helper;

import android.content.Context;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's IP address and id, sent with applications and registrations.
 */
public class DeviceUtil {

    /** The first non-loopback IPv4 address, or "" when there is none. */
    public static String getIpAddress() {
        try {
            // Interfaces and their addresses are taken in the order the system lists them, and the
            // first IPv4 match wins. A device with Wi-Fi and mobile data both up reports whichever
            // comes first.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while listing interfaces is printed, and the method falls back to the
            // empty string.
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

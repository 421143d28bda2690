/*
 * Checks for network, location and service state, plus an Aadhaar checksum. Each check reads
 * system services fresh on every call, and nothing is kept besides the two constant Verhoeff
 * tables.
 */
package com.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks the app makes before it calls the web service, starts location tracking or sends an
 * Aadhaar number.
 */
public class ValidationManager {

    /**
     * Verhoeff multiplication table: d[c][x] combines the running check value c with the next
     * permuted digit x.
     */
    private static final int[][] VERHOEFF_D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6}, {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4}, {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    /**
     * Verhoeff permutation table: row k permutes a digit at position k counted from the right, and
     * the rows repeat every 8 positions.
     */
    private static final int[][] VERHOEFF_P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2}, {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing manager and having no active network both count as offline.
        return info != null && info.isConnected();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS provider or the network provider being on is enough.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the fully qualified class name against every running service the system
        // reports; a match on any one of them means true.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** An Aadhaar number is 12 digits whose last is a Verhoeff check digit. */
    public static boolean validateAadharNumber(String aadhar) {
        if (aadhar == null || !aadhar.matches("\\d{12}")) {
            return false;
        }
        int c = 0;
        for (int i = 0; i < aadhar.length(); i++) {
            // Digits are walked from the rightmost one, the check digit, so i is the digit's
            // distance from the right end.
            int digit = aadhar.charAt(aadhar.length() - 1 - i) - '0';
            // Run over 2363, the loop gives c = 3, 1, 4, 0 after each digit, so a trailing check
            // digit of 3 makes 236 valid.
            c = VERHOEFF_D[c][VERHOEFF_P[i % 8][digit]];
        }
        // A single wrong digit, or a swap of two adjacent digits, leaves c non-zero.
        return c == 0;
    }
}

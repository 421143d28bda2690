/*
 * A Robolectric shadow of Geocoder: isPresent always reports true, and getFromLocation ignores the
 * coordinates and maxResults, so even a limit of 1 returns the whole list.
 */
package com.calvatix;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The phone's geocoder for the tests: every Geocoder answers with the addresses set here. */
@Implements(Geocoder.class)
public class PhoneGeocoder {

    /**
     * The list is static, so it outlives a test, and nothing here clears it.
     */
    static final List<Address> addresses = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Returns a copy, so a caller that changes the result leaves the shared list intact.
        return new ArrayList<>(addresses);
    }
}

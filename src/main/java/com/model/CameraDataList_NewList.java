/*
 * A Serializable record of one captured photo and where it was taken. The setters fill it, and
 * only the coordinates have getters.
 */
package com.model;

import java.io.Serializable;

/**
 * One photo taken during a physical verification: the Base64 PNG, its bytes and where it was
 * taken.
 */
public class CameraDataList_NewList implements Serializable {

    public String capture_image;
    public double latitude;
    public double longitude;
    /**
     * Not transient, so these bytes are written along with the Base64 string whenever the object
     * is serialized.
     */
    private byte[] byteArray;

    public void setCapture_image(String capture_image) {
        this.capture_image = capture_image;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

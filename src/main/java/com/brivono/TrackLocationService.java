/*
 * Runs as a started Android service that receives fused location updates from Google Play services
 * and saves the device's coordinates and city name to SettingPreferences. onCreate builds the
 * request and client only when Play services are available. onStartCommand connects, and
 * onConnected starts updates once the connection completes. A fix passed to onLocationChanged is
 * saved only if it is the first or lies over 500 m from the last saved one; it is then
 * reverse-geocoded, and the city is stored and posted on the default EventBus. onDestroy removes
 * updates and disconnects.
 */
package com.brivono;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.data.preference.SettingPreferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class TrackLocationService extends Service implements LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Stays null when Play services were unavailable in onCreate; onStartCommand and onDestroy
     * then skip all location work.
     */
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    public Location curLocation = null;
    public Location mCurLocation = null;

    private Handler handler;

    public static int DELAY_TIME = 2000;
    private static final long INTERVAL = 1000 * 2;
    private static final long FASTEST_INTERVAL = 1000;
    /**
     * Hold the last saved coordinates, 0 until the first fix.
     */
    private double lat = 0, lng = 0;

    private Location location_ = null;

    /**
     * Keeps mCurLocation trailing curLocation, replacing it on the first value or after a move
     * over 100 m, and reposts itself every DELAY_TIME ms; once curLocation is null, as onDestroy
     * leaves it, it stops reposting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (curLocation != null) {
                if (mCurLocation != null) {
                    if (curLocation.distanceTo(mCurLocation) > 100) {
                        mCurLocation = curLocation;
                    }
                } else {
                    mCurLocation = curLocation;
                }
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public TrackLocationService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Check Google Play Service available or not
        if (isGooglePlayServicesAvailable()) {
            createLocationRequest();

            // Create a GoogleApiClient instance
            mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The handler is bound to the thread calling onStartCommand, the main thread, and runnable
        // reposts itself on it.
        handler = new Handler();
        if (mGoogleApiClient != null) {
            // connect() completes asynchronously, so on a first start isConnected() is still false
            // here and updates begin in onConnected; this branch covers a start command that
            // arrives after the client has connected.
            mGoogleApiClient.connect();
            if (mGoogleApiClient.isConnected()) {
                startLocationUpdates();
                Log.d("onHandleIntent", "Location update resumed .....................");
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed and call this
        // again with a null intent, which is never read.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        if (mGoogleApiClient != null) {
            // Updates are removed before disconnecting because stopLocationUpdates acts only while
            // the client is connected.
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        }
        stopForeground(true);
        curLocation = null;
        super.onDestroy();
    }


    @SuppressLint("RestrictedApi")
    protected void createLocationRequest() {
        // Asks for high-accuracy fixes about every 2 s and accepts them as often as every 1 s.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("onConnectionFailed", "Connection failed: " + connectionResult.toString());
    }


    @Override
    public void onConnected(Bundle bundle) {

        Log.d("onConnected", "onConnected - isConnected ...............: " + mGoogleApiClient.isConnected());

        startLocationUpdates();
    }


    protected void startLocationUpdates() {
        // Without fine or coarse permission no request is made, and nothing retries until
        // startLocationUpdates runs again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        Log.d("startLocationUpdates", "Location update started ..............: ");
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    String subAdminName;

    @Override
    public void onLocationChanged(Location location) {

        if (location_ == null) {
            lng = location.getLongitude();
            lat = location.getLatitude();
            new SettingPreferences(TrackLocationService.this).setLat(String.valueOf(lat));
            new SettingPreferences(TrackLocationService.this).setLng(String.valueOf(lng));

            // Geocoder.getFromLocation blocks, so this callback waits until the lookup finishes.
            getCityNmae(lat, lng);
            location_ = location;
        } else {
            // Distance is measured from the last saved fix, not the previous one: three 200 m
            // steps along a line save nothing at 200 m or 400 m, and save the third fix at 600 m.
            if (location_.distanceTo(location) > 500) {
                lng = location.getLongitude();
                lat = location.getLatitude();
                new SettingPreferences(TrackLocationService.this).setLat(String.valueOf(lat));
                new SettingPreferences(TrackLocationService.this).setLng(String.valueOf(lng));
                getCityNmae(lat, lng);
                location_ = location;
            }
        }

        Log.v("onLocationChanged", location.getLatitude() + ":" + location.getLongitude());

    }

    /**
     * Only the first geocoder result is used; a fix with no known address keeps the stored city.
     */
    private void getCityNmae(double lat, double lng) {

        try {
            Geocoder geoCoder = new Geocoder(TrackLocationService.this, Locale.getDefault());
            List<Address> addressList = geoCoder.getFromLocation(lat, lng, 1);
            if (addressList == null || addressList.isEmpty()) {
                return;
            }
            String subAdmin = addressList.get(0).getSubAdminArea();
            String locality = addressList.get(0).getLocality();
            // The sub-admin area is stored when it is present; otherwise the locality, which may be
            // null, replaces it.
            if (subAdmin != null) {
                this.subAdminName = subAdmin;
                new SettingPreferences(TrackLocationService.this).setCityName(this.subAdminName);
            } else {
                this.subAdminName = locality;
                new SettingPreferences(TrackLocationService.this).setCityName(this.subAdminName);
            }

            // The city name travels as the provider string of a new Location, so subscribers read
            // it with getProvider(); it is null when neither area was found.
            EventBus.getDefault().post(new Location(this.subAdminName));

        } catch (IOException e) {
            // On a geocoder I/O failure nothing is stored or posted, so the previously saved city
            // stays.
            e.printStackTrace();
        }


    }

    private boolean isGooglePlayServicesAvailable() {
        // Any status other than SUCCESS, such as a missing or outdated Play services install,
        // counts as unavailable.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (ConnectionResult.SUCCESS == status) {
            return true;
        }
        return false;
    }

    protected void stopLocationUpdates() {
        // Skipped when the client never connected, so onDestroy after a failed connection does
        // nothing here.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            Log.d("onHandleIntent", "Location update stopped .......................");
        }
    }
}

// Stand-in for Google Maps' OnMapReadyCallback (Maps is part of Play services, not on these machines).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

// Stand-in for Google Maps' CameraUpdate: with no renderer, a camera move has nothing to change.
package com.google.android.gms.maps;

public final class CameraUpdate {
}

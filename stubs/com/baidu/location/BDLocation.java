// Stand-in for the location SDK's fix (com.baidu.location.BDLocation): the host's android Location as
// LocationClient reports it. Coordinates pass through unchanged (the stand-in map has one coordinate
// plane) and carry the coordinate type the client's option asked for.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
    /** Fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network (or any other provider). */
    public static final int TypeNetWorkLocation = 161;

    private final Location location;
    private final String coorType;

    BDLocation(Location location, String coorType) {
        this.location = location;
        this.coorType = coorType;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return location.getAccuracy();
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }
}

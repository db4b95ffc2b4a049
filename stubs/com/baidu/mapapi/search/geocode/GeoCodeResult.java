// Stand-in for the map SDK's address search answer (com.baidu.mapapi.search.geocode.GeoCodeResult):
// the point found for the address, or error RESULT_NOT_FOUND / NETWORK_ERROR and no point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private final String address;
    private final LatLng location;

    GeoCodeResult(String address, LatLng location, ERRORNO error) {
        this.address = address;
        this.location = location;
        this.error = error;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "GeoCodeResult: " + error + ", address=" + address + ", location=" + location;
    }
}

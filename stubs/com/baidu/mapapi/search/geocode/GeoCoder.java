// Stand-in for the map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder): geocode asks
// android's Geocoder (made from the context given to SDKInitializer.initialize) for the city and
// address, and answers the listener on the main thread with the first match, or RESULT_NOT_FOUND when
// it finds nothing (NETWORK_ERROR when it fails). It uses the listener form (Android 13+, the sdk the
// runs use); a run sets the answers on getGeocoder() through Robolectric's ShadowGeocoder.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;

    private GeoCoder(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    public static GeoCoder newInstance() {
        return new GeoCoder(new Geocoder(SDKInitializer.getContext()));
    }

    /** The android Geocoder that answers. */
    public Geocoder getGeocoder() {
        return geocoder;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        final String name = (option.city + " " + option.address).trim();
        geocoder.getFromLocationName(name, 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                answer(name, addresses, null);
            }

            @Override
            public void onError(String message) {
                answer(name, null, message);
            }
        });
    }

    private void answer(String name, List<Address> addresses, String error) {
        final GeoCodeResult result;
        if (error != null) {
            result = new GeoCodeResult(name, null, SearchResult.ERRORNO.NETWORK_ERROR);
        } else if (addresses == null || addresses.isEmpty()) {
            result = new GeoCodeResult(name, null, SearchResult.ERRORNO.RESULT_NOT_FOUND);
        } else {
            Address a = addresses.get(0);
            result = new GeoCodeResult(name, new LatLng(a.getLatitude(), a.getLongitude()), SearchResult.ERRORNO.NO_ERROR);
        }
        main.post(() -> {
            OnGetGeoCoderResultListener l = listener;
            if (l != null) {
                l.onGetGeoCodeResult(result);
            }
        });
    }

    /** Answers to searches still running are dropped. */
    public void destroy() {
        listener = null;
    }
}

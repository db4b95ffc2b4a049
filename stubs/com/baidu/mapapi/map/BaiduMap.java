// Stand-in for the map SDK's map controller (com.baidu.mapapi.map.BaiduMap): keeps the overlays, the
// map status (centre and zoom), the info window and the click listeners of one MapView. A tap on a
// marker's image goes to the marker click listener, any other tap to the map click listener with the
// tapped point. Status and markers may be changed from any thread.
package com.baidu.mapapi.map;

import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    /** Starts over Beijing at zoom 12, as the map does before the app moves it. */
    private volatile MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        infoWindow = null;
        changed();
    }

    /** The overlays in the order they were added (for a run to see what the code drew). */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        changed();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Shows the window in place of any earlier one. */
    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        changed();
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Overlays in drawing order: by zIndex, then as added. */
    List<Overlay> drawOrder() {
        List<Overlay> list = new ArrayList<>(overlays);
        Collections.sort(list, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return list;
    }

    /** A tap at view pixel (x, y): the topmost marker image under it, else the map itself. */
    void onTap(float x, float y) {
        List<Overlay> list = drawOrder();
        for (int i = list.size() - 1; i >= 0 && markerClickListener != null; i--) {
            if (list.get(i) instanceof Marker) {
                Marker marker = (Marker) list.get(i);
                RectF r = marker.bounds(view);
                if (r != null && r.contains(x, y)) {
                    markerClickListener.onMarkerClick(marker);
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(view.fromScreenLocation(x, y));
        }
    }

    void changed() {
        view.refresh();
    }
}

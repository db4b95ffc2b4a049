// Stand-in for the map SDK's status change (com.baidu.mapapi.map.MapStatusUpdate): a new centre or a
// new zoom level, applied by BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        float z = Float.isNaN(zoom) ? status.zoom : Math.max(3f, Math.min(21f, zoom));
        return new MapStatus(target != null ? target : status.target, z);
    }
}

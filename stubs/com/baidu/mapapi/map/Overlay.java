// Stand-in for the map SDK's overlay base (com.baidu.mapapi.map.Overlay): something drawn on the map
// in zIndex order, over the map's current projection.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    abstract void draw(Canvas canvas, MapView view);

    /** Redraws the map after a change made from any thread. */
    void changed() {
        if (map != null) {
            map.changed();
        }
    }
}

// Stand-in for the map SDK's overlay description (com.baidu.mapapi.map.OverlayOptions): each kind
// builds its overlay when BaiduMap.addOverlay is given it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}

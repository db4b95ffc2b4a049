// Stand-in for the map SDK's point of interest (com.baidu.mapapi.map.MapPoi); the stand-in map has no
// points of interest, so onMapPoiClick is never called.
package com.baidu.mapapi.map;

public class MapPoi {
}

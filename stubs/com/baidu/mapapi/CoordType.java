// Stand-in for the map SDK's coordinate types (com.baidu.mapapi.CoordType); the stand-in map has a
// single coordinate plane, so the type changes nothing.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}

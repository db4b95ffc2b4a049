// Stand-in for the map SDK's start-up class (com.baidu.mapapi.SDKInitializer): keeps the application
// context (GeoCoder needs it); the stand-in map has one coordinate plane, so the type is not kept.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}

// Stand-in for the map SDK's start-up class (com.baidu.mapapi.SDKInitializer): keeps the application
// context (GeoCoder needs it) and the coordinate type the app asks for.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}

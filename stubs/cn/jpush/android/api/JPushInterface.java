// Stand-in for the push service's client API (cn.jpush.android.api.JPushInterface): no push server
// here, so it only keeps the alias the app registers under; a run reads it with getAlias().
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile String alias;

    /** Nothing to connect to here. */
    public static void init(Context context) {
    }

    /** Registers this install under the alias; sequence only tags the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias now registered, or null when none is. */
    public static String getAlias() {
        return alias;
    }
}

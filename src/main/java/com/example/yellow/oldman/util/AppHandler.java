/*
 * Static helpers shared by the app: directories under external storage, a connectivity check, the
 * version code, a main-thread Handler, hiding the keyboard, and GPS-to-Baidu coordinate
 * conversion. The only shared state is the cached Handler, which getHandler creates once under the
 * class lock.
 */
package com.example.yellow.oldman.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mapapi.model.LatLng;

import java.io.File;

/**
 * 应用级工具：目录、网络、版本、主线程 Handler、焦点、坐标转换
 */
public class AppHandler {

    /**
     * Created on the first getHandler call and reused after that.
     */
    private static Handler handler;

    /** 应用目录（外部存储下的 oldman 目录加子路径，如 "/jianqie"），不存在时创建 */
    public static String getAppDir(String sub) {
        // sub is appended directly, so it needs its own leading slash: "/jianqie" gives
        // oldman/jianqie, while "jianqie" would give oldmanjianqie.
        File dir = new File(Environment.getExternalStorageDirectory(), "oldman" + sub);
        // The path is returned whether mkdirs creates the directory, finds it already there, or
        // fails.
        dir.mkdirs();
        return dir.getPath();
    }

    /** 应用目录下的下载目录（如 "apkb"） */
    public static String getDirPath(String name) {
        // Adds the slash that getAppDir needs, so "apkb" gives oldman/apkb under external storage.
        return getAppDir("/" + name);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getVersionCode(Context context) {
        try {
            // Returns 0 if the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** 只有页面还在前台（未结束）时才弹升级对话框 */
    public static boolean canShowUpdate(Activity activity) {
        // A null activity also gives false.
        return activity != null && !activity.isFinishing();
    }

    /** 主线程 Handler */
    public static synchronized Handler getHandler() {
        // The method is synchronized, so two threads can't both create a Handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** 清除当前焦点并收起软键盘 */
    public static void clearFocus(Activity activity) {
        // With nothing focused, nothing is done and the keyboard is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** GPS 坐标(WGS84) 转百度地图坐标(BD09)：先转 GCJ02，再转 BD09 */
    public static LatLng convertLatLng(double lat, double lon) {
        // Both polynomial offsets take x = lon − 105 and y = lat − 35, and the next lines turn
        // their results into degrees.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        // magic depends on the latitude through EE. It rescales both offsets, and dLon is also
        // divided by cos(lat) because a degree of longitude shrinks toward the poles.
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        double x = lon + dLon, y = lat + dLat;
        // The second step works in polar form: radius z and angle theta get small corrections,
        // then the point is rebuilt and shifted by fixed offsets.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // LatLng takes latitude first, so the sin term plus 0.006 is the latitude and the cos term
        // plus 0.0065 is the longitude.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * Constants used only by the conversion; X_PI is π·3000/180, the factor the BD09 step
     * multiplies coordinates by inside sin and cos.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Polynomial plus sine terms in x and y. No range check is made, so any coordinate gets an
     * offset.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Longitude counterpart of transformLat, with the same inputs and different coefficients; its
     * periodic terms use x where transformLat uses y.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}

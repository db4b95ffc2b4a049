/*
 * Reads and writes settings in the private SharedPreferences file named config, which every method
 * here opens.
 */
package com.example.yellow.oldman.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharPrefrence工具类,用于保存配置
 *
 */
public class PrefsUtil {

    public static String KEY_FIRST_RUN = "guide_isfirst";

    //获取SharedPreferences中String的数据
    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // A missing key reads as an empty string, the same value that clear leaves behind.
        return sp.getString(key, "");
    }

    //保存数据
    public static void putString(Context context, String key, Object value) {

        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        //判断要保存的类型
        //保存数据到sp中
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        }
        //提交生效
        edit.commit();
    }

    public static void clear(Context context) {
        // Overwrites these four keys with empty strings rather than removing them. Other keys,
        // such as KEY_FIRST_RUN, keep their values.
        putString(context, "password", "");
        putString(context, "nick", "");
        putString(context, "img", "");
        putString(context, "sessionid", "");
    }

}

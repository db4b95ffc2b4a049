/*
 * Base64-encodes bytes as one line, since NO_WRAP adds no line breaks.
 */
package com.example.yellow.oldman.util;

import android.util.Base64;

/**
 * 编码工具类
 */
public class EncodeUtil {

    /** 字节转 Base64 字符串（不换行） */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

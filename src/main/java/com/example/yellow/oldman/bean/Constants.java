/*
 * String keys and values shared between screens to pass results and identifiers. Each is a
 * compile-time constant, so it is inlined wherever it is referenced.
 */
package com.example.yellow.oldman.bean;

public class Constants {
    //返回码键
    public static final String scan_result = "scan_result";
    //返回码值
    public static final String type_one = "1";
    public static final String type_zero = "0";
    //设备id,设备名字的键
    public static final String F_id = "fid";
    public static final String F_typeName = "ftypeName";
    //传的值的键名称
    public static final String type = "type";
    //界面标识
    public static final String type_shixiao = "typeshixiao";
    //界面标识
    public static final String type_dangerset = "typedangerset";
    //返回绑定结果码
    public static final String band_result = "band_result";
    //微信的app_id
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String up_device_mess = "updevicemess";
}

/*
 * Generic response whose errcode is a string, so compare it to "0" or "1" with equals, unlike
 * RespBean's int.
 */
package com.example.yellow.oldman.bean;

/**
 * 通用应答：errcode 为字符串，"0" 成功，"1" 登录失效
 */
public class LogResponBean {

    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}

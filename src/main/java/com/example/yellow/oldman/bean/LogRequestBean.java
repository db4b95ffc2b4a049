/*
 * Mutable holder for login request fields: a phone number, two verification-code fields, a session
 * id, a password, an id and a devType marker that tells app login from device login. None of these
 * fields is validated or defaulted, so any String left unset stays null.
 */
package com.example.yellow.oldman.bean;

public class LogRequestBean {
    private String id;
    private String auttphone; //登录手机号
    private String logincode; // 验证码
    private String vercode; // 验证码
    /**
     * Not connected to the session id held by Myapplication, so callers must copy the value across
     * themselves.
     */
    private String sessionid;
    private String password; // 登录密码

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    private String devType; //标识符，表示是 App登录还是设备登录

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getLogincode() {
        return logincode;
    }

    public void setLogincode(String logincode) {
        this.logincode = logincode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuttphone() {
        return auttphone;
    }

    public void setAuttphone(String auttphone) {
        this.auttphone = auttphone;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

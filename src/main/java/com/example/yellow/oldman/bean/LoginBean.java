/*
 * Login request body. Its field names match the logincode and password keys that the login request
 * sends.
 */
package com.example.yellow.oldman.bean;

/**
 * 登录请求：账号(手机号)和密码
 */
public class LoginBean {

    private String logincode;
    private String password;

    public void setLogincode(String logincode) {
        this.logincode = logincode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

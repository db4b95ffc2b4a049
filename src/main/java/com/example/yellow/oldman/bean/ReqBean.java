/*
 * Request body shared by ad and banner queries and by password changes. Callers set only the
 * fields their request uses, and the unset ones stay null.
 */
package com.example.yellow.oldman.bean;

/**
 * 广告/轮播请求与修改密码请求：用户账号、id，旧密码 ypwd、新密码 newpwd
 */
public class ReqBean {

    private String usercode;
    private String id;
    private String ypwd;
    private String newpwd;

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setYpwd(String ypwd) {
        this.ypwd = ypwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }
}

/*
 * Nickname update request that PersonXqActivity.saveNick builds from the stored sessionid and the
 * trimmed new nickname.
 */
package com.example.yellow.oldman.bean;

/**
 * 修改用户信息（昵称）的请求
 */
public class UserMessageBean {

    private String sessionid;
    private String nick;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}

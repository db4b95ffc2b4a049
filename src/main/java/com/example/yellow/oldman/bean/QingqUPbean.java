/*
 * Request body for setting or fetching the family numbers or the whitelist of one device. It holds
 * the session, the device code and a list of RenBean name and phone pairs.
 */
package com.example.yellow.oldman.bean;

import java.util.List;

/**
 * 亲情号码/白名单的设置与获取请求
 */
public class QingqUPbean {

    private String sessionid;
    private String devcode;
    private List<RenBean> list;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    public void setList(List<RenBean> list) {
        this.list = list;
    }

    /**
     * 一个人：姓名与号码
     */
    public static class RenBean {

        private String name;
        private String phone;

        /**
         * Name and phone are fixed at construction; RenBean has no setters or getters.
         */
        public RenBean(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }
}

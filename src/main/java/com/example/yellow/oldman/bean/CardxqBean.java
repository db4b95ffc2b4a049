/*
 * Response listing the devices bound to the account: errcode plus one CardlistBean per device with
 * its code and the wearer's profile. Fields have getters only, so their values come from parsing a
 * response.
 */
package com.example.yellow.oldman.bean;

import java.util.List;

/**
 * 已绑定设备列表的应答
 */
public class CardxqBean {

    private int errcode;
    /**
     * Stays null if the parsed response has no cardlist.
     */
    private List<CardlistBean> cardlist;

    public int getErrcode() {
        return errcode;
    }

    public List<CardlistBean> getCardlist() {
        return cardlist;
    }

    /**
     * 一台已绑定的设备
     */
    public static class CardlistBean {

        /**
         * Named devicecode here, but devcode in request beans such as BindMessUp.
         */
        private String devicecode;
        private String name;
        private String sex;
        private String age;
        private String img;
        private String SIMPhone;

        public String getDevicecode() {
            return devicecode;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getImg() {
            return img;
        }

        public String getSIMPhone() {
            return SIMPhone;
        }
    }
}

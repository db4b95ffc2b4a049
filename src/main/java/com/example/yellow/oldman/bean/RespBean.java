/*
 * Generic response with a numeric errcode, where 0 means success, used for login, user info,
 * family and whitelist numbers, safe areas, tracks and image upload. Each response carries only
 * some fields; the rest stay null, so the list getters need a null check. The nested types each
 * hold one entry: PhoneBean for familylist and whitelist, PointBean for monitor, LalnPoint for
 * message.
 */
package com.example.yellow.oldman.bean;

import java.util.List;

/**
 * 通用应答（errcode 为数字，0 成功）：登录、用户信息、亲情号码/白名单、安全区、轨迹、上传图片
 */
public class RespBean {

    /**
     * Unlike LogResponBean, this is an int. When Gson parses a response without errcode, it stays
     * 0, which reads as success.
     */
    private int errcode;
    private String errmsg;
    private String sessionid;
    private String nick;
    private String img;
    /**
     * A separate field from img; Gson matches the mixed-case name as the JSON key.
     */
    private String C_Photo;
    private List<PhoneBean> familylist;
    private List<PhoneBean> whitelist;
    private List<PointBean> monitor;
    /**
     * Holds track points, not a text message.
     */
    private List<LalnPoint> message;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getNick() {
        return nick;
    }

    public String getImg() {
        return img;
    }

    public String getC_Photo() {
        return C_Photo;
    }

    public List<PhoneBean> getFamilylist() {
        return familylist;
    }

    public List<PhoneBean> getWhitelist() {
        return whitelist;
    }

    public List<PointBean> getMonitor() {
        return monitor;
    }

    public List<LalnPoint> getMessage() {
        return message;
    }

    /**
     * 亲情号码/白名单中的一个人
     */
    public static class PhoneBean {

        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * 一个安全区：id 与名称
     */
    public static class PointBean {

        private String fid;
        private String name;

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 轨迹中的一个点：经纬度为字符串
     */
    public static class LalnPoint {

        /**
         * Strings, with latitude listed before longitude.
         */
        private String latitude;
        private String longitude;
        private String address;
        private String source;
        private String createdate;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public String getSource() {
            return source;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}

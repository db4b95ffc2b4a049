/*
 * Response with the device's latest position: errcode, errmsg and a GpsmsgBean with longitude,
 * latitude, address, positioning source and creation time, all as strings.
 */
package com.example.yellow.oldman.bean;

/**
 * 设备最新位置的应答
 */
public class LocationBean {

    private int errcode;
    private String errmsg;
    private GpsmsgBean gpsmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GpsmsgBean getGpsmsg() {
        return gpsmsg;
    }

    /**
     * 位置：经纬度为字符串，地址、定位方式、时间
     */
    public static class GpsmsgBean {

        /**
         * Coordinates are strings and must be parsed before use. AppHandler.convertLatLng takes
         * lat first and lon second, the reverse of the order here.
         */
        private String lon;
        private String lat;
        private String address;
        private String source;
        private String createdate;

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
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

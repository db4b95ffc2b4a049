/*
 * Request body shared by safe-area, location-setting and track queries. A call sets only the
 * fields it needs, and the unset ones stay null. All fields are strings and have setters only.
 */
package com.example.yellow.oldman.bean;

/**
 * 安全区、定位设置、轨迹查询共用的请求
 */
public class DangerupBean {

    private String sessionid;
    private String devcode;
    /**
     * Same name as the safe-area id fid in RespBean.PointBean.
     */
    private String fid;
    private String name;
    private String location;
    private String status;
    private String way;
    private String type;
    /**
     * A plain string; no format is checked here.
     */
    private String time;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

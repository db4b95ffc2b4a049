/*
 * Request holder with accessors only, carrying a session id, an information id, a page index, a
 * device code and a phone number. Unset String fields stay null.
 */
package com.example.yellow.oldman.bean;

public class ZixunRqBean {

    private String sessionid;
    private String infomationid;
    /**
     * An int, so it is 0 when never set; the caller decides whether paging starts at 0 or 1.
     */
    private int pageIndex;
    private String devcode;
    private String phone;

    public String getInfomationid() {
        return infomationid;
    }

    public void setInfomationid(String infomationid) {
        this.infomationid = infomationid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDevcode() {
        return devcode;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}

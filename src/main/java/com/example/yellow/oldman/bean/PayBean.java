/*
 * Four-string holder for a payment request: session id, product code, device code and a signature
 * field. Nothing checks these values, so unset fields stay null.
 */
package com.example.yellow.oldman.bean;

public class PayBean {

    private String sessionid;
    private String productcode;
    private String devcode;
    /**
     * Stored exactly as given; nothing here computes or verifies the signature.
     */
    private String wxsign;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getDevcode() {
        return devcode;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    public String getWxsign() {
        return wxsign;
    }

    public void setWxsign(String wxsign) {
        this.wxsign = wxsign;
    }
}

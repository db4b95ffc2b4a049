/*
 * Holds a version-check response: an error code and message, a display edition string, a message,
 * an integer version code and an update address. Only versioncode is numeric, so a numeric version
 * comparison uses it rather than the edition text.
 */
package com.example.yellow.oldman.bean;

public class VersionBean {

    private int errcode;
    private String errmsg;
    private String edition;
    private String message;
    /**
     * Defaults to 0 when never set, which is below any positive version code.
     */
    private int versioncode;
    private String updateaddress;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getUpdateaddress() {
        return updateaddress;
    }

    public void setUpdateaddress(String updateaddress) {
        this.updateaddress = updateaddress;
    }
}

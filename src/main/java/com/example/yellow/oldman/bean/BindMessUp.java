/*
 * Request body for binding, editing or unbinding a device, carrying the session, device code and
 * type plus the wearer's profile. Only the profile fields (name, sex, age, img, SIMPhone) have
 * getters, so these can be read back from an instance, while sessionid, devcode and devtype can
 * only be set.
 */
package com.example.yellow.oldman.bean;

/**
 * 设备绑定/修改/解绑的请求，修改后的内容也通过 EventMessage 以 json 传回绑定页面
 */
public class BindMessUp {

    /**
     * Session id of the logged-in user, as stored under "sessionid" in the preferences.
     */
    private String sessionid;
    private String devcode;
    private String devtype;
    private String name;
    private String sex;
    private String age;
    private String img;
    private String SIMPhone;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSIMPhone() {
        return SIMPhone;
    }

    public void setSIMPhone(String SIMPhone) {
        this.SIMPhone = SIMPhone;
    }
}

/*
 * Request body for a cooperation enquiry: the user's session, contact name, phone, company and
 * remark, plus vercode, the verification code. All fields are strings with setters only.
 */
package com.example.yellow.oldman.bean;

/**
 * 寻求合作提交的内容
 */
public class TeamBean {

    private String sessionid;
    private String name;
    private String phone;
    private String company;
    private String remark;
    private String vercode;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }
}

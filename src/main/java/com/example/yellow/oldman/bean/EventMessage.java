/*
 * Event object posted on EventBus. Subscribers tell events apart by type and read msg for extra
 * content, which stays null unless setMsg is called.
 */
package com.example.yellow.oldman.bean;

/**
 * EventBus 消息：type 表示事件种类（如 "band_result"、"typeshixiao"、"0"），msg 带附加内容
 */
public class EventMessage {

    private String type;
    private String msg;

    public EventMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

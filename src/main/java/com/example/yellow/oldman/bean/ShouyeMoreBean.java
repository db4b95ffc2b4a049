/*
 * Response for the ad, banner, latest and more lists: errcode, errmsg and ListBean items with
 * text, icon, link and url. Password changes reuse it and read only errcode and errmsg.
 */
package com.example.yellow.oldman.bean;

import java.util.List;

/**
 * 广告、轮播、最新、更多列表的应答（修改密码只读 errcode 和 errmsg）
 */
public class ShouyeMoreBean {

    private int errcode;
    private String errmsg;
    private List<ListBean> list;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一项：文字、图标、链接、网址
     */
    public static class ListBean {

        private String wenzi;
        /**
         * The image that BannerHolderCreator loads for each banner page.
         */
        private String tubiao;
        private String lianjie;
        private String url;

        public String getWenzi() {
            return wenzi;
        }

        public String getTubiao() {
            return tubiao;
        }

        public String getLianjie() {
            return lianjie;
        }

        public String getUrl() {
            return url;
        }
    }
}

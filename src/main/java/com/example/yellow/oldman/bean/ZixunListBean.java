/*
 * Response for both the news list and a news detail: a list reply fills list, and a detail reply
 * fills text. Each ListBean has an id, title, remark and a list of ImglistBean images.
 */
package com.example.yellow.oldman.bean;

import java.util.List;

/**
 * 资讯列表（list）与资讯详情（text）的应答
 */
public class ZixunListBean {

    private int errcode;
    private String errmsg;
    private String text;
    private List<ListBean> list;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getText() {
        return text;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条资讯：id、标题、摘要、图片
     */
    public static class ListBean {

        private String id;
        private String title;
        private String remark;
        /**
         * Null if the response gives no imglist for the item.
         */
        private List<ImglistBean> imglist;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public List<ImglistBean> getImglist() {
            return imglist;
        }

        /**
         * 资讯图片
         */
        public static class ImglistBean {

            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}

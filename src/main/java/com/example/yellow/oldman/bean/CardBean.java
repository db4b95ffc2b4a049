/*
 * Plain getter/setter holder for a response made of an error code, an error message and a list of
 * device-type entries. Each nested DevtypelistBean carries an id, a type name, an icon string, an
 * enabled flag and a count. Nothing validates or defaults these values, so errcode stays 0 and
 * every reference stays null until it is set.
 */
package com.example.yellow.oldman.bean;

import java.util.List;

public class CardBean {

    private int errcode;
    private String errmsg;
    /**
     * Null until setDevtypelist runs, so code that iterates it must handle that case.
     */
    private List<DevtypelistBean> devtypelist;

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

    public List<DevtypelistBean> getDevtypelist() {
        return devtypelist;
    }

    public void setDevtypelist(List<DevtypelistBean> devtypelist) {
        this.devtypelist = devtypelist;
    }

    public static class DevtypelistBean {

        private String F_Id;
        private String F_TypeName;
        private String F_TypeIcon;
        /**
         * Its getter is isF_EnabledMark, using the boolean is-prefix rather than get.
         */
        private boolean F_EnabledMark;
        /**
         * Held as a String rather than a number, so any arithmetic on it needs an explicit parse.
         */
        private String Count;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_TypeName() {
            return F_TypeName;
        }

        public void setF_TypeName(String F_TypeName) {
            this.F_TypeName = F_TypeName;
        }

        public String getF_TypeIcon() {
            return F_TypeIcon;
        }

        public void setF_TypeIcon(String F_TypeIcon) {
            this.F_TypeIcon = F_TypeIcon;
        }

        public boolean isF_EnabledMark() {
            return F_EnabledMark;
        }

        public void setF_EnabledMark(boolean F_EnabledMark) {
            this.F_EnabledMark = F_EnabledMark;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }
}

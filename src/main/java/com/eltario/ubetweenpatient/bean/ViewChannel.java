/*
 * Serializable list of channels; each Channel is just a catid and a catname, both strings, and
 * data is null until setData runs.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 观点频道
 */
public class ViewChannel implements Serializable {
    private List<Channel> data;

    public List<Channel> getData() {
        return data;
    }

    public void setData(List<Channel> data) {
        this.data = data;
    }

    public static class Channel implements Serializable {
        /**
         * catid stays a string even when it looks numeric, so compare it with equals rather than
         * by parsing.
         */
        private String catid;
        private String catname;

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public String getCatname() {
            return catname;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }
    }
}

/*
 * Wraps one page of articles the same way VideoBean wraps videos: data holds a ViewPointData with
 * a count and the page's items in data2.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 观点分页列表
 */
public class ViewPointBean implements Serializable {
    private ViewPointData data;

    public ViewPointData getData() {
        return data;
    }

    public void setData(ViewPointData data) {
        this.data = data;
    }

    public static class ViewPointData implements Serializable {
        /**
         * count is text; parse it before any paging arithmetic, and allow for null, since nothing
         * here sets a default.
         */
        private String count;
        private List<ViewPointDeatils> data2;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ViewPointDeatils> getData2() {
            return data2;
        }

        public void setData2(List<ViewPointDeatils> data2) {
            this.data2 = data2;
        }
    }
}

/*
 * Wraps one page of appointments like VideoBean and ViewPointBean do: data holds a YuyueData whose
 * data2 lists YuyueDeatils, which carry the fields of InformationData.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约分页列表
 */
public class YuyueBean implements Serializable {
    private YuyueData data;

    public YuyueData getData() {
        return data;
    }

    public void setData(YuyueData data) {
        this.data = data;
    }

    public static class YuyueData implements Serializable {
        /**
         * count is a string and must be parsed before it is compared with data2.size().
         */
        private String count;
        private List<YuyueDeatils> data2;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<YuyueDeatils> getData2() {
            return data2;
        }

        public void setData2(List<YuyueDeatils> data2) {
            this.data2 = data2;
        }
    }
}

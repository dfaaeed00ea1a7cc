/*
 * Plain serializable holder filled through its setters; type and data2 stay null until set, so
 * code reading a group should check data2 before iterating it.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页分组：type为分组名（名医观点、名医视频），data2为其条目
 */
public class RouteType implements Serializable {
    private String type;
    private List<TwoData> data2;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<TwoData> getData2() {
        return data2;
    }

    public void setData2(List<TwoData> data2) {
        this.data2 = data2;
    }
}

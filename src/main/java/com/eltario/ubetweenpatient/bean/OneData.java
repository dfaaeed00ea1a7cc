/*
 * Holds one group of a combined search result: a category label in tname, a match count in num,
 * and the entries in data2. num is a String stored apart from data2, so nothing here ties it to
 * data2.size(). GroupedViewPointClickListener reads a tapped entry through getData2 on such a
 * group.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 综合搜索的一组：tname为类别，num为匹配总数，data2为条目
 */
public class OneData implements Serializable {
    private String tname;
    private String num;
    private List<TwoData> data2;

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<TwoData> getData2() {
        return data2;
    }

    public void setData2(List<TwoData> data2) {
        this.data2 = data2;
    }
}

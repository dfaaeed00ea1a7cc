/*
 * Pairs a count string with the data2 list of DataListDoctor entries; count is kept as text and is
 * never checked against the list's size.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

public class DataDoctor implements Serializable {
    private String count;
    private List<DataListDoctor> data2;

    public String getCount() {
        return count;
    }

    public List<DataListDoctor> getData2() {
        return data2;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData2(List<DataListDoctor> data2) {
        this.data2 = data2;
    }

}

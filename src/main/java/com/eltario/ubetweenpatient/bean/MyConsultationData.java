/*
 * Pairs a count string with the data2 list of MyConsultationEntity items, the same shape as
 * DataDoctor. count is neither derived from nor checked against the list's size.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

public class MyConsultationData implements Serializable {
    private String count;
    private List<MyConsultationEntity> data2;

    public String getCount() {
        return count;
    }

    public List<MyConsultationEntity> getData2() {
        return data2;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData2(List<MyConsultationEntity> data2) {
        this.data2 = data2;
    }

}

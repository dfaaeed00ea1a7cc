/*
 * Wraps a response whose data field holds one MyConsultationData object; getData returns null
 * until it is set.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

/**
 * 咨询分页列表
 */
public class MyConsultationBean implements Serializable {
    private MyConsultationData data;

    public MyConsultationData getData() {
        return data;
    }

    public void setData(MyConsultationData data) {
        this.data = data;
    }
}

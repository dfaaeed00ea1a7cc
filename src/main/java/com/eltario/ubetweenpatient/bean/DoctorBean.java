/*
 * Outer holder for a single DataDoctor, which carries the count and list.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

public class DoctorBean implements Serializable {
    private DataDoctor data;

    public DataDoctor getData() {
        return data;
    }

    public void setData(DataDoctor data) {
        this.data = data;
    }

}

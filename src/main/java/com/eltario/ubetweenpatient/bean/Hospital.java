/*
 * Holds one hospital's id and title as strings. It is the element type of
 * AreaHospital.DataEntity's hospital list, and it is Serializable so it can travel with that list.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

/**
 * 医院：id与名称
 */
public class Hospital implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds the search result list of OneData entries; data is null until setData is called.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 综合搜索结果
 */
public class ZongheBean implements Serializable {
    private List<OneData> data;

    public List<OneData> getData() {
        return data;
    }

    public void setData(List<OneData> data) {
        this.data = data;
    }
}

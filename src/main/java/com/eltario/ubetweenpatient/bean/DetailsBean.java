/*
 * Wraps a list of RouteType entries under data; the list is stored and returned by reference, not
 * copied.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

public class DetailsBean implements Serializable {
    private List<RouteType> data;

    public List<RouteType> getData() {
        return data;
    }

    public void setData(List<RouteType> data) {
        this.data = data;
    }

}

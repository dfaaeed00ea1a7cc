/*
 * Wraps a single image URL string as a Serializable value, with no checks on its content.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

/**
 * 预约图片
 */
public class ImageData implements Serializable {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}

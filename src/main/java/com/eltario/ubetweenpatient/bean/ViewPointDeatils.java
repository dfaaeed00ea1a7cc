/*
 * Serializable article record with id, title, abstract2, img_url and url, the same names TwoData
 * uses, so values can be copied field by field between the two.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

/**
 * 名医观点文章
 */
public class ViewPointDeatils implements Serializable {
    private String id;
    private String title;
    /**
     * Named abstract2 because abstract is a Java keyword and cannot name a field.
     */
    private String abstract2;
    private String img_url;
    private String url;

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

    public String getAbstract2() {
        return abstract2;
    }

    public void setAbstract2(String abstract2) {
        this.abstract2 = abstract2;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

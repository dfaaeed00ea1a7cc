/*
 * One flat record for several kinds of entry; fields that a given entry does not carry stay null.
 * Its field names match other beans: id, title, abstract2, img_url and url as in ViewPointDeatils,
 * and id, name, vprice, img_url and url as in VideoDeatils. All values, prices included, are
 * strings.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

/**
 * 搜索结果或首页分组中的一条：观点、医生、医院、科室或视频，各取所需字段
 */
public class TwoData implements Serializable {
    private String id;
    private String title;
    /**
     * abstract itself is a Java keyword and cannot name a field, hence abstract2.
     */
    private String abstract2;
    private String img_url;
    private String url;
    /**
     * Getter and setter names keep the underscores of the fields, e.g. getUser_name for user_name,
     * so renaming a field means renaming its accessors too.
     */
    private String user_name;
    private String user_id;
    private String hospital_name;
    private String department;
    private String special_field;
    private String address;
    /**
     * dname and name are separate fields: dname is the name used by SectionEntity's departments,
     * name the one used by VideoDeatils.
     */
    private String dname;
    private String name;
    /**
     * vprice is text; code that compares or sums prices must parse it and handle a null or
     * non-numeric value.
     */
    private String vprice;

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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSpecial_field() {
        return special_field;
    }

    public void setSpecial_field(String special_field) {
        this.special_field = special_field;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVprice() {
        return vprice;
    }

    public void setVprice(String vprice) {
        this.vprice = vprice;
    }
}

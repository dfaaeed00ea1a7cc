/*
 * Serializable record of twenty String fields, held in DataDoctor's data2 list, each with a plain
 * getter and setter and no validation, so unset fields read as null. Department and hospital each
 * appear as several separate fields: a name, an id, a url and, for department, a plain value.
 * Nothing links these fields, so setting one leaves the rest unchanged.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

public class DataListDoctor implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances loadable after compatible changes such
     * as adding a field. Changing this number makes existing serialized forms fail to load.
     */
    private static final long serialVersionUID = -7620435178023928255L;
    private String award;
    private String department;
    private String department_name;
    private String department_url;
    private String departmentid;
    private String hospital_name;
    private String hospital_url;
    private String hospitalid;
    private String img_url;
    private String jy;
    private String memo;
    private String mobile;
    /**
     * Held as a single String, not as a collection.
     */
    private String order_list;
    private String sex;
    private String special_field;
    private String title;
    private String url;
    private String user_id;
    private String user_name;
    private String zhuaqu;

    public String getAward() {
        return award;
    }

    public String getDepartment() {
        return department;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getDepartment_url() {
        return department_url;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getHospital_url() {
        return hospital_url;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJy() {
        return jy;
    }

    public String getMemo() {
        return memo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrder_list() {
        return order_list;
    }

    public String getSex() {
        return sex;
    }

    public String getSpecial_field() {
        return special_field;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getZhuaqu() {
        return zhuaqu;
    }

    public void setAward(String award) {
        this.award = award;
    }

    /**
     * department and departmentid are independent fields; nothing here derives one from the other
     * or keeps them in step.
     */
    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public void setDepartment_url(String department_url) {
        this.department_url = department_url;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setHospital_url(String hospital_url) {
        this.hospital_url = hospital_url;
    }

    /**
     * hospitalid is set separately from hospital_name and hospital_url, so a record can carry any
     * mix of the three.
     */
    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setJy(String jy) {
        this.jy = jy;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrder_list(String order_list) {
        this.order_list = order_list;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpecial_field(String special_field) {
        this.special_field = special_field;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setZhuaqu(String zhuaqu) {
        this.zhuaqu = zhuaqu;
    }

}

/*
 * One serializable record shared by two lists: a video uses id, name, vprice, img_url and url, a
 * bill uses trade_no, subject, fee, createtime and paystatus, and the fields a record does not
 * carry stay null.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

/**
 * 视频；账单列表也用它的trade_no、subject、fee、createtime（秒）、paystatus
 */
public class VideoDeatils implements Serializable {
    private String id;
    private String name;
    private String vprice;
    private String img_url;
    private String url;
    private String trade_no;
    private String subject;
    /**
     * fee, like vprice, is text, so any sum or comparison must parse it first.
     */
    private String fee;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, e.g. "120"
     * becomes 120000L.
     */
    private String createtime;
    /**
     * paystatus is text and is compared as a string; no values for it are defined here.
     */
    private String paystatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }
}

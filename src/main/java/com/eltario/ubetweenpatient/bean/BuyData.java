/*
 * Serializable record of twelve String fields, each with a getter and setter that store and return
 * the reference unchanged. Nothing is validated, trimmed or defaulted, so any field that was never
 * set reads as null. No serialVersionUID is declared, so adding, removing or renaming a field
 * changes the computed stream identity. Instances serialized before such a change would then fail
 * to deserialize.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

public class BuyData implements Serializable {
    private String abstract2;
    private String buy;
    private String buyurl;
    private String id;
    private String img_url;
    private String keys;
    private String name;
    private String url;
    private String vcatid;
    private String vmemo;
    private String vprice;
    private String vsource;

    public String getAbstract2() {
        return abstract2;
    }

    public String getBuy() {
        return buy;
    }

    public String getBuyurl() {
        return buyurl;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getKeys() {
        return keys;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVcatid() {
        return vcatid;
    }

    public String getVmemo() {
        return vmemo;
    }

    public String getVprice() {
        return vprice;
    }

    public String getVsource() {
        return vsource;
    }

    /**
     * Each setter overwrites only its own field with whatever is passed, including null; for
     * example, setUrl and setBuyurl never touch each other's value.
     */
    public void setAbstract2(String abstract2) {
        this.abstract2 = abstract2;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setBuyurl(String buyurl) {
        this.buyurl = buyurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVcatid(String vcatid) {
        this.vcatid = vcatid;
    }

    public void setVmemo(String vmemo) {
        this.vmemo = vmemo;
    }

    public void setVprice(String vprice) {
        this.vprice = vprice;
    }

    public void setVsource(String vsource) {
        this.vsource = vsource;
    }

}

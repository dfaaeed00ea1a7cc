/*
 * Serializable record of ten String fields with plain getters and setters and no validation; unset
 * fields read as null. astatus and astatus_text are stored separately, and so are adoctorid and
 * doctor_name. Nothing here keeps a code and its text in step, so each pair must be set on its
 * own.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

public class InformationData implements Serializable {
    /**
     * The explicit serialVersionUID of 512 fixes the stream identity, so serialized instances stay
     * loadable after compatible field additions. Changing the number makes existing serialized
     * forms fail to load.
     */
    private static final long serialVersionUID = 512L;
    private String adate;
    private String adisease;
    private String adoctorid;
    private String amemo;
    private String aname;
    private String aphone;
    private String astatus;
    private String astatus_text;
    private String doctor_name;
    private String id;

    public String getAdate() {
        return adate;
    }

    public String getAdisease() {
        return adisease;
    }

    public String getAdoctorid() {
        return adoctorid;
    }

    public String getAmemo() {
        return amemo;
    }

    public String getAname() {
        return aname;
    }

    public String getAphone() {
        return aphone;
    }

    public String getAstatus() {
        return astatus;
    }

    public String getAstatus_text() {
        return astatus_text;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getId() {
        return id;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public void setAdisease(String adisease) {
        this.adisease = adisease;
    }

    public void setAdoctorid(String adoctorid) {
        this.adoctorid = adoctorid;
    }

    public void setAmemo(String amemo) {
        this.amemo = amemo;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setAphone(String aphone) {
        this.aphone = aphone;
    }

    public void setAstatus(String astatus) {
        this.astatus = astatus;
    }

    public void setAstatus_text(String astatus_text) {
        this.astatus_text = astatus_text;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setId(String id) {
        this.id = id;
    }

}

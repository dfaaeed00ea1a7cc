/*
 * Holds five String fields with plain getters and setters; lstatus and lstatus_text are separate
 * values, not derived from each other. No serialVersionUID is declared, so the runtime computes
 * one and any change to the fields alters it.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

public class LogData implements Serializable {
    private String id;
    private String ldate;
    private String lmemo;
    private String lstatus;
    private String lstatus_text;

    public String getId() {
        return id;
    }

    public String getLdate() {
        return ldate;
    }

    public String getLmemo() {
        return lmemo;
    }

    public String getLstatus() {
        return lstatus;
    }

    public String getLstatus_text() {
        return lstatus_text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLdate(String ldate) {
        this.ldate = ldate;
    }

    public void setLmemo(String lmemo) {
        this.lmemo = lmemo;
    }

    public void setLstatus(String lstatus) {
        this.lstatus = lstatus;
    }

    public void setLstatus_text(String lstatus_text) {
        this.lstatus_text = lstatus_text;
    }

}

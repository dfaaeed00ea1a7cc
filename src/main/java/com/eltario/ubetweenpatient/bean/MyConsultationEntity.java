/*
 * Holds one consultation as plain strings with getters and setters and no validation. Every field
 * is text, including the two dates and both scores, so callers must parse them before any
 * arithmetic or comparison. A field absent from the response stays null.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

/**
 * 咨询：问题、提问时间与回复时间（秒）、两项评分
 */
public class MyConsultationEntity implements Serializable {
    private String id;
    private String qtitle;
    private String qcomment;
    private String qaskdate;
    private String qreplydate;
    /**
     * Integer.parseInt throws on a null or empty qcent or qcent2, so callers check before
     * converting.
     */
    private String qcent;
    private String qcent2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQtitle() {
        return qtitle;
    }

    public void setQtitle(String qtitle) {
        this.qtitle = qtitle;
    }

    public String getQcomment() {
        return qcomment;
    }

    public void setQcomment(String qcomment) {
        this.qcomment = qcomment;
    }

    public String getQaskdate() {
        return qaskdate;
    }

    public void setQaskdate(String qaskdate) {
        this.qaskdate = qaskdate;
    }

    public String getQreplydate() {
        return qreplydate;
    }

    public void setQreplydate(String qreplydate) {
        this.qreplydate = qreplydate;
    }

    public String getQcent() {
        return qcent;
    }

    public void setQcent(String qcent) {
        this.qcent = qcent;
    }

    public String getQcent2() {
        return qcent2;
    }

    public void setQcent2(String qcent2) {
        this.qcent2 = qcent2;
    }
}

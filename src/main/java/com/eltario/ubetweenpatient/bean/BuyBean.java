/*
 * Holds a status-wrapped answer: status, errorcode and message strings plus one BuyData payload,
 * each with a plain getter and setter. No serialVersionUID is declared, so the runtime computes
 * one from the class's shape.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

public class BuyBean implements Serializable {
    private BuyData data;
    private String errorcode;
    private String message;
    private String status;

    public BuyData getData() {
        return data;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(BuyData data) {
        this.data = data;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}

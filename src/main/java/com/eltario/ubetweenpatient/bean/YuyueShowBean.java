/*
 * Serializable holder for one server reply: a status string, an error code, a message and a
 * YuyueEntityData payload, each read and written through plain accessors with no checks or
 * defaults, so any field never set stays null.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;

public class YuyueShowBean implements Serializable{
	private String status;
	private String errorcode;
	private String message;
	private YuyueEntityData data;
	public String getStatus() {
		return status;
	}
	public String getErrorcode() {
		return errorcode;
	}
	public String getMessage() {
		return message;
	}
	public YuyueEntityData getData() {
		return data;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setData(YuyueEntityData data) {
		this.data = data;
	}

}

/*
 * status and message are plain strings; test status with "1".equals(status), which returns false
 * rather than throwing when status is null.
 */
package com.eltario.ubetweenpatient.meta;

import com.eltario.ubetweenpatient.api.BaseSerializable;

/**
 * 接口返回结果的公共部分：status（"1"成功，"0"失败）与message
 */
public class Result extends BaseSerializable {
	private static final long serialVersionUID = 1L;

	private String status;

	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

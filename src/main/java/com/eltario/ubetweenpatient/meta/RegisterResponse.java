/*
 * Reads status and message from a registration reply; both are required, and a missing status also
 * skips the message, with the exception printed.
 */
package com.eltario.ubetweenpatient.meta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册对象
 */
public class RegisterResponse extends Result {
	private static final long serialVersionUID = 1L;

	/**
	 * json转为实体
	 * @param jsonObject
	 */
	public void jsonparser(JSONObject jsonObject) {
		try {
			setStatus(jsonObject.getString("status"));
			setMessage(jsonObject.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

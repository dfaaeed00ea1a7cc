/*
 * Parses a login reply: status is required, message is optional, and the data object supplies the
 * session name, session id and token.
 */
package com.eltario.ubetweenpatient.meta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录对象
 */
public class LoginResponse extends Result {
	private static final long serialVersionUID = 1L;

	private String sessionName;

	private String sessionID;

	private String token;

	public String getSessionID() {
		return sessionID;
	}

	public String getSessionName() {
		return sessionName;
	}

	public String getToken() {
		return token;
	}

	/**
	 * json转为实体
	 * 
	 * @param jsonObject
	 * @throws JSONException
	 */
	public void jsonparser(JSONObject jsonObject) throws JSONException {
		setStatus(jsonObject.getString("status"));
		if (jsonObject.has("message")) {
			setMessage(jsonObject.getString("message"));
		}
		// Missing data keys are swallowed here, but fields read before the failing key keep their
		// new values: with sessionName present and sessionID absent, only sessionName changes and
		// token keeps its old value.
		try {
			if (jsonObject.has("data")) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				this.sessionName = dataObject.getString("sessionName");
				this.sessionID = dataObject.getString("sessionID");
				this.token = dataObject.getString("token");
			}
		} catch (Exception e) {
		}
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	public void setToken(String token) {
		this.token = token;
	}
}

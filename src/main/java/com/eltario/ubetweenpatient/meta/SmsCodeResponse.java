/*
 * Holds an SMS verification code reply: jsonparser sets the status, a message and the code from
 * data, while mobile and createdate are only set by callers.
 */
package com.eltario.ubetweenpatient.meta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证码对象
 */
public class SmsCodeResponse extends Result {
	private static final long serialVersionUID = 1L;

	private String verifycode;
	
	private String mobile;
	
	private String createdate;
	
	public SmsCodeResponse(){
		
	}

	public String getCreatedate() {
		return createdate;
	}

	public String getMobile() {
		return mobile;
	}

	public String getVerifycode() {
		return verifycode;
	}
    
	public void jsonparser(JSONObject jsonObject) {
		try {
			setStatus(jsonObject.getString("status"));
			// Status "0" takes the server's message; any other status gets a fixed success text. A
			// missing status, message or data stops parsing at that point and prints the
			// exception.
			if("0".equals(getStatus())){
				setMessage(jsonObject.getString("message"));
			}else{
				setMessage("验证码发送成功");
			}
			setVerifycode(jsonObject.getString("data"));
		    } catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}
}

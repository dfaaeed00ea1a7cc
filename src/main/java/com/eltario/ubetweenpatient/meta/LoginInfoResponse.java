/*
 * Fills a login reply's status, message and user profile from JSON, tolerating missing or
 * malformed parts. Status, message and data are parsed in three separate try blocks, so a failure
 * in one leaves the others' results in place, and errors are swallowed rather than thrown. The
 * profile becomes a LoginUser stored in a LoginData created on first need.
 */
package com.eltario.ubetweenpatient.meta;

import org.json.JSONObject;

public class LoginInfoResponse extends Result {

	private static final long serialVersionUID = 1L;

	private LoginData loginData;
	
	public LoginData getLoginData() {
		return loginData;
	}

	/**
	 * A null argument leaves every field unchanged.
	 */
	public void jsonparser(JSONObject jsonObject) {
		try {
			if (jsonObject!=null&&jsonObject.has("status")) {
			setStatus(jsonObject.getString("status"));
			}
		} catch (Exception e) {
		
		}
		
		try {
			if(jsonObject!=null&&jsonObject.has("message")){
				setMessage(jsonObject.getString("message"));
			}
		} catch (Exception e) {
		
		}
		
		// If any read in this block throws, it exits before setLoginUser, so a half-built user is
		// dropped and the earlier loginData stays.
		try {
			if(jsonObject!=null &&jsonObject.has("data")){
				JSONObject dataJObj =jsonObject.getJSONObject("data");
				if (dataJObj!=null&&dataJObj.has("login")) {
					JSONObject loginJObj =dataJObj.getJSONObject("login");
					if (loginJObj!=null) {
						
					
					LoginUser user = new LoginUser();
					if(loginJObj.has("id")){	
						user.setId(loginJObj.getString("id"));
					}
					
					if(loginJObj.has("mobile")){	
						user.setMobile(loginJObj.getString("mobile"));
					}
					
					if(loginJObj.has("uname")){	
						user.setUname(loginJObj.getString("uname"));
					}
					
					if(loginJObj.has("sex")){	
						user.setSex(loginJObj.getString("sex"));
					}
					
					if(loginJObj.has("birthday")){	
						user.setBirthday(loginJObj.getString("birthday"));
					}
					
					if(loginJObj.has("province")){	
						user.setProvince(loginJObj.getString("province"));
					}
					
					if(loginJObj.has("city")){	
						user.setCity(loginJObj.getString("city"));
					}
					
					if(loginJObj.has("avatar")){	
						user.setAvatar(loginJObj.getString("avatar"));
					}
					
					if(loginJObj.has("create_date")){	
						user.setCreate_date(loginJObj.getString("create_date"));
					}
					
					if(loginJObj.has("lastlogin")){	
						user.setLastlogin(loginJObj.getString("lastlogin"));
					}
					
					if(loginJObj.has("lastip")){	
						user.setLastip(loginJObj.getString("lastip"));
					}		
				
					// On a repeat call the existing LoginData is kept and only its user is
					// replaced.
					if(loginData==null){
						loginData = new LoginData();
					}
					loginData.setLoginUser(user);
			     }
			  }
		   }
			
		
		} catch (Exception e) {
		}
		
	}

	public void setLoginData(LoginData loginData) {
		this.loginData = loginData;
	}

}

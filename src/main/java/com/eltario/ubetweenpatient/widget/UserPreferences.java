package com.eltario.ubetweenpatient.widget;

import com.eltario.ubetweenpatient.meta.LoginData;
import com.eltario.ubetweenpatient.meta.LoginResponse;
import com.eltario.ubetweenpatient.meta.LoginUser;
import com.eltario.ubetweenpatient.utils.PrefsUtil;

public class UserPreferences {
	private static String userNameKey = "user_name";
	private static String userMobileKey = "user_mobile";	
	private static String userPasswordKey = "user_password";
	private static String headerImageKey = "header_image";

	private static String firstStartKey = "first_start_app";
	private static String rightCountKey = "right_count";

	private static String downloadIdKey = "download_id";
	private static String dataKey = "data";

	private static String loginTypeKey = "login_type";
	private static String sessionNameKey = "sessionName";
	private static String sessionIdKey = "sessionID";
	private static String tokenKey = "token";

	private static String loginIdKey = "userlogin_id";
	private static String loginMobileKey = "userlogin_mobile";
	private static String loginUnameKey = "userlogin_uname";
	private static String loginSexKey = "userlogin_sex";
	private static String loginBirthdayKey = "userlogin_birthday";
	private static String loginProvinceKey = "userlogin_province";
	private static String loginCityKey = "userlogin_city";
	private static String loginDisabledKey = "userlogin_disabled";
	private static String loginAvatarKey = "userlogin_avatar";
	private static String loginCreateDateKey = "userlogin_create_date";
	private static String loginLastLoginKey = "userlogin_lastlogin";
	private static String loginLastIpKey = "userlogin_lastip";

	private static String detailTextSizeKey = "detailtextsize";// 文字大小
	private static String newVersionKey = "newversion";// 新版本提示
	private static String offdownloadCheckedKey = "offdownload_list_isChecked";
	private static String hasOffdownloadDataKey = "isHasOffdownloadData";

	public static String getSessionName() {
		String sessionname = PrefsUtil.getString2(sessionNameKey);
		if (sessionname != null && sessionname.length() > 0) {
			return sessionname;
		} else {
			return "";
		}
	}

	/**
	 * 设置详情页文字大小
	 * 
	 * @param textSize
	 */
	public static void setDetailTextSize(int textSize) {
		PrefsUtil.putInt2(detailTextSizeKey, textSize);
	}

	/**
	 * 保存登录用户信息
	 * 
	 * @param loginData
	 */
	public static void saveLoginUser(LoginData loginData) {
		if (loginData == null) {
			PrefsUtil.putString2(loginIdKey, "");
			PrefsUtil.putString2(loginMobileKey, "");
			PrefsUtil.putString2(loginUnameKey, "");
			PrefsUtil.putString2(loginSexKey, "");
			PrefsUtil.putString2(loginBirthdayKey, "");
			PrefsUtil.putString2(loginProvinceKey, "");
			PrefsUtil.putString2(loginCityKey, "");
			PrefsUtil.putString2(loginDisabledKey, "");
			PrefsUtil.putString2(loginAvatarKey, "");
			PrefsUtil.putString2(loginCreateDateKey, "");
			PrefsUtil.putString2(loginLastLoginKey, "");
			PrefsUtil.putString2(loginLastIpKey, "");
		} else {
			LoginUser loginuser = loginData.getLoginUser();
			PrefsUtil.putString2(loginIdKey, loginuser.getId());
			PrefsUtil.putString2(loginMobileKey, loginuser.getMobile());
			PrefsUtil.putString2(loginUnameKey, loginuser.getUname());
			PrefsUtil.putString2(loginSexKey, loginuser.getSex());
			PrefsUtil.putString2(loginBirthdayKey, loginuser.getBirthday());
			PrefsUtil.putString2(loginProvinceKey, loginuser.getProvince());
			PrefsUtil.putString2(loginCityKey, loginuser.getCity());
			PrefsUtil.putString2(loginDisabledKey, loginuser.getDisabled());
			PrefsUtil.putString2(loginAvatarKey, loginuser.getAvatar());
			PrefsUtil.putString2(loginCreateDateKey, loginuser.getCreate_date());
			PrefsUtil.putString2(loginLastLoginKey, loginuser.getLastlogin());
			PrefsUtil.putString2(loginLastIpKey, loginuser.getLastip());
		}
	}

	/**
	 * 保存sesssion信息
	 * 
	 * @param login
	 */
	public static void saveSession(LoginResponse login) {
		if (login == null) {
			PrefsUtil.putString2(sessionNameKey, "");
			PrefsUtil.putString2(sessionIdKey, "");
			PrefsUtil.putString2(tokenKey, "");
			setUserName("");
			setUserPassword("");
			setHeaderImage("");
		} else {
			PrefsUtil.putString2(sessionNameKey, login.getSessionName());
			PrefsUtil.putString2(sessionIdKey, login.getSessionID());
			PrefsUtil.putString2(tokenKey, login.getToken());
		}
	}

	public static void setUserName(String username) {
		PrefsUtil.putString2(userNameKey,username);
	}

	public static void setNewVersionTip(boolean has) {
		if (has) {
			PrefsUtil.putString2(newVersionKey, "有新版本");
		} else {
			PrefsUtil.putString2(newVersionKey, "当前是最新版本");
		}
	}

	/**
	 * 获取sessionId
	 * 
	 * @return
	 */
	public static String getSessionId() {
		String sessionId = PrefsUtil.getString2(sessionIdKey);
		if (sessionId != null && sessionId.length() > 0) {
			return sessionId;
		} else {
			return "";
		}
	}

	/**
	 * 保存sessionID、sessionName、token
	 * 
	 * @param loginUser
	 */
	public static void saveSessionFields(LoginResponse loginUser) {
		if (loginUser == null) {
			PrefsUtil.putString2(sessionNameKey, "");
			PrefsUtil.putString2(sessionIdKey, "");
			PrefsUtil.putString2(tokenKey, "");
		} else {
			PrefsUtil.putString2(sessionNameKey, loginUser.getSessionName());
			PrefsUtil.putString2(sessionIdKey, loginUser.getSessionID());
			PrefsUtil.putString2(tokenKey, loginUser.getToken());
		}
	}

	public static void setHeaderImage(String headerImage) {
		PrefsUtil.putString2(headerImageKey, headerImage);
	}

	/**
	 * 获取token
	 * 
	 * @return
	 */
	public static String getToken() {
		String token = PrefsUtil.getString2(tokenKey);
		if (token != null && token.length() > 0) {
			return token;
		} else {
			return "";
		}
	}

	public static void setUserMobile(String userMobile) {
		PrefsUtil.putString2(userMobileKey, userMobile);
	}

	public static String getUserName() {
		return PrefsUtil.getString2(userNameKey);
	}
	
	public static void setUserPassword(String userPasswd) {
		PrefsUtil.putString2(userPasswordKey, userPasswd);
	}
	
	/**
	 * 获取头像图片url
	 * 
	 * @return
	 */
	public static String getHeaderImage() {
		return PrefsUtil.getString2(headerImageKey);
	}

	public static void setLoginType(String type) {
		PrefsUtil.putString2(loginTypeKey, type);
	}

	/**
	 * 获取手机号
	 * 
	 * @return
	 */
	public static String getUserMobile() {
		return PrefsUtil.getString2(userMobileKey);
	}
	
	/**
	 * 获取密码
	 * 
	 * @return
	 */
	public static String getUserPassword() {
		return PrefsUtil.getString2(userPasswordKey);
	}
	
	/**
	 * 获取登录用户信息
	 * 
	 * @return LoginData
	 */
	public static LoginData getLoginUser() {
		LoginData loginData = new LoginData();
		LoginUser loginUser = new LoginUser();
		loginUser.setId(PrefsUtil.getString2(loginIdKey));
		loginUser.setMobile(PrefsUtil.getString2(loginMobileKey));
		loginUser.setUname(PrefsUtil.getString2(loginUnameKey));
		loginUser.setSex(PrefsUtil.getString2(loginSexKey));
		loginUser.setBirthday(PrefsUtil.getString2(loginBirthdayKey));
		loginUser.setProvince(PrefsUtil.getString2(loginProvinceKey));
		loginUser.setCity(PrefsUtil.getString2(loginCityKey));
		loginUser.setDisabled(PrefsUtil.getString2(loginDisabledKey));
		loginUser.setAvatar(PrefsUtil.getString2(loginAvatarKey));
		loginUser.setCreate_date(PrefsUtil.getString2(loginCreateDateKey));
		loginUser.setLastlogin(PrefsUtil.getString2(loginLastLoginKey));
		loginUser.setLastip(PrefsUtil.getString2(loginLastIpKey));
		loginData.setLoginUser(loginUser);
		return loginData;
	}
}

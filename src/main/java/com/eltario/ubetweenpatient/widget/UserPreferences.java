/*
 * Static facade over PrefsUtil that stores account, session and display settings under fixed
 * string keys. Login responses are written with saveSession or saveSessionFields and the user
 * profile with saveLoginUser, while getLoginUser rebuilds a profile from the same twelve keys. A
 * key renamed on one side must therefore be renamed on the other. Passing null to the save methods
 * writes empty strings instead of removing entries.
 */
package com.eltario.ubetweenpatient.widget;

import com.eltario.ubetweenpatient.meta.LoginData;
import com.eltario.ubetweenpatient.meta.LoginResponse;
import com.eltario.ubetweenpatient.meta.LoginUser;
import com.eltario.ubetweenpatient.utils.PrefsUtil;

public class UserPreferences {
	/**
	 * Keys for credentials entered by the user, kept apart from the userlogin_ profile keys below.
	 */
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

	/**
	 * Text size is the only int-valued entry; the new-version tip is stored as text.
	 */
	private static String detailTextSizeKey = "detailtextsize";// 文字大小
	private static String newVersionKey = "newversion";// 新版本提示
	private static String offdownloadCheckedKey = "offdownload_list_isChecked";
	private static String hasOffdownloadDataKey = "isHasOffdownloadData";

	public static String getSessionName() {
		String sessionname = PrefsUtil.getString(sessionNameKey);
		// Missing and empty values both come back as "", and getSessionId and getToken follow the
		// same rule, while getUserName and the other plain getters return whatever PrefsUtil
		// yields.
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
		PrefsUtil.putInt(detailTextSizeKey, textSize);
	}

	/**
	 * 保存登录用户信息
	 * 
	 * @param loginData
	 */
	public static void saveLoginUser(LoginData loginData) {
		// Null clears the profile by writing "" to all twelve keys, so a later getLoginUser
		// returns a LoginUser whose fields are all empty rather than stale.
		if (loginData == null) {
			PrefsUtil.putString(loginIdKey, "");
			PrefsUtil.putString(loginMobileKey, "");
			PrefsUtil.putString(loginUnameKey, "");
			PrefsUtil.putString(loginSexKey, "");
			PrefsUtil.putString(loginBirthdayKey, "");
			PrefsUtil.putString(loginProvinceKey, "");
			PrefsUtil.putString(loginCityKey, "");
			PrefsUtil.putString(loginDisabledKey, "");
			PrefsUtil.putString(loginAvatarKey, "");
			PrefsUtil.putString(loginCreateDateKey, "");
			PrefsUtil.putString(loginLastLoginKey, "");
			PrefsUtil.putString(loginLastIpKey, "");
		} else {
			// A non-null LoginData must carry a LoginUser, since its getters are called without a
			// check.
			LoginUser loginuser = loginData.getLoginUser();
			PrefsUtil.putString(loginIdKey, loginuser.getId());
			PrefsUtil.putString(loginMobileKey, loginuser.getMobile());
			PrefsUtil.putString(loginUnameKey, loginuser.getUname());
			PrefsUtil.putString(loginSexKey, loginuser.getSex());
			PrefsUtil.putString(loginBirthdayKey, loginuser.getBirthday());
			PrefsUtil.putString(loginProvinceKey, loginuser.getProvince());
			PrefsUtil.putString(loginCityKey, loginuser.getCity());
			PrefsUtil.putString(loginDisabledKey, loginuser.getDisabled());
			PrefsUtil.putString(loginAvatarKey, loginuser.getAvatar());
			PrefsUtil.putString(loginCreateDateKey, loginuser.getCreate_date());
			PrefsUtil.putString(loginLastLoginKey, loginuser.getLastlogin());
			PrefsUtil.putString(loginLastIpKey, loginuser.getLastip());
		}
	}

	/**
	 * 保存sesssion信息
	 * 
	 * @param login
	 */
	public static void saveSession(LoginResponse login) {
		// Null wipes the session fields and also the stored user name, password and header image.
		if (login == null) {
			PrefsUtil.putString(sessionNameKey, "");
			PrefsUtil.putString(sessionIdKey, "");
			PrefsUtil.putString(tokenKey, "");
			setUserName("");
			setUserPassword("");
			setHeaderImage("");
		} else {
			PrefsUtil.putString(sessionNameKey, login.getSessionName());
			PrefsUtil.putString(sessionIdKey, login.getSessionID());
			PrefsUtil.putString(tokenKey, login.getToken());
		}
	}

	public static void setUserName(String username) {
		PrefsUtil.putString(userNameKey,username);
	}

	public static void setNewVersionTip(boolean has) {
		if (has) {
			// The tip is stored as a ready-to-show message, one for a pending new version and one
			// for being up to date, rather than as a flag.
			PrefsUtil.putString(newVersionKey, "有新版本");
		} else {
			PrefsUtil.putString(newVersionKey, "当前是最新版本");
		}
	}

	/**
	 * 获取sessionId
	 * 
	 * @return
	 */
	public static String getSessionId() {
		String sessionId = PrefsUtil.getString(sessionIdKey);
		if (sessionId != null && sessionId.length() > 0) {
			return sessionId;
		} else {
			return "";
		}
	}

	/**
	 * 保存sessionID、sessionName、token
	 * 
	 * @param login
	 */
	public static void saveSessionFields(LoginResponse login) {
		// Unlike saveSession, null here keeps the user name, password and header image, so stored
		// credentials survive a session reset.
		if (login == null) {
			PrefsUtil.putString(sessionNameKey, "");
			PrefsUtil.putString(sessionIdKey, "");
			PrefsUtil.putString(tokenKey, "");
		} else {
			PrefsUtil.putString(sessionNameKey, login.getSessionName());
			PrefsUtil.putString(sessionIdKey, login.getSessionID());
			PrefsUtil.putString(tokenKey, login.getToken());
		}
	}

	public static void setHeaderImage(String headerImage) {
		PrefsUtil.putString(headerImageKey, headerImage);
	}

	/**
	 * 获取token
	 * 
	 * @return
	 */
	public static String getToken() {
		String token = PrefsUtil.getString(tokenKey);
		if (token != null && token.length() > 0) {
			return token;
		} else {
			return "";
		}
	}

	public static void setUserMobile(String userMobile) {
		PrefsUtil.putString(userMobileKey, userMobile);
	}

	/**
	 * Returns PrefsUtil's value unchanged, without the empty-string fallback the session getters
	 * apply.
	 */
	public static String getUserName() {
		return PrefsUtil.getString(userNameKey);
	}
	
	public static void setUserPassword(String userPasswd) {
		PrefsUtil.putString(userPasswordKey, userPasswd);
	}
	
	/**
	 * 获取头像图片url
	 * 
	 * @return
	 */
	public static String getHeaderImage() {
		return PrefsUtil.getString(headerImageKey);
	}

	public static void setLoginType(String type) {
		PrefsUtil.putString(loginTypeKey, type);
	}

	/**
	 * 获取手机号
	 * 
	 * @return
	 */
	public static String getUserMobile() {
		return PrefsUtil.getString(userMobileKey);
	}
	
	/**
	 * 获取密码
	 * 
	 * @return
	 */
	public static String getUserPassword() {
		return PrefsUtil.getString(userPasswordKey);
	}
	
	/**
	 * 获取登录用户信息
	 * 
	 * @return LoginData
	 */
	public static LoginData getLoginUser() {
		// A new LoginData and LoginUser are built on every call, so the result is never null even
		// when nothing was saved.
		LoginData loginData = new LoginData();
		LoginUser loginUser = new LoginUser();
		loginUser.setId(PrefsUtil.getString(loginIdKey));
		loginUser.setMobile(PrefsUtil.getString(loginMobileKey));
		loginUser.setUname(PrefsUtil.getString(loginUnameKey));
		loginUser.setSex(PrefsUtil.getString(loginSexKey));
		loginUser.setBirthday(PrefsUtil.getString(loginBirthdayKey));
		loginUser.setProvince(PrefsUtil.getString(loginProvinceKey));
		loginUser.setCity(PrefsUtil.getString(loginCityKey));
		loginUser.setDisabled(PrefsUtil.getString(loginDisabledKey));
		loginUser.setAvatar(PrefsUtil.getString(loginAvatarKey));
		loginUser.setCreate_date(PrefsUtil.getString(loginCreateDateKey));
		loginUser.setLastlogin(PrefsUtil.getString(loginLastLoginKey));
		loginUser.setLastip(PrefsUtil.getString(loginLastIpKey));
		loginData.setLoginUser(loginUser);
		return loginData;
	}
}

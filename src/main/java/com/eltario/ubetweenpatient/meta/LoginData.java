/*
 * Wraps exactly one LoginUser; getLoginUser returns null until setLoginUser has been called, so
 * check it before reading user fields.
 */
package com.eltario.ubetweenpatient.meta;

import com.eltario.ubetweenpatient.api.BaseSerializable;

/**
 * 登录用户信息（data.login）
 */
public class LoginData extends BaseSerializable {
	private static final long serialVersionUID = 1L;

	private LoginUser loginUser;

	public LoginUser getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(LoginUser loginUser) {
		this.loginUser = loginUser;
	}
}

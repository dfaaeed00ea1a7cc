/*
 * Serializable user profile of twelve string fields with plain getters and setters; nothing is
 * parsed or validated here, so dates, flags and the sex value stay in whatever text form they were
 * set with.
 */
package com.eltario.ubetweenpatient.meta;

import com.eltario.ubetweenpatient.api.BaseSerializable;

public class LoginUser extends BaseSerializable {
	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Stored as given; PhoneUtils can check the format, but nothing in this class calls it.
	 */
	private String mobile;
	private String uname;
	private String sex;
	private String birthday;
	private String province;
	private String city;
	/**
	 * disabled is a string rather than a boolean, so checking it means comparing text, and a null
	 * value must be handled separately.
	 */
	private String disabled;
	private String avatar;
	/**
	 * create_date and lastlogin are unparsed text; convert them wherever a date or an ordering is
	 * needed.
	 */
	private String create_date;
	private String lastlogin;
	private String lastip;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDisabled() {
		return disabled;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getLastlogin() {
		return lastlogin;
	}

	public void setLastlogin(String lastlogin) {
		this.lastlogin = lastlogin;
	}

	public String getLastip() {
		return lastip;
	}

	public void setLastip(String lastip) {
		this.lastip = lastip;
	}

}

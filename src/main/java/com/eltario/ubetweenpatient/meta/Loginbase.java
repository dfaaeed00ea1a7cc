/*
 * A second serializable user profile with other names than LoginUser: userid instead of id, gender
 * instead of sex, plus realname, nickname and idcardcode; copying between the two means mapping
 * those names by hand.
 */
package com.eltario.ubetweenpatient.meta;

import com.eltario.ubetweenpatient.api.BaseSerializable;

public class Loginbase extends BaseSerializable {
	private static final long serialVersionUID = 1L;

	private String userid;
	private String realname;
	private String nickname;
	private String avatar;
	/**
	 * idcardcode is stored as plain text with no format check in this class.
	 */
	private String idcardcode;
	/**
	 * birthday is plain text, as in LoginUser, and is never parsed here.
	 */
	private String birthday;
	private String gender;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getIdcardcode() {
		return idcardcode;
	}

	public void setIdcardcode(String idcardcode) {
		this.idcardcode = idcardcode;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

}

/*
 * Turns a user info reply into a list of Loginbase records, one per element of the data array,
 * each copying seven string fields.
 */
package com.eltario.ubetweenpatient.meta;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息
 */
public class UserInfoBetchResponse extends Result {

	private List<Loginbase> datas;

	public List<Loginbase> getData() {
		return datas;
	}

	/**
	 * Status, the data array and all seven keys in every element are required; any missing one
	 * throws JSONException before setData, so the previous list stays. An empty array yields an
	 * empty list.
	 */
	public void jsonparser(JSONObject jsonObject) throws JSONException {
		setStatus(jsonObject.getString("status"));
		List<Loginbase> data = new ArrayList<Loginbase>();
		JSONArray dataObject = jsonObject.getJSONArray("data");
		for (int i = 0; i < dataObject.length(); i++) {
			JSONObject data_JsonObject = dataObject.getJSONObject(i);
			Loginbase loginbase = new Loginbase();
			loginbase.setUserid(data_JsonObject.getString("userid"));
			loginbase.setRealname(data_JsonObject.getString("realname"));
			loginbase.setNickname(data_JsonObject.getString("nickname"));
			loginbase.setAvatar(data_JsonObject.getString("avatar"));
			loginbase.setIdcardcode(data_JsonObject.getString("idcardcode"));
			loginbase.setBirthday(data_JsonObject.getString("birthday"));
			loginbase.setGender(data_JsonObject.getString("gender"));
			data.add(loginbase);
		}

		setData(data);
	}

	public void setData(List<Loginbase> data) {
		this.datas = data;
	}
}

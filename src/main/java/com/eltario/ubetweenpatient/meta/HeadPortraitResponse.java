/*
 * Holds the result of an avatar reply: status and message go to the Result base, while url and
 * filename are read from a nested data object. The JSON constructor and jsonparser apply the same
 * parsing, one to a new object and one to an existing one.
 */
package com.eltario.ubetweenpatient.meta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户头像响应对象
 */
public class HeadPortraitResponse extends Result {
	private static final long serialVersionUID = 1L;

	private String url;
	
	private String filename;
	
	public HeadPortraitResponse() {
	}
	
	/**
	 * A missing status throws JSONException before anything is stored; absent message, data, url
	 * or filename keys are skipped.
	 */
	public HeadPortraitResponse(JSONObject jsonObject) throws JSONException{
		setStatus(jsonObject.getString("status"));
		if(jsonObject.has("message")){
			setMessage(jsonObject.getString("message"));
		}
		
		if(jsonObject.has("data")){
			jsonObject = jsonObject.getJSONObject("data");
			if(jsonObject.has("url")){
				this.url = jsonObject.getString("url");
			}
			
			if(jsonObject.has("filename")){
				this.filename = jsonObject.getString("filename");
			}
		}
	}
	
	public String getFilename() {
		return filename;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * json转为实体
	 * @param jsonObject
	 * @throws JSONException 
	 */
	public void jsonparser(JSONObject jsonObject) throws JSONException{
			setStatus(jsonObject.getString("status"));
			if(jsonObject.has("message")){
				setMessage(jsonObject.getString("message"));
			}
			// Without data, url and filename keep their previous values.
			if(jsonObject.has("data")){
				jsonObject = jsonObject.getJSONObject("data");
				if(jsonObject.has("url")){
					this.url = jsonObject.getString("url");
				}
				
				if(jsonObject.has("filename")){
					this.filename = jsonObject.getString("filename");
				}
			}
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

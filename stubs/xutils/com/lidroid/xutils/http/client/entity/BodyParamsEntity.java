// Stand-in for xUtils 2's BodyParamsEntity, written from this project's callers.
package com.lidroid.xutils.http.client.entity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Form parameters sent as an application/x-www-form-urlencoded UTF-8 body.
 */
public class BodyParamsEntity {
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	public BodyParamsEntity() {
	}

	public void addParameter(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public List<NameValuePair> getParams() {
		return params;
	}
}

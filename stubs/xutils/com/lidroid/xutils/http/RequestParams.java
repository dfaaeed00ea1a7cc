// Stand-in for xUtils 2's RequestParams, written from this project's callers.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.entity.BodyParamsEntity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query-string parameters, body parameters, files and an optional body entity for one request.
 * A body entity, when set, replaces the body parameters.
 */
public class RequestParams {
	private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();
	private BodyParamsEntity bodyEntity;

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new BasicNameValuePair(name, value));
	}

	public void addQueryStringParameter(List<NameValuePair> nameValuePairs) {
		queryStringParams.addAll(nameValuePairs);
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, File file) {
		fileParams.put(name, file);
	}

	public void addBodyParameter(List<NameValuePair> nameValuePairs) {
		bodyParams.addAll(nameValuePairs);
	}

	public void setBodyEntity(BodyParamsEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public List<NameValuePair> getQueryStringParams() {
		return queryStringParams;
	}

	public List<NameValuePair> getBodyParams() {
		return bodyEntity != null ? bodyEntity.getParams() : bodyParams;
	}

	public Map<String, File> getFileParams() {
		return fileParams;
	}
}

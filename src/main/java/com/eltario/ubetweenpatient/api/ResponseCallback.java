package com.eltario.ubetweenpatient.api;

public interface ResponseCallback {
	/**
	 * Receives the raw response body of a successful request, or "" when the request failed.
	 */
	public void getIOAuthCallBack(String data);
}

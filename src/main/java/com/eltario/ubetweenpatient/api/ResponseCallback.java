package com.eltario.ubetweenpatient.api;

public interface ResponseCallback {
	/**
	 * Receives the raw response body of a successful request only.
	 */
	public void getIOAuthCallBack(String data);
}

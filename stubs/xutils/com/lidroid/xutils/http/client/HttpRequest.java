// Stand-in for xUtils 2's HttpRequest, written from this project's callers.
package com.lidroid.xutils.http.client;

/**
 * Only holds the HttpMethod enum the callers pass to HttpUtils.send.
 */
public class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST
	}
}

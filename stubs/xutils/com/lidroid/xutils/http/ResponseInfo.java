// Stand-in for xUtils 2's ResponseInfo, written from this project's callers.
package com.lidroid.xutils.http;

/**
 * A successful answer: the body and the HTTP status code.
 */
public class ResponseInfo<T> {
	public final T result;
	public final int statusCode;

	public ResponseInfo(T result, int statusCode) {
		this.result = result;
		this.statusCode = statusCode;
	}
}

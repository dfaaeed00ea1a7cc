// Stand-in for xUtils 2's HttpException, written from this project's callers.
package com.lidroid.xutils.exception;

/**
 * The error handed to RequestCallBack.onFailure: a non-2xx answer or an IO error.
 */
public class HttpException extends Exception {

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}

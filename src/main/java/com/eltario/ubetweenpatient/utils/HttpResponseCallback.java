/*
 * Reports the outcome of a string HTTP request to its FileUploader through notifyDone. Status 200
 * passes code 1 with the response body. A transport failure passes code 3 with the error message,
 * and any other status passes code 3 with the body.
 */
package com.eltario.ubetweenpatient.utils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HttpResponseCallback extends RequestCallBack<String>{
	final FileUploader owner;

	HttpResponseCallback(FileUploader owner) {
		this.owner = owner;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		owner.notifyDone(3,  msg);
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> resp) {
		// Any exception raised while reporting is caught and dropped, including one thrown back
		// out of notifyDone, so the request callback never sees it.
		try {
			switch (resp.statusCode) {
			case 200:
				String responseText = resp.result;
				owner.notifyDone(1,  responseText);
				break;

			default:
				owner.notifyDone(3, resp.result);
				break;
			}
		} catch (Exception e) {
		}
	}

	
}

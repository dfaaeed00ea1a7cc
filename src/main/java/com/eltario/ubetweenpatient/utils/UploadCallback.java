package com.eltario.ubetweenpatient.utils;

/**
 * 上传文件回调接口
 * 
 * 
 */
public interface UploadCallback {
	/**
	 * 通知调用者上传完成
	 * 
	 * @param code
	 *            返回代码
	 * @param json
	 *            返回数据
	 */
	public void onUploadDone(int code, String json);
}

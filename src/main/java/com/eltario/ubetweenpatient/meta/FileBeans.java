/*
 * Holds a file name and its url; the pinned serialVersionUID is what Java serialization checks
 * when reading a stored copy back.
 */
package com.eltario.ubetweenpatient.meta;

import com.eltario.ubetweenpatient.api.BaseSerializable;

public class FileBeans extends BaseSerializable {
	private static final long serialVersionUID = 1L;

	private String filename;
	private String url;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}

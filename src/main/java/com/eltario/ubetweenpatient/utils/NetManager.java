/*
 * Keeps the Context it was built with and has no other members.
 */
package com.eltario.ubetweenpatient.utils;

import android.content.Context;

public class NetManager {
	Context context;

	public NetManager(Context context) {
		this.context = context;
	}

}

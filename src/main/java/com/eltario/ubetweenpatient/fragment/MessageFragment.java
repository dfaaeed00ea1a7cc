/*
 * Shows the messages tab by inflating fragment_find into the container without attaching it; no
 * data is loaded.
 */
package com.eltario.ubetweenpatient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltario.ubetweenpatient.R;

public class MessageFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_find, container, false);
	}
}

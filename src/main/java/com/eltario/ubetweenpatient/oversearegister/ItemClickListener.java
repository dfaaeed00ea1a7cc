/*
 * On a row tap, stores the chosen item's value in the activity's selectedCountry and calls
 * onBackPressed, which returns it as the result.
 */
package com.eltario.ubetweenpatient.oversearegister;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{ 
	
	final OverSeaRegisterActivity activity;
	
	ItemClickListener(OverSeaRegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CountryItem item = (CountryItem) activity.adapter.getItem(position);
		activity.selectedCountry = item.getValue();
		activity.onBackPressed();
	}
}

/*
 * Scrolls the country list for a side bar letter: ★ goes to the top, other letters go to their
 * catalog's first row, and letters with no rows (-1) leave the list alone.
 */
package com.eltario.ubetweenpatient.oversearegister;

class SectionSelectListener implements OnLetterChangedListener{

	final OverSeaRegisterActivity activity;
	SectionSelectListener(OverSeaRegisterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLetterChanged(String letter) {
		if("★".equals(letter)) {
			activity.countryList.setSelection(0);
		} else {
			/**根据侧边栏被选择的位置，获取ListView相应类型项的开始位置  */
			int position = activity.adapter.getPositionForSection(letter.charAt(0));
			if(position != -1) {
				activity.countryList.setSelection(position);
			}
		}
	}
}

package com.eltario.ubetweenpatient.oversearegister;

import java.util.Comparator;

/**
 * 根据拼音进行比较
 */

public class CountryComparator implements Comparator<CountryItem>{
	/**
	 * "常用" goes first and "#" last; letter catalogs compare as strings, and items of one catalog
	 * compare equal.
	 */
	@Override
	public int compare(CountryItem a, CountryItem b) {
		int flag = 0;
		if(a.getCatalog().equals(b.getCatalog())) {
			flag = 0;
		} else if(!"常用".equals(a.getCatalog()) && !b.getCatalog().equals("#")) {
			if(a.getCatalog().equals("#") || "常用".equals(b.getCatalog())) {
				flag = 1;
			} else {
				flag = a.getCatalog().compareTo(b.getCatalog());
			}
		} else {
			flag = -1;
		}
		return flag;
	}
}

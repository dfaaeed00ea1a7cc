package com.eltario.ubetweenpatient.oversearegister;

import java.util.Comparator;

/**
 * 根据拼音进行比较
 */

public class CountryComparator implements Comparator<Object>{
	/**
	 * Letter catalogs compare as strings; any pair with "#" or "常用" gets a fixed 1 or -1, and "#"
	 * goes after letters.
	 */
	public int compareCountries(CountryItem a, CountryItem b) {
		int flag = 0;
		if(!a.getCatalog().equals("@") && !b.getCatalog().equals("#")) {
			if(a.getCatalog().equals("#") || b.getCatalog().equals("@") ||"常用".equals(a.getCatalog()) ||
					"常用".equals(b.getCatalog())) {
				flag = 1;
			} else {
				flag = a.getCatalog().compareTo(b.getCatalog());
			}
		} else {
			flag = -1;
		}
		return flag;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareCountries((CountryItem)lhs, (CountryItem)rhs);
	}
}

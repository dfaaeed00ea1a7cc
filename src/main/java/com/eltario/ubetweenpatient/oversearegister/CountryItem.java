/*
 * Data for one list row: a country or region name, its dialling code value, and the catalog key
 * used to group and sort it.
 */
package com.eltario.ubetweenpatient.oversearegister;

/**
 * 国家地区数据对象
 */

public class CountryItem {

	private String value;
	private String name;

	private String catalog;
	/**
	 * 国际电话区号
	 */
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * 国家或地区名称
	 */
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 在ListView中的种类
	 */
	public String getCatalog() {
		return catalog;
	}
	
	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
}

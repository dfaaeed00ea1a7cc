/*
 * Serializable menu entry holding an id, a label, and a drawable resource id looked up by name.
 */
package com.eltario.ubetweenpatient.meta;

import com.eltario.ubetweenpatient.api.FileUtils;

import java.io.Serializable;

public class GridViewMenuItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int resource_id;
	public String menu_name;
	public GridViewMenuItem(){
		
	}
	public GridViewMenuItem(int id, String resource_name, String menu_name){
		this.id=id;
		// A null or empty name leaves resource_id at 0.
		if (resource_name != null && !resource_name.equals("")) {
			this.resource_id = FileUtils.getDrawableId(resource_name);
		}
		this.menu_name=menu_name;
	}
}

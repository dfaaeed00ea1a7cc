/*
 * Parses a reset reply into status, message, errorcode and data strings, each read in its own try
 * block, so a missing or failing key leaves the rest unaffected.
 */
package com.eltario.ubetweenpatient.meta;

import org.json.JSONObject;

public class ResetResponse extends Result {
	private static final long serialVersionUID = 1L;
	
	private String data;
	
	private String errorcode;

	public String getData() {
		return data;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public void jsonparser(JSONObject jsonObject) {
		
		// A null argument throws inside every block and is caught, so nothing changes.
		try {
			if(jsonObject.has("status")){
			setStatus(jsonObject.getString("status"));
			}
	     } catch (Exception e) {
		
		   }
		try {
			if(jsonObject.has("message")){				
				setMessage(jsonObject.getString("message"));				
			}
		} catch (Exception e) {
		
		}
		
		try {
			if(jsonObject.has("errorcode")){				
				setErrorcode(jsonObject.getString("errorcode"));			
			}
		} catch (Exception e) {
		
		}
		try {
			if(jsonObject.has("data")){				
				setData(jsonObject.getString("data"));				
			}
		} catch (Exception e) {
		
		}
		
	
	}
	
    public void setData(String data){
    	this.data=data;
    }
    
    public void setErrorcode(String errorcode){
    	this.errorcode=errorcode;
    }

}

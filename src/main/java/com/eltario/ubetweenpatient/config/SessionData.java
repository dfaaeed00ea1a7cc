/*
 * Static session fields shared by the whole process; each starts as an empty string and any code
 * can overwrite it.
 */
package com.eltario.ubetweenpatient.config;

public class SessionData {
	public static String sessionName = "";  	
	public static String sessionId = "";
	public static String token = "";
}

package com.eltario.ubetweenpatient.config;

public class SessionData {
	public static String sessionToken = "";  	
	public static String sessionUserId = "";
	public static String sessionPhone = "";
}

/*
 * Uses String.matches, so each pattern must cover the whole string, and a null number is always
 * rejected.
 */
package com.eltario.ubetweenpatient.utils;

/**
 * Phone number checks. Callers pass the country code (digits, no "+", empty for mainland China)
 * followed by the number; ChangePasswordActivity passes "+86" in front.
 */
public class PhoneUtils {

	/** A mainland China mobile number: 11 digits starting with 13-19. */
	public static boolean isValidPhone(String number) {
		return number != null && number.matches("1[3-9]\\d{9}");
	}

	/** A mainland number, with or without "+86", or a country code followed by its number. */
	public static boolean isValidPhoneNumber(String number) {
		if (number == null) {
			return false;
		}
		if (number.startsWith("+86")) {
			// E.g. "+8613812345678" drops "+86" and checks "13812345678" as a mainland number.
			return isValidPhone(number.substring(3));
		}
		if (number.startsWith("1")) {
			// only a mainland number, or country code 1 (North America) and its ten digits
			return isValidPhone(number) || number.matches("1[2-9]\\d{2}[2-9]\\d{6}");
		}
		// Any other number needs 7 to 15 digits with a non-zero first digit and an optional "+";
		// numbers written with "+1" land here too.
		return number.matches("\\+?[1-9]\\d{6,14}");
	}

	public static boolean isValidPhoneWithCode(String number) {
		return isValidPhoneNumber(number);
	}
}

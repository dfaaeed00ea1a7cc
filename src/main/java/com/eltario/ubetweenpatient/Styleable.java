package com.eltario.ubetweenpatient;

/**
 * Attribute sets read by the custom views; roundAngle is {roundWidth, roundHeight}.
 */
public final class Styleable {
	public static final int[] roundAngle = R.styleable.roundAngle;
}

/*
 * Declares a final, empty class that cannot be subclassed and holds no members.
 */
package com.eltario.ubetweenpatient;

public final class Placeholder {
}

/*
 * Empty base class; subclasses become Serializable without declaring it themselves.
 */
package com.eltario.ubetweenpatient.api;

import java.io.Serializable;

public class BaseSerializable implements Serializable {
}

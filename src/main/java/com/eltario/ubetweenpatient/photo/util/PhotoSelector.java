/*
 * Plain static fields that last as long as the process, so photos stay selected until some code
 * clears the list.
 */
package com.eltario.ubetweenpatient.photo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for an appointment (at most 9), shared by the booking screen and its grid;
 * photoIndex counts how many of them the grid has been refreshed for.
 */
public class PhotoSelector {
	public static List<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();
	public static int photoIndex = 0;
}

/*
 * Starts the system image picker as soon as it is created, decodes the chosen image into a
 * PhotoItem, appends it to the shared PhotoSelector.selectedPhotos list and closes, whatever the
 * outcome.
 */
package com.eltario.ubetweenpatient.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.eltario.ubetweenpatient.photo.util.PhotoItem;
import com.eltario.ubetweenpatient.photo.util.PhotoSelector;

import java.io.InputStream;

/**
 * 相册：选一张图片，加入已选照片（最多9张）后关闭
 */
public class AlbumActivity extends Activity {

	private static final int PICK_REQUEST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, a missing uri or a list already at 9 adds nothing, so the list never
		// grows past 9 through this path.
		if (resultCode == RESULT_OK && data != null && data.getData() != null
				&& PhotoSelector.selectedPhotos.size() < 9) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				// decodeStream returns null for data it cannot decode, so such a pick is dropped
				// without a message.
				if (bitmap != null) {
					PhotoItem photo = new PhotoItem();
					photo.setBitmap(bitmap);
					PhotoSelector.selectedPhotos.add(photo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}

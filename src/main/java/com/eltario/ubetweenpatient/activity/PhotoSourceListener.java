/*
 * Handles the photo-source dialog on the appointment screen. Choice 0 opens an image picker. Any
 * other choice needs mounted external storage: it sets tempPhotoFile and starts the camera writing
 * to that file. Both results return to the activity's onActivityResult under albumRequestCode or
 * cropCameraRequestCode.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.eltario.ubetweenpatient.R;

import java.io.File;

/**
 * 选择图片来源：0 相册，1 拍照（照片先存到外部存储根目录的temp_photo.jpg，再裁剪）
 */
class PhotoSourceListener implements DialogInterface.OnClickListener {

    final PatientAppointmentsActivity activity;

    PhotoSourceListener(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every non-zero which value, not just 1, takes the camera path.
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, activity.albumRequestCode);
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Set before the camera starts, so the activity knows where the photo was written when
            // the result comes back.
            activity.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), activity.tempPhotoName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempPhotoFile));
            activity.startActivityForResult(intent, activity.cropCameraRequestCode);
        } else {
            Toast.makeText(activity.context,
                    activity.context.getString(R.string.not_find_the_memory_card),
                    Toast.LENGTH_SHORT).show();
        }
    }
}

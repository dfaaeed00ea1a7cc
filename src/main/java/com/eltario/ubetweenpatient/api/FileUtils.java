/*
 * Saves bitmaps as JPEG files in an app folder on external storage and prepares directories.
 * saveBitmap first prepares the folder with createWholePermissionFolder, which creates it with
 * mkdirs and then runs a chmod shell command on it, and then compresses the bitmap into a file
 * there. createFolder only creates the directory. getDrawableId looks up a drawable id by field
 * name through reflection.
 */
package com.eltario.ubetweenpatient.api;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Operates on files stored on external storage.
 */
public class FileUtils {
    /**
     * Saves a bitmap to external storage as JPEG.
     * @param bitmap The bitmap to save
     * @param filename The filename to which to save the bitmap
     * @return Full filename of the stored image, or an empty string on failure
     */
	public static String saveBitmap(Bitmap bitmap, String filename) {
        String fileFullName = "";
        // A null bitmap or a null or empty filename returns "" without touching storage, so an
        // empty result is the only failure signal callers get.
        if (null == bitmap || null == filename || filename.length() == 0) {
            Log.e("FeatureFunction", "saveTempBitmap(), illegal param, bitmap = " + bitmap
                    + "filename = " + filename);
            return fileFullName;
        }

        String filePath = Environment.getExternalStorageDirectory()
                + "/ubetweenpatient/";

        // The result of the permission change is ignored; saving goes ahead even if chmod fails.
        createWholePermissionFolder(filePath);

        File imageTempFile;
        imageTempFile = new File(Environment.getExternalStorageDirectory()
                + "/ubetweenpatient/", filename);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageTempFile);

            // JPEG quality is 75 out of 100. fileFullName is set only after compress returns true
            // and the stream is flushed and closed, so a false return or any exception leaves it
            // as "".
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)) {
                Log.d("TAG", "Save picture successfully! file name = " + "/ubetweenpatient/" + filename);

                out.flush();
                out.close();
                fileFullName = Environment.getExternalStorageDirectory()
                        + "/ubetweenpatient/" + filename;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // closes the stream also when compress fails or throws; a second close does nothing
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileFullName;
    }

    public static boolean createWholePermissionFolder(String dirPath) {
        Log.d("FeatureFunction", "+ createWholePermissionFolder(" + ")");

        boolean ret = false;
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String cmd = "chmod 777 " + dir;
            Process p = Runtime.getRuntime().exec(cmd);
            // waitFor blocks until the chmod process exits. Only exit status 0 counts as success,
            // and an exception such as one from exec also leaves ret false.
            ret = p.waitFor() == 0;
            if (ret) {
                Log.d("FeatureFunction", "Modify folder permission success!");
            } else {
                Log.e("FeatureFunction", "Modify folder permission fail!");
            }

        } catch (Exception ex) {
            Log.e("FeatureFunction", "Modify folder permission exception!: " + ex.toString());
        }
        Log.d("FeatureFunction", "- createWholePermissionFolder()");
        return ret;
    }

    /**
     *
     * 创建目录
     *
     * @param path
     *            directory path
     */
    public static boolean createFolder(String path) {
        boolean flag = false;
        try {
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            // The result is true whenever no exception is thrown, because the return value of
            // mkdirs is not checked.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static int getDrawableId(String name) {
        int id = 0;
        try {
            Field feild = Class.forName("com.titop.R$drawable").getField(name);
            // Any missing class, missing field or access failure is swallowed by the empty catch,
            // so 0 is returned for "not found".
            id = feild.getInt(feild);
        } catch (Exception e) {
        }

        return id;
    }
}

/*
 * Walks PhotoSelector.photoIndex up to the number of selected photos. After each step it posts a
 * what-1 message to the adapter's handler, and it posts one more at the end so the grid is
 * refreshed.
 */
package com.eltario.ubetweenpatient.activity;

import android.os.Message;

import com.eltario.ubetweenpatient.photo.util.PhotoSelector;

class PhotoProgressRunnable implements Runnable {

    final ImageGridAdapter adapter;

    PhotoProgressRunnable(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {

        while (true) {
            // The loop stops only on equality. With 3 photos and the index at 0, it sends 3 step
            // messages and a final one, 4 in all.
            if (PhotoSelector.photoIndex != PhotoSelector.selectedPhotos.size()) {
                PhotoSelector.photoIndex++;
                Message msg = new Message();
                msg.what = 1;
                adapter.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 1;
                adapter.handler.sendMessage(msg);
                break;
            }
        }

    }
}

/*
 * Dispatches messages by their what code to the owning PatientAppointmentsActivity. The start code
 * calls uploadPhotos. The done code parses an upload response and, on status "1", appends a
 * FileBeans entry to selectedFiles and passes the whole list to sendFileList. The file-list code
 * hands its list to refreshGrid, and the init and progress codes only print arg1.
 */
package com.eltario.ubetweenpatient.activity;

import android.os.Handler;
import android.os.Message;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.meta.FileBeans;
import com.eltario.ubetweenpatient.meta.HeadPortraitResponse;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles various UI and photo-upload related messages.
 */
class MessageHandler extends Handler {
    /** Reference to the containing activity for sending app-specific actions. */
    final PatientAppointmentsActivity activity;

    MessageHandler(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // There is no default case, so any unmatched code goes straight to the base handleMessage
        // call below.
        switch (msg.what) {
            case PatientAppointmentsActivity.uploadStartCode:
                activity.uploadPhotos();
                break;

            case PatientAppointmentsActivity.uploadDoneCode:
                // This case carries the upload response as text in msg.obj; an empty string is
                // skipped without parsing.
                String codeString = msg.obj.toString();
                if (null != codeString && codeString.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(codeString);
                        if (null != jsonObject) {
                            HeadPortraitResponse response = new HeadPortraitResponse(jsonObject);
                            // Only a successful upload (status "1") adds an entry to the file
                            // list.
                            if (null != response && "1".equals(response.getStatus())) {
                                // A success whose filename or url is missing or empty still adds
                                // an entry, with only the fields that were present set.
                                FileBeans files = new FileBeans();
                                if (null != response &&
                                        null != response.getFilename() &&
                                        response.getFilename().length() > 0 &&
                                        response.getStatus().equals("1")) {
                                    files.setFilename(response.getFilename());
                                }
                                if (null != response &&
                                        null != response.getUrl() &&
                                        response.getUrl().length() > 0 &&
                                        response.getStatus().equals("1")) {
                                    files.setUrl(response.getUrl());
                                }
                                // The list grows by one entry per successful upload, and
                                // sendFileList receives the whole accumulated list each time, not
                                // just the new entry.
                                activity.selectedFiles.add(files);
                                activity.sendFileList(activity.selectedFiles);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that is not valid JSON shows the network error toast and adds
                        // nothing.
                        ToastUtil.showToast(R.string.net_err);
                    }
                }
                break;

            case PatientAppointmentsActivity.uploadInitCode:
                // Init and progress values are only written to standard output, without a newline,
                // and the UI is not updated.
                System.out.print(msg.arg1);
                break;

            case PatientAppointmentsActivity.uploadProgressCode:
                System.out.print(msg.arg1);
                break;

            case PatientAppointmentsActivity.fileListCode:
                // This case requires msg.obj to be the List of FileBeans; anything else fails the cast.
                List fileBeans = (List) msg.obj;
                activity.refreshGrid(fileBeans);
                break;
        }
        super.handleMessage(msg);
    }
}

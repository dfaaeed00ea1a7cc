/*
 * Shared helpers for the app's fragments. They cover back-button wiring that finishes the host
 * activity, two custom-layout toasts, a ProgressDialog and a separate loading Dialog. Each dialog
 * is kept in its own field so a later call can close it. Subclasses must call showProgress before
 * dismissProgress, and showDialog before dismissDialog.
 */
package com.eltario.ubetweenpatient.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.utils.LoadingDialogFactory;

public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;
    private Dialog dialog;

    /**
     * Expects the given view to hold an ImageButton with id back; clicking it finishes the host
     * activity, not just this fragment.
     */
    public void initBackButton(View view) {
        back = (ImageButton) view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private ImageButton back;

    /**
     * 显示指定布局的吐司
     */
    public void showToast(Activity activity, int duration, int id, int y) {
        // The layout id supplies the toast's entire content. The toast is centred vertically and
        // then moved by y pixels.
        View view = LayoutInflater.from(activity).inflate(id, null);
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0,
                y);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

    /**
     * @param activity
     * @param duration
     * @param id       图标资源ID
     * @param info	       显示的消息
     * @param y	      y轴向偏移位置
     */
    public void showToast(Activity activity, int duration, int id, String info, int y) {
        // Always uses the toast_collection_ok frame, setting resource id as the icon's background
        // and info as its message.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.toast_collection_ok, null);
        ImageView imageView = (ImageView) (view
                .findViewById(R.id.imageView_icon_toast));
        TextView textView = (TextView) view
                .findViewById(R.id.textView_show_message);
        imageView.setBackgroundResource(id);
        textView.setText(info);
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0,
                y);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

    /**
     * 只显示菊花
     */
    public void showProgress(final Activity activity, String msg) {
        // Any earlier dialog is dismissed before a new one replaces it, so repeated calls leave
        // only one on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = new ProgressDialog(activity);
        } else {
            progressDialog = new ProgressDialog(activity);
        }
        // A touch outside does not close it; the dialog goes away only when dismissProgress is
        // called or the dialog itself is dismissed.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * 当有菊花转的时候消失
     */
    public void dismissProgress() {
        // Must follow showProgress, because progressDialog stays null until showProgress first
        // runs.
        progressDialog.dismiss();
    }

    /**
     * 当有菊花转的时候消失（确保过渡比较长的情况下）
     */
    public void dismissProgress(OnposeListener onposeListener) {
        // Does not touch progressDialog; it only runs the listener, which decides when and how to
        // hide it.
        onposeListener.listener();
    }


    /**
     * 设置头部标题栏
     *
     * @param view
     * @param title
     */
    public void setTitle(View view, String title) {
        TextView titleTextView = (TextView) view.findViewById(R.id.ivTitleName);
        titleTextView.setText(title);
    }

    /**
     * 显示加载框
     */
    public void showDialog(Context context, String currentShowText) {
        // With a null context nothing is created, and the dialog field keeps whatever it held
        // before.
        if (context != null) {
            dialog = LoadingDialogFactory.create(context, currentShowText);
            dialog.show();
        }
    }

    /**
     * 取消加载框
     */
    public void dismissDialog() {
        // Does nothing if showDialog never built a dialog; calling it again cancels the same
        // instance again.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Callback type for dismissProgress(OnposeListener). As a package-private member interface,
     * only classes in this package can implement it.
     */
    interface OnposeListener {
        void listener();
    }
}

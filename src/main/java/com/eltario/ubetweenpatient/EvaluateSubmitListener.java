/*
 * Collects the two ratings and the comment into fields of EvaluateActivity when submit is clicked.
 * Checks run in order (comment, then replyDate, then network), and only after all three pass is
 * submitEvaluation called; each failed check shows its own message instead.
 */
package com.eltario.ubetweenpatient;

import android.text.TextUtils;
import android.view.View;

import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;

class EvaluateSubmitListener implements View.OnClickListener{
    final EvaluateActivity activity;

    EvaluateSubmitListener (EvaluateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Ratings are truncated to whole numbers before becoming strings; for example, 3.5 becomes
        // "3".
        activity.attitudeScore = (int) activity.attitudeRating.getRating() + "";
        activity.effectScore = (int) activity.effectRating.getRating() + "";
        activity.comment = activity.commentEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(activity.comment)) {

            // A replyDate of "" or "0" blocks submission.
            if (!"".equals(activity.replyDate) && !"0".equals(activity.replyDate)) {
                // A network type of -1 is handled as no connection and shows the network error.
                if (-1 != NetworkUtils.getNetworkType(activity.getApplicationContext())){
                    activity.submitEvaluation();
                }else{
                    ToastUtil.showToast(R.string.net_err);
                }
            } else {
                ToastUtil.showToast(activity.context.getString(R.string.evaluate_reset_no));
            }
        }else{
            ToastUtil.showToast(activity.context.getString(R.string.edittext_evaluate));
        }
    }
}

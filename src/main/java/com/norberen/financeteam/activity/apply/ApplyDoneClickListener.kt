/*
 * Sends the user's decision on an approval step when tapped: it shows a loading dialog, then posts
 * the step through HttpUtils with an InsertApprovalCallback that reports back.
 */
package com.norberen.financeteam.activity.apply

import android.view.View
import android.widget.EditText
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils

class ApplyDoneClickListener(val activity: EditApplyActivity, val title: String, val contentTV: EditText, val stateType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Stored on the activity so that InsertApprovalCallback.onFinished can dismiss it.
        activity.loadingDialog = LoadingDialog(activity, "${title}中...")
        activity.loadingDialog?.show()
        HttpUtils.insertNextApproval(activity.adb.id.toString(), activity.adb.seq_id.toString(), activity.adb.mech_id.toString(), activity.userId, contentTV.text.toString(), stateType.toString(), InsertApprovalCallback(this))
    }

}

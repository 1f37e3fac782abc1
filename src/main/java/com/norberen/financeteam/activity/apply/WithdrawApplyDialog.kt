/*
 * Confirmation dialog for withdrawing an approval; confirming shows a loading dialog on the
 * activity and sends the withdrawal request, whose reply WithdrawCallback handles.
 */
package com.norberen.financeteam.activity.apply

import android.content.Context
import com.norberen.financeteam.ui.CustomDialog
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils

/**
 * 撤回审批的Dialog
 */
class WithdrawApplyDialog(
        val activity: EditApplyActivity,
        context: Context,
        title: String,
        message: String,
        sureText: String,
        cancelText: String
)
    : CustomDialog(context, title, message, sureText, cancelText) {

    override fun sureBtn() {
        activity.loadingDialog = LoadingDialog(activity, "撤回中...")
        activity.loadingDialog?.show()
        // Uses the activity's own seq_id and mech_id, not the ones on adb.
        HttpUtils.updateApproval(activity.adb.id.toString(), activity.seq_id.toString(),
                activity.mech_id.toString(), WithdrawCallback(this))
        // The base sureBtn runs only after the request is queued.
        super.sureBtn()
    }

}

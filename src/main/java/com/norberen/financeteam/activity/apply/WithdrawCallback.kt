/*
 * Handles the withdrawal reply: code 200 with a true "withdraw" flag closes the activity with
 * RESULT_OK, a false flag means the approval was already accepted, and other codes toast the
 * server's message.
 */
package com.norberen.financeteam.activity.apply

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norberen.financeteam.activity.toast
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.utils.SimpleCallback

class WithdrawCallback(val withdrawDialog: WithdrawApplyDialog) : SimpleCallback<String>() {

    override fun onSuccess(result: String) {
        // data stays a raw JsonObject, so only the withdraw field is read.
        val bean = Gson().fromJson<NewBaseBean<JsonObject>>(result, WithdrawResultTypeToken().type)
        if (bean.code == 200) {
            // A missing data or withdraw field throws TypeCastException rather than counting as
            // false.
            if (bean.data?.get("withdraw")?.asBoolean ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Boolean")) {
                withdrawDialog.activity.setResult(Activity.RESULT_OK)
                withdrawDialog.activity.finish()
            } else {
                withdrawDialog.activity.toast("该审批已经受理,无法撤回")
            }
        } else {
            withdrawDialog.activity.toast(bean.errorMsg)
        }
    }

    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
        withdrawDialog.activity.toast("网络异常,请重试")
    }

    override fun onFinished() {
        // Closes the loading dialog that WithdrawApplyDialog.sureBtn opened.
        withdrawDialog.activity.loadingDialog?.dismiss()
    }

}

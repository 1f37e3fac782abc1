/*
 * Handles the reply to the approval step posted by ApplyDoneClickListener: on code 200 it sets the
 * activity's result to RESULT_OK and closes it, otherwise it toasts the server's message.
 */
package com.norberen.financeteam.activity.apply

import android.app.Activity
import com.google.gson.Gson
import com.norberen.financeteam.activity.toast
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.utils.SimpleCallback

class InsertApprovalCallback(val listener: ApplyDoneClickListener) : SimpleCallback<String>() {
    override fun onSuccess(result: String?) {
        // Parsed with an explicit TypeToken because NewBaseBean is generic.
        val bean = Gson().fromJson<NewBaseBean<String>>(result, NewStringBeanTypeToken().type)
        if (bean.code == 200) {
            listener.activity.setResult(Activity.RESULT_OK)
            listener.activity.finish()
        } else {
            listener.activity.toast(bean.errorMsg)
        }
    }

    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
        // Any network failure shows a fixed retry toast and leaves the activity open.
        listener.activity.toast("网络异常,请重试")
    }

    override fun onFinished() {
        // Closes the loading dialog opened by ApplyDoneClickListener.
        listener.activity.loadingDialog?.dismiss()
    }

}

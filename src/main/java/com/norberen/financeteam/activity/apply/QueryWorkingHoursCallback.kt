/*
 * Loads the company's working-hours settings for EditApplyActivity and copies the morning and
 * afternoon times onto it. A missing setting opens a blocking dialog, while a failed code or a
 * network error shows a toast and closes the activity.
 */
package com.norberen.financeteam.activity.apply

import com.google.gson.Gson
import com.norberen.financeteam.activity.toast
import com.norberen.financeteam.bean.SignInConfig
import com.norberen.financeteam.utils.SimpleCallback

class QueryWorkingHoursCallback(val activity: EditApplyActivity) : SimpleCallback<String>() {
    override fun onSuccess(result: String?) {
        val signInConfig = Gson().fromJson<SignInConfig>(result, SignInConfigTypeToken().type)
        if (signInConfig.code == 200) {
            // No working hours are set, so the dialog explains that a leave approval can't be
            // created.
            if (signInConfig.data == null) {
                NoWorkingHoursDialog(this@QueryWorkingHoursCallback, activity, "无法创建", "企业暂未设置工作时间,无法创建请假审批,请联系企业相关负责人设置工作时间后再发起审批", "知道了").show()
            } else {
                // data is cast to SignInConfig itself, so the four times come from the nested
                // object.
                activity.config = signInConfig.data as SignInConfig
                activity.sAM = activity.config.start_time!!
                activity.eAM = activity.config.end_time!!
                activity.sPM = activity.config.start_time_pm!!
                activity.ePM = activity.config.end_time_pm!!
            }
        } else {
            activity.toast(signInConfig.errorMsg)
            activity.finish()
        }

    }

    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
        activity.toast("网络异常,请重试!")
        activity.finish()
    }

    override fun onFinished() {
        super.onFinished()
        activity.loadingDialog?.dismiss()
    }


}

/*
 * A blocking dialog screen that sends the signed-in user's choice on an appointment offer. Either
 * button sends the user's id, jrq_mechanism_id, real name and mobile through sendAppointMobile
 * with a type code: "1" for the OK button and "2" for the dismiss button. The screen then closes.
 * A toast is shown only for "1" when the response code is 200. Back presses are swallowed, so the
 * two buttons are the only way out.
 */
package com.norberen.financeteam.activity.softwarepayment

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.toast

class BigCustomerDialogActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_big_customer_dialog)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.softWareDialogDis).setOnClickListener { click() }
        findViewById<TextView>(R.id.softWareDialogOk).setOnClickListener { click("1") }
    }

    /**
     * The default "2" is what the dismiss button sends; only the OK button passes "1".
     */
    private fun click(type: String = "2") {
        val user = DataFactory.getInstance().user
        val auInfo = user.auInfo
        val userName = auInfo.real_name
        val userPhone = auInfo.mobile
        val jrqId = auInfo.jrq_mechanism_id
        val userId = auInfo.id
        HttpUtils.sendAppointMobile(
            userId,
            jrqId,
            userName,
            userPhone,
            type,
            object : SimpleCallback<String>() {
                override fun onSuccess(result: String?) {
                    val retBaseBean = Gson().fromJson<NewBaseBean<String>>(result,
                        object : TypeToken<NewBaseBean<String>>(){}.type)
                    // Any other code, or "2" with 200, ends silently.
                    if (retBaseBean.code == 200){
                        if (type == "1"){
                            toast(this@BigCustomerDialogActivity,"预约成功")
                        }
                    }
                }
            })
        // This call sits outside the callback, so the screen closes whatever the response turns
        // out to be.
        finish()
    }

    /** 不能直接退出界面 */
    override fun onBackPressed() {
    }
}

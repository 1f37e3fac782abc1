/*
 * Shows a bottom-anchored, dialog-style screen that asks the user to re-enter their password and
 * checks it by logging in again with the stored mobile number. onCreate styles the window through
 * initView, then wires the verify button. The input length is checked locally, HttpUtils.login
 * sends the mobile and password, and the JSON reply is parsed into User. On code 0, the caller's
 * "VerifyFlag" extra decides whether to open another screen or set a result code, and the dialog
 * then finishes. Any other code or a request error shows a failure toast and keeps the dialog
 * open.
 */
package com.norberen.financeteam.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.User
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback

class VerifyPasswordDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_mobile_dialog)
        initView()
        // The flag is read once and captured by the callback; an absent or unknown value matches
        // no branch, so a successful check just closes the dialog.
        val verifyFlag = intent.getStringExtra("VerifyFlag")
        val data = DataFactory.getInstance()
        data.user.auInfo.let {
            // The mobile comes from the shared DataFactory user, so a user whose auInfo is filled
            // in must already be loaded.
            val mobile = data.user.auInfo.mobile
            findViewById<EditText>(R.id.pwET).run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            findViewById<TextView>(R.id.verifyBtn).setOnClickListener {
                val password = findViewById<EditText>(R.id.pwET).text
                // Accepts 6 to 20 characters inclusive; for example, a 5-character entry shows the
                // hint toast and sends no request.
                if (password == null || password.isEmpty()
                        || password.length !in 6..20) {
                    toast("请输入6-20位密码")
                    return@setOnClickListener
                }
                HttpUtils.login(mobile, password.toString(), object : SimpleCallback<String>() {
                    override fun onSuccess(result: String) {
                        val user = Gson().fromJson<User>(result, object : TypeToken<User>() {}.type)
                        if (user.code == 0) {
                            when (verifyFlag) {
                                "updatePassword" -> {
                                    //途经更改手机页面
                                    startActivity(Intent(this@VerifyPasswordDialogActivity, UpdateMobileIngActivity::class.java))
                                }
                                "salarySheet" -> {
                                    //直接进入工资功能
                                    startActivity(Intent(this@VerifyPasswordDialogActivity, SalarySheetActivity::class.java))
                                }
                                "dissolveMechan" ->{
                                    // Only this branch sets a result, so a caller that started
                                    // this screen for a result can tell it apart; the other
                                    // branches open a screen instead.
                                    setResult(610935)
                                }
                            }
                            // Runs after whichever branch matched, so a correct password always
                            // closes the dialog.
                            finish()
                        } else {
                            toast("密码验证失败!")
                        }
                    }

                    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                        toast("密码验证失败!")
                    }
                })
            }
        }
    }

    private fun initView() {
        // The dialog sits at the bottom at full width and content height, dims the screen behind
        // it by half, and closes on outside taps.
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.dimAmount = 0.5f
        window.attributes = layoutParams
        setFinishOnTouchOutside(true)
    }

}

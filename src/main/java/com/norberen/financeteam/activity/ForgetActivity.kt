/*
 * Runs password recovery: the user enters a phone number and requests a six-digit code. The user
 * may continue to ChangePwdActivity only when both the number and the typed code match what the
 * last request stored. getVCode saves the number in vPhone, starts a 60-second countdown that
 * locks the phone field and code button, and stores the server's code in vCodeStr; nextStep checks
 * against those two fields locally. The countdown is kept in vCodeTimer so onDestroy can stop it.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.Utils
import kotlinx.android.synthetic.main.activity_forget.*
import android.widget.TextView
import org.xutils.view.annotation.ContentView

/**
 * 忘记密码
 */

@ContentView(R.layout.activity_forget)
class ForgetActivity : BaseActivity() {

    private var vPhone : String = ""
    private var vCodeStr : String = ""
    private var vCodeTimer : CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget)

        initView()
    }

    /**
     * Cancelling here stops later ticks from writing to the views of a destroyed screen.
     */
    override fun onDestroy() {
        vCodeTimer?.cancel()
        vCodeTimer = null
        super.onDestroy()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "密码找回"
        findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        et_phone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The code button follows phone validity alone; the next button is only updated
                // here once the code has six characters, otherwise it keeps its current state.
                btn_vcode.isEnabled = Utils.isMobile(s.toString())
                if (et_vcode.length() == 6) {
                    btn_next.isEnabled = Utils.isMobile(s.toString())
                }
            }
        })
        et_vcode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Editing the code changes the next button only while the phone is valid, so both
                // conditions must hold for it to turn on.
                if (Utils.isMobile(et_phone.text.toString())) {
                    btn_next.isEnabled = s != null && s.length == 6
                }
            }
        })

        //获取验证码
        btn_vcode.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                getVCode()
            }

        })

        //下一步
        btn_next.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                nextStep()
            }
        })



    }

    private fun nextStep() {
        // vPhone is the number the code was requested for, so changing the phone after the request
        // also fails this check.
        if (vPhone != et_phone.text.toString() || vCodeStr != et_vcode.text.toString()) {
            toast(this,"验证码不正确")
            return
        }
        val intent = Intent(this, ChangePwdActivity::class.java)
        intent.putExtra("phone", et_phone.text.toString())
        startActivity(intent)
        finish()
    }

    private fun getVCode() {
        vPhone = et_phone.text.toString();
        val countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                btn_vcode.isEnabled = false
                et_phone.isEnabled = false
                // Integer division already drops the fraction, so 59400 ms left shows 59, and the
                // rounding changes nothing.
                btn_vcode.text = Math.round((millisUntilFinished / 1000).toDouble()).toString()
            }

            override fun onFinish() {
                btn_vcode.text = "重新获取"
                btn_vcode.isEnabled = Utils.isMobile(et_phone.text.toString())
                et_phone.isEnabled = true
            }
        }
        countDownTimer.start()
        vCodeTimer = countDownTimer
        // The countdown starts before the request, so a failed request still locks the button for
        // the full minute.
        HttpUtils.getIdentifyCode(et_phone.text.toString(), object : SimpleCallback<String>() {

            override fun onSuccess(result: String?) {
                if (result != null) {
                    var jb = Gson().fromJson<JsonObject>(result, object : TypeToken<JsonObject>() {}.type)
                    // A reply without a vcode member leaves the previous vCodeStr unchanged.
                    if (jb["vcode"] == null) {
                        toast(this@ForgetActivity,"验证码获取失败,请重试!")
                    } else {
                        vCodeStr = jb["vcode"].asString
                    }
                }
            }


        })
    }


}

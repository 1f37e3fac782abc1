/*
 * Lets the signed-in user replace their login mobile number. Typing a valid number enables the
 * code button, which first asks the server whether the number is free and only then requests a
 * verification code while a 60-second countdown locks the number field. The returned code is kept
 * in vCodeStr along with vPhone, the number it was sent to, and submitting compares both with the
 * typed values before calling the update endpoint. On success the new number is written to the
 * cached user and to Preference, and the form slides out while a success panel slides in.
 */
package com.norberen.financeteam.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.util.DisplayMetrics
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.data.Preference
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.toast
import kotlinx.android.synthetic.main.activity_update_mobile_ing.*

class UpdateMobileIngActivity : BaseActivity(){
    // Number the last code was requested for; updateMobile rejects the submission if the field was
    // edited after the request.
    private var vPhone = ""
    // Filled from the server's "vcode" field and compared with the typed code on submit instead of
    // being checked by the server at that point.
    private var vCodeStr = ""
    // Set by getVCode and cancelled in onDestroy so later ticks do not touch the views of a
    // destroyed activity.
    private var timer: CountDownTimer? = null

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_mobile_ing)
        initView()
    }

    private fun initView() {
        tv_title.text = "更换登录手机号码"
        tv_back.setOnClickListener { finish() }
        newMobile.addTextChangedListener(object :SimpleTextWatcher(){
            override fun afterTextChanged(editable : Editable?) {
                // Together with the code watcher this enables submit only when the number is valid
                // and the code has exactly 6 characters; each watcher re-checks the other field
                // because either may be edited last.
                getVcode.isEnabled = Utils.isMobile(editable.toString())
                if (vCode.text.length==6){
                    updateMobileBtn.isEnabled = Utils.isMobile(editable.toString())
                }
            }
        })

        vCode.addTextChangedListener(object :SimpleTextWatcher(){
            override fun afterTextChanged(editable : Editable?) {
                if (Utils.isMobile(newMobile.text.toString())){
                    updateMobileBtn.isEnabled = editable!=null && editable.length==6
                }
            }
        })

        getVcode.setOnClickListener {
            // The check that the number is not yet registered always runs before any code is sent.
            validateMobile()
        }
        updateMobileBtn.setOnClickListener {
            updateMobile()
        }
    }

    private fun updateMobile(){
        // Editing the number after requesting a code, or typing a different code, shows an error
        // toast with no network call.
        if (vPhone!=newMobile.text.toString() || vCodeStr!=vCode.text.toString()){
            toast(this,"验证码不正确")
        }else{
            var data = DataFactory.getInstance().user
            // The old number from the cached user profile is sent along with the new one.
            HttpUtils.updateMobile(data.auInfo.mobile,newMobile.text.toString(),vCodeStr,object :SimpleCallback<String>(){
                override fun onSuccess(result : String) {
                    val baseData = Gson().fromJson<NewBaseBean<String>>(result, object : TypeToken<NewBaseBean<String>>(){}.type)
                    // Only code 200 counts as success; any other code shows the server's errorMsg.
                    if (baseData.code == 200){
                        DataFactory.getInstance().user.auInfo.mobile = newMobile.text.toString()
                        newMobileTv.text = newMobile.text.toString()
                        Preference.getInstance().phone = newMobile.text.toString()
                        updateMobileSuccess()
                    }else{
                        toast(this@UpdateMobileIngActivity, baseData.errorMsg)
                    }
                }
                override fun onError(ex : Throwable?, isOnCallback : Boolean) {
                    toast(this@UpdateMobileIngActivity,"网络异常,请重试!")
                }
                override fun onFinished() {}

            })

        }
    }

    private fun updateMobileSuccess() {
        // Moves the form far off to the left, to -5000 px, over 300 ms.
        var animator = ObjectAnimator.ofFloat(updateMobileLayout, "translationX", updateMobileLayout.translationX,-5000F)
        animator.duration = 300
        animator.start()

        updateMobileSucLayout.visibility = View.VISIBLE
        var dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // The success panel starts one screen width to the right and slides to 0 in step with the
        // form leaving.
        animator = ObjectAnimator.ofFloat(updateMobileSucLayout, "translationX", dm.widthPixels.toFloat(),0F)
        animator.duration = 300
        animator.start()

        updateMobileBtn.text = "确认"
        // Replacing the listener makes the same button close the screen instead of submitting
        // again.
        updateMobileBtn.setOnClickListener {
            finish()
        }
    }

    private fun getVCode(){
        vPhone = newMobile.text.toString()
        // 60000 ms in 1000 ms ticks; a tick at 59980 ms left shows 59, because integer division
        // drops the remainder.
        timer = object : CountDownTimer(60000, 1000){
            override fun onFinish() {
                getVcode.text = "重新获取"
                // Re-enabled only if the field still holds a valid number.
                getVcode.isEnabled = Utils.isMobile(newMobile.text.toString())
                newMobile.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                getVcode.isEnabled = false
                newMobile.isEnabled = false
                var seconds = millisUntilFinished/1000
                getVcode.text = Math.round(seconds.toDouble()).toString()
            }
        }.start()
        // The countdown is already running when this request is sent, so it keeps running even if
        // the request fails.
        HttpUtils.getIdentifyCode(newMobile.text.toString(),object :SimpleCallback<String>(){
            override fun onError(ex : Throwable?, isOnCallback : Boolean) {
                super.onError(ex, isOnCallback)
            }

            override fun onSuccess(result : String?) {
                if (result!=null){
                    val jb = Gson().fromJson<JsonObject>(result,object :TypeToken<JsonObject>(){}.type)
                    // If the key is missing, vCodeStr keeps its earlier value.
                    if (jb.get("vcode")==null){
                        toast(this@UpdateMobileIngActivity,"验证码获取失败,请重试!")
                    }else{
                        vCodeStr = jb.get("vcode").asString
                    }

                }
            }

        })
    }

    private fun validateMobile(){
        HttpUtils.validateMobile(newMobile.text.toString(),object :SimpleCallback<String>(){
            override fun onSuccess(result : String) {
                val baseData = Gson().fromJson<NewBaseBean<String>>(result, object : TypeToken<NewBaseBean<String>>(){}.type)
                // Any code other than 200 is reported as the number being already registered.
                if (baseData.code!=200){
                    toast(this@UpdateMobileIngActivity,"该手机号码已经被注册!")
                }else{
                    getVCode()
                }
            }
            override fun onError(ex : Throwable?, isOnCallback : Boolean) {
                toast(this@UpdateMobileIngActivity,"网络异常,请重试!")
            }

        })
    }
}

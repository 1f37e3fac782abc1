/*
 * Registers a new account with phone verification. A valid mobile number in the field enables the
 * code button. validateMobile asks the server whether the number is free; if so, getVCode starts a
 * 60-second lockout, remembers the number in vPhone and stores the code returned by the server in
 * vCodeStr. doRegister checks the form locally against those two values before calling
 * HttpUtils.register. registerCallback then stores the returned user and hands the phone number
 * back with result code 120.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.bean.User
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.Utils
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initView()
    }

    private fun initView() {
        tv_title.text = "注册"
        tv_back.setOnClickListener { finish() }
        et_phone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                btn_vcode.isEnabled = Utils.isMobile(s.toString())
            }
        })
        btn_vcode.setOnClickListener { validateMobile() }
        btn_register.setOnClickListener { doRegister() }
        tv_agreement.setOnClickListener {
            var intent=Intent(this@RegisterActivity, ServiceAgreementActivity::class.java)
            intent.putExtra("agreementType","service")
            startActivity(intent)
        }
    }

    // The checks run in order and stop at the first failure, each with its own toast.
    private fun doRegister() {
        if (!Utils.isMobile(et_phone.text.toString())) {
            toast("手机号码格式不正确")
            return
        }
        // vPhone stays empty until getVCode runs, so registration is refused until a code has been
        // requested for the number now in the field.
        if (vPhone != et_phone.text.toString()) {
            toast("验证码不正确")
            return
        }
        // vCodeStr stays null until the code response arrives, and null never equals the field
        // text, so registration also waits for that response.
        if (vCodeStr != et_vcode.text.toString()) {
            toast("验证码不正确")
            return
        }
        if (et_name.text == null || et_name.text.isEmpty()) {
            toast("请输入真实姓名")
            return
        }
        // Only passwords shorter than 6 characters are rejected here.
        if (et_pwd.text == null || et_pwd.text.isEmpty() || et_pwd.text.length < 6) {
            toast("请输入6-20位密码")
            return
        }
        // ld is assigned before the request is made, so onFinished in registerCallback finds it
        // initialized.
        ld = LoadingDialog(this@RegisterActivity, "")
        ld.show()
        HttpUtils.register(
            et_phone.text.toString(),
            et_pwd.text.toString(),
            et_name.text.toString(),
            et_vcode.text.toString(),
            registerCallback
        )
    }

    private val registerCallback =
        object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                // The response is parsed with fastjson. A code of 0 means success; any other value
                // shows the server's errorMsg.
                val user =
                    JSON.parseObject<User>(result, User::class.java)
                if (user.code == 0) {
                    //注册成功
                    Toast.makeText(this@RegisterActivity, "注册成功", Toast.LENGTH_SHORT).show()
                    DataFactory.getInstance().user = user
                    val mobile = user.auInfo.mobile
                    // Returns the registered mobile to the calling activity under "phone", with
                    // result code 120, inside this activity's own intent.
                    this@RegisterActivity.setResult(120, intent.putExtra("phone", mobile))
                    finish()
                } else {
                    val errorMsg = user.errorMsg
                    Toast.makeText(this@RegisterActivity, errorMsg, Toast.LENGTH_SHORT)
                        .show()

                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                Toast.makeText(this@RegisterActivity, "请求出现故障，请稍后再试", Toast.LENGTH_SHORT).show()
            }

            override fun onFinished() {
                ld.dismiss()
            }
        }
    private lateinit var ld : LoadingDialog
    private var vCodeStr : String? = null
    private var vPhone = ""
    private var timer: CountDownTimer? = null

    // Cancelling the timer keeps onTick and onFinish from touching views after the activity is
    // destroyed.
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    private fun validateMobile() {
        HttpUtils.validateMobile(
            et_phone.text.toString(),
            object : SimpleCallback<String>() {
                override fun onSuccess(result: String) {
                    val newBaseBean: NewBaseBean<String> =
                        Gson().fromJson(result, NewBaseBeanTypeToken().getType()) as NewBaseBean<String>
                    // Any code other than 200 is treated as the number already being registered;
                    // only 200 leads on to requesting a code.
                    if (newBaseBean.code != 200) {
                        toast("该手机号码已经被注册!")
                    } else {
                        getVCode()
                    }

                }

                override fun onError(
                    ex: Throwable?,
                    isOnCallback: Boolean
                ) {
                    toast("网络异常,请重试!")
                }
            })
    }


    private fun getVCode() {

        // This records the number the code is sent for; doRegister later compares the field
        // against it.
        vPhone = et_phone.text.toString()
        // Counts down 60 seconds in 1-second ticks. While it runs, the phone field and the code
        // button stay disabled, so the number cannot change until a new code may be requested.
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                btn_vcode.isEnabled = false
                et_phone.isEnabled = false
                // The Long division truncates before rounding, so 59,400 ms left shows "59".
                btn_vcode.text =
                    Math.round((millisUntilFinished / 1000).toDouble()).toString()
            }

            override fun onFinish() {
                btn_vcode.text = "重新获取"
                // The button is re-enabled only if the field still holds a valid mobile number,
                // the same test the text watcher uses.
                btn_vcode.isEnabled = Utils.isMobile(et_phone.text.toString())
                et_phone.isEnabled = true
            }
        }.start()

        HttpUtils.getIdentifyCode(et_phone.getText().toString(), object : SimpleCallback<String?>() {
            override fun onSuccess(result: String?) {
                result?.let {
                    val jsonObject: JsonObject = Gson().fromJson(
                        it,
                        JsonObjectTypeToken().type
                    ) as JsonObject
                    // A response without "vcode" leaves vCodeStr as it was before this request.
                    if (jsonObject.get("vcode") == null) {
                        toast("验证码获取失败,请重试!")
                    } else {
                        vCodeStr = jsonObject.get("vcode").asString

                    }
                }
            }

            override fun onError(
                ex: Throwable?,
                isOnCallback: Boolean
            ) {
                super.onError(ex, isOnCallback)
            }
        })
    }



}

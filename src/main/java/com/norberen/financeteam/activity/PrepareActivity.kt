/*
 * Runs the launch screen that either routes first-time users to a guide or logs in and chooses the
 * next screen. Unless started with the isLogin extra, it tries saved credentials silently; a
 * manual login reuses the same loginCallback. A successful login stores the user and credentials,
 * connects chat on a background thread, and calls goToNext, which holds this screen for at least
 * MIN_TIME before direct() picks the destination. Failures, or missing saved credentials, slide in
 * the login form instead.
 */
package com.norberen.financeteam.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.User
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.data.Preference
import com.norberen.financeteam.ui.ClearableEditTextWithIcon
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.widget.timeselector.Utils.ScreenUtil
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient

class PrepareActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When true, the login form is shown at once and loginCallback's failure paths skip
        // calling showLoginView again.
        isLogin = intent.getBooleanExtra("isLogin", false)

        if (Preference.getInstance().isFirstInto()) {
            startActivity(Intent(this,GuideActivity::class.java))
            // The layout is never set in this branch, so the activity is finished right after
            // launching the guide.
            finish()
        } else {
            setContentView(R.layout.activity_prepare)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // Must be set before any login request, because goToNext measures the elapsed splash
            // time from this value.
            currentTime = System.currentTimeMillis()
            if (isLogin) {
                showLoginView()
            } else {
                loginBackground()
            }
        }
    }

    var pwd:String? = null
    var phone:String? = null
    private fun loginBackground() {
        phone = Preference.getInstance().getPhone()
        pwd = Preference.getInstance().getPwd()
        // With either value missing, goToNext reaches direct() with isLogined still false, which
        // shows the login form after the minimum delay.
        if (phone == null || pwd == null) {
            goToNext()
        } else {
            HttpUtils.login(phone,pwd,loginCallback)
        }
    }

    /**
     * Shared by the silent and manual login paths, so it reads phone and pwd from the fields that
     * whichever path filled in.
     */
    private val loginCallback = object : SimpleCallback<String>() {
        override fun onSuccess(result: String) {
            val user = JSON.parseObject(result, User::class.java)
            if (user.code == 0) {
                // auInfo.token is itself a JSON string whose "token" field is passed to
                // RongIM.connect; navigation below does not wait for this connection.
                Thread {
                    //RongCloud连接
                    val aUInfo = user.auInfo
                    val token = JSON.parseObject(aUInfo.token).getString("token")
                    RongIM.connect(token, object : RongIMClient.ConnectCallback() {
                        override fun onSuccess(userId: String) {
                            this@PrepareActivity.runOnUiThread(Runnable {
                                // The token is stored only after the chat connection succeeds, and
                                // on the UI thread.
                                DataFactory.getInstance().setToken(token)
                            })
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode) {
                            this@PrepareActivity.runOnUiThread(Runnable {
                                Toast.makeText(this@PrepareActivity, "聊天连接失败，请稍后再试", Toast.LENGTH_SHORT).show()
                            })
                        }

                        override fun onTokenIncorrect() {
                        }
                    })
                }.start()

                DataFactory.getInstance().user = user
                // Credentials are saved only after code 0, so loginBackground reuses them on later
                // launches.
                Preference.getInstance().setPhone(phone)
                Preference.getInstance().setPwd(pwd)
                isLogined = true
                goToNext()
            } else {
                val msg = user.errorMsg
                Toast.makeText(this@PrepareActivity, msg,Toast.LENGTH_SHORT).show()
                if (!isLogin) showLoginView()
            }
        }

        override fun onError(ex: Throwable, isOnCallback: Boolean) {
            Toast.makeText(this@PrepareActivity, "请求出现故障，请稍后再试",Toast.LENGTH_SHORT).show()
            if (!isLogin) showLoginView()
        }
    }

    private var currentTime:Long = 0L
    /**
     * Example: if the login returns 600 ms after currentTime, direct() runs after a further 900
     * ms, so the screen shows for 1500 ms in total.
     */
    fun goToNext() {
        val nowTime = System.currentTimeMillis() - currentTime
        if (nowTime > MIN_TIME) {
            direct()
        } else {
            // The Handler binds to the looper of the calling thread; runOnUiThread makes sure
            // direct() still runs on the UI thread.
            Handler().postDelayed({
                this@PrepareActivity.runOnUiThread(Runnable {
                    direct()
                })
            },MIN_TIME - nowTime)
        }
    }

    var isLogin = false
    var isLogined = false
    fun direct() {
        if (isLogined) {
            val user = DataFactory.getInstance().user
            val aUInfo = user.auInfo
            // Users whose auInfo has no jrq_mechanism_id go to JoinOrCreateCoActivity; all others
            // go to MainActivity.
            if (aUInfo.jrq_mechanism_id == null) {
                startActivity(Intent(this, JoinOrCreateCoActivity::class.java))
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        } else {
            showLoginView()
        }
    }

    fun showLoginView() {
        getDistrict()
        findViewById<LinearLayout>(R.id.preLoginView).visibility = View.VISIBLE
        // The form slides in horizontally from 1500 px to its layout position over 400 ms.
        val animLogin = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.preLoginView),"translationX",1500f,0f)
        animLogin.duration = 400
        animLogin.start()
        // The icon moves up by 0.15625 of the screen height; on a 1920 px screen that is 300 px.
        val animIcon = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.preCharacterIV),"translationY",-ScreenUtil.getInstance(this).screenHeight * 0.15625f)
        animIcon.duration = 400
        animIcon.start()
        initLoginView()
    }

    /**
     * Requests again whenever the result is shorter than 4 characters; otherwise the string is
     * stored as the district.
     */
    private fun getDistrict() {
        HttpUtils.getCity(object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                if (result.length < 4) {
                    getDistrict()
                } else {
                    val province = Preference.getInstance()
                    province.setDistrict(result)
                }
            }
        })
    }

    private fun initLoginView() {
        findViewById<TextView>(R.id.loginBtn).setOnClickListener {
            // Marks the attempt as manual, so a failure only shows a toast while the form stays
            // visible.
            isLogin = true
            login()
        }
        findViewById<TextView>(R.id.forgetTV).setOnClickListener {
            startActivity(Intent(this,ForgetActivity::class.java))
        }
        findViewById<TextView>(R.id.registerBtn).setOnClickListener {
            // onActivityResult checks only the result code, not this request code 119.
            startActivityForResult(Intent(this, RegisterActivity::class.java), 119)
        }
    }

    private fun login() {
        phone = findViewById<ClearableEditTextWithIcon>(R.id.phoneEV).text.toString()
        pwd = findViewById<ClearableEditTextWithIcon>(R.id.pwdET).text.toString()
        if (!Utils.isMobile(phone)) {
            Toast.makeText(this, "手机号格式不正确",Toast.LENGTH_SHORT).show()
            return
        }
        // pwd was just set from the text field, so the non-null assertion holds here.
        if (pwd!!.length < 6) {
            Toast.makeText(this, "请输入6-20位密码",Toast.LENGTH_SHORT).show()
            return
        }
        HttpUtils.login(phone,pwd,loginCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result 120 carries the phone number to prefill the login form
        if (resultCode == 120) {
            val mPhone = data?.getStringExtra("phone")
            if (mPhone != null) findViewById<ClearableEditTextWithIcon>(R.id.phoneEV).setText(mPhone)
        }
    }

    companion object {
        /**
         * Minimum time in milliseconds that the launch screen stays visible before direct() runs.
         */
        private val MIN_TIME = 1500L
    }
}

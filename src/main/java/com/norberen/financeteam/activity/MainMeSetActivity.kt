/*
 * Settings screen: each row opens its own sub-screen (mobile update, message notifications,
 * privacy, about), and the exit row asks for confirmation before logging out. Logging out runs as
 * one fixed sequence inside the dialog's confirm handler. The saved password and phone are
 * cleared, the RongIM session is ended and its local conversations wiped, and the in-memory user
 * and token are dropped. Then the preparation screen opens with isLogin set and finishAll is
 * called. Nothing waits for the conversation wipe to report back, so navigation goes ahead whether
 * the wipe succeeds or fails.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.norberen.financeteam.R
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.data.Preference
import com.norberen.financeteam.ui.CustomDialog
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class MainMeSetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initView runs, because every view lookup there
        // depends on it.
        this.setContentView(R.layout.activity_main_me_set)
        this.findViewById<TextView>(R.id.tv_title).text = "设置"
        this.initView()
    }

    private fun initView() {
        this@MainMeSetActivity.findViewById<TextView>(R.id.tv_title).text = "设置"
        // 返回键
        this@MainMeSetActivity.findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@MainMeSetActivity.finish()
            }
        })
        // Each of these rows only pushes a new screen, and this screen stays underneath on the
        // back stack.
        this@MainMeSetActivity.findViewById<TextView>(R.id.updateMobileSet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@MainMeSetActivity.startActivity(
                        Intent(this@MainMeSetActivity, UpdateMobileActivity::class.java))
            }
        })
        this@MainMeSetActivity.findViewById<TextView>(R.id.warnSet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@MainMeSetActivity.startActivity(
                        Intent(this@MainMeSetActivity, MsgNotifySetActivity::class.java))
            }
        })
        this@MainMeSetActivity.findViewById<TextView>(R.id.privacySet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@MainMeSetActivity.startActivity(
                        Intent(this@MainMeSetActivity, PrivacySetActivity::class.java))
            }
        })
        this@MainMeSetActivity.findViewById<TextView>(R.id.aboutSet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@MainMeSetActivity.startActivity(
                        Intent(this@MainMeSetActivity, AboutApp::class.java))
            }
        })
        // Tapping exit only shows the dialog. The logout steps run in sureBtn, so cancelling
        // leaves all session state untouched.
        this@MainMeSetActivity.findViewById<TextView>(R.id.exitApp).setOnClickListener(View.OnClickListener {
            val cd = object : CustomDialog(
                    this@MainMeSetActivity, "退出登录", "确定要退出吗?", "取消", "退出"
            ) {
                override fun sureBtn() {
                    super.sureBtn()
                    // 退出登录
                    Preference.getInstance().apply {
                        // Nulling pwd and phone removes the stored credentials from Preference.
                        this.pwd = null
                        this.phone = null
                    }
                    // 退出融云服务
                    RongIM.getInstance().logout()
                    // 清空本地所有类型的会话
                    RongIM.getInstance().rongIMClient.clearConversations(object : RongIMClient.ResultCallback<Boolean>() {
                        override fun onSuccess(p0: Boolean?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    }, Conversation.ConversationType.APP_PUBLIC_SERVICE, Conversation.ConversationType.CHATROOM,
                            Conversation.ConversationType.CUSTOMER_SERVICE, Conversation.ConversationType.DISCUSSION,
                            Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE,
                            Conversation.ConversationType.PUSH_SERVICE, Conversation.ConversationType.SYSTEM,
                            Conversation.ConversationType.PUBLIC_SERVICE)
                    // With user and token cleared after the IM logout, DataFactory holds no
                    // session.
                    DataFactory.getInstance().user = null
                    DataFactory.getInstance().token = null
                    val intentLogin = Intent(this@MainMeSetActivity, PrepareActivity::class.java)
                    // The login screen is started with isLogin set to true before finishAll is
                    // called on this activity.
                    intentLogin.putExtra("isLogin", true)
                    this@MainMeSetActivity.startActivity(intentLogin)
                    this@MainMeSetActivity.finishAll()
                }
            }
            // The no-title feature is requested before show, so the dialog first appears without a
            // title bar.
            cd.requestWindowFeature(Window.FEATURE_NO_TITLE)
            cd.show()
        })
    }
}

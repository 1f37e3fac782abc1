/*
 * Detail screen for one friendly institution, identified by the mechId intent extra. onCreate runs
 * initView first, and only then requests the details. initView reads mechId, creates the shared
 * loading dialog ld and wires the buttons. That order is required because ld is lateinit and
 * requestCoDetailData shows it. The detail response fills in the logo, name, manager, mobile and
 * area, and a network error closes the screen. The unbind button is made visible only when
 * DataFactory grants permission "33". It confirms through a dialog, posts the removal, and on code
 * 200 finishes with result code 200.
 */
package com.norberen.financeteam.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.MechanismFriendDetailBean
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.CustomDialog
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.ui.RoundRectImageView
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.Utils
import org.xutils.x

/**
 * 机构详情页面
 */
class MechanFriendDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_mechan_friend_detail)
        this.initView()
        // 获取后台数据
        requestCoDetailData()
    }

    private fun initView() {
        // 点击返回
        this.findViewById<TextView>(R.id.tv_back).setOnClickListener { this.finish() }
        this.findViewById<TextView>(R.id.tv_title).text = "机构详情"
        // mechId stays null when the extra is absent, and then no detail request is made.
        this.mechId = this.intent.getStringExtra("mechId")
        this.ld = LoadingDialog(this, "加载中...")
        // The button is set visible only when this permission check passes. Otherwise it keeps the
        // visibility given in the layout.
        if (DataFactory.getInstance().hasPower("33")) {
            this.findViewById<TextView>(R.id.coDetailDel).visibility = View.VISIBLE
        }
        // 解除友好机构关系
        this.findViewById<TextView>(R.id.coDetailDel).setOnClickListener {
            val dataFactory = DataFactory.getInstance()
            // auInfo must be present, because !! throws a NullPointerException when it is null.
            // Both ids sent with the removal come from it.
            val auInfo = dataFactory.user.auInfo!!
            val userObjId = auInfo.id
            val jrqMechanismId = auInfo.jrq_mechanism_id
            // Nothing is sent to the server unless the confirm button is pressed.
            object : CustomDialog(this@MechanFriendDetailActivity, "解除关系",
                    "解除关系后将清除所有往来数据", "取消", "解除") {
                override fun sureBtn() {
                    // The removal gets its own loading dialog, separate from ld, which belongs to
                    // the detail load.
                    val lld = LoadingDialog(this@MechanFriendDetailActivity, "解除中...")
                    lld.show()
                    HttpUtils.delMechanFriends(jrqMechanismId, mechId, userObjId,
                            object : SimpleCallback<String>() {
                                override fun onSuccess(result: String?) {
                                    // A null result shows no toast and leaves the page open.
                                    // onFinished still dismisses the loader.
                                    result?.let {
                                        val b = Gson().fromJson<NewBaseBean<String>>(it,
                                                object : TypeToken<NewBaseBean<String>>() {}.type)
                                        // Only code 200 counts as success. Any other code shows
                                        // the failure toast and keeps the page open.
                                        if (b.code == 200) {
                                            this@MechanFriendDetailActivity.toast("友好机构关系已解除")
                                            this@MechanFriendDetailActivity.setResult(200)
                                            this@MechanFriendDetailActivity.finish()
                                        } else this@MechanFriendDetailActivity.toast("解除关系失败,请重试!")
                                    }
                                    super.onSuccess(result)
                                }

                                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                                    this@MechanFriendDetailActivity.toast("解除关系失败,请重试!")
                                    super.onError(ex, isOnCallback)
                                }

                                // onFinished dismisses the removal loader after either success or
                                // error.
                                override fun onFinished() {
                                    lld.dismiss()
                                    super.onFinished()
                                }
                            })
                    // super.sureBtn runs right after the request is queued, without waiting for
                    // the reply.
                    super.sureBtn()
                }
            }.show()
        }
    }

    /**
     * ld is created in initView, shown when the detail request starts and dismissed in that
     * request's onFinished.
     */
    lateinit var ld: LoadingDialog

    private fun requestCoDetailData() {
        // Without a mechId, no request is sent and the loader is never shown.
        this.mechId?.let { it ->
            this.ld.show()
            HttpUtils.queryMechanismInfo(it, object : SimpleCallback<String>() {
                override fun onSuccess(result: String?) {
                    result?.let { rS ->
                        val cdB = Gson().fromJson<MechanismFriendDetailBean>(rS,
                                object : TypeToken<MechanismFriendDetailBean>() {}.type)
                        val cdBData = cdB.data
                        // When data is null, every view keeps its layout content.
                        cdBData?.let { fB ->
                            if (fB.logo.isNullOrEmpty()) {
                                this@MechanFriendDetailActivity.findViewById<RoundRectImageView>(
                                        R.id.coDetailIc).setImageResource(R.drawable.ic_contacts_enterprise_friend)
                            } else {
                                x.image().bind(this@MechanFriendDetailActivity.findViewById<RoundRectImageView>(R.id.coDetailIc),
                                        "${HttpUtils.HOST}/webjrq365/photo" + fB.logo,
                                        Utils.imageOptions(false, R.drawable.ic_contacts_enterprise_friend))
                            }
                            this@MechanFriendDetailActivity.findViewById<TextView>(R.id.coDetailName).text = fB.name
                            // A missing leader, mobile or area is shown as a single space. The
                            // name is assigned as it is.
                            this@MechanFriendDetailActivity.findViewById<TextView>(R.id.coDetailManager).text = fB.leader
                                    ?: " "
                            this@MechanFriendDetailActivity.findViewById<TextView>(R.id.coDetailMobile).text = fB.mobile
                                    ?: " "
                            this@MechanFriendDetailActivity.findViewById<TextView>(R.id.coDetailLocal).text = fB.area
                                    ?: " "
                        }
                    }
                }

                // On a network error a toast is shown and the screen closes, so no half-filled
                // detail page is left open.
                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    this@MechanFriendDetailActivity.toast("网络连接异常,请重试!")
                    this@MechanFriendDetailActivity.finish()
                }

                override fun onFinished() {
                    this@MechanFriendDetailActivity.ld.dismiss()
                }
            })
        }
    }

    /**
     * mechId is read from the intent in initView and used by both the detail request and the
     * removal request.
     */
    private var mechId: String? = null
}

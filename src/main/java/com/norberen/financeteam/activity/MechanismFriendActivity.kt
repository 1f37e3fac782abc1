/*
 * Lists the user's own organization's friendly companies and, depending on the integer
 * "intentFlag" extra, either opens a company's details or pushes a product, withdraws a product
 * push, or pushes an order to the chosen company. initView reads the launch extras, picks the
 * title, dialog and toast texts, and attaches one of two click listeners; requestMechanFriendList
 * then fetches and filters the companies. In push modes a click records the target, asks for
 * confirmation and sends one of three requests. All three requests report to
 * pushOrBackProCallBack, which on code 200 returns result 512 and closes the screen.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.MechanismFriendAdapter
import com.norberen.financeteam.bean.MechanismFriendItemBean
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.CustomDialog
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback

import kotlinx.android.synthetic.main.activity_mechanism_friend.*

import org.xutils.common.Callback

class MechanismFriendActivity : BaseActivity() {

    lateinit var adapter: MechanismFriendAdapter
    /**
     * The adapter is built on this same list object, so the list is only cleared and appended in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    var list: MutableList<MechanismFriendItemBean> = mutableListOf()


    var orderId: String? = null
    var proId: String? = null
    var proName: String? = null  // only for show notification
    /**
     * Values 1 to 3 select a push mode; 0, the default when the extra is missing, and any other
     * value fall into the browse branch.
     */
    var intentFlag: Int = 0  // flag == 1or2 push product  3 push order
    /**
     * Filled from the launcher only in modes 1 and 2, where it decides which fetched companies are
     * listed; in the other modes it stays empty.
     */
    var pushedMechIds: ArrayList<Int> = arrayListOf()

    /**
     * Set on every click in a push mode, before the dialog opens, and later copied into the
     * returned intent.
     */
    var targetMechId: String = ""  // push product to or back product
    /**
     * This field and the texts below are chosen per mode in initView and read by the confirm
     * dialog, the loading dialog and the callback's toasts.
     */
    var viewTitle: String = ""
    var callbackSuMsg: String = ""
    var callbackErrMsg: String = ""
    var cdTitle: String = ""
    var cdMsg: String = ""
    var cdSure: String = ""
    var ldMsg: String = ""
    /**
     * Replaced in sureBtn by a dialog showing ldMsg, so the onFinished handlers dismiss whichever
     * instance was created last.
     */
    lateinit var ld: LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mechanism_friend)
        initView()
        requestMechanFriendList()
    }

    private fun initView() {
        tv_back.setOnClickListener { finish() }
        ld = LoadingDialog(this, "加载中...")
        mechanFriendLV.layoutManager = LinearLayoutManager(this)
        adapter = MechanismFriendAdapter(list)
        mechanFriendLV.adapter = adapter

        proId = intent.getStringExtra("proId")
        intentFlag = intent.getIntExtra("intentFlag", 0)
        when (intentFlag) {
            1 -> {
                viewTitle = "选择推送企业"
                cdTitle = "推送产品"
                cdSure = "推送"
                ldMsg = "推送中..."
                callbackErrMsg = "推送失败,请重试"
                callbackSuMsg = "产品推送成功"
                pushedMechIds = intent.getIntegerArrayListExtra("pushedMechIds")
                adapter.setOnItemClickListener(pushOrBackProListener)
            }
            2 -> {
                viewTitle = "选择撤回推送企业"
                cdTitle = "撤回推送"
                cdSure = "撤回"
                ldMsg = "撤回中..."
                callbackErrMsg = "撤回失败,请重试"
                callbackSuMsg = "产品撤回成功"
                pushedMechIds = intent.getIntegerArrayListExtra("pushedMechIds")
                adapter.setOnItemClickListener(pushOrBackProListener)
            }
            3 -> {  // push order
                viewTitle = "选择推送企业"
                cdTitle = "推送订单"
                cdSure = "推送"
                ldMsg = "推送中..."
                callbackErrMsg = "推送失败,请重试"
                callbackSuMsg = "订单推送成功"
                orderId = intent.getStringExtra("orderId")
                proName = intent.getStringExtra("proName")
                adapter.setOnItemClickListener(pushOrBackProListener)
            }
            else -> {
                viewTitle = "友好企业"
                // check power 添加新的友好企业
                if (DataFactory.getInstance().hasPower("34")) {
                    addMechanFriend.visibility = View.VISIBLE
                }

                addMechanFriend.setOnClickListener {
                    val intent = Intent(this, SearchCoActivity::class.java)
                    intent.putExtra("isMFA", true)
                    // Request code 12 is shared with the detail screen; onActivityResult reloads
                    // the list when either returns 200.
                    startActivityForResult(intent, 12)
                }
                adapter.setOnItemClickListener(detailListener)
            }
        }
        tv_title.text = viewTitle
    }

    // 获取友好企业列表
    private fun requestMechanFriendList() {
        // Clearing and notifying first means a reload never shows the previous entries next to the
        // new ones.
        list.clear()
        adapter.notifyDataSetChanged()
        val user = DataFactory.getInstance().user
        val mechId = user.auInfo.jrq_mechanism_id
        // Without an organization id, no request is sent and no loading dialog is shown, so the
        // list stays empty.
        if (mechId != null) {
            ld.show()
            HttpUtils.getMechanFriends(mechId, object : Callback.CommonCallback<String> {
                override fun onSuccess(result: String?) {
                    if (result != null) {
                        // The whole response is parsed into the item bean type, and its data.rows
                        // holds the companies.
                        val type = object : TypeToken<MechanismFriendItemBean>() {}.type
                        val obj = Gson().fromJson<MechanismFriendItemBean>(result, type)
                        val data = obj.data
                        if (data != null) {
                            val rows = data.rows
                            if (rows != null) {
                                // The empty image reacts only to an empty server response; if
                                // filtering drops every row, the list is blank but the image stays
                                // hidden.
                                if (rows.isEmpty()) {
                                    findViewById<ImageView>(R.id.mechanFriendEmptyTV).visibility =
                                            View.VISIBLE
                                } else {
                                    for (mf in rows) {
                                        // Mode 1 keeps companies not yet pushed to, and mode 2
                                        // keeps only those already pushed to. For example, with
                                        // rows 3, 4, 5 and pushed ids [4], mode 1 lists 3 and 5
                                        // and mode 2 lists 4, while the other modes list all
                                        // three.
                                        when (intentFlag) {
                                            1 -> if (!pushedMechIds.contains(mf.id)) {
                                                list.add(mf)
                                            }
                                            2 -> if (pushedMechIds.contains(mf.id)) {
                                                list.add(mf)
                                            }
                                            else -> {
                                                list.add(mf)
                                            }
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    toast(this@MechanismFriendActivity, "请求出错,请检查网络")
                }

                override fun onCancelled(cex: Callback.CancelledException) {

                }

                // Runs after both success and error, so the loading dialog closes either way.
                override fun onFinished() {
                    ld.dismiss()
                }
            })
        }
    }

    private val detailListener = object : MechanismFriendAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val intent = Intent(this@MechanismFriendActivity, MechanFriendDetailActivity::class.java)
            // The numeric id is passed as a string extra.
            intent.putExtra("mechId", list[position].id.toString())
            startActivityForResult(intent, 12)
        }

    }

    private val pushOrBackProListener = object : MechanismFriendAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // show notification dialog , then push or back
            val user = DataFactory.getInstance().user
            val mechId = user.auInfo.jrq_mechanism_id // own mech id
            val userId = user.auInfo.id // user id
            // If the dialog is cancelled, this value stays set but no request is sent.
            targetMechId = list[position].id.toString() // push target company
            when (intentFlag) {
                1 -> cdMsg = "将产品推送给 ${list[position].name} ?"
                2 -> cdMsg = "将推送给 ${list[position].name} 的产品撤回?"
                3 -> cdMsg = "将订单推送给 ${list[position].name} ?"
            }
            // The confirm button starts the request for the current mode; super.sureBtn() runs
            // only after the request has been started.
            object : CustomDialog(this@MechanismFriendActivity, cdTitle, cdMsg, "取消", cdSure) {
                override fun sureBtn() {
                    ld = LoadingDialog(this@MechanismFriendActivity, ldMsg)
                    ld.show()
                    when (intentFlag) {
                        1 -> HttpUtils.addRelationProduct(proId, mechId, targetMechId, userId, pushOrBackProCallBack)
                        2 -> HttpUtils.delRelationProduct(proId, mechId, targetMechId, userId, pushOrBackProCallBack)
                        3 -> {
                            // "intent" here is the activity's launching intent, so the product
                            // owner id must be supplied by the caller as the "publicProduct"
                            // extra.
                            val productOwnerId = intent.getStringExtra("publicProduct")
                            HttpUtils.addRelationOrder(orderId, proId, mechId, targetMechId, userId, productOwnerId, pushOrBackProCallBack)
                        }
                    }
                    super.sureBtn()
                }
            }.show()
        }

    }

    /**
     * A single callback serves the add-product, delete-product and add-order requests, using the
     * mode's texts.
     */
    val pushOrBackProCallBack = object : SimpleCallback<String>() {
        override fun onSuccess(result: String?) {
            if (result != null) {
                val type = object : TypeToken<NewBaseBean<Any>>() {}.type
                val bean = Gson().fromJson<NewBaseBean<Any>>(result, type)
                // A code of 200 finishes the screen. A code of -100 opens a single-button dialog
                // telling the user to push the product proName first, and the screen stays open.
                // Any other code only shows the mode's error toast.
                when (bean.code) {
                    200 -> {
                        toast(this@MechanismFriendActivity, callbackSuMsg)
                        // The mode, the target company and the push's id (a later withdraw sends
                        // it) are written onto the launching intent, then returned with result code
                        // 512 so the caller can tell which action finished and for which company.
                        intent.putExtra("flag", intentFlag)
                        intent.putExtra("targetMechId", targetMechId)
                        // The safe cast yields null when the response data is not a String, so the
                        // caller then receives no id.
                        intent.putExtra("delId", bean.data as? String)
                        setResult(512, intent)
                        finish()
                    }
                    -100 -> object : CustomDialog(this@MechanismFriendActivity, "推送失败", "该订单对应的产品 $proName 没有推送,请先推送该产品!", "我知道了") {}.show()
                    else -> toast(this@MechanismFriendActivity, callbackErrMsg)
                }
            }
        }

        // After a network failure the screen stays open for a retry; onFinished still dismisses
        // the loading dialog.
        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
            toast(this@MechanismFriendActivity, "网络出现异常,请重试")
        }

        override fun onFinished() {
            ld.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only result code 200 for request 12 triggers a reload; other codes are ignored.
            12 -> when (resultCode) {
                200 -> {
                    requestMechanFriendList()   // add friend or delete friend , should request mechlist
                }
            }
        }
    }

}

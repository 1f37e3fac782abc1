/*
 * Shows one software payment order: the order id from the launching intent is sent to
 * HttpUtils.queryPayOrderInfo, the JSON reply is parsed into a SoftWareBillDetailBean, and
 * loadDataToView fills the screen from it. The billDetailType intent extra picks the type label
 * and which of the three detail rows stays visible. The invoice row either opens the issued
 * invoice image in PreviewPicActivity, or launches MakeInvoiceDialogActivity for a result, after
 * which onActivityResult marks the invoice as requested. The parsed bean is kept in sbdb and read
 * later by the click listeners.
 */
package com.norberen.financeteam.activity.softwarepayment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.activity.PreviewPicActivity
import com.norberen.financeteam.bean.SoftWareBillDetailBean
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.logE
import com.norberen.financeteam.utils.toast

import org.xutils.x

class SoftWareBillDetailActivity : BaseActivity() {
    private var orderId: String? = null
    /**
     * Set only after a successful response with data; the click listeners that read it are
     * attached after that point.
     */
    private lateinit var sbdb: SoftWareBillDetailBean
    /**
     * Index order is what hideLayout relies on: 0 is person count, 1 is month, 2 is machine.
     */
    private lateinit var layouts: ArrayList<LinearLayout>
    /**
     * Created and shown in initView, dismissed by the request callback's onFinished.
     */
    private lateinit var ld: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soft_ware_bill_detail)
        orderId = intent.getStringExtra("orderId")
        logE(orderId)
        val personCountLl = findViewById<LinearLayout>(R.id.billDetailPersonCountLL)
        val monthLl = findViewById<LinearLayout>(R.id.billDetailMonthLL)
        val machineLl = findViewById<LinearLayout>(R.id.billDetailMachineLL)
        // Keep this order in step with the row numbers passed to hideLayout in loadDataToView.
        layouts = arrayListOf(personCountLl, monthLl, machineLl)
        // initView must come first so ld exists before onFinished can dismiss it.
        initView()
        requestData()
    }

    private fun requestData() {
        HttpUtils.queryPayOrderInfo(orderId, object : SimpleCallback<String?>() {
            override fun onSuccess(result: String?) {
                this@SoftWareBillDetailActivity.logE(result)
                val response =
                    Gson().fromJson<SoftWareBillDetailBean>(
                        result,
                        object : TypeToken<SoftWareBillDetailBean>() {}.type
                    )
                // A non-200 code or a missing data object is handled like a network error: a
                // toast, then the screen closes.
                if (response.code == 200 && response.data != null) {
                    sbdb = response.data!!
                    loadDataToView()
                } else {
                    this@SoftWareBillDetailActivity.toast("网络连接异常,请重试")
                    finish()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                this@SoftWareBillDetailActivity.toast("网络连接异常,请重试")
                finish()
            }

            override fun onFinished() {
                ld.dismiss()
            }
        })
    }

    private fun loadDataToView() {
        findViewById<TextView>(R.id.billDetailNum).text = "订单号：${sbdb.orderNo}"
        // The icon is a path appended to HOST plus the photo prefix; with no icon, the default
        // drawable is set directly.
        if (sbdb.icon != null) {
            x.image().bind(
                findViewById(R.id.billDetailIcon),
                "${HttpUtils.HOST}/webjrq365/photo${sbdb.icon}",
                Utils.imageOptions(true, R.drawable.ic_empl_def_icon)
            )
        } else {
            findViewById<ImageView>(R.id.billDetailIcon).setImageResource(R.drawable.ic_empl_def_icon)
        }
        findViewById<TextView>(R.id.billDetailName).text = sbdb.real_name
        findViewById<TextView>(R.id.billDetailTime).text = sbdb.createTime
        findViewById<TextView>(R.id.billDetailCount).text = "￥${sbdb.money}"
        var detailTimeName = "未知类型"
        // A missing extra gives 0, which keeps the unknown-type label and hides no rows. For
        // example, type 3 labels the order as a head-count expansion, shows personSize with a
        // people suffix, and calls hideLayout(0).
        when (intent.getIntExtra("billDetailType", 0)) {
            1 -> {
                detailTimeName = "初始付费"
            }
            2 -> {
                detailTimeName = "购买时间"
                findViewById<TextView>(R.id.billDetailMonth).text = "${sbdb.vipTime}"
                hideLayout(1)
            }
            3 -> {
                detailTimeName = "人数扩容"
                findViewById<TextView>(R.id.billDetailPersonCount).text = "${sbdb.personSize}人"
                hideLayout(0)
            }
            4 -> {
                detailTimeName = "购买设备"
                // Devices are counted by type: type 2 children fill the sign-in row and type 1
                // children fill the camera row. A row with no matching children is hidden. If
                // child is null, both rows keep their layout defaults.
                sbdb.child?.let {
                    val signInList = it.filter { child -> child.type == 2 }
                    if (signInList.isEmpty()) {
                        findViewById<LinearLayout>(R.id.billDetailSignInLL).visibility =
                            View.GONE
                    } else
                        findViewById<TextView>(R.id.billDetailSignIn).text =
                            "${signInList.size}台"
                }
                sbdb.child?.let {
                    val signInList = it.filter { child -> child.type == 1 }
                    if (signInList.isEmpty()) {
                        findViewById<LinearLayout>(R.id.billDetailCameraLL).visibility =
                            View.GONE
                    } else
                        findViewById<TextView>(R.id.billDetailCamera).text =
                            "${signInList.size}台"
                }
                hideLayout(2)
            }
        }
        findViewById<TextView>(R.id.billDetailType).text = detailTimeName
        // State 1 marks the invoice as issued: the status is shown in green and the row opens the
        // invoice image.
        if (sbdb.invoicing_state == 1) {
            findViewById<TextView>(R.id.billDetailInvoiceState).text = "电子发票已开具"
            findViewById<TextView>(R.id.billDetailInvoiceState).setTextColor(
                Color.parseColor(
                    "#2aa515"
                )
            )
            findViewById<TextView>(R.id.billDetailInvoiceRemind).text = "查看"
            findViewById<LinearLayout>(R.id.billDetailInvoiceLL)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // With a null or empty ordIcon, tapping the row does nothing.
                        if (sbdb.ordIcon != null && sbdb.ordIcon != "") {
                            val intent = Intent(
                                this@SoftWareBillDetailActivity,
                                PreviewPicActivity::class.java
                            )
                            intent.putExtra(
                                "picsTitle",
                                title
                            )
                            // PreviewPicActivity gets the picture list as a JSON array string,
                            // here with one entry, and starts at index 0.
                            val picList = ArrayList<String>()
                            picList.add(sbdb.ordIcon as String)
                            intent.putExtra(
                                "picList", Gson()
                                    .toJson(picList)
                            )
                            intent.putExtra("currentPic", 0)
                            startActivity(intent)
                        }
                    }

                })
        } else {
            // invoicing is compared as a string. "1" shows the applied note with no click handler,
            // "0" makes the row open the invoice request dialog, and any other value leaves the
            // row inert.
            if (sbdb.invoicing == "1")
                findViewById<TextView>(R.id.billDetailInvoiceRemind).text = "已申请"
            else if (sbdb.invoicing == "0")
                findViewById<LinearLayout>(R.id.billDetailInvoiceLL)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            val intent = Intent(
                                this@SoftWareBillDetailActivity,
                                MakeInvoiceDialogActivity::class.java
                            )
                            intent.putExtra("orderId", sbdb.id)
                            // Request code 0 is the one onActivityResult checks.
                            startActivityForResult(intent, 0)
                        }
                    })
        }
    }

    /**
     * Hides every detail row except the one at index notHide. For example, hideLayout(1) hides the
     * person-count and machine rows and leaves the month row visible.
     */
    private fun hideLayout(notHide: Int) {
        for ((i, layout) in layouts.withIndex()) {
            if (i != notHide)
                layout.visibility = View.GONE
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "订单详情"
        ld = LoadingDialog(this, "")
        ld.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK changes the row; a cancelled dialog leaves it clickable so the user can
        // try again.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            findViewById<TextView>(R.id.billDetailInvoiceRemind).text = "已申请"
            // Removing the listener stops a second invoice request from this screen.
            findViewById<LinearLayout>(R.id.billDetailInvoiceLL).setOnClickListener(null)
        }
    }
}

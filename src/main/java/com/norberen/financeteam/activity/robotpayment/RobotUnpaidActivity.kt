/*
 * Lets the user pick a quantity and a term in months, prices the order from a server price list,
 * and hands it to a recharge screen. After a successful recharge it logs in again and moves on to
 * the paid screen. onCreate starts the price request before wiring the views. compute returns
 * early until flag is set, and every change to a control runs it again. The total it stores in
 * payCount is what pay sends. When the recharge screen returns RESULT_OK, the stored phone and
 * password are used to log in again through loginCallback, which refreshes DataFactory and then
 * opens PaidActivity.
 */
package com.norberen.financeteam.activity.robotpayment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.RechargeActivity
import com.norberen.financeteam.activity.ServiceAgreementActivity
import com.norberen.financeteam.activity.softwarepayment.BigCustomerDialogActivity
import com.norberen.financeteam.activity.softwarepayment.PaidActivity
import com.norberen.financeteam.activity.softwarepayment.SoftWareBillActivity
import com.norberen.financeteam.bean.SoftWarePayBean
import com.norberen.financeteam.bean.SoftWarePriceBean
import com.norberen.financeteam.bean.User
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.data.Preference
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.moneyFormatFloat
import com.norberen.financeteam.utils.toast

class RobotUnpaidActivity : AppCompatActivity() {
    /**
     * Price entries taken from the server response; null until requestPrice succeeds. compute
     * looks up the entry whose key equals chooseMonth and whose type is 0.
     */
    private var priceList: List<SoftWarePriceBean>? = null
    /**
     * Total last written by compute and sent as money by pay, so it stays 0.0 if pay runs before
     * prices arrive.
     */
    private var payCount = 0.0
    /**
     * Quantity shown in upCount; the add and subtract handlers keep it between 1 and 10000.
     */
    private var chooseCount = 1
    /**
     * Selected term, parsed from the checked radio button's text; the default of 12 matches child
     * index 3, which initView checks.
     */
    private var chooseMonth = 12
    /**
     * Plain labels for the month buttons, indexed in the same order as the children of upMonthRG;
     * index 3 is "12".
     */
    private var monthOptions = arrayListOf("1", "3", "6", "12", "24")
    /**
     * Set only after priceList is parsed, so compute does nothing before prices exist.
     */
    private var flag = false
    private lateinit var ld: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_robot_unpaid)
        requestPrice()
        initView()
    }

    private fun requestPrice() {
        // The dialog is created here and dismissed in onFinished, which runs after either success
        // or error.
        ld = LoadingDialog(this, "")
        ld.show()
        HttpUtils.queryMoneyList(object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                if (result != null) {
                    Log.e("aaaaa", result)
                    // Parses the whole response as one SoftWarePriceBean and keeps only its data
                    // list.
                    priceList = Gson().fromJson<SoftWarePriceBean>(result, object : TypeToken<SoftWarePriceBean>() {}.type).data
                    flag = true
                    // Needed because the default month was checked in initView while compute still
                    // returned early, so no total has been shown yet.
                    compute()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                Log.e("hahaha", ex.toString())
                toast(this@RobotUnpaidActivity, "获取数据失败,请重试")
                // Closes the screen, since nothing can be priced without the list.
                finish()
            }

            override fun onFinished() {
                ld.dismiss()
            }

        })
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "购买线路"
        findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#a4a4a4"))
        val drawable = resources.getDrawable(R.drawable.ic_back_gray)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.tv_back).setCompoundDrawables(drawable, null, null, null)

        findViewById<TextView>(R.id.tv_tool).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_tool).text = "记录"
        findViewById<TextView>(R.id.tv_tool).setTextColor(Color.parseColor("#a4a4a4"))
        findViewById<TextView>(R.id.tv_tool).setOnClickListener { startActivity(Intent(this, SoftWareBillActivity::class.java)) }

        findViewById<RelativeLayout>(R.id.titleRoot).setBackgroundColor(Color.parseColor("#f4f4f4"))
        // Uses the platform's status_bar_height dimen as top padding, so the title sits below the
        // status bar.
        findViewById<RelativeLayout>(R.id.titleLayout).setPadding(0, resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")), 0, 0)

        // Offsets the scroll content by the status bar height plus the title root's declared
        // layout height; onCreate runs before layout, so no measured height is available here.
        findViewById<NestedScrollView>(R.id.upNSV).setPadding(0, resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")) + findViewById<RelativeLayout>(R.id.titleRoot).layoutParams.height, 0, 0)
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.upCount).text = "1"

        findViewById<ImageView>(R.id.upCountAdd).setOnClickListener {
            if (chooseCount >= 10000) return@setOnClickListener
            chooseCount++
            findViewById<TextView>(R.id.upCount).text = chooseCount.toString()
            findViewById<ImageView>(R.id.upCountSub).isEnabled = true
            compute()
        }
        findViewById<ImageView>(R.id.upCountSub).setOnClickListener {
            // Keeps the quantity at least 1: at 1, 1 - 1 = 0 is <= 0, so nothing changes.
            if (chooseCount - 1 <= 0) return@setOnClickListener
            chooseCount--
            findViewById<TextView>(R.id.upCount).text = chooseCount.toString()
            if (chooseCount == 0) {
                findViewById<ImageView>(R.id.upCountSub).isEnabled = false
            }
            compute()
        }
        findViewById<RadioGroup>(R.id.upMonthRG)?.setOnCheckedChangeListener { _, choose ->
            val chooseButton = findViewById<View>(choose) as RadioButton
            // Walks both groups in parallel by index, so upMonthDisCountRG needs at least as many
            // children as upMonthRG. Each discount button is disabled and only follows the layout
            // of its month button.
            for (i in 0 until findViewById<RadioGroup>(R.id.upMonthRG).childCount) {
                val radioButton = findViewById<RadioGroup>(R.id.upMonthRG).getChildAt(i) as RadioButton
                val disCountRB = findViewById<RadioGroup>(R.id.upMonthDisCountRG).getChildAt(i) as RadioButton
                disCountRB.isEnabled = false
                if (radioButton.isChecked) {
                    // chooseButton is the newly checked button; its text still holds plain digits
                    // because it was reset while unchecked, so toInt succeeds. Example: checking
                    // "6" sets chooseMonth to 6 and then appends the month suffix.
                    chooseMonth = chooseButton.text.toString().toInt()
                    radioButton.text = chooseButton.text.toString() + "个月"
                    // The checked pair gets weight 2 against weight 1 for the others, so it is
                    // twice as wide; the 24 margins are pixels.
                    val layoutParams = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f).apply {
                        setMargins(24, 0, 24, 0)
                    }
                    radioButton.layoutParams = layoutParams
                    disCountRB.layoutParams = layoutParams
                } else {
                    // Restores the plain label, which removes the suffix from the button checked
                    // before, so that button can be parsed again later.
                    radioButton.text = monthOptions[i]
                    val layoutParams = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f).apply {
                        setMargins(24, 0, 24, 0)
                    }
                    radioButton.layoutParams = layoutParams
                    disCountRB.layoutParams = layoutParams
                }
            }
            compute()
        }
        // Checking this button fires the listener above, which sets chooseMonth to 12 and applies
        // the wide layout. compute is still a no-op at this point.
        val defaultRadioButton = findViewById<RadioGroup>(R.id.upMonthRG).getChildAt(3) as RadioButton
        defaultRadioButton.isChecked = true

        findViewById<TextView>(R.id.upPayAgreement).setOnClickListener {
            this@RobotUnpaidActivity.startActivity(Intent(this@RobotUnpaidActivity, ServiceAgreementActivity::class.java).apply {
                putExtra("agreementType", "softwarePaid")
            })
        }
        findViewById<TextView>(R.id.upPayBtn).setOnClickListener { pay() }
    }

    private fun compute() {
        if (!flag) return
        // Example: value 30.0 with chooseCount 2 and chooseMonth 12 gives payCount 720.0.
        val price = priceList?.firstOrNull { it.key == chooseMonth && it.type == 0 }?.value
        // Reached when no entry matches the month or the list is null; the screen then closes.
        if (price == null) {
            toast(this@RobotUnpaidActivity, "网络连接出错,请重试")
            finish()
        } else {
            payCount = price * chooseCount * chooseMonth
            findViewById<TextView>(R.id.upPayCount).text = payCount.moneyFormatFloat()
        }
    }

    private fun showRemind() {
        startActivity(Intent(this, BigCustomerDialogActivity::class.java))
    }

    private fun pay() {
        val user = DataFactory.getInstance().user
        val auInfo = user.auInfo
        // The bean is built from the current user's auInfo. Its machine list is newly created and
        // empty, so showAddress below is false.
        val payBean = SoftWarePayBean().apply {
            userId = auInfo.id
            mech_id = auInfo.jrq_mechanism_id
            money = payCount
            vipTime = 12
            personSize = chooseCount
            appOrderdealMachines = ArrayList()
        }
        // Request code 0 is the one checked in onActivityResult.
        startActivityForResult(Intent(this, RechargeActivity::class.java).apply {
            putExtra("flag", "UnpaidActivity")
            putExtra("showAddress", payBean.appOrderdealMachines!!.isNotEmpty())
            putExtra("SoftWarePayBean", payBean.toString())
        }, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                val phone = Preference.getInstance().phone
                val pwd = Preference.getInstance().pwd
                // Logs in again only when the stored phone and password both exist; otherwise the
                // screen stays open.
                if (phone != null && pwd != null) {
                    HttpUtils.login(phone, pwd, loginCallback)
                }
            }
        }
    }

    /**
     * A code of 0 means success: the user and the funId of each power entry replace the ones in
     * DataFactory. Any other code leaves everything unchanged.
     */
    private val loginCallback = object : SimpleCallback<String>() {
        override fun onSuccess(result: String) {
            val user = JSON.parseObject(result, User::class.java)
            if (user.code == 0) {
                toast(this@RobotUnpaidActivity, "重新登录了")
                DataFactory.getInstance().apply {
                    this.user = user
                    val powerIds = ArrayList<String>()
                    user.powerList?.forEach { powerBean -> powerIds.add(powerBean.funId) }
                    DataFactory.getInstance().setPowerList(powerIds)
                }
                finish()
                // Starts PaidActivity after calling finish, so the paid screen replaces this one
                // in the back stack.
                startActivity(Intent(this@RobotUnpaidActivity, PaidActivity::class.java))
            }
        }
    }

    private fun setDataToView() {

    }
}

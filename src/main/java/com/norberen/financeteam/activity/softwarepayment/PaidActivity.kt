/*
 * Lets a logged-in account pay for its software in one of three ways: renew for a number of
 * months, raise the person limit, or buy attendance machines and document cameras. onCreate reads
 * the account info, builds three inflated pages into a no-swipe pager switched by a radio-button
 * title row, then fetches the price list. Until that fetch succeeds reFlag stays false and compute
 * does nothing. Each page's controls change shared counters and call compute with the page index,
 * which sets payType and payCount. pay turns payType and those counters into a SoftWarePayBean for
 * the recharge screen; a successful result triggers a re-login that refreshes the header figures.
 */
package com.norberen.financeteam.activity.softwarepayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.activity.RechargeActivity
import com.norberen.financeteam.activity.ServiceAgreementActivity
import com.norberen.financeteam.adapter.ViewPagerAdapter
import com.norberen.financeteam.bean.SoftWareDiscountBean
import com.norberen.financeteam.bean.SoftWarePayBean
import com.norberen.financeteam.bean.SoftWarePriceBean
import com.norberen.financeteam.bean.User
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.data.Preference
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.ui.NoScrollViewPager
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.logE
import com.norberen.financeteam.utils.toast
import com.norberen.financeteam.utils.zccfDate2MFormat
import java.util.Locale

class PaidActivity : BaseActivity() {

    /**
     * Starts at 12 to match the radio button at index 3 that initMonthView checks; afterwards it
     * is parsed from the checked button's text.
     */
    private var chooseMonth = 12  //选择月数
    /**
     * Person limit read from the account info; it is the base for the default chooseCount and the
     * floor that the minus button cannot reach.
     */
    private var currentCount = 0
    /**
     * When above 100, the big-customer screen is opened here and in pay, and only machine
     * purchases (payType 2) may go on to payment.
     */
    private var mechSize = 0
    private var chooseCount = 0//选择总数
    private var signCount = 1//选择考勤机数量
    private var cameraCount = 1//选择高拍仪数量
    private val views = ArrayList<View>()
    private lateinit var monthView: View
    private lateinit var chooseCountView: View
    private lateinit var machineView: View
    /**
     * Rounded to two decimals by compute; pay refuses to continue while it is zero or negative,
     * which is its state until prices load.
     */
    private var payCount = 0.00//需要支付的总数
    /**
     * Filled by compute from the first price entry of type 2; caPrice comes from type 1. Both are
     * null until the first compute that passes reFlag.
     */
    private var signPrice: Double? = null//考勤机单价
    private var caPrice: Double? = null//高拍仪单价
    /**
     * Overwritten by compute with its flag, so it always names the page whose total was computed
     * last.
     */
    private var payType = -1 //支付类型 0:续费,1:升级,2:选购机器
    /**
     * Entries are looked up two ways: by key (a person count, giving a monthly per-person price)
     * and by type (a machine unit price).
     */
    private var priceList: List<SoftWarePriceBean>? = null
    private lateinit var auInfo: User.AuInfoBean

    /**
     * Set only after a non-empty price list arrives; compute returns at once while it is false.
     */
    private var reFlag = false//请求网络数据是否完成
    private lateinit var ld: LoadingDialog
    private var discountList: List<SoftWareDiscountBean>? = null
    /**
     * auInfo must be assigned before initView reads it, and initView must run before requestPrice,
     * whose success calls compute and setDataToView on the built views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paid)
        auInfo = DataFactory.getInstance().user.auInfo
        initView()
        requestPrice()
    }


    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "软件付费"
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_tool).text = "记录"
        findViewById<TextView>(R.id.tv_tool).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_tool).setOnClickListener {
            startActivity(Intent(this, SoftWareBillActivity::class.java))
        }
        currentCount = auInfo.personSize
        mechSize = auInfo.mechSize
        findViewById<TextView>(R.id.currentCountTV).text = "$mechSize" + "/" + "${auInfo.personSize}"
        findViewById<TextView>(R.id.stopTimeTV).text = auInfo.vipStopTime//vip到期时间
        if (mechSize >100){
            showRemind()
        }
        // Default upgrade target: currentCount 3 gives 10, 40 gives 50, and 120 stays 120.
        chooseCount = when {
            currentCount >= 100 -> currentCount
            currentCount <= 5 -> 10
            else -> currentCount + 10
        }
        // Inflated without a parent; initPagerView later hands them to the pager adapter. They
        // must exist before the init calls below look up their children.
        monthView = layoutInflater.inflate(R.layout.unpaid_choose_month_layout, null)
        chooseCountView = layoutInflater.inflate(R.layout.unpaid_choose_count_layout, null)
        machineView = layoutInflater.inflate(R.layout.unpaid_machine_layout, null)

        initMonthView()
        initChooseCountView()
        initMachineView()
        initPagerView()
        //服务协议
        findViewById<TextView>(R.id.upPayAgreement).setOnClickListener {
            val intent = Intent(this, ServiceAgreementActivity::class.java)
            intent.putExtra("agreementType", "softwarePaid")
            startActivity(intent)
        }
        //标题点击选择
        findViewById<RadioGroup>(R.id.paidVpTitle).setOnCheckedChangeListener { group, checkedId ->
            val index = findViewById<RadioGroup>(R.id.paidVpTitle).indexOfChild(findViewById(checkedId))
            findViewById<NoScrollViewPager>(R.id.paidVP).currentItem = index
            compute(index)
        }
        //默认选择续费月份
        (findViewById<RadioGroup>(R.id.paidVpTitle).getChildAt(0) as RadioButton).isChecked = true
        //支付
        findViewById<TextView>(R.id.upPayBtn).setOnClickListener {
            pay()
        }
    }

    //支付
    private fun pay() {
        if (payCount <= 0) {
            toast(this, "支付金额不正确")
            return
        }
        // Large accounts may only continue when the last computed total was for machines.
        if (mechSize >100){
            if (payType != 2) {
                showRemind()
                return
            }
        }
        val intent = Intent(this, RechargeActivity::class.java)
        val softwarePayBean = SoftWarePayBean()
        softwarePayBean.userId = auInfo.id//登录人id
        val machList = ArrayList<SoftWarePayBean.AppOrderdealMachinesBean>()
        softwarePayBean.mech_id = auInfo.jrq_mechanism_id//机构id
        softwarePayBean.money = payCount//支付金额
        // Server flags 2, 3 and 4 stand for renewal, upgrade and machine purchase.
        when (payType) {
            0//月份续费
            -> {
                softwarePayBean.flag = 2
                softwarePayBean.vipTime = chooseMonth
            }
            1//选择人数
            -> {
                softwarePayBean.flag = 3
                softwarePayBean.personSize = chooseCount
            }
            2//购买机器
            -> {
                softwarePayBean.flag = 4
                if (signCount > 0) {
                    (1..signCount).mapTo(machList) { SoftWarePayBean.AppOrderdealMachinesBean("考勤机", 2, 1, signPrice.toString()) }
                }
                if (cameraCount > 0){
                    (1..cameraCount).mapTo(machList) { SoftWarePayBean.AppOrderdealMachinesBean("高拍仪", 1, 1, caPrice.toString()) }
                }
                softwarePayBean.appOrderdealMachines = machList

            }
        }
        intent.putExtra("flag", "UnpaidActivity")
        // machList is filled only for payType 2 with at least one unit, so renewal and upgrade
        // never ask for an address.
        intent.putExtra("showAddress",if (machList.isEmpty()) false else true)//展示是否有收货地址
        // The bean travels as its toString text, so the recharge screen must parse that same
        // format.
        intent.putExtra("SoftWarePayBean", softwarePayBean.toString())
        startActivityForResult(intent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the one pay uses. A successful recharge triggers a re-login with the
        // stored credentials, skipped if either one is missing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val phone = Preference.getInstance().phone
            val pwd = Preference.getInstance().pwd
            if (phone != null && pwd != null) {
                HttpUtils.login(phone, pwd, loginCallback)
            }
        }
    }

    /**
     * Parses the login reply and on code 0 replaces the global user and its list of funId
     * permissions, then rewrites the header texts. The activity's own auInfo, currentCount and
     * mechSize keep the values read in onCreate.
     */
    private val loginCallback = object : SimpleCallback<String>() {
        override fun onSuccess(result: String) {
            val user = JSON.parseObject<User>(result, User::class.java)
            if (user.code == 0) {
                logE(this@PaidActivity, user)
                DataFactory.getInstance().user = user
                val powerList = ArrayList<String>()
                if (user.powerList != null) {
                    for (i in user.powerList.indices) {
                        powerList.add(user.powerList[i].funId)
                    }
                }
                DataFactory.getInstance().setPowerList(powerList)
                val auInfo = DataFactory.getInstance().user.auInfo
                findViewById<TextView>(R.id.currentCountTV).text = "${auInfo.mechSize}/${auInfo.personSize}"
                findViewById<TextView>(R.id.stopTimeTV).text = auInfo.vipStopTime//vip到期时间
            }
        }

    }

    //初始化机器View
    private fun initMachineView() {
        machineView.let {
            val signAddBtn = it.findViewById<ImageView>(com.rongeoa.rongeoa.changyin.R.id.upSignAdd)
            val signSubBtn = it.findViewById<ImageView>(com.rongeoa.rongeoa.changyin.R.id.upSignSub)
            val cameraAddBtn = it.findViewById<ImageView>(com.rongeoa.rongeoa.changyin.R.id.upCameraAdd)
            val cameraSubBtn = it.findViewById<ImageView>(com.rongeoa.rongeoa.changyin.R.id.upCameraSub)
            val signCountTV = it.findViewById<TextView>(com.rongeoa.rongeoa.changyin.R.id.upSignCount)
            val cameraCountTV = it.findViewById<TextView>(com.rongeoa.rongeoa.changyin.R.id.upCameraCount)
            //考勤机,高拍仪列表
            val signRL = it.findViewById<RelativeLayout>(com.rongeoa.rongeoa.changyin.R.id.upSignRL)
            val cameraRL = it.findViewById<RelativeLayout>(com.rongeoa.rongeoa.changyin.R.id.upCameraRL)
            // Both rows open the same detail screen; machineFlag tells it which machine to show.
            signRL.setOnClickListener {
                val intent = Intent(this@PaidActivity, MachineDetailActivity::class.java)
                intent.putExtra("machineFlag", "signin")
                startActivity(intent)
            }
            cameraRL.setOnClickListener {
                val intent = Intent(this@PaidActivity, MachineDetailActivity::class.java)
                intent.putExtra("machineFlag", "camera")
                startActivity(intent)
            }

            signAddBtn.setOnClickListener {
                signCount += 1
                signCountTV.text = "$signCount"
                compute(2)
            }
            // Counts never go below 0; at 0 the text is only rewritten with the same value. Every
            // change recomputes the machine total.
            signSubBtn.setOnClickListener {
                if (signCount == 0) {
                    signCountTV.text = "$signCount"
                } else {
                    signCount -= 1
                    signCountTV.text = "$signCount"
                }
                compute(2)
            }
            cameraAddBtn.setOnClickListener {
                cameraCount += 1
                cameraCountTV.text = "$cameraCount"
                compute(2)
            }
            cameraSubBtn.setOnClickListener {
                if (cameraCount == 0) {
                    cameraCountTV.text = "$cameraCount"
                } else {
                    cameraCount -= 1
                    cameraCountTV.text = "$cameraCount"
                }
                compute(2)
            }
        }
    }

    private fun initChooseCountView() {
        chooseCountView.let {
            val upCountAdd = it.findViewById<ImageView>(com.rongeoa.rongeoa.changyin.R.id.upCountAdd)
            val upCountSub = it.findViewById<ImageView>(com.rongeoa.rongeoa.changyin.R.id.upCountSub)
            val upCount = it.findViewById<TextView>(com.rongeoa.rongeoa.changyin.R.id.upCount)
            upCount.text = "$chooseCount"
            upCountAdd.setOnClickListener {
                // The add button stops before 100: with chooseCount 90, adding would reach 100, so
                // the big-customer screen opens and the count stays 90.
                if (chooseCount + 10 >= 100) {//人数将达到一百,弹框提示
                    showRemind()
                    return@setOnClickListener
                }
                chooseCount += 10
                upCount.text = "$chooseCount"
                upCountSub.isEnabled = true
                compute(1)
            }
            upCountSub.setOnClickListener {
                // The count cannot drop to currentCount or below. With currentCount 30, going from
                // 50 to 40 works and then disables this button, because 40 equals currentCount +
                // 10.
                if (chooseCount - 10 <= currentCount) {
                    return@setOnClickListener
                } else {
                    chooseCount -= 10
                }
                upCount.text = "$chooseCount"
                upCountAdd.isEnabled = true
                if (chooseCount == currentCount + 10) {
                    upCountSub.isEnabled = false
                }
                compute(1)
            }
        }
    }

    private fun showRemind() {
        startActivity(Intent(this, BigCustomerDialogActivity::class.java))
    }

    /**
     * initMonthView
     * 代码里动态设置
     */
    private fun initMonthView() {
        monthView.let {
            val monthRG = it.findViewById<RadioGroup>(com.rongeoa.rongeoa.changyin.R.id.upMonthRG)
            // On each check, every button is rewritten: the checked one gets the months suffix and
            // weight 2, and the others get back their bare number by position (1, 3, 6, 12, 24)
            // and weight 1. chooseMonth is parsed before the suffix is added, so the checked text
            // must still be a bare number at that moment.
            monthRG.setOnCheckedChangeListener { group, checkedId ->
                val childCount = group.childCount
                val radioButton = it.findViewById<RadioButton>(checkedId)
                for (i in 0..(childCount - 1)) {
                    val rb = monthRG.getChildAt(i) as RadioButton
                    if (rb.isChecked) {
                        chooseMonth = radioButton.text.toString().toInt()
                        rb.text = "${radioButton.text}个月"
                        val layoutP = RadioGroup.LayoutParams(0,
                                RadioGroup.LayoutParams.WRAP_CONTENT, 2.0f)
                        layoutP.setMargins(24, 0, 24, 0)
                        rb.layoutParams = layoutP
                    } else {
                        rb.text = when (i) {
                            0 -> "1"
                            1 -> "3"
                            2 -> "6"
                            3 -> "12"
                            else -> "24"
                        }
                        val layoutP = RadioGroup.LayoutParams(0,
                                RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                        layoutP.setMargins(24, 0, 24, 0)
                        rb.layoutParams = layoutP
                    }
                }
                // Called with the default flag, so picking a month also sets payType back to
                // renewal.
                compute()
            }
            // Checking index 3 (12 months) fires the listener right away; its compute call returns
            // early because prices are not loaded yet.
            val rb = monthRG.getChildAt(3) as RadioButton
            rb.isChecked = true
        }
    }

    /**
     * 请求价格
     * 获取信息成功后计算默认总价
     */
    private fun requestPrice() {
        //加载页面
        ld = LoadingDialog(this, "")
        // Dismissed in onFinished whatever the outcome.
        ld.show()
        HttpUtils.queryMoneyList(object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                // A null result only closes the dialog. A non-empty list enables compute, shows
                // the renewal total and fills the machine prices. An empty list closes the screen.
                if (result !=null){
                    val softWarePriceBean = Gson().fromJson<SoftWarePriceBean>(result,
                        object : TypeToken<SoftWarePriceBean>() {}.type)
                    priceList = softWarePriceBean.data
                    if (!priceList.isNullOrEmpty()){
                        reFlag = true
                        compute()
                        setDataToView()
                        return
                    }
                    toast(this@PaidActivity, "获取数据失败,请重试")
                    finish()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast(this@PaidActivity, "获取数据失败,请重试4")
                finish()
            }

            override fun onFinished() {
                ld.dismiss()
            }

        })

    }

    private fun setDataToView() {
        // Shows the same type-2 and type-1 unit prices that compute uses for the machine total.
        machineView.findViewById<TextView>(com.rongeoa.rongeoa.changyin.R.id.upSignPrice).text = "￥${priceList?.firstOrNull { it.type == 2 }?.value}/台"
        machineView.findViewById<TextView>(com.rongeoa.rongeoa.changyin.R.id.upCameraPrice).text = "￥${priceList?.firstOrNull { it.type == 1 }?.value}/台"

    }

    /**
     * 计算总价
     */
    private fun compute(flag: Int = 0) {
        if (!reFlag) {
            return
        }
        payType = flag
        //根据人数得到价格
        val chooseCountPrice = priceList?.firstOrNull { it.key == chooseCount }?.value
                ?: priceList?.firstOrNull { it.key == 100 }?.value
        signPrice = priceList?.firstOrNull { it.type == 2 }?.value
        caPrice = priceList?.firstOrNull { it.type == 1 }?.value
        // If any of the three prices is missing, the screen closes instead of showing a total.
        if (chooseCountPrice == null ||signPrice == null||caPrice ==null) {
            toast(this@PaidActivity, "网络连接出错,请重试")
            finish()
            return
        }
        payCount = when (flag) {
            // Renewal: per-person monthly price × months × current person limit, e.g. 2.5 × 12 ×
            // 30 = 900.
            0 -> //软件续费
                chooseCountPrice*chooseMonth*currentCount

            1 -> {
                //升级人数
                val monthCount = ((zccfDate2MFormat(auInfo.vipStopTime)!! - zccfDate2MFormat(auInfo.currentTime)!!) / 1000 / 60 / 60 / 24).toInt()//剩余日数
                //总价 = 升级人数 * 月价格 / 30 * 剩余日数
                (chooseCount - currentCount) * chooseCountPrice / 30 * monthCount
            }

            // Machines: e.g. 2 × 1000 + 1 × 500 = 2500.
            2 -> {
                //2考勤
                //1高拍仪
                //得到原价
                signCount * signPrice!! + caPrice!! * cameraCount
            }
            else -> payCount
        }
        payCount = String.format(Locale.US, "%.2f", payCount).toDouble()

        findViewById<TextView>(R.id.upPayCount).text = "$payCount"
    }

    /**
     * Page order must match the title radio buttons, because their index selects the page.
     */
    private fun initPagerView() {
        views.add(monthView)
        views.add(chooseCountView)
        views.add(machineView)
        findViewById<NoScrollViewPager>(R.id.paidVP).adapter = ViewPagerAdapter(this@PaidActivity, views)
    }
}

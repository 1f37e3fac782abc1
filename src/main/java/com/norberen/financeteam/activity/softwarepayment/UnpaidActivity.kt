/*
 * Runs the software payment screen: it loads a price list and then a discount list from the
 * server, lets the user pick a head count, a term in months and how many of each of two machines
 * to buy, and recomputes the total after each change. The two requests run one after the other,
 * and only a successful discount response sets flag, so compute() does nothing before both lists
 * are present. pay() turns the current choices into a SoftWarePayBean and opens RechargeActivity
 * for a result. A RESULT_OK reply logs in again with the stored phone and password, replaces the
 * user in DataFactory and switches to PaidActivity.
 */
package com.norberen.financeteam.activity.softwarepayment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.RechargeActivity
import com.norberen.financeteam.activity.ServiceAgreementActivity
import com.norberen.financeteam.bean.SoftWareDiscountBean
import com.norberen.financeteam.bean.SoftWarePayBean
import com.norberen.financeteam.bean.SoftWarePriceBean
import com.norberen.financeteam.bean.User
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.data.Preference
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.logE
import com.norberen.financeteam.utils.toast
import org.xutils.x

/**
 * initView() runs before requestPrice(), so every listener is wired while priceList and
 * discountList are still null; the flag check in compute() keeps those early events from computing
 * a total.
 */
class UnpaidActivity : AppCompatActivity() {
    /**
     * Created and shown in requestPrice(); both request callbacks dismiss it in onFinished.
     */
    internal lateinit var ld: LoadingDialog
    //签到机的单价
    private var signPrice = 0.0
    //高拍仪的单价
    private var caPrice = 0.0
    //支付总额
    private var payCount = 0.0
    //当前人数
    private var currentCount = 0
    //选择人数(步长10)
    private var chooseCount = 0
    //选择生效时间
    private var chooseMonth = 12
    //选择的签到机数量
    private var signCount = 1
    //选择的高拍仪数量
    private var cameraCount = 1
    //折扣值
    private var discountValue = 1.0
    //收费标志位,标志数据是否得到过.初始为false
    internal var flag = false

    //月份选项
    private var monthOptions = arrayListOf("1", "3", "6", "12", "24")

    //优惠集合
    internal var discountList: List<SoftWareDiscountBean>? = null
    //价格集合
    internal var priceList: List<SoftWarePriceBean>? = null

    /**
     * Used only by onActivityResult; on any response code other than 0 it does nothing and the
     * screen stays open.
     */
    private val loginCallback = object : SimpleCallback<String>() {
        override fun onSuccess(result: String) {
            val user = JSON.parseObject(result, User::class.java)
            if (user.code == 0) {
                toast(this@UnpaidActivity, "重新登录了")
                // The new user replaces the cached one, so later reads of auInfo see the state
                // after payment.
                DataFactory.getInstance().user = user
                //设置权限集合
                val powerList = ArrayList<String>()
                // A null powerList still results in an empty list being stored. A null funId
                // inside the list would throw at the !! below.
                if (user.powerList != null) {
                    for (funBean in user.powerList!!) {
                        powerList.add(funBean.funId!!)
                    }
                }
                DataFactory.getInstance().setPowerList(powerList)
                // Finishing before starting PaidActivity removes this screen from the back stack,
                // so Back does not return to the unpaid form.
                finish()
                startActivity(Intent(this@UnpaidActivity, PaidActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unpaid)
        initView()
        requestPrice()
    }

    /**
     * The discount request is sent only from inside the price success callback, so the two lists
     * are always loaded in that order.
     */
    private fun requestPrice() {
        ld = LoadingDialog(this, "")
        ld.show()

        //请求价格
        HttpUtils.queryMoneyList(object : SimpleCallback<String>() {
            // A null result just falls through; the dialog is still dismissed in onFinished and
            // the screen stays open with no data.
            override fun onSuccess(result: String?) {
                if (result != null) {
                    val priceBean = Gson().fromJson<SoftWarePriceBean>(result, object : TypeToken<SoftWarePriceBean>() {

                    }.type)
                    priceList = priceBean.data

                    // An empty or missing price list ends the screen before the discount request
                    // is made.
                    if (priceList == null || priceList!!.isEmpty()) {
                        toast(this@UnpaidActivity, "获取数据失败,请重试")
                        finish()
                        return
                    }

                    //请求优惠
                    HttpUtils.queryDiscountList(object : SimpleCallback<String>() {
                        // If the result is null, flag stays false, so later clicks never compute a
                        // total.
                        override fun onSuccess(result: String?) {
                            logE(this@UnpaidActivity, result)
                            if (result != null) {
                                val discountBean = Gson().fromJson<SoftWareDiscountBean>(result, object : TypeToken<SoftWareDiscountBean>() {

                                }.type)
                                discountList = discountBean.data
                                // flag is set before the emptiness check; when the list is empty
                                // the activity finishes anyway.
                                flag = true
                                if (discountList == null || discountList!!.isEmpty()) {
                                    toast(this@UnpaidActivity, "获取数据失败,请重试")
                                    finish()
                                } else {
                                    // compute() runs first so the default choices get a total,
                                    // then the labels and discount image are filled in.
                                    compute()
                                    setDataToView()
                                }
                            }
                        }

                        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                            toast(this@UnpaidActivity, "获取数据失败,请重试")
                            finish()
                        }

                        override fun onFinished() {
                            ld.dismiss()
                        }
                    })
                }
            }

            // Network failure on either request shows the same toast and closes the screen.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast(this@UnpaidActivity, "获取数据失败,请重试")
                finish()
            }

            override fun onFinished() {
                ld.dismiss()
            }
        })
    }

    /**
     * Fills the two machine unit prices from price entries of type 2 and type 1, the same types
     * compute() uses for signPrice and caPrice.
     */
    internal fun setDataToView() {
        //设置折扣数据
        //签到机的单价
        (findViewById<View>(R.id.upSignPrice) as TextView).text = "￥${priceList?.firstOrNull { it.type == 2 }?.value}/台"
        //高拍仪的单价
        (findViewById<View>(R.id.upCameraPrice) as TextView).text = "￥${priceList?.firstOrNull { it.type == 1 }?.value}/台"

        //设置优惠
        val monthDiscountRg = findViewById<View>(R.id.upMonthDisCountRG) as RadioGroup
        // Child i of upMonthDisCountRG is paired with monthOptions[i], the same index used for
        // upMonthRG in the month listener.
        for (i in 0 until monthDiscountRg.childCount) {
            // Discounts are matched on their time string, for example "12" for the default month.
            val disCount = discountList?.firstOrNull { it.time == monthOptions[i] }
            if (disCount != null) {
                val numStr = disCount.discount
                // A discount of "1" keeps the label unchanged. For "0.9", 0.9 * 10 gives the label
                // "9.0折".
                if (numStr != null && numStr != "1") {
                    ((findViewById<View>(R.id.upMonthDisCountRG) as RadioGroup).getChildAt(i) as RadioButton).text = "" + java.lang.Double.valueOf(numStr) * 10 + "折"
                }
            }

        }

        //当前选择月份的折扣
        val monthDiscount = discountList?.firstOrNull { it.time == "$chooseMonth" }
        // discountValue keeps its old value (initially 1.0) when the chosen month has no entry or
        // its discount is null.
        if (monthDiscount != null) {
            var discount = monthDiscount.discount
            if (discount != null) {
                discountValue = java.lang.Double.valueOf(discount)
            }
        }

        //设置折扣图片
        val icDiscount = discountList?.firstOrNull { it.type == 3 && it.icon != null }
       // Uses the first discount of type 3 that has an icon. The image is shown only when
       // orderExists is 0, and a tap hides it.
       icDiscount?.apply {
           val url = icDiscount.icon
            if (url != null) {
                //判断是否已经使用过优惠
                if (DataFactory.getInstance().user.auInfo.orderExists==0) {
                    //显示图片
                    (findViewById<View>(R.id.upIV) as ImageView).visibility = View.VISIBLE
                    if (!url.isNullOrEmpty()) {
                        x.image().bind((findViewById<View>(R.id.upIV) as ImageView), url)
                    }
                    //设置点击事件,点击关闭图片
                    findViewById<View>(R.id.upIV).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            (findViewById<View>(R.id.upIV) as ImageView).visibility = View.GONE
                        }
                    })
                }
            }
        }


    }

    /**
     * Sets up the title bar, the default head count and month, and every click and selection
     * listener; no totals are computed here because flag is still false.
     */
    private fun initView() {
        (findViewById<View>(R.id.tv_title) as TextView).text = "软件付费"
        (findViewById<View>(R.id.tv_title) as TextView).setTextColor(Color.parseColor("#a4a4a4"))

        // getDrawable gives no bounds, and setCompoundDrawables draws nothing without them, so the
        // intrinsic size is set first.
        val drawable = resources.getDrawable(R.drawable.ic_back_gray)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        (findViewById<View>(R.id.tv_back) as TextView).setCompoundDrawables(drawable, null, null, null)

        (findViewById<View>(R.id.tv_tool) as TextView).visibility = View.VISIBLE
        (findViewById<View>(R.id.tv_tool) as TextView).text = "记录"
        (findViewById<View>(R.id.tv_tool) as TextView).setTextColor(Color.parseColor("#a4a4a4"))
        (findViewById<View>(R.id.tv_tool) as TextView).setOnClickListener { startActivity(Intent(this@UnpaidActivity, SoftWareBillActivity::class.java)) }


        findViewById<View>(R.id.titleRoot).setBackgroundColor(Color.parseColor("#f4f4f4"))
        // The title layout is padded by the system status_bar_height dimension, so it sits below
        // the status bar.
        findViewById<View>(R.id.titleLayout).setPadding(0, resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")), 0, 0)

        //设置成全屏
        (findViewById<View>(R.id.upNSV) as NestedScrollView).setPadding(0, resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")) + findViewById<View>(R.id.titleRoot).layoutParams.height, 0, 0)

        (findViewById<View>(R.id.tv_back) as TextView).setOnClickListener { finish() }


        //加载当前人数
        currentCount = DataFactory.getInstance().user.auInfo.mechSize

        //初始化默认人数
        if (currentCount < 100) {
            // The default head count is the next multiple of 10 above the current count. For
            // example, 37 gives 37/10*10 + 10 = 40, an exact 40 gives 50, and anything under 10
            // gives 10.
            if (currentCount < 10) {
                chooseCount = 10
            } else {
                //取下一个10的倍数
                chooseCount = (currentCount / 10 * 10) + 10
            }
        } else {
            // At 100 or more, the count is capped at 100 and the large-customer screen opens right
            // away.
            chooseCount = 100
            //弹出信息
            showRemind()
        }
        (findViewById<View>(R.id.upCount) as TextView).text = "$chooseCount"
        (findViewById<View>(R.id.upCountAdd)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 100 is the upper limit. Pressing add at 100 opens the reminder instead of going
                // to 110.
                if (chooseCount >= 100) {
                    showRemind()
                    return
                }
                chooseCount += 10

                (findViewById<View>(R.id.upCount) as TextView).text = "$chooseCount"
                (findViewById<View>(R.id.upCountSub) as ImageView).isEnabled = true
                compute()
            }
        })

        (findViewById<View>(R.id.upCountSub)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The count never goes below the next step above currentCount. With currentCount
                // 37, 50 drops to 40 but 40 stays, since 30 > 37 fails. The count also never goes
                // below 10.
                if (chooseCount - 10 > currentCount && chooseCount > 10) {
                    chooseCount -= 10
                    (findViewById<View>(R.id.upCount) as TextView).text = "$chooseCount"
                    compute()
                }
            }
        })

        //设置加减签到机数量
        (findViewById<View>(R.id.upSignAdd)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (findViewById<View>(R.id.upSignCount) as TextView).text = "${++signCount}"
                compute()
            }
        })
        (findViewById<View>(R.id.upSignSub)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The count never goes below 0. At 0 the label is just rewritten and the total is
                // still recomputed.
                if (signCount == 0) {
                    (findViewById<View>(R.id.upSignCount) as TextView).text = signCount.toString()
                } else {
                    (findViewById<View>(R.id.upSignCount) as TextView).text = "${--signCount}"
                }

                compute()

            }
        })


        //设置加减高拍仪数量
        (findViewById<View>(R.id.upCameraAdd)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (findViewById<View>(R.id.upCameraCount) as TextView).text = "${++cameraCount}"
                compute()
            }
        })
        (findViewById<View>(R.id.upCameraSub)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same floor of 0 as the sign-in machine count.
                if (cameraCount == 0) {
                    (findViewById<View>(R.id.upCameraCount) as TextView).text = cameraCount.toString()
                } else {
                    (findViewById<View>(R.id.upCameraCount) as TextView).text = "${--cameraCount}"
                }
                compute()
            }
        })


        //设置签到机item点击
        (findViewById<View>(R.id.upSignRL)).setOnClickListener(object : View.OnClickListener {
            // Both machine rows open MachineDetailActivity and pass machineFlag as "signin" or
            // "camera" to choose the content.
            override fun onClick(v: View?) {
                val intent = Intent(this@UnpaidActivity, MachineDetailActivity::class.java)
                intent.putExtra("machineFlag", "signin")
                startActivity(intent)
            }

        })
        //设置高拍仪点击
        (findViewById<View>(R.id.upCameraRL)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@UnpaidActivity, MachineDetailActivity::class.java)
                intent.putExtra("machineFlag", "camera")
                startActivity(intent)
            }
        })


        //月份监听
        (findViewById<View>(R.id.upMonthRG) as RadioGroup?)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // The checked button's text is read before this loop changes it. It still holds a
            // plain monthOptions value, because the loop resets every unchecked button to one, so
            // toInt() parses it.
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val checkRadioButton = findViewById<View>(checkedId) as RadioButton
                val rg = findViewById<View>(R.id.upMonthRG) as RadioGroup
                // Each pass disables the matching discount label and gives the chosen pair a
                // weight of 2 and the rest a weight of 1, so the selected month is twice as wide.
                for (i in 0 until rg.childCount) {
                    val radioButton = (findViewById<View>(R.id.upMonthRG) as RadioGroup).getChildAt(i) as RadioButton
                    val disCount = (findViewById<View>(R.id.upMonthDisCountRG) as RadioGroup).getChildAt(i) as RadioButton
                    disCount.isEnabled = false
                    if (radioButton.isChecked) {
                        // For example, choosing the "6" button sets chooseMonth to 6 and relabels
                        // that button "6个月".
                        chooseMonth = checkRadioButton.text.toString().toInt()
                        radioButton.text = "" + checkRadioButton.text + "个月"
                        var rlp = RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 2f)
                        rlp.setMargins(24, 0, 24, 0)
                        (radioButton).layoutParams = rlp
                        (disCount).layoutParams = rlp
                    } else {
                        // This restores the plain number, so the next selection can parse it.
                        radioButton.text = monthOptions[i]
                        var rlp = RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1f)
                        rlp.setMargins(24, 0, 24, 0)
                        (radioButton).layoutParams = rlp
                        (disCount).layoutParams = rlp
                    }
                }
                // Calls from this listener before the data arrive return early in compute().
                compute()
            }
        });
        //默认选择12
        ((findViewById<View>(R.id.upMonthRG) as RadioGroup).getChildAt(3) as RadioButton).isChecked = true

        //设置协议点击
        findViewById<View>(R.id.upPayAgreement).setOnClickListener(object : View.OnClickListener {
            // Opens the service agreement with agreementType "softwarePaid".
            override fun onClick(v: View?) {
                val intent = Intent(this@UnpaidActivity, ServiceAgreementActivity::class.java)
                intent.putExtra("agreementType", "softwarePaid")
                startActivity(intent)
            }
        })
        //设置支付点击
        findViewById<View>(R.id.upPayBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pay()
            }
        })


    }

    /**
     * Computes the total as unit price × head count × months × discount, plus the machine prices
     * times their counts, then shows or hides the free-machine icons that pay() later reads.
     */
    internal fun compute() {
        // Returns early until both lists are loaded. Head counts above 100 are left to the
        // reminder screen.
        if (!flag || chooseCount > 100) {
            return
        }
        //根据关联数据刷新界面
        //所选人数对应的每人单价
        var unitSignPrice = priceList?.firstOrNull { it.key==chooseCount && it.type==0 }?.value
        //签到价格,高拍仪价格
        signPrice = priceList?.firstOrNull { it.type == 2 }?.value!!
        caPrice = priceList?.firstOrNull { it.type == 1 }?.value!!
        //选择的月份的优惠信息
        val monthPriceDiscount = discountList?.firstOrNull { it.time == "$chooseMonth" }
        if (monthPriceDiscount != null) {
            val numStr = monthPriceDiscount.discount
            if (numStr != null) {
                discountValue = java.lang.Double.parseDouble(numStr)
            }
        }

        // No type-0 price entry keyed to the chosen head count is treated as a connection error
        // and the screen closes.
        if (unitSignPrice == null) {
            toast(this, "网络连接出错,请重试")
            finish()
            return
        }

        // For example, unit 2.0, 40 people, 12 months and discount 0.9 give 864.0. One machine at
        // 500 and one at 300 bring the total to 1664.0.
        payCount = unitSignPrice * chooseCount * chooseMonth * discountValue + signPrice * signCount + caPrice * cameraCount

        (findViewById<View>(R.id.upPayCount) as TextView).text = "$payCount"

        //计算并显示免费机器的图片
        // 需要计算是否购买过,如果购买过不显示免费的机器对应的图片
        var freeThing = discountList?.firstOrNull {
            // Entries with no value threshold are skipped; the first entry in list order whose
            // threshold payCount reaches is used, not the highest one reached.
            if (it.value.isNullOrEmpty()) {
                false
            } else {
                // A value that is not numeric would throw here while the list is searched.
                payCount >= it.value?.toDouble()!!
            }
        }
        if (freeThing != null) {
            // With orderExists equal to 1, both free icons stay hidden even when a threshold is
            // reached.
            if (DataFactory.getInstance().user.auInfo.orderExists == 1) {
                //说明没有优惠
                (findViewById<View>(R.id.upSignFreeIc)).visibility = View.GONE
                (findViewById<View>(R.id.upCameraFreeIc)).visibility = View.GONE
            } else {
                //显示或隐藏
                if (freeThing.attendanceMachine != "0" && !freeThing.attendanceMachine.isNullOrEmpty()) {
                    (findViewById<View>(R.id.upSignFreeIc)).visibility = View.VISIBLE
                } else {
                    (findViewById<View>(R.id.upSignFreeIc)).visibility = View.GONE

                }

                // Each icon is shown only when its field is non-empty and not "0".
                if (freeThing.projection != "0" && !freeThing.projection.isNullOrEmpty()) {
                    (findViewById<View>(R.id.upCameraFreeIc)).visibility = View.VISIBLE
                } else {
                    (findViewById<View>(R.id.upCameraFreeIc)).visibility = View.GONE
                }
            }
        } else {
            //说明没有优惠
            (findViewById<View>(R.id.upSignFreeIc)).visibility = View.GONE
            (findViewById<View>(R.id.upCameraFreeIc)).visibility = View.GONE
        }

    }

    /**
     * Opens BigCustomerDialogActivity for head counts at or above the limit.
     */
    private fun showRemind() {
        startActivity(Intent(this, BigCustomerDialogActivity::class.java))
    }

    /**
     * Builds the order from the fields set by the last compute() and the visibility of the free
     * icons, so the icons must reflect the latest total.
     */
    private fun pay() {
        // The account's current count is checked here, not chooseCount; over 100 opens the
        // reminder and no order is built.
        if (currentCount > 100) {
            showRemind()
            return
        }

        val user = DataFactory.getInstance().user
        val auInfo = user.auInfo

        // money is payCount as last computed and shown; the bean does not compute it again.
        var softWarePayBean = SoftWarePayBean()
        softWarePayBean.userId = auInfo.id
        softWarePayBean.mech_id = auInfo.jrq_mechanism_id
        softWarePayBean.money = payCount
        softWarePayBean.vipTime = chooseMonth
        softWarePayBean.personSize = chooseCount
        //列表数据
        var appOrderdealMachinesBeans = mutableListOf<SoftWarePayBean.AppOrderdealMachinesBean>()
        // One entry is added per machine, each carrying the unit price as a string. Two sign-in
        // machines give two entries of signPrice.
        if (signCount > 0) {
            for (i in 1..signCount) {
                var signMachineBean = SoftWarePayBean.AppOrderdealMachinesBean("考勤机", 2, 1, "$signPrice")
                appOrderdealMachinesBeans.add(signMachineBean)
            }
        }
        if (cameraCount > 0) {
            for (i in 1..cameraCount) {
                var cameraMachineBean = SoftWarePayBean.AppOrderdealMachinesBean("高拍仪", 1, 1, "$caPrice")
                appOrderdealMachinesBeans.add(cameraMachineBean)
            }
        }
        // A visible free icon adds one extra entry at price "0", on top of any paid units of the
        // same machine.
        if ((findViewById<View>(R.id.upSignFreeIc)).visibility == View.VISIBLE) {
            var signMachineBean = SoftWarePayBean.AppOrderdealMachinesBean("考勤机", 2, 1, "0")
            appOrderdealMachinesBeans.add(signMachineBean)
        }

        if ((findViewById<View>(R.id.upCameraFreeIc)).visibility == View.VISIBLE) {
            var cameraMachineBean = SoftWarePayBean.AppOrderdealMachinesBean("高拍仪", 1, 1, "0")
            appOrderdealMachinesBeans.add(cameraMachineBean)
        }
        softWarePayBean.appOrderdealMachines = appOrderdealMachinesBeans
        //启动Activity
        val intent = Intent(this, RechargeActivity::class.java)
        intent.putExtra("flag", "UnpaidActivity")
        // Address entry is asked for only when the order has at least one machine entry, paid or
        // free.
        intent.putExtra("showAddress", appOrderdealMachinesBeans.isNotEmpty())
        // The bean is sent as the string its toString() returns, not as a Parcelable.
        intent.putExtra("SoftWarePayBean", softWarePayBean.toString())
        // Request code 0 is the one onActivityResult checks.
        startActivityForResult(intent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the recharge screen starts a new login; any other result leaves
        // this screen as it is.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val phone = Preference.getInstance().phone
            val pwd = Preference.getInstance().pwd
            // With no stored phone or password, no login is sent and the screen stays open.
            if (phone != null && pwd != null) {
                HttpUtils.login(phone, pwd, loginCallback)
            }
        }
    }
}

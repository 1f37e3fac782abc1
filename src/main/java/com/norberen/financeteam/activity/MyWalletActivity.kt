/*
 * Shows the signed-in user's balance and a paged list of recharge orders, with buttons that open
 * recharge and payment screens. onCreate builds the views first, so the user id is read from
 * DataFactory before either request is sent. It then fetches the balance and, straight after
 * starting that call, the first page of orders. Each successful page appends rows to
 * orderRechargeList, which the adapter shares, and advances page and dataTotal. The scroll
 * listener and the request callbacks share requestFlag, so only one page load runs at a time and
 * the next one starts near the end of the list.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.robotpayment.RobotUnpaidActivity
import com.norberen.financeteam.activity.softwarepayment.PaidActivity
import com.norberen.financeteam.activity.softwarepayment.UnpaidActivity
import com.norberen.financeteam.bean.BalanceBean
import com.norberen.financeteam.bean.OrderRechargeItemBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.moneyFormatFloat
import kotlinx.android.synthetic.main.activity_my_wallet.*

import zccf.hchl.hchlclient.controllers.adapter.MyWalletBillAdapter

class MyWalletActivity : BaseActivity() {

    /**
     * Index of the next page to request; it starts at 0 and rises only after a response with code
     * 200.
     */
    private var page = 0
    /**
     * Row total reported by the server; no further pages are requested once the list holds this
     * many items.
     */
    private var dataTotal = 0
    /**
     * True when a new page may be requested and false while one is loading.
     */
    private var requestFlag = false
    /**
     * Backing list handed to the adapter, so rows added here appear after notifyDataSetChanged.
     */
    private val orderRechargeList = ArrayList<OrderRechargeItemBean>()

    private var uid: String? = null

    private lateinit var adapter: MyWalletBillAdapter
    private lateinit var ld: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)

        initView()

        requestBalance()
    }

    /**
     * The dialog shown here is dismissed only in the order request's onFinished, because this
     * callback's onFinished is empty.
     */
    private fun requestBalance() {
        ld.show()
        HttpUtils.queryMoneyRemains(uid, object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                val bean = Gson().fromJson<BalanceBean>(result, object : TypeToken<BalanceBean>() {}.type)
                if (bean.code == 200) {
                    walletBalance.text = moneyFormatFloat(bean.data?.money)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast("获取数据出现错误啦!请重试...")
            }

            override fun onFinished() {
            }
        })
        // Starts the order request right away without waiting for the balance result.
        requestOrderRechargeList()
    }

    private fun requestOrderRechargeList() {
        // This is cleared so the scroll listener starts no second load while this one is in
        // flight. It is set back when the request finishes, whatever the outcome.
        requestFlag = false
        HttpUtils.queryOrderRechargeList(uid, page, object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                val bean = Gson().fromJson<OrderRechargeItemBean>(result, object : TypeToken<OrderRechargeItemBean>() {}.type)
                if (bean.code == 200) {
                    if (bean.data?.rows != null) {
                        // An empty rows list shows the empty-text view, and a null rows value
                        // leaves that view unchanged.
                        if (bean.data?.rows!!.isNotEmpty()) {
                            orderRechargeList.addAll(bean.data!!.rows as Iterable<OrderRechargeItemBean>)
                            listEmptyTV.visibility = View.GONE
                        } else {
                            listEmptyTV.visibility = View.VISIBLE
                        }
                    }
                    // For example, once page 0 returns with code 200, page becomes 1, so the next
                    // scroll-triggered load asks for page 1.
                    page++
                    dataTotal = bean.data?.total ?: 0
                    requestFlag = true
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast("获取数据出现错误啦!请重试...")
            }

            // Runs after both success and error, so loading is re-enabled and the dialog is closed
            // even when a request fails.
            override fun onFinished() {
                requestFlag = true
                ld.dismiss()
            }
        })
    }

    private fun initView() {
        tv_title.text = "我的账户"
        ld = LoadingDialog(this, "加载中...")
        tv_back.setOnClickListener {
            finish()
        }
        val dataFactory = DataFactory.getInstance()
        val user = dataFactory.user
        val auInfo = user.auInfo
        uid = auInfo.id

        initRV()

        // This intent is built once and reused on every click, and its "flag" extra carries this
        // screen's name.
        val intent = Intent(this, RechargeActivity::class.java)
        intent.putExtra("flag", "MyWalletActivity")
        walletPayBtn.setOnClickListener {
            startActivityForResult(intent, 0)
        }
        walletSoftware.setOnClickListener {
            // Opens UnpaidActivity when DataFactory reports isOverdue, and PaidActivity otherwise.
            startActivity(Intent(this, if (dataFactory.isOverdue) UnpaidActivity::class.java else PaidActivity::class.java))
        }
        walletVip.setOnClickListener { startActivity(Intent(this, PayActivity::class.java)) }
        walletLines.setOnClickListener { startActivity(Intent(this, RobotUnpaidActivity::class.java)) }
    }

    private fun initRV() {
        walletDetailRV.layoutManager = LinearLayoutManager(this)
        adapter = MyWalletBillAdapter(this, orderRechargeList)
        walletDetailRV.adapter = adapter

        walletDetailRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (orderRechargeList.isEmpty()) return
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // Puts the createTime of the topmost visible row into walletTipsTime as the user
                // scrolls.
                walletTipsTime.text = Utils.getDate3("${orderRechargeList[manager.findFirstVisibleItemPosition()]
                        .createTime}")
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                val itemCount = manager.itemCount
                // load the next page once the last visible item is within 3 of the end
                if (itemCount < dataTotal && requestFlag) {
                    // For example, with 20 items loaded and dataTotal at 50, a downward scroll
                    // with the last visible index at 17 or more loads the next page, while dy > 0
                    // stops upward scrolls from loading one.
                    if (lastVisibleItemPosition >= itemCount - 3 && dy > 0) {
                        requestFlag = false
                        requestOrderRechargeList()
                    }
                }
            }
        })
    }
}

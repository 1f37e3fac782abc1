/*
 * Lists the purchase records for the user's jrq_mechanism_id, keeping only rows whose state is
 * "0". initView shows the loading dialog and builds the list before requestData starts, so ld and
 * the adapter exist when the callback uses them. The adapter wraps dataList itself, so the
 * filtered rows are added into that same list and the adapter is notified, rather than the list
 * being replaced. Tapping a row opens SoftWareBillDetailActivity with that row's id as a string
 * and its flag.
 */
package com.norberen.financeteam.activity.softwarepayment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.adapter.BaseRecycleViewAdapter
import com.norberen.financeteam.adapter.SoftWareBillAdapter
import com.norberen.financeteam.bean.SoftWareBillBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.logE

// 软件金融缴费账单类

class SoftWareBillActivity : BaseActivity() {
    /**
     * This list is shared by reference with the adapter. This class only appends to it and never
     * clears it.
     */
    private var dataList: MutableList<SoftWareBillBean> = ArrayList()
    private var adapter: SoftWareBillAdapter? = null
    private lateinit var ld: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soft_ware_bill)
        // Must run before requestData, because it creates ld and the adapter that the callback
        // uses.
        initView()
        requestData()

    }

    /** 请求数据 */
    private fun requestData() {

        val user = DataFactory.getInstance().getUser()
        val auInfo = user.auInfo
        val jrqId = auInfo.jrq_mechanism_id
        HttpUtils.queryPayOrderList(jrqId, object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                logE(this@SoftWareBillActivity,result)
                val retBaseBean = Gson().fromJson<SoftWareBillBean>(result,
                        object : TypeToken<SoftWareBillBean>() {}.type)

                // When rows is null, the empty label is shown.
                val rows = retBaseBean.data?.rows
                if (rows != null) {
                    // For example, rows with states "0", "1", "0" add two items, while rows that
                    // are all "1" show the empty label, just as an empty list does.
                    if (rows.isEmpty() || rows.none { it.state == "0" }) {
                        findViewById<TextView>(R.id.listEmptyTV).visibility = View.VISIBLE
                    } else {
                        dataList.addAll(rows.filter { it.state == "0" })
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    findViewById<TextView>(R.id.listEmptyTV).visibility = View.VISIBLE
                }
            }

            // A failed request also shows the empty label, so a network error looks the same as
            // having no records.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                findViewById<TextView>(R.id.listEmptyTV).visibility = View.VISIBLE
            }

            override fun onFinished() {
                ld.dismiss()
            }
        })
    }

    /** 初始化 View*/
    private fun initView() {
        // 返回键
        findViewById<TextView>(R.id.tv_back).apply { setOnClickListener { finish() } }
        // 标题
        findViewById<TextView>(R.id.tv_title).apply { text = "购买记录" }
        ld = LoadingDialog(this,"")
        // Dismissed only in the request's onFinished.
        ld.show()

        val billRecycler = findViewById<RecyclerView>(R.id.billRL)
        billRecycler.layoutManager = LinearLayoutManager(this)
        adapter = SoftWareBillAdapter(this, dataList)
        billRecycler.adapter = adapter
        adapter?.setOnItemClickListener(object : BaseRecycleViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@SoftWareBillActivity, SoftWareBillDetailActivity::class.java)
                // position indexes dataList, which holds only the filtered rows the adapter shows,
                // so it matches the tapped row.
                intent.putExtra("orderId",dataList[position].id.toString())
                logE(this@SoftWareBillActivity,dataList[position].id)
                intent.putExtra("billDetailType",dataList[position].flag)
                startActivity(intent)
            }
        })
    }

}

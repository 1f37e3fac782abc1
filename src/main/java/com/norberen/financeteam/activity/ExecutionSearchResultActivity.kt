/*
 * Shows the result of an execution query: it reads filter values from the launching intent, then
 * requests totals and order lists through HttpUtils.queryExecuiton while a loading dialog is up.
 * It fills four total fields and two expandable lists from the parsed ExecutionBean. onCreate must
 * set ld and run initData before requestData, because the request reads the id and time fields and
 * the callbacks use ld. Each header row flips its own flag, show or show1, to expand or collapse
 * one list.
 */
package com.norberen.financeteam.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.ExecutionAdapter
import com.norberen.financeteam.bean.ExecutionBean
import com.norberen.financeteam.bean.ui.Employee
import com.norberen.financeteam.ui.CustomListView
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import org.xutils.common.Callback

class ExecutionSearchResultActivity: BaseActivity() {
    /**
     * Tracks whether the order list is expanded; it starts false, so the first tap on its header
     * makes the list visible and sets the down icon.
     */
    var show = false
    var show1 = false
    var mechId: String? = null
    var deptId: String? = null
    var userId: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var ld: LoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_execution_search_result)

        findViewById<TextView>(R.id.tv_title).text = "查询结果"
        ld = LoadingDialog(this, "加载中...")

        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }

        //当点击订单总数的时候,切换图标和列表的显示隐藏
        findViewById<RelativeLayout>(R.id.exeTotalRL).setOnClickListener {
            if (show){
                show = false
                findViewById<RelativeLayout>(R.id.exeLVRL).visibility = View.GONE
                findViewById<ImageView>(R.id.exeIV).setImageResource(R.mipmap.up_icon)
            }else{
                findViewById<RelativeLayout>(R.id.exeLVRL).visibility = View.VISIBLE
                show  = true
                findViewById<ImageView>(R.id.exeIV).setImageResource(R.mipmap.down_icon)
            }
        }

        //当点击金额总数的时候切换图标和列表的显示隐藏
        findViewById<RelativeLayout>(R.id.exeMoneyTotalRL).setOnClickListener {
            if (show1){
                show1 = false
                findViewById<RelativeLayout>(R.id.exeMoneyLVRL).visibility = View.GONE
                findViewById<ImageView>(R.id.exeMoneyIV).setImageResource(R.mipmap.up_icon)
            }else{
                findViewById<RelativeLayout>(R.id.exeMoneyLVRL).visibility = View.VISIBLE
                show1  = true
                findViewById<ImageView>(R.id.exeMoneyIV).setImageResource(R.mipmap.down_icon)
            }
        }
        initData()
        requestData()
    }

    /**
     * 初始化当前页面的数据 mechId deptId userId 时间 startTime endTime
     */
    private fun initData(){
        val intent = intent
        mechId = intent.getStringExtra("coId")
        val checkResult = intent.getStringExtra("checkResult")
        userId = intent.getStringExtra("userId")
        // When an employee list arrives as JSON, the loop overwrites userId with each id in turn,
        // so the last employee wins; an empty list leaves the userId extra in place.
        if (checkResult != null){
            val employees:List<Employee> = Gson().fromJson<List<Employee>>(checkResult.toString(),object : TypeToken<List<Employee>>(){}.type)
            for (emp in employees){
                userId = emp.id
            }
        }
        deptId = intent.getStringExtra("deptId")
        // Both times come from the ExeBundle extra and stay null when a key is absent, since
        // ?.toString() is applied only to a present value.
        startTime = intent.getBundleExtra("ExeBundle")["STime"]?.toString()
        endTime = intent.getBundleExtra("ExeBundle")["ETime"]?.toString()
    }

    private fun requestData() {
        // ld is assigned in onCreate before this runs; it is dismissed in onError and again in
        // onFinished.
        ld!!.show()

        HttpUtils.queryExecuiton(mechId, deptId, userId,startTime,endTime, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                val bean = Gson().fromJson<ExecutionBean>(result, ExecutionBean::class.java)
                //合计金额赋值
                findViewById<TextView>(R.id.exeSRLoaned).text = bean?.FKmoney ?: "暂无数据"
                findViewById<TextView>(R.id.exeSRLoan).text = bean?.DFKmoney ?: "暂无数据"
                findViewById<TextView>(R.id.exeSRMech).text = bean?.mechSerMoney ?: "暂无数据"
                findViewById<TextView>(R.id.exeSRTotal).text = bean?.totalOrder ?: "暂无数据"
                //列表赋值
                findViewById<CustomListView>(R.id.exeLV).adapter = if (bean != null && bean.orderListAll != null) {
                    ExecutionAdapter(bean.orderList, bean.orderListAll, this@ExecutionSearchResultActivity, 1)
                } else {
                    null
                }
                //金额列表赋值
                findViewById<CustomListView>(R.id.exeMoneyLV).adapter = if (bean != null && bean.orderList != null) {
                    ExecutionAdapter(bean.orderList, bean.orderListAll, this@ExecutionSearchResultActivity, 2)
                } else {
                    null

                }

            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                ld!!.dismiss()
                toast(this@ExecutionSearchResultActivity,"请求出错,请重试")
            }

            override fun onCancelled(cex: Callback.CancelledException?) {

            }

            override fun onFinished() {
                ld!!.dismiss()
            }
        })
    }
}

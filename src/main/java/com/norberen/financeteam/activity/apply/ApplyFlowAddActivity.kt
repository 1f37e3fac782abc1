/*
 * Builds a new approval flow from employees picked in ChooseEmployeeActivity and submits it for
 * the current user, mechanism and apply type. Each pick result appends employees to dataList,
 * which the adapter displays. commit puts the list and the user fields into one ApplyFlowAddBean,
 * serializes it to JSON and posts it. On a 200 response the activity finishes with RESULT_OK,
 * which makes ApplyFlowActivity reload its list.
 */
package com.norberen.financeteam.activity.apply

import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.activity.ChooseEmployeeActivity
import com.norberen.financeteam.activity.toast
import com.norberen.financeteam.adapter.ApplyFlowAddAdapter
import com.norberen.financeteam.bean.ApplyFlowAddBean
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.bean.ui.Employee
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.FullyLinearLayoutManager
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import kotlinx.android.synthetic.main.activity_apply_flow_add.*

class ApplyFlowAddActivity : BaseActivity() {

    private val dataList = mutableListOf<ApplyFlowAddBean.AppLyFlowAddEmployeeBean>()
    private var adapter: ApplyFlowAddAdapter? = null
    private var ld: LoadingDialog? = null
    private var applyType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_flow_add)
        // Defaults to 0 without the extra and is sent as application_id on commit.
        applyType = intent.getIntExtra("applyType", 0)
        initView()
    }

    private fun initView() {
        tv_title.text = "新增审批流"
        tv_back.setOnClickListener { finish() }
        applyFlowAddCommit.setOnClickListener { commit() }
        applyFlowAddBtn.setOnClickListener { chooseEmployee() }

        initRV()
    }

    private fun initRV() {
        applyFlowAddRV.layoutManager = FullyLinearLayoutManager(this)
        adapter = ApplyFlowAddAdapter(this, dataList)
        applyFlowAddRV.adapter = adapter
    }

    private fun chooseEmployee() {
        intent = Intent(this, ChooseEmployeeActivity::class.java)
        // Request code 1 is matched in onActivityResult to append the picked employees.
        startActivityForResult(intent, 1)
    }


    private fun commit() {
        val bean = ApplyFlowAddBean()
        val user = DataFactory.getInstance().user.auInfo
        bean.user_id = user.id
        bean.application_id = applyType
        bean.mech_id = user.jrq_mechanism_id
        // flowUser refers to dataList itself, so the JSON holds the rows as they are when toJson
        // runs.
        bean.flowUser = dataList
        // The check runs after the bean is filled but before the dialog and the request, so an
        // empty list sends nothing.
        if (dataList.isEmpty()) {
            toast("请添加经办人")
            return
        }
        ld = LoadingDialog(this, "提交中...")
        ld?.show()
        HttpUtils.insertflow(Gson().toJson(bean), object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                // Success depends only on code. The String payload of NewBaseBean is not read.
                val bean: NewBaseBean<String> = Gson().fromJson(result, object : TypeToken<NewBaseBean<String>>() {}.type)
                if (bean.code == 200) {
                    toast("添加成功")
                    // RESULT_OK with no data is what ApplyFlowActivity checks before refreshing.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    toast(bean.errorMsg)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast("网络异常,请重试")
            }

            // Dismisses whether the request succeeded or failed. ld is nullable because it is
            // created only in commit.
            override fun onFinished() {
                ld?.dismiss()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // checkResult is parsed as a JSON array of Employee, and each entry becomes a flow
            // employee with its id and real_name copied. New entries are appended after earlier
            // picks, so picking the same person twice adds two rows.
            JSON.parseArray(data?.getStringExtra("checkResult"), Employee::class.java).forEach {
                ApplyFlowAddBean.AppLyFlowAddEmployeeBean().apply {
                    user_id = it.id
                    user_name = it.real_name
                    dataList.add(this)
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }


}

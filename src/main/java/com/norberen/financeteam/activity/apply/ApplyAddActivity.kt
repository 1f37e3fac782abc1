/*
 * Lists approval types fetched from the server in a grid and opens the editor for a new
 * application of the tapped type. initView shows a loading dialog, binds the adapter to dataList,
 * then calls requestData. requestData parses the JSON into ApplyItemBean, appends its data items
 * and refreshes the adapter; onFinished dismisses the loader whether the request succeeded or
 * failed. A RESULT_OK from the editor is remembered, so going back then reports RESULT_OK to
 * whoever started this screen.
 */
package com.norberen.financeteam.activity.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.toast
import com.norberen.financeteam.adapter.ApplyItemsAdapter1
import com.norberen.financeteam.bean.ApplyItemBean
import com.norberen.financeteam.ui.CustomGridView
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback

class ApplyAddActivity : AppCompatActivity() {
    private lateinit var ld: LoadingDialog
    /**
     * Set once any editor returns RESULT_OK and never cleared, so one successful submission is
     * enough for back to report RESULT_OK.
     */
    private var isRefresh = false

    /**
     * Shared with the adapter, so it is changed in place and the adapter is notified, rather than
     * replaced with a new list.
     */
    private val dataList = ArrayList<ApplyItemBean>()
    private var adapter: ApplyItemsAdapter1? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "发起审批"
        ld = LoadingDialog(this, "加载中...")
        ld.show()
        findViewById<TextView>(R.id.tv_back).setOnClickListener { onBackPressed() }
        initGV()
        requestData()
    }

    private fun initGV() {
        adapter = ApplyItemsAdapter1(this, dataList)
        findViewById<CustomGridView>(R.id.applyCGV).adapter = adapter
        // The grid position indexes dataList directly, so taps rely on the adapter showing items
        // in list order.
        findViewById<CustomGridView>(R.id.applyCGV).setOnItemClickListener { parent, view, position, id -> startAc(position) }
    }

    private fun startAc(position: Int) {
        // Passes isAdd true plus the tapped type's id and name; request code 1 is not checked in
        // onActivityResult, where any RESULT_OK counts.
        startActivityForResult(Intent(this, EditApplyActivity::class.java).apply {
            putExtra("isAdd", true)
            putExtra("applyTypeID", dataList[position].id)
            putExtra("applyTypeName", dataList[position].application_name)
        }, 1)
    }

    private fun requestData() {
        HttpUtils.queryApplication(object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                val data = Gson().fromJson<ApplyItemBean>(result, object : TypeToken<ApplyItemBean>(){}.type)
                if (data.code == 200) {
                    // Items are appended, not replaced; a null data field leaves the grid empty.
                    data.data?.forEach { dataList.add(it) }
                    adapter?.notifyDataSetChanged()
                }else {
                    toast(data.errorMsg)
                }
            }
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast("网络异常,请重试!")
                // A request failure closes the screen after the toast.
                finish()
            }

            override fun onFinished() {
                ld.dismiss()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) isRefresh = true
    }

    /**
     * Without an earlier RESULT_OK, the default back behaviour runs and the caller gets no OK
     * result.
     */
    override fun onBackPressed() {
        if (isRefresh) {
            setResult(Activity.RESULT_OK)
            finish()
        }else super.onBackPressed()
    }

}

/*
 * Shows the approval history for one application in a list. It loads the history once, behind a
 * loading dialog. The application and mech ids come from the launching intent. The response is
 * parsed, and its entries are appended to the list the adapter is bound to. An error code or a
 * network failure shows a toast and closes the screen.
 */
package com.norberen.financeteam.activity.apply

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.activity.toast
import com.norberen.financeteam.adapter.ApplyRecordAdapter
import com.norberen.financeteam.bean.ApplyRecordBean
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback

class ApplyRecordActivity:BaseActivity() {

    private var dataList=ArrayList<ApplyRecordBean>()
    private var adapter:ApplyRecordAdapter?=null
    /**
     * Both ids default to 0 when the extra is missing, and both are sent to the server as strings.
     */
    private var applyId=0
    private var mechId=0
    private var loadingDialog:LoadingDialog?=null
    override fun onCreate(savedInstance:Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_apply_record)
        this.applyId=intent.getIntExtra("id",0)
        this.mechId=intent.getIntExtra("mechId",0)
        this.initView()
        this.loadingDialog= LoadingDialog(this,"加载中...")
        loadingDialog?.show()
        this.requestData()
    }

    private fun initView(){
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        (findViewById<TextView>(R.id.tv_title)).text = "审批记录"
        // Pull-to-refresh is turned off because the data is requested only once, from onCreate.
        findViewById<SwipeRefreshLayout>(R.id.generalSRL).isEnabled=false
        findViewById<RecyclerView>(R.id.generalRV).let {
            it.layoutManager=LinearLayoutManager(this)
            adapter= ApplyRecordAdapter(this,dataList)
            it.adapter=adapter
        }
    }

    private fun requestData(){
        HttpUtils.queryApplicationHistory(this.applyId.toString(),this.mechId.toString(),object :SimpleCallback<String>(){
            // The dialog is dismissed here for both success and error, so neither branch has to
            // dismiss it.
            override fun onFinished() {
                loadingDialog?.dismiss()
            }

            override fun onSuccess(result: String) {
                // The response itself is parsed as ApplyRecordBean, and the elements of its data
                // list are ApplyRecordBean too; they go into dataList, which the adapter shares.
                val data:ApplyRecordBean=Gson().fromJson(result,object :TypeToken<ApplyRecordBean>(){}.type)
                if (data.code==200){
                    // A null or empty list shows the empty label and hides aarLine in place of the
                    // list.
                    if (data.data?.isNotEmpty() == true){
                        data.data?.forEach {
                            dataList.add(it)
                        }
                        adapter?.notifyDataSetChanged()
                    }else{
                        findViewById<TextView>(R.id.generalEmptyTV).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.aarLine).visibility=View.GONE
                    }
                }else{
                    // Any code other than 200 shows the server's errorMsg and closes the screen.
                    this@ApplyRecordActivity.toast(data.errorMsg)
                    this@ApplyRecordActivity.finish()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                this@ApplyRecordActivity.toast("网络异常,请重试")
                this@ApplyRecordActivity.finish()
            }
        })
    }
}

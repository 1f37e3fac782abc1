/*
 * Shows a paged, pull-to-refresh list of salary entries for the current user's mechanism id. Pages
 * come from HttpUtils.queryPerformance, and their parsed rows are appended to dataList, which the
 * adapter shares by reference. The fields page, dataTotal and requestFlag gate loading on scroll:
 * a request clears the flag, and a successful response advances page and sets the flag again. A
 * refresh increments requestSeq so that responses to earlier requests are dropped. Adding or
 * opening an entry starts the detail screen with request code 153, and an OK result reloads the
 * list from the first page.
 */
package com.norberen.financeteam.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.EmployeeSalaryListAdapter
import com.norberen.financeteam.bean.EmployeeSalaryListBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback

class EmployeeSalaryManageActivity : BaseActivity(),
        SwipeRefreshLayout.OnRefreshListener{
    private lateinit var adapter : EmployeeSalaryListAdapter
    private lateinit var ld : LoadingDialog
    private var dataList = mutableListOf<EmployeeSalaryListBean>()
    private var dataTotal : Int = 0
    private var page : Int = 0
    /**
     * True only between a successful response and the next request, so scrolling starts at most
     * one page load at a time.
     */
    private var requestFlag : Boolean = false
    /**
     * A generation counter: each request captures its current value, and its success handler does
     * nothing if a refresh has changed it since.
     */
    private var requestSeq : Int = 0
    private var mech_id : String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_salary_manage)
        // Read once here; if it is null, requestData sends no request.
        mech_id = DataFactory.getInstance().user.auInfo.jrq_mechanism_id
        initView()
        requestData()
    }

    private fun initView(){
        findViewById<TextView>(R.id.tv_title).text = "薪资管理"
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.salaryAdd).setOnClickListener {
            startActivityForResult(Intent(this,
                    EmployeeSalaryDetailActivity::class.java),153)
        }
        ld = LoadingDialog(this,"加载中...")
        // Dismissed in the request's onFinished callback.
        ld.show()
        findViewById<SwipeRefreshLayout>(R.id.salarySRL).setOnRefreshListener(this)
        initRV()
    }

    private fun initRV(){
        findViewById<RecyclerView>(R.id.salaryMRV)
                .layoutManager = LinearLayoutManager(this)
        adapter = EmployeeSalaryListAdapter(this,dataList)
        findViewById<RecyclerView>(R.id.salaryMRV).adapter = adapter
        findViewById<RecyclerView>(R.id.salaryMRV)
                .addOnScrollListener( object : RecyclerView.OnScrollListener(){
                    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                        val layoutManager : LinearLayoutManager =
                                recyclerView?.layoutManager as LinearLayoutManager
                        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                        val totalItemCount = layoutManager.itemCount
                        // load the next page when scrolling down near the end of the list
                        if (totalItemCount < dataTotal &&
                                requestFlag){
                            // Example: with dataTotal 25, 20 items loaded and item 17 the last
                            // visible one, 17 >= 20 - 3 while scrolling down, so the next page is
                            // fetched.
                            if (lastItemPosition >= totalItemCount - 3
                                    && dy > 0){
                                // Cleared before the call so that further scroll events cannot
                                // start a duplicate request.
                                requestFlag = false
                                requestData()
                            }
                        }
                    }
                })
        findViewById<RecyclerView>(R.id.salaryMRV)
                .setOnTouchListener { _, _ -> findViewById<SwipeRefreshLayout>(R.id.salarySRL).isRefreshing }
        adapter.setOnItemClickListener ( object : EmployeeSalaryListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@EmployeeSalaryManageActivity,EmployeeSalaryDetailActivity::class.java)
                // Passes the row's Id as a string under "groupId"; the add button starts the same
                // screen without this extra.
                intent.putExtra("groupId",dataList[position].Id.toString())
                startActivityForResult(intent,153)
            }
        })
    }

    private fun requestData(){
        requestFlag = false
        val seq = requestSeq
        mech_id?.let {
            HttpUtils.queryPerformance(null,it,page,object: SimpleCallback<String>(){
                override fun onSuccess(result: String) {
                    // Drops a response to a request that was started before the latest refresh.
                    if (seq != requestSeq) return
                    val gson = Gson()
                    val respBean : EmployeeSalaryListBean = gson.fromJson(
                            result, object : TypeToken<EmployeeSalaryListBean>() {}.type)
                    if (respBean.code == 200){
                        if (respBean?.data?.rows != null){
                            // A non-empty rows list hides the empty label, and an empty one shows
                            // it.
                            if (respBean.data!!.rows!!.isNotEmpty()){
                                respBean.data!!.rows!!.forEach {
                                    dataList.add(it)
                                }
                                findViewById<TextView>(R.id.listEmptyTV).visibility = View.GONE
                            }else{
                                findViewById<TextView>(R.id.listEmptyTV).visibility = View.VISIBLE
                            }
                        }
                        // Runs even when rows is null, so the next request asks for the following
                        // page.
                        page ++
                        dataTotal = respBean.data?.total ?: 0
                        requestFlag = true
                        adapter.notifyDataSetChanged()
                    }else{
                        toast(respBean.errorMsg)
                    }
                }
                // Any request error closes the screen after the toast.
                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    toast("获取数据出现错误啦!请重试...")
                    finish()
                }
                // Runs after both success and error, so the dialog and the refresh spinner are
                // cleared either way.
                override fun onFinished() {
                    ld.dismiss()
                    findViewById<SwipeRefreshLayout>(R.id.salarySRL).isRefreshing = false
                }
            })
        }
    }
    private fun refreshData(){
        // Incremented before clearing so that a response still in flight cannot append old rows to
        // the emptied list.
        requestSeq++
        dataList.clear()
        // Notifies at once so the adapter stops showing removed items while the first page loads.
        adapter.notifyDataSetChanged()
        page = 0
        dataTotal = 0
        requestFlag = false
        requestData()
    }
    override fun onRefresh() {
        refreshData()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the result code is checked, so an OK result from any request code reloads the list.
        if (resultCode == Activity.RESULT_OK){
            refreshData()
        }
    }
}

/*
 * Shows the approval flows the server returns for the current user, mechanism and apply type, and
 * hands a tapped flow's id and names back to the caller as the activity result. onCreate reads the
 * ids, builds the views and list, then requests data. Each response appends rows to dataList,
 * which the adapter reads directly. Pull-to-refresh and a successful return from
 * ApplyFlowAddActivity both clear the list and request again. Long-pressed rows get delFlag set
 * and their positions are remembered, and any scroll clears those flags again.
 */
package com.norberen.financeteam.activity.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.activity.toast
import com.norberen.financeteam.adapter.ApplyFlowAdapter
import com.norberen.financeteam.adapter.BaseRecycleViewAdapter
import com.norberen.financeteam.bean.ApplyFlowBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import kotlinx.android.synthetic.main.activity_apply_flow.*

class ApplyFlowActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var ldDialog: LoadingDialog
    private val dataList = mutableListOf<ApplyFlowBean>()
    private var applyType = 0
    private var userId: String? = null
    private var mechId: String? = null
    private var applyFlowId = 0
    private var adapter: ApplyFlowAdapter? = null

    // Positions of long-pressed rows whose delFlag is set. The same position can be added more
    // than once, and both onScrolled and refreshData empty the list.
    private val pendingDeletePositions = mutableListOf<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_flow)
        userId = DataFactory.getInstance().user.auInfo.id
        mechId = DataFactory.getInstance().user.auInfo.jrq_mechanism_id
        // Both extras fall back to 0 when the caller sets none. applyFlowId must be read before
        // initView, because initRV passes it to the adapter.
        applyType = intent.getIntExtra("applyType", 0)
        applyFlowId = intent.getIntExtra("applyFlowId", 0)
        initView()
        // initView must run first, because it creates ldDialog, which onFinished dismisses, and
        // the adapter that a response notifies.
        requestData()
    }

    private fun requestData() {
        // With either id missing, no request is sent and onFinished is not called, so neither the
        // dialog dismissal nor the refresh-indicator reset runs on this path.
        if (userId == null || mechId == null) return

        HttpUtils.queryFlow(userId!!, mechId!!, applyType.toString(), object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                // The whole body is parsed as one ApplyFlowBean. Code 200 counts as success, and
                // any other code shows errorMsg.
                val bean: ApplyFlowBean = Gson().fromJson(result, object : TypeToken<ApplyFlowBean>() {}.type)
                if (bean.code == 200) {
                    // A null rows shows the empty-state view, and the adapter is still notified.
                    bean.data?.rows?.let {
                        if (!it.isEmpty()) {
                            // Rows are appended rather than replaced, so a fresh load needs
                            // dataList cleared first, as refreshData does.
                            it.forEach {
                                dataList.add(it)
                            }
                            generalEmptyTV.visibility = View.GONE
                        } else {
                            generalEmptyTV.visibility = View.VISIBLE
                        }
                    }
                    if (bean.data?.rows == null) generalEmptyTV.visibility = View.VISIBLE
                    adapter?.notifyDataSetChanged()
                } else {
                    toast(bean.errorMsg)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                toast("网络异常,请重试")
            }

            // Runs after success or error, so the dialog and the swipe indicator are reset either
            // way.
            override fun onFinished() {
                ldDialog.dismiss()
                generalSRL.isRefreshing = false
            }
        })
    }


    private fun initView() {
        val msg = "加载中..."
        ldDialog = LoadingDialog(this, msg)
        ldDialog.show()

        tv_title.text = "选择审批流"
        tv_back.setOnClickListener { finish() }
        applyFlowAdd.setOnClickListener {
            val intent = Intent(this, ApplyFlowAddActivity::class.java)
            intent.putExtra("applyType", applyType)
            // Request code 16 is matched in onActivityResult to reload the list after a flow is
            // added.
            startActivityForResult(intent, 16)
        }

        generalSRL.setOnRefreshListener(this)

        initRV()
    }

    private fun initRV() {
        generalRV.layoutManager = LinearLayoutManager(this)
        adapter = ApplyFlowAdapter(this, dataList, applyFlowId)
        generalRV.adapter = adapter
        adapter?.let {
            it.setOnItemLongClickListener(object : BaseRecycleViewAdapter.OnItemLongClickListener {
                override fun onItemLongClick(view: View, position: Int) {
                    // The item stays in dataList. Only its delFlag changes, and the adapter
                    // redraws that single row.
                    dataList[position].delFlag = true
                    adapter?.notifyItemChanged(position)
                    pendingDeletePositions.add(position)
                }
            })
        }
        generalRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                // 滚动时取消所有长按标记的删除状态
                pendingDeletePositions.forEach { position ->
                    if (position < dataList.size) { // 确保位置有效
                        dataList[position].delFlag = false // 不标记为删除
                        adapter?.notifyItemChanged(position)
                    }
                }
                pendingDeletePositions.clear() // 清除待删除列表
            }
        })

        adapter?.let {
            it.setOnItemClickListener(object : BaseRecycleViewAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The component in this Intent plays no part in setResult. Only the flowId and
                    // flowNames extras reach the caller, and flowNames is taken from the row's
                    // user_name.
                    val intent = Intent(this@ApplyFlowActivity, ApplyFlowActivity::class.java)
                    intent.putExtra("flowId", dataList[position].flowId)
                    intent.putExtra("flowNames", dataList[position].user_name)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        }

    }


    private fun refreshData() {
        // Clearing and notifying before the request empties the screen at once. The pending
        // positions are also cleared, because they index into the old list.
        dataList.clear()
        adapter?.notifyDataSetChanged()
        pendingDeletePositions.clear()
        requestData()
    }

    override fun onRefresh() {
        refreshData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 16 reloads the list. Backing out of the add screen leaves it
        // unchanged.
        if(requestCode == 16 && resultCode == Activity.RESULT_OK) {
            refreshData()
        }
    }


}

/*
 * Shows a paged, pull-to-refresh list of application records for the current user, where the
 * "flag" argument picks which server query key is sent. Each requestData call fetches the page
 * numbered by page, appends its rows to dataList and advances page, and scrolling near the end
 * fetches the next page while the server reports more rows. refreshData and filterApplyList clear
 * the list and restart from page zero, while requestSeq makes late replies from earlier requests
 * get dropped. Tapping a row opens EditApplyActivity with that row's identifiers.
 */
package com.norberen.financeteam.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.apply.EditApplyActivity
import com.norberen.financeteam.adapter.ApplyManageAdapter
import com.norberen.financeteam.adapter.BaseRecycleViewAdapter
import com.norberen.financeteam.bean.ApplyListItemBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.toast
import kotlinx.android.synthetic.main.fragment_apply_my.*

class ApplyListF : Fragment(), SwipeRefreshLayout.OnRefreshListener {


    // Zero-based page index sent with the next request; it advances only after a page that
    // returned rows.
    private var page = 0
    // Total row count reported by the server; scroll loading stops once the list holds this many
    // items.
    private var dataTotal = 0
    // True only between a handled non-empty page and the next request, so scroll loading fetches
    // one page at a time.
    private var requestFlag = false
    // Identifies the latest request; responses from earlier requests are ignored.
    private var requestSeq = 0
    private var dataList = mutableListOf<ApplyListItemBean>()
    private var adapter: ApplyManageAdapter? = null
    private var flag: String? = null
    private var userId: String? = null
    private var key: String? = null


    //上方条件
    private var searchName: String? = null
    private var stateType: String? = null
    private var sTime: String? = null
    private var eTime: String? = null
    private var application_id: String? = null

    private var ld: LoadingDialog? = null
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val auInfo = DataFactory.getInstance().user.auInfo
        userId = auInfo.id
        // If flag matches none of the branches below, key stays null and is passed to the request
        // as null.
        flag = arguments.getString("flag")
        when (flag) {
            "notice" -> key = "queryMyInform"
            "record" -> key = "queryMyApplicationList"
            "my" -> {
                key = "queryMyApproval"
                // Only the "my" list shows a loading dialog; onFinished dismisses it, and ld stays
                // null for the other flags.
                ld = LoadingDialog(activity, "加载中...")
                ld?.show()
            }
            "other" -> key = "queryMyApplication"
        }
        return inflater?.inflate(R.layout.fragment_apply_my, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData()
    }

    private fun initView() {
        generalSRL.setOnRefreshListener(this)
        initRV()
    }

    /**
     *初始化列表
     */
    private fun initRV() {
        generalRV.layoutManager = LinearLayoutManager(activity)
        adapter = ApplyManageAdapter(activity as Activity, dataList)
        generalRV.adapter = adapter
        // Returning true consumes touches while the refresh spinner shows, so the list can't be
        // scrolled or tapped during a refresh.
        generalRV.setOnTouchListener { _, _ -> generalSRL.isRefreshing }
        generalRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val lm = recyclerView?.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                val itemCount = lm.itemCount
                val count = itemCount - 3
                // Loads the next page when the server reports more rows than are listed, no
                // request is pending, and the user scrolls down to within three rows of the end;
                // for example, 20 items gives count 17, so a last visible position of 17 or more
                // triggers it.
                if (dataTotal > itemCount && requestFlag) {
                    if (lastVisibleItemPosition >= count && dy > 0) {
                        requestFlag = false
                        requestData()
                    }
                }
            }
        })
        adapter?.setOnItemClickListener(object : BaseRecycleViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, EditApplyActivity::class.java)
                intent.putExtra("flag", flag)
                // The adapter was built on this same dataList, so click positions index it
                // directly.
                intent.putExtra("mech_id", dataList[position].mech_id)
                intent.putExtra("seq_id", dataList[position].seq_id)
                intent.putExtra("applyId", dataList[position].id)
                intent.putExtra("applyTypeName", dataList[position].application_name)
                intent.putExtra("applyTypeID", dataList[position].application_id)
                startActivityForResult(intent, 0)
            }
        })
    }

    private fun requestData() {
        // Blocks scroll loading until this response is handled; an error, a non-200 code or an
        // empty page leaves it false, so scrolling won't start another request.
        requestFlag = false
        val seq = ++requestSeq
        HttpUtils.queryMyApproval(key, userId, page, searchName, sTime, eTime, stateType, application_id, object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                // Also drops the response when the fragment's view is gone, since the code below
                // touches views.
                if (seq != requestSeq || view == null) return
                val type = object : TypeToken<ApplyListItemBean>() {}.type
                val bean = Gson().fromJson<ApplyListItemBean>(result, type)
                // A non-200 code shows the server's errorMsg and leaves the list unchanged.
                if (bean.code == 200) {
                    val data = bean.data
                    if (data != null) {
                        val rows = data.rows
                        if (rows != null) {
                            if (!rows.isEmpty()) {
                                for (row in rows) {
                                    dataList.add(row)
                                }
                                adapter?.notifyDataSetChanged()
                                page++
                                dataTotal = bean.data?.total as Int
                                requestFlag = true
                                generalEmptyTV.visibility = View.GONE
                                generalRV.visibility = View.VISIBLE
                            } else if (dataList.isEmpty()) {
                                // An empty page switches to the empty text only when nothing was
                                // loaded before; on a later page it just leaves requestFlag false,
                                // which ends scroll loading.
                                generalRV.visibility = View.GONE
                                generalEmptyTV.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    toast(activity, bean.errorMsg)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                activity?.let { toast(it, "网络异常,请重试") }
            }

            override fun onFinished() {
                ld?.dismiss()
                // Runs once the response or error has been handled, closing both the refresh
                // spinner and the loading dialog.
                generalSRL?.isRefreshing = false
            }
        })
    }

    private fun refreshData() {
        // Clearing and notifying first makes stale rows vanish at once; the requestSeq bump in
        // requestData then discards any reply still in flight for the old query.
        dataList.clear()
        adapter?.notifyDataSetChanged()
        page = 0
        dataTotal = 0
        requestFlag = false
        requestData()
    }

    // Stores the new filters, which requestData sends with every later page, then reloads from
    // page zero.
    fun filterApplyList(searchName: String?, stateType: String?, sTime: String?, eTime: String?, application_id: String?) {
        this.searchName = searchName
        this.stateType = stateType
        this.sTime = sTime
        this.eTime = eTime
        this.application_id = application_id
        refreshData()
    }

    override fun onRefresh() {
        refreshData()
    }
}

/*
 * Shows the card sign-in records for the current user's mechanism, loaded from the server and
 * reloaded on pull-to-refresh or when a new date is picked. onCreate builds the views and then
 * sends a request with no date. Each response refills the shared dataList that the adapter
 * displays, and writes the server's date back into signInDate. Because that write fires the date
 * watcher, the field date is set first, so the watcher sees no change and does not request again.
 */
package com.norberen.financeteam.activity.signin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.SignInManagerAdapter
import com.norberen.financeteam.bean.SignInBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.getWeek
import com.norberen.financeteam.utils.selectTime
import com.norberen.financeteam.utils.toast
import com.norberen.financeteam.utils.zccfDateFormat
import com.norberen.financeteam.widget.timeselector.TimeSelector

import kotlinx.android.synthetic.main.activity_sign_in.*

class SignInActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var ld: LoadingDialog
    private var signInAdapter: SignInManagerAdapter? = null
    private var dataList = ArrayList<SignInBean.CardSignBean>()
    private var mechId: String? = null
    // Last date shown, as returned by zccfDateFormat; the watcher compares the date field's text
    // against it to tell a user's pick from a server update.
    private var date = ""
    private var userId: String? = null
    // Holds the layout's original empty-list hint so it can be restored after the network-error
    // text has replaced it.
    private var emptyText: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        initView()
        requestData()
    }

    private fun initView() {
        // Shown before the first request and dismissed in onFinished, whether that request
        // succeeds or fails.
        ld = LoadingDialog(this, "加载中...")
        ld.show()
        emptyText = listEmptyTV.text

        tv_back.setOnClickListener {
            this@SignInActivity.finish()
        }
        titleRoot.setBackgroundColor(Color.TRANSPARENT)
        // The system status bar height becomes the title's top padding, keeping the title below
        // the status bar over the transparent background.
        val statusBarHeight = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        titleLayout.setPadding(0, statusBarHeight, 0, 0)
        initRV()
        val user = DataFactory.getInstance().user
        val auInfo = user.auInfo
        //申请需要机构id,用户id.标识当前部门,用户
        mechId = auInfo.jrq_mechanism_id
        userId = auInfo.id
        //监听下拉刷新
        signInSRF.setOnRefreshListener(this)
        //统计页面
        if (auInfo.level == "2") {
            // Only users whose level is "2" get the statistics button; for others it keeps its
            // layout visibility.
            signInStat.visibility = View.VISIBLE
            signInStat.setOnClickListener {
                startActivity(Intent(this@SignInActivity, SignInStatActivity::class.java))
            }
        }
        //设置页面
        if (DataFactory.getInstance().hasPower("36")) {
            signInSet.visibility = View.VISIBLE
            signInSet.setOnClickListener {
                startActivity(Intent(this@SignInActivity, SignInSetActivity::class.java))
            }
        }
        //时间选择
        signInIV.setOnClickListener {
            signInDate.selectTime(this, "请选择时间", TimeSelector.MODE.YMD)
        }
        //添加监听,更新数据
        signInDate.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Text set by loadDataToView equals date and is ignored; only a different day,
                // such as one chosen in the selector, starts the spinner and a request for that
                // day.
                if (date != s.toString()) {
                    signInSRF.isRefreshing = true
                    requestData(s.toString())
                }
            }
        })
    }

    private fun initRV() {
        signInRV.layoutManager = LinearLayoutManager(this)
        signInAdapter = SignInManagerAdapter(this, dataList)
        signInRV.adapter = signInAdapter
        // 刷新时拦截列表触摸
        signInRV.setOnTouchListener { _, _ ->
            signInSRF.isRefreshing
        }
    }

    //发送请求,获取数据
    private fun requestData(date: String? = null) {
        // Clears the old rows before the request so they never show beside the new result.
        dataList.clear()
        signInAdapter?.notifyDataSetChanged()
        // onRefresh sends no date, so a pull-to-refresh does not reuse the date currently shown.
        HttpUtils.queryCardSign(mechId, userId, date, object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                val sib: SignInBean = Gson().fromJson<SignInBean>(result, object : TypeToken<SignInBean>() {}.type)
                val data = sib.data
                if (sib.code == 200) {
                    // The check "!= false" is true for an empty list and also when data or
                    // cardSign is null, so all three cases show the empty hint.
                    if (data?.cardSign?.isEmpty() != false) {
                        listEmptyTV.visibility = View.VISIBLE
                        // Puts back the original hint in case an earlier error replaced it.
                        listEmptyTV.text = emptyText
                        listEmptyTV.setOnClickListener(null)
                        signInLine.visibility = View.GONE
                    } else {
                        listEmptyTV.visibility = View.GONE
                        signInLine.visibility = View.VISIBLE
                        data?.cardSign?.let {
                            for (i in it) {
                                dataList.add(i)
                            }
                        }
                    }
                    // Runs for empty results too, so the header image, weekday and date still
                    // update.
                    loadDataToView(data)
                } else {
                    // Any code other than 200 shows the server's message and closes the screen.
                    toast(sib.errorMsg)
                    finish()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                // The list stays empty, and the hint asks the user to pull down to retry.
                listEmptyTV.visibility = View.VISIBLE
                listEmptyTV.text = "网络出错,下拉刷新重试!"
                signInLine.visibility = View.GONE
            }

            override fun onFinished() {
                // Runs after both success and error, ending the initial dialog and any refresh
                // spinner.
                ld.dismiss()
                signInSRF.isRefreshing = false
            }
        })
    }

    private fun loadDataToView(sib: SignInBean?) {
        //根据类型,更换上半部背景
        when (sib?.type) {
            // Type 1 selects bg2 and type 2 selects bg1; any other value keeps the current image.
            1 -> signInIV.setImageResource(R.drawable.ic_sign_in_title_bg2)
            2 -> signInIV.setImageResource(R.drawable.ic_sign_in_title_bg1)
        }
        //设置星期
        signInWeek.text = getWeek(sib?.time.toString())
        // 日期特殊处理
        date = zccfDateFormat(sib?.time.toString())!!
        signInDate.text = date
        // Needed because dataList was filled in onSuccess without notifying the adapter.
        signInAdapter?.notifyDataSetChanged()
    }

    override fun onRefresh() {
        requestData()
    }
}

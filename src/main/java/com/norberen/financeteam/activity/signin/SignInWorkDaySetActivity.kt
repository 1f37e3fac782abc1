/*
 * Shows one month of a mechanism's work calendar in a seven-column grid and lets the user switch a
 * chosen day between work day and rest day. onCreate sets up the grid and the month arrows, reads
 * the mechanism id from the stored user, and then calls requestData. requestSuccess refills the
 * shared dataList that the adapter was built on, putting id -1 filler cells before the first day.
 * Tapping a cell records its position and the target type, and setBtn's listener sends that choice
 * to the server, updating the bean in place when the call succeeds.
 */
package com.norberen.financeteam.activity.signin

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.adapter.BaseRecycleViewAdapter
import com.norberen.financeteam.adapter.SignInWorkDaySetAdapter
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.bean.User
import com.norberen.financeteam.bean.WorkDayBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.getMonthOfDate
import com.norberen.financeteam.utils.getNextMonth
import com.norberen.financeteam.utils.getPreviousMonth
import com.norberen.financeteam.utils.getWeekOfDate
import com.norberen.financeteam.utils.getYear
import com.norberen.financeteam.utils.milliToyyyyMM
import com.norberen.financeteam.utils.toast
import com.norberen.financeteam.utils.zccfDateFormat
import kotlinx.android.synthetic.main.activity_sign_in_work_day_set.*

class SignInWorkDaySetActivity : BaseActivity() {
    private var currentYear: Int = 0
    private var currentMonth: Int = 0
    var adapter: SignInWorkDaySetAdapter? = null
    var dataList = arrayListOf<WorkDayBean>()
    var mech_id: String? = null
    // Millisecond time of the first day of the month on screen; the previous and next arrows work
    // out their month from it.
    private var showDate = 0L
    // Stays 0 until the first load without a time; while it is 0, requestSuccess leaves both
    // arrows as they are.
    private var currentDate = 0L//当前月
    // Position in dataList of the last tapped cell, read when setBtn is clicked.
    var p = 0
    // Type to send: 2 when the tapped day's type is 1, otherwise 1.
    var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_work_day_set)

        initView()

        val user = DataFactory.getInstance().getUser()
        val auInfo: User.AuInfoBean = user.getAuInfo()
        // Set before requestData, because both server calls pass mech_id.
        mech_id = auInfo.jrq_mechanism_id

        requestData()
    }

    // An empty time asks for the default month, and only that response sets currentDate, so later
    // months are compared against it.
    private fun requestData(time: String = "") {
        // Hides setBtn so a selection from the month being left cannot be submitted until a new
        // cell is tapped.
        adapter?.clearChecked()
        setBtn.visibility = View.GONE

        HttpUtils.queryCalendar(mech_id, time, object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                val type = object : TypeToken<NewBaseBean<ArrayList<WorkDayBean>>>() {}.type
                val baseBean: NewBaseBean<ArrayList<WorkDayBean>> = Gson().fromJson(result, type)
                if (baseBean.code == 200) {
                    if (baseBean.data != null) {
                        if (time == "") {
                            currentDate = baseBean.data!![0].time
                        }
                        requestSuccess(baseBean.data!!)
                    } else {
                        requestError()
                    }

                } else {
                    requestError()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                requestError()
            }

            override fun onFinished() {
                super.onFinished()
            }
        })
    }

    private fun requestError() {

    }

    private fun requestSuccess(data: ArrayList<WorkDayBean>) {
        dataList.clear()
        // The left arrow is hidden on the base month and shown on later ones, so the user cannot
        // go before it. For example, with March as the base, loading April gives data[0].time >
        // currentDate and shows the arrow. The right arrow is hidden in December.
        if (currentDate != 0L) {
            if (data[0].time == currentDate) {
                workDaySetLBtn.visibility = View.INVISIBLE
            }
            if (data[0].time > currentDate) {
                workDaySetLBtn.visibility = View.VISIBLE
            }
            if (getMonthOfDate(data[0].time) == 12) {
                workDaySetRBtn.visibility = View.INVISIBLE
            } else {
                workDaySetRBtn.visibility = View.VISIBLE
            }
        }
        showDate = data[0].time
        currentMonth = getMonthOfDate(data[0].time)
        currentYear = getYear(data[0].time)

        workDayDate.text = milliToyyyyMM(data[0].time)

        // The number of filler cells is day - 1; if getWeekOfDate returns 4, three id -1 cells
        // come before the first day.
        val day = getWeekOfDate(data.first().time)

        // Placeholder cells so the first day lands in its weekday column
        for (i in 1..(day - 1)) {
            val nullBean = WorkDayBean()
            nullBean.id = -1
            dataList.add(nullBean)
        }

        for (i in data.indices) {
            dataList.add(data[i])
        }
        // A full refresh is used because the list length changes from month to month.
        adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        tv_back.setOnClickListener { finish() }
        tv_title.text = "考勤日期管理"

        // Seven columns match the weekday padding added in requestSuccess.
        workDayCalendar.layoutManager = GridLayoutManager(this, 7)
        adapter = SignInWorkDaySetAdapter(this, dataList)
        adapter?.setOnItemClickListener(object : BaseRecycleViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                setBtn.visibility = View.VISIBLE
                if (dataList[position].type == 1) {
                    setBtn.text = "设为工作日"
                    type = 2
                } else {
                    setBtn.text = "设为休息日"
                    type = 1
                }
                // The listener is set again on each tap and reads p and type only when setBtn is
                // clicked.
                setBtn.setOnClickListener(setWorkOrRestListener)
                p = position
            }
        })
        workDayCalendar.adapter = adapter

        workDaySetLBtn.setOnClickListener {
            requestData(getPreviousMonth(showDate))
        }
        workDaySetRBtn.setOnClickListener {
            requestData(getNextMonth(showDate))
        }
    }

    private val setWorkOrRestListener = View.OnClickListener {
        // The bean and the type are captured before the request, because further taps can change p
        // and type before the response arrives.
        val bean = dataList[p]
        val newType = type
        HttpUtils.insertCalendar(bean.id.toString(), mech_id, bean.time.toString().zccfDateFormat(), type.toString(), object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                val type = object : TypeToken<NewBaseBean<String>>() {}.type
                val baseBean: NewBaseBean<String> = Gson().fromJson(result, type)
                if (baseBean.code == 200) {
                    setBtn.visibility = View.GONE
                    adapter?.clearChecked()
                    // The type chosen at click time goes to the bean that was clicked, wherever it
                    // sits now.
                    bean.type = newType
                    // When a month change has refilled the list and the bean is no longer in it,
                    // index is -1: only the bean object changes and no row is refreshed.
                    val index = dataList.indexOfFirst { it === bean }
                    if (index >= 0) adapter?.notifyItemChanged(index)
                    toast("设置成功")
                } else {
                    toast(baseBean.errorMsg)
                }
            }

            // setBtn stays visible after an error, so the same choice can be sent again.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast("网络异常,请重试!")
            }
        })
    }

}

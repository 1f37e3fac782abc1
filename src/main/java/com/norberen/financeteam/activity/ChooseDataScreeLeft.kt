/*
 * Shows a full-height side panel holding one list of choices, chosen by the integer "flag" extra.
 * onCreate first shapes the window, then initData fills the list. For flag 5 it fetches leave
 * types through HttpUtils.queryLeaveType; for the other handled flags it uses a fixed local array.
 * Either way initLV wires the list so that a tap returns the row's position and text with
 * RESULT_OK and closes the screen.
 */
package com.norberen.financeteam.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.ApplyItemTypeBean
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.toast

import kotlinx.android.synthetic.main.choose_dialog_layout.*

class ChooseDataScreeLeft : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_dialog_layout)
        initView()
        initData()
    }

    private fun initData() {
        // A missing extra gives -1, which matches no branch below, so the list gets no adapter.
        var flag = intent.getIntExtra("flag", -1)
        val dataList1 = arrayListOf("初中及以下", "高中", "中技", "中专", "大专", "本科", "硕士", "MBA", "博士")
        val dataList2 = arrayListOf("已婚", "未婚")
        val dataList3 = arrayListOf(
            "报销审批",
            "请假审批",
            "离职审批",
            "转正审批",
            "加班审批",
            "出差审批",
            "补打卡审批",
            "采购审批",
            "普通审批",
            "外勤审批"
        )
        val dataList4 = arrayListOf("全部", "未提交", "撤回", "审批中", "驳回", "审批通过")

        val dataList6 = arrayListOf("0.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8")

        val dataList7 = arrayListOf("0", "5", "10", "15", "20", "25", "30")
        val dataList8 = arrayListOf("40", "45", "50", "55", "60", "65", "70", "75", "80", "85", "90", "95", "100", "105", "110", "115", "120")
        val dataList9 = arrayListOf("2", "4")
        // Only flag 5 goes to the network; each other matched flag shows its local array at once,
        // e.g. flag 9 shows the two entries "2" and "4".
        when (flag.toInt()) {
            1 -> {
                initLV(dataList1)
            }
            2 -> {
                initLV(dataList2)
            }
            3 -> {
                initLV(dataList3)
            }
            4 -> {
                initLV(dataList4)
            }
            5 -> {
                requestData()
            }
            6 -> {
                initLV(dataList6)
            }
            7 -> {
                initLV(dataList7)
            }
            8 -> {
                initLV(dataList8)
            }
            9 -> {
                initLV(dataList9)
            }
        }
    }

    // Sends the "type" extra, or 0 when absent, as a string, and keeps a loading dialog up until
    // the callback's onFinished dismisses it.
    private fun requestData() {
        var loading = LoadingDialog(this, "加载中....").apply { show() }
        HttpUtils.queryLeaveType(
            intent.getIntExtra("type", 0).toString(),
            object : SimpleCallback<String>() {
                override fun onSuccess(result: String) {
                    var typeToken = object : TypeToken<ApplyItemTypeBean>() {}
                    // The body is parsed as an ApplyItemTypeBean; a code other than 200 shows its
                    // errorMsg and closes the screen without setting a result.
                    var data = Gson().fromJson(result, typeToken.type) as ApplyItemTypeBean
                    if (data.code == 200) {
                        var dataList = ArrayList<String>()
                        val items = data.data
                        if (items != null) {
                            // An empty item list closes the screen at once, with no result set for
                            // the caller.
                            if (items.isEmpty()) {
                                finish()
                            } else {
                                // Only each item's name is kept, in server order; the !! throws if
                                // any name is null.
                                items.forEach { dataList.add(it.name!!) }
                                initLV(dataList)
                            }
                        }

                    } else {
                        toast(this@ChooseDataScreeLeft, data.errorMsg)
                        finish()
                    }
                }

                // Any request failure shows a network error toast and closes the screen.
                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    toast(this@ChooseDataScreeLeft, "网络连接异常,请重试")
                    finish()
                }

                override fun onFinished() {
                    loading.dismiss()
                }
            }
        )
    }

    // The same list backs both the adapter and the click lookup, so position indexes the text that
    // was shown.
    private fun initLV(dataList: ArrayList<String>) {
        dataLV.adapter = ArrayAdapter(this, R.layout.item_textview2, dataList)
        dataLV.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var intent = Intent().apply {
                    // "id" is the row position, not an id from the data; tapping the second row
                    // for flag 9 returns id 1 and name "4".
                    putExtra("id", position)
                    putExtra("name", dataList[position])
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun initView() {
        var dialogWindow: Window = this.window
        // END gravity, together with the wrap-content width and match-parent height set below,
        // makes the window a side panel over a half-dimmed caller.
        dialogWindow.setGravity(Gravity.END)
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        //获得window窗口的属性
        var lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.dimAmount = 0.5f
        dialogWindow.attributes = lp
        // Tapping outside finishes the panel, which leaves the caller without RESULT_OK.
        setFinishOnTouchOutside(true)
    }
}

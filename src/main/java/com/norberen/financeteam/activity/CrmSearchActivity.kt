/*
 * Collects the filters of an advanced customer search and hands them back to the calling screen as
 * JSON. Radio-group choices are written into queryBean as soon as they change; text fields and
 * picked dates are copied in only when the search button is pressed. Each min/max pair is checked
 * by compareFun, and the first failing check shows a toast and keeps the screen open. A separate
 * chooser screen returns a map of booleans that decides which filter rows are shown, and that map
 * is sent back to the chooser the next time it opens so earlier choices carry over.
 */
package com.norberen.financeteam.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.CRMQueryBean
import com.norberen.financeteam.ui.dialog.DateDialog
import com.norberen.financeteam.utils.Utils
import kotlinx.android.synthetic.main.activity_crm_search.*

@Suppress("UNCHECKED_CAST")
class CrmSearchActivity : BaseActivity(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    // Visibility choices from the chooser screen, stored as field key to shown flag; stays null
    // until the chooser first returns RESULT_OK.
    private var dataList: Map<String, Boolean>? = null
    // Query being built: radio fields are filled in onCheckedChanged, and the remaining fields are
    // filled in getViewData just before serialising.
    private var queryBean = CRMQueryBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crm_search)
        tv_title.text = "高级查询"
        initView()
    }

    private fun initView() {
        // The seven radio groups all go to onCheckedChanged, while the two buttons and the three
        // date fields go to onClick.
        crmSearchChooseBtn.setOnClickListener(this)
        crm_search_btn.setOnClickListener(this)
        crm_search_co_style.setOnCheckedChangeListener(this)
        crm_search_salarytype.setOnCheckedChangeListener(this)
        crm_search_state_rg.setOnCheckedChangeListener(this)
        crm_search_gjj.setOnCheckedChangeListener(this)
        crm_search_sb.setOnCheckedChangeListener(this)
        crm_search_insurance.setOnCheckedChangeListener(this)
        crm_search_house_type.setOnCheckedChangeListener(this)
        crm_search_carbuytime.setOnClickListener(this)
        crm_search_time_min.setOnClickListener(this)
        crm_search_time_max.setOnClickListener(this)
        tv_back.setOnClickListener {
            finish()
        }

    }

    // Views are matched by identity against the synthetic view properties, so a view that is not
    // listed here does nothing.
    override fun onClick(v: View?) {

        when {
            v === crmSearchChooseBtn -> {
                val intent = Intent(this, CRMSearchChooseActivity::class.java)
                // Earlier choices are sent as JSON under "map" only once a result exists; the
                // first launch gets no extra.
                dataList?.apply { intent.putExtra("map", Gson().toJson(dataList)) }
                startActivityForResult(intent, 0)
            }
            v === crm_search_btn -> {
                getViewData()
            }
            // The tapped view itself receives the picked date text, and the millisecond value is
            // not used.
            v === crm_search_carbuytime || v === crm_search_time_min || v === crm_search_time_max -> {
                object : DateDialog(this@CrmSearchActivity) {
                    override fun onPositiveButton(date: String, timeInMillis: String) {
                        (v as TextView).text = date
                    }
                }.show()
            }
        }
    }

    // Each group stores the tag of its checked button as a string in the matching queryBean field.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (group) {
            crm_search_salarytype -> queryBean.work_money_type = getCheckedTag(checkedId)
            crm_search_state_rg -> queryBean.state = getCheckedTag(checkedId)
            crm_search_gjj -> queryBean.iscpf = getCheckedTag(checkedId)
            crm_search_sb -> queryBean.issb = getCheckedTag(checkedId)
            crm_search_insurance -> queryBean.isgrbx = getCheckedTag(checkedId)

            crm_search_house_type -> {
                queryBean.asset_house_type = getCheckedTag(checkedId)
                // The house monthly-payment inputs are shown only for tag "1"; any other house
                // type hides them.
                if ("1" != queryBean.asset_house_type) {
                    crm_search_house_month_layout.visibility = View.GONE
                } else {
                    crm_search_house_month_layout.visibility = View.VISIBLE
                }

            }
            crm_search_co_style -> queryBean.work_type = getCheckedTag(checkedId)
        }
    }

    // The value stored in the query is the checked button's view tag, not its label.
    private fun getCheckedTag(checkedId: Int): String {
        return findViewById<View>(checkedId).tag.toString()
    }

    // Copies the inputs into queryBean and validates them pair by pair; a true result from
    // compareFun ends the method before setResult, so the screen stays open.
    private fun getViewData() {
        queryBean.name = crm_search_crm_name.text.toString()
        queryBean.phone = crm_search_crm_phone.text.toString()
        queryBean.idcardNo = crm_search_crm_idcard.text.toString()

        queryBean.cpfMoneyMin = crm_search_gjj_min.text.toString()
        queryBean.cpfMoneyMax = crm_search_gjj_max.text.toString()
        if (compareFun(queryBean.cpfMoneyMin as String,
                queryBean.cpfMoneyMax as String,
                "请输入公积金最小值",
                "请输入公积金最大值",
                "公积金最大值必须大于最小值")) return

        queryBean.asset_house_monthMin = crm_search_house_month_min.text.toString()
        queryBean.asset_house_monthMax = crm_search_house_month_max.text.toString()
        if (compareFun(queryBean.asset_house_monthMin as String,
                queryBean.asset_house_monthMax as String,
                "请输入月供最小值",
                "请输入月供最大值",
                "月供最大值必须大于最小值")) return


        queryBean.asset_car_priceMin = crm_search_carmoney_min.text.toString()
        queryBean.asset_car_priceMax = crm_search_carmoney_max.text.toString()


        if (compareFun(queryBean.asset_car_priceMin as String,
                queryBean.asset_car_priceMax as String,
                "请输入购车金额最小值",
                "请输入购车金额最大值",
                "购车金额最大值必须大于最小值")) return


        queryBean.asset_car_monthMin = crm_search_carmonthpay_min.text.toString()
        queryBean.asset_car_monthMax = crm_search_carmonthpay_max.text.toString()
        if (compareFun(queryBean.asset_car_monthMin as String,
                queryBean.asset_car_monthMax as String,
                "请输入车贷月供最小值",
                "请输入车贷月供最大值",
                "车贷月供最大值必须大于最小值")) return

        queryBean.asset_car_date = crm_search_carbuytime.text.toString()

        queryBean.work_name = crm_search_co_name.text.toString()

        queryBean.startTime = crm_search_time_min.text.toString()
        queryBean.endTime = crm_search_time_max.text.toString()
        // With isTime set, compareFun also appends the day-start and day-end clock times to the
        // stored start and end values.
        if (compareFun(queryBean.startTime as String,
                queryBean.endTime as String,
                "请选择开始时间",
                "请选择结束时间",
                "结束时间不能小于开始时间", true)) return

        // The caller receives the whole query as a Gson string under the key "CRMQueryBean".
        val intent = Intent()
        val json = Gson().toJson(queryBean)


        intent.putExtra("CRMQueryBean", json)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Returns true when input is invalid, after showing a toast. For example, min "500" and max
    // "300" shows m3, and equal values such as 300 and 300 are rejected too because the check is
    // <=. Both fields empty returns false, so that range is simply skipped.
    private fun compareFun(
        min: String, max: String,
        m1: String, m2: String, m3: String, isTime: Boolean = false
    ): Boolean {
        when {
            min.isNullOrEmpty() -> if (max.isNullOrEmpty()) return false
        }
        when {
            min.isNullOrEmpty() -> {
                toast(m1)
                return true
            }
            // The suffix is written into queryBean, not into min, so only the stored start time
            // changes.
            isTime -> queryBean.startTime = queryBean.startTime + " 00:00:00"
        }
        when {
            max.isNullOrEmpty() -> {
                toast(m2)
                return true
            }
            isTime -> queryBean.endTime = queryBean.endTime + " 23:59:59"
            else ->

                if (max.toInt() <= min.toInt()) {
                    toast(m3)
                    return true
                }
        }

        // For dates the numeric check is skipped, and Utils.compareTime instead receives the
        // suffixed start and end values.
        if (isTime && !Utils.compareTime(queryBean.startTime, queryBean.endTime)) {
            toast(m3)
            return true
        }

        return false
    }

    // requestCode is not checked, so any RESULT_OK result carrying "map" replaces dataList.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var strJson: String? = data?.getStringExtra("map")
            dataList = Gson().fromJson(strJson, object : TypeToken<Map<String, Boolean>>() {}.type)
            var index = 0
            // The view is picked by the entry's position in iteration order, not by its key: the
            // first value drives a, the second drives b, and so on. Entries after the fifteenth
            // are ignored.
            dataList?.values?.forEach {
                when (index++) {
                    0 -> visibleOrGone(a, it)
                    1 -> visibleOrGone(b, it)
                    2 -> visibleOrGone(c, it)
                    3 -> visibleOrGone(d, it)
                    4 -> visibleOrGone(e, it)
                    5 -> visibleOrGone(f, it)
                    6 -> visibleOrGone(g, it)
                    7 -> visibleOrGone(h, it)
                    8 -> visibleOrGone(i, it)
                    9 -> visibleOrGone(j, it)
                    10 -> visibleOrGone(k, it)
                    11 -> visibleOrGone(l, it)
                    12 -> visibleOrGone(m, it)
                    13 -> visibleOrGone(n, it)
                    14 -> visibleOrGone(o, it)
                }
            }
        }
    }

    // Uses GONE rather than INVISIBLE, so hidden rows take no layout space; a null view is
    // skipped.
    private fun visibleOrGone(v: View?, boo: Boolean) {
        if (boo)
            v?.visibility = View.VISIBLE
        else
            v?.visibility = View.GONE
    }

    // Declared as an Activity extension inside this class, so it can be called as toast(...) from
    // within the activity.
    fun Activity.toast(message: String, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(this, message, length).show()
    }

}

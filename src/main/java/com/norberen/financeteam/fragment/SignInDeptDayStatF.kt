/*
 * Shows one day's attendance for a department as a pie chart. When the activity is created, it
 * puts today's date in the date field and requests that day's statistics. After that, every change
 * to the date text sends a new request. A reply with code 200 and non-null data builds the slices.
 * Any other outcome hides the chart and shows an error view that retries with the date currently
 * shown. Tapping a slice opens a detail screen with that slice's status number and the shown date.
 */
package com.norberen.financeteam.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.signin.SignInStatDialogActivity
import com.norberen.financeteam.bean.SignInStatDayBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.getCurrentDate_yyyy_MM_dd
import com.norberen.financeteam.utils.selectTime
import com.norberen.financeteam.utils.zccfDateFormat
import com.norberen.financeteam.widget.timeselector.TimeSelector

import kotlinx.android.synthetic.main.fragment_sign_in_dept_day_stat.*

class SignInDeptDayStatF : Fragment(), OnChartValueSelectedListener {
    private val titles =
        arrayOf("已打卡", "迟到", "早退", "外勤", "未打卡", "请假", "出差", "缺勤")
    // Filled in the same branches that add pie entries, so each color sits at the same index as
    // its slice; setData hands this list to the data set.
    private val colors =
        ArrayList<Int>()
    // Taken from the latest response before the center text is built, since
    // generateCenterSpannableText reads it.
    private var deptCount = 0
    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater!!.inflate(R.layout.fragment_sign_in_dept_day_stat, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first, because the request below reads the date it writes into
        // statDayDate.
        initView()
        requestData(statDayDate.text.toString())
    }

    private fun requestData(date: String) {
        val user = DataFactory.getInstance().getUser()
        val auInfo = user.getAuInfo()
        HttpUtils.queryDayAttendance(auInfo.jrq_mechanism_id, auInfo.id, auInfo.dept_id, date, object : SimpleCallback<String?>() {
                override fun onSuccess(result: String?) {
                    // The reply can arrive after the fragment's view is destroyed; returning here
                    // keeps the synthetic view lookups from running without a view.
                    if (this@SignInDeptDayStatF.view == null) return
                    val gson = Gson()
                    val bean: SignInStatDayBean = gson.fromJson<SignInStatDayBean>(
                        result,
                        SignInStatDayTypeToken().type
                    )
                    // A 200 reply with null data is handled the same as a failed one.
                    if (bean.code == 200) {
                        if (bean.data == null) {
                            requestError()
                        } else {
                            statDayPieChart.visibility = View.VISIBLE
                            networkError.visibility = View.GONE
                            initPieChart(bean.data!!)
                        }
                    } else {
                        requestError()
                    }
                }

                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    if (this@SignInDeptDayStatF.view == null) return
                    requestError()
                }

                override fun onFinished() {}
            })
    }

    private fun requestError() {
        statDayPieChart.visibility = View.INVISIBLE
        networkError.visibility = View.VISIBLE
        // The click reads the date field when tapped, so a retry uses whatever date is shown then,
        // not the one that failed.
        networkError.setOnClickListener {
            requestData(statDayDate.text.toString())
        }
    }

    private fun initView() {
        // The text is set before the watcher is attached, so this first value does not trigger a
        // request; onActivityCreated requests it explicitly.
        statDayDate.text = getCurrentDate_yyyy_MM_dd()
        statDayDate.setOnClickListener {
            // The picker writes the chosen date back into the TextView, and that text change is
            // what triggers the next request.
            selectTime(it as TextView, activity, "请选择日期", TimeSelector.MODE.YMD, zccfDateFormat(System.currentTimeMillis().toString()) + " 00:00",
                zccfDateFormat(System.currentTimeMillis().toString()) + " 00:00")
        }
        statDayDate.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Fires for any text change, including the picker's, and requests statistics for
                // exactly the new text.
                requestData(s.toString())
            }
        })
    }

    private fun initPieChart(sisdb: SignInStatDayBean) {
        statDayPieChart!!.setUsePercentValues(false)
        statDayPieChart!!.getDescription().setEnabled(false)
        deptCount = sisdb.deptCount
        // Relies on deptCount having just been assigned from this response.
        statDayPieChart!!.setCenterText(generateCenterSpannableText())
        statDayPieChart!!.setDrawHoleEnabled(true)
        statDayPieChart!!.setHoleColor(Color.WHITE)
        statDayPieChart!!.setTransparentCircleColor(Color.WHITE)
        statDayPieChart!!.setTransparentCircleAlpha(110)
        statDayPieChart!!.setHoleRadius(55f)
        statDayPieChart!!.setTransparentCircleRadius(58f)
        statDayPieChart!!.setDrawCenterText(true)
        statDayPieChart!!.setRotationAngle(0f)
        statDayPieChart!!.setRotationEnabled(true)
        statDayPieChart!!.setHighlightPerTapEnabled(true)
        // The listener registered at the end of this method replaces this one.
        statDayPieChart!!.setOnChartValueSelectedListener(this)
        val punchClock = sisdb.punch_clock
        val lateTime = sisdb.late_time
        val leaveEarly = sisdb.leave_early
        val goOut = sisdb.go_out
        val notClock = sisdb.not_clock
        val leaves = sisdb.leaves
        val businessTravel = sisdb.business_travel
        val absence = sisdb.absence
        val entries = ArrayList<PieEntry>()
        colors.clear()
        // Zero counts get no slice. Each slice carries a label such as "5人" and a tag from "1" to
        // "8" naming its status. Adding the color in the same branch keeps colors aligned with
        // entries. For example, if only late_time is 0, there are seven slices, no tag "2", and
        // seven colors. If all counts are 0, the chart has no slices.
        if (punchClock != 0) {
            entries.add(PieEntry(punchClock.toFloat(), "${punchClock}人", "1"))
            colors.add(Color.parseColor("#c0e7ef"))
        }
        if (lateTime != 0) {
            entries.add(PieEntry(lateTime.toFloat(), "${lateTime}人", "2"))
            colors.add(Color.parseColor("#8dd4c1"))
        }
        if (leaveEarly != 0) {
            entries.add(PieEntry(leaveEarly.toFloat(), "${leaveEarly}人", "3"))
            colors.add(Color.parseColor("#8ec796"))
        }
        if (goOut != 0) {
            entries.add(PieEntry(goOut.toFloat(), "${goOut}人", "4"))
            colors.add(Color.parseColor("#4e7ac4"))
        }
        if (notClock != 0) {
            entries.add(PieEntry(notClock.toFloat(), "${notClock}人", "5"))
            colors.add(Color.parseColor("#fbce1a"))
        }
        if (leaves != 0) {
            entries.add(PieEntry(leaves.toFloat(), "${leaves}人", "6"))
            colors.add(Color.parseColor("#ff7936"))
        }
        if (businessTravel != 0) {
            entries.add(PieEntry(businessTravel.toFloat(), "${businessTravel}人", "7"))
            colors.add(Color.parseColor("#ff5a6d"))
        }
        if (absence != 0) {
            entries.add(PieEntry(absence.toFloat(), "${absence}人", "8"))
            colors.add(Color.parseColor("#e24923"))
        }
        setData(entries)
        statDayPieChart!!.animateY(1400, Easing.EasingOption.EaseInOutQuad)
        customLegend()
        statDayPieChart.setEntryLabelColor(Color.WHITE)
        statDayPieChart.setEntryLabelTextSize(12f)
        statDayPieChart!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val intent = Intent(activity,
                    SignInStatDialogActivity::class.java)
                // The entry data is the tag string given above, so tag "3" becomes status 3.
                intent.putExtra("signInType", ("" + e?.data).toInt())
                intent.putExtra("signInDate", statDayDate.text.toString())
                startActivity(intent)
            }

            override fun onNothingSelected() {}
        })
    }

    private fun customLegend() {
        val legend = statDayPieChart!!.getLegend()
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.setWordWrapEnabled(true)
        legend.setForm(Legend.LegendForm.CIRCLE)
        // With the legend disabled, the layout settings around this line only matter if it is
        // enabled again.
        legend.isEnabled = false
        legend.formSize = 10f
        legend.setDrawInside(false)
        legend.setXEntrySpace(40f)
        legend.setYEntrySpace(15f)
        legend.setYOffset(0f)
    }

    private fun generateCenterSpannableText(): SpannableString {
        // "easy" is a placeholder that the image span covers. With deptCount 12 the text is "easy
        // 部门人数\n12", length 12. Indices 5–9 hold the four label characters. Indices 9–12 hold the
        // newline and the count, which get the larger grey styling.
        val s = SpannableString("easy 部门人数\n$deptCount")
        val left = resources.getDrawable(R.drawable.ic_staffs_24)
        left.setBounds(0, 0, left.intrinsicWidth, left.intrinsicHeight)
        val span = ImageSpan(left, ImageSpan.ALIGN_BASELINE)
        // The icon replaces the four placeholder characters; ALIGN_BASELINE sets it on the text
        // baseline.
        s.setSpan(span, 0, "easy".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        s.setSpan(RelativeSizeSpan(1.3f), 5, 9, 0)
        s.setSpan(ForegroundColorSpan(Color.parseColor("#dbdbdb")), 5, 9, 0)
        s.setSpan(RelativeSizeSpan(3.5f), 9, s.length, 0)
        s.setSpan(ForegroundColorSpan(Color.parseColor("#a4a4a4")), 9, s.length, 0)
        return s
    }

    private fun setData(entries: ArrayList<PieEntry>) {
        val dataSet =
            PieDataSet(entries, "")
        dataSet.setSliceSpace(3f)
        dataSet.selectionShift = 5f
        // Slice values are not drawn, so the formatter and value text settings below stay
        // invisible while this is false.
        dataSet.setDrawValues(false)
        dataSet.values
        // Must already hold one color per entry, which initPieChart guarantees by clearing and
        // refilling the list alongside entries.
        dataSet.colors = colors
        val data = PieData()
        data.clearValues()
        data.setDataSet(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        statDayPieChart!!.setData(data)
        // Clears any slice still highlighted from an earlier date before the chart redraws with
        // the new data.
        statDayPieChart!!.highlightValues(null)
        statDayPieChart!!.invalidate()
    }

    // Required because the fragment implements the listener; taps go to the listener set at the
    // end of initPieChart instead.
    override fun onValueSelected(e: Entry?, h: Highlight?) {}
    override fun onNothingSelected() {}
}

/*
 * Shows a monthly wage sheet for the logged-in user: it asks the server for wage data, works out
 * which month to show, and fills the income rows, deduction rows and totals. requestData may issue
 * a second request: the response's time and type decide whether to query the same month again,
 * query the previous month, or show that the month has no record. cuSearchDate (yyyy-MM) and
 * cuDate (yyyy-MM-dd) are written by requestData and read by loadDataToView and by the date
 * TextView's watcher. That watcher compares the new text against cuSearchDate, so writing the same
 * month back does not start another request. Scrolling fades the title and rescales the background
 * using heights measured in a global layout listener, and the remind icon slides a panel open or
 * closed.
 */
package com.norberen.financeteam.activity

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.SalarySheetBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.CustomDialog
import com.norberen.financeteam.ui.SalarySheetBackGroundView
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.autoIncrement
import com.norberen.financeteam.utils.dateStrToMilli
import com.norberen.financeteam.utils.getMonthDays
import com.norberen.financeteam.utils.getPreviousMonth
import com.norberen.financeteam.utils.moneyFormatFloat
import com.norberen.financeteam.utils.selectTime
import com.norberen.financeteam.utils.zccfDateFormat
import com.norberen.financeteam.widget.timeselector.TimeSelector

class SalarySheetActivity : AppCompatActivity(), NestedScrollView.OnScrollChangeListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * True while the remind panel is open; showOrDismissRemind is the only method that changes it.
     */
    private var isShowing = false
    /**
     * Slide distance for the remind panel, measured again on every layout pass.
     */
    private var remindContentViewHeight = 0
    /**
     * Read once when the activity object is built; sent with every queryWages call, together with
     * userId.
     */
    private val mechId = DataFactory.getInstance().user.auInfo.jrq_mechanism_id
    private val userId = DataFactory.getInstance().user.auInfo.id;
    /**
     * Stays "0000-00" until a response sets it; loadDataToView splits it on "-" into year and
     * month.
     */
    var cuSearchDate = "0000-00" //当前的日期:yyyy-MM
    var cuDate = "" //当前日期:yyyy-MM-dd
    /**
     * Stays -1 until the first layout pass. With -1, any scrollY of 1 or more fails the range
     * check in onScrollChange, so nothing changes before layout.
     */
    private var titleHeight = -1;
    /**
     * Starts at -1 so the first layout pass always counts as a change.
     */
    private var sheetHeight = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_sheet);
        initView()
        requestData()
    }

    /**
     * A null date leaves the month choice to the server, and the response's type then decides what
     * happens next.
     */
    fun requestData(date: String? = null) {
        HttpUtils.queryWages(mechId, userId, date, object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                var s: SalarySheetBean? = null;
                s = Gson().fromJson<SalarySheetBean>(result, object : TypeToken<SalarySheetBean>() {}.type);

                val d = s.data;
                // With no time in the response, the sheet is built for whatever month cuSearchDate
                // already holds.
                if (null == d?.time || d.time!!.isEmpty()) {
                    loadDataToView(d);
                } else {
                    if (null != d) {
                        // cuDate keeps the part before the first space; cuSearchDate cuts it at
                        // the last "-", so yyyy-MM-dd becomes yyyy-MM.
                        cuDate = d.time!!.split(" ")[0];
                        cuSearchDate = d.time!!.split(" ")[0].substring(0, d.time!!.lastIndexOf("-"));
                    }
                    // Type 0 asks again for the month just derived, and that response goes through
                    // these same branches.
                    if (0 == d?.type) {
                        requestData(cuSearchDate);
                    } else if (1 == d?.type) {
                        // Type 1 requests the month before. cuSearchDate moves to that month as
                        // well, so the sheet built from that response is labelled with it.
                        requestData(getPreviousMonth(dateStrToMilli("yyyy-MM", cuSearchDate)!!));
                        val pendingMonth = cuSearchDate;
                        cuSearchDate = getPreviousMonth(dateStrToMilli("yyyy-MM", cuSearchDate)!!);
                        // pendingMonth keeps the month still being calculated, so the dialog names
                        // that month rather than the one being requested.
                        object : CustomDialog(this@SalarySheetActivity, null, pendingMonth + " 的工资正在核算中，\n如对自己的薪资有任何疑问，\n请向企业相关负责人反馈/核对！", "我知道了") {}.show();
                    } else if (2 == d?.type) {
                        // Type 2 sets cuSearchDate back to the month shown on screen, so the
                        // watcher's comparison stays in step, and then shows the empty state.
                        cuSearchDate = findViewById<TextView>(R.id.salarySheetSwitchDate).text.toString();
                        loadDataToView(d, false);
                    }
                }
            }

            // A failure only shows a toast; the data on screen stays as it was.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast("网络异常,请下拉刷新重试!");
            }

            override fun onFinished() {
                findViewById<SwipeRefreshLayout>(R.id.salarySheetSRL).isRefreshing = false;
            }
        })
    }

    /**
     * haveSheet false shows the "no record" state instead of filling the rows.
     */
    fun loadDataToView(ssb: SalarySheetBean?, haveSheet: Boolean = true) {
        if (haveSheet) {
            findViewById<LinearLayout>(R.id.salarySheetLL).visibility = View.VISIBLE
            // Writing this text triggers the watcher, but the text equals cuSearchDate, so no new
            // request starts.
            findViewById<TextView>(R.id.salarySheetSwitchDate).text = cuSearchDate;

            // By default the pay period ends on the last day of the month, for example 30 for a
            // 30-day month.
            var tDate = getMonthDays(cuSearchDate.split("-")[0].toInt(), cuSearchDate.split("-")[1].toInt()).toString()
            if (ssb != null) {
                when (ssb.opera) {
                    0 -> {
                        findViewById<TextView>(R.id.salarySheetTitleRemind).text = "本月核算工资(元)";
                        findViewById<ImageView>(R.id.salarySheetState).visibility = View.VISIBLE;
                        findViewById<ImageView>(R.id.salarySheetState).setImageResource(R.drawable.ic_salary_sheet_counting);
                    }
                    1 -> {
                        findViewById<TextView>(R.id.salarySheetTitleRemind).text = "本月实发工资(元)";
                        findViewById<ImageView>(R.id.salarySheetState).visibility = View.VISIBLE;
                        findViewById<ImageView>(R.id.salarySheetState).setImageResource(R.drawable.ic_salary_sheet_payed);
                    }

                    // For opera 2 (real-time wages) the period ends today. Characters 8 onward of
                    // cuDate are the day digits of yyyy-MM-dd.
                    2 -> {
                        tDate = cuDate.substring(8, cuDate.length);
                        findViewById<TextView>(R.id.salarySheetTitleRemind).text = "本月实时工资(元)";
                        findViewById<ImageView>(R.id.salarySheetState).visibility = View.GONE;
                    }
                }
                // Counts the shown figure up from 0 to payrollMoney over 1000 ms.
                autoIncrement(findViewById<TextView>(R.id.salarySheetCount), 0f, ssb.payrollMoney, 1000L);
                // The text reads "year Y month M day 01 - year Y month M day tDate", with Y and M
                // taken from cuSearchDate.
                findViewById<TextView>(R.id.salarySheetTitleRemind2).text = "工资结算周期\n" + cuSearchDate.split("-")[0] + "年" + cuSearchDate.split("-")[1] +
                        "月01日 - " + cuSearchDate.split("-")[0] + "年" + cuSearchDate.split("-")[1] + "月" + tDate + "日"

                findViewById<TextView>(R.id.salarySheetA).text = "+" + moneyFormatFloat(ssb.salary);
                findViewById<TextView>(R.id.salarySheetB).text = "+" + moneyFormatFloat(ssb.commissionMoney);
                findViewById<TextView>(R.id.salarySheetC).text = "+" + moneyFormatFloat(ssb.attendance);
                findViewById<TextView>(R.id.salarySheetD).text = "+" + moneyFormatFloat(ssb.overtimeMoney);
                findViewById<TextView>(R.id.salarySheetE).text = "+" + moneyFormatFloat(ssb.reimbursementMoney);
                findViewById<TextView>(R.id.salarySheetF).text = "+" + moneyFormatFloat(ssb.festivalMoney);
                findViewById<TextView>(R.id.salarySheetG).text = "+" + moneyFormatFloat(ssb.repairWages);
                findViewById<TextView>(R.id.salarySheetH).text = "+" + moneyFormatFloat(ssb.generalSubsidies);

                // The income total is summed here from the eight rows; it is not taken from
                // payrollMoney.
                findViewById<TextView>(R.id.salarySheetTotal1).text = "+" + moneyFormatFloat(ssb.salary + ssb.commissionMoney + ssb.attendance + ssb.overtimeMoney +
                        ssb.reimbursementMoney + ssb.festivalMoney + ssb.repairWages + ssb.generalSubsidies);

                findViewById<TextView>(R.id.salarySheetI).text = "-" + moneyFormatFloat(ssb.lateLeaveEarly);
                findViewById<TextView>(R.id.salarySheetJ).text = "-" + moneyFormatFloat(ssb.absenceMoney);
                findViewById<TextView>(R.id.salarySheetK).text = "-" + moneyFormatFloat(ssb.leavesMoney);
                findViewById<TextView>(R.id.salarySheetL).text = "-" + moneyFormatFloat(ssb.absenteeismMoney);
                findViewById<TextView>(R.id.salarySheetM).text = "-" + moneyFormatFloat(ssb.socialMoney);
                findViewById<TextView>(R.id.salarySheetN).text = "-" + moneyFormatFloat(ssb.individualMoney);
                findViewById<TextView>(R.id.salarySheetO).text = "-" + moneyFormatFloat(ssb.borrowMoney);
                findViewById<TextView>(R.id.salarySheetP).text = "-" + moneyFormatFloat(ssb.fineMoney);
                findViewById<TextView>(R.id.salarySheetQ).text = "-" + moneyFormatFloat(ssb.accumulationMoney);
                findViewById<TextView>(R.id.salarySheetR).text = "-" + moneyFormatFloat(ssb.otherMoney);

                // The deduction total adds up the ten deduction rows above.
                findViewById<TextView>(R.id.salarySheetTotal2).text = "-" + moneyFormatFloat(ssb.lateLeaveEarly +
                        ssb.absenceMoney + ssb.leavesMoney + ssb.absenteeismMoney + ssb.socialMoney + ssb.individualMoney + ssb.borrowMoney + ssb.fineMoney + ssb.accumulationMoney + ssb.otherMoney);
            }

        } else {
            // Empty state: the labels are cleared, the rows are hidden but still take up space,
            // and the status icon is removed.
            findViewById<TextView>(R.id.salarySheetTitleRemind).text = "";
            findViewById<TextView>(R.id.salarySheetCount).text = "该月无工资记录"
            findViewById<TextView>(R.id.salarySheetTitleRemind2).text = ""
            findViewById<LinearLayout>(R.id.salarySheetLL).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.salarySheetState).visibility = View.GONE;
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // The title bar and its text start fully transparent; onScrollChange fades the text in.
        findViewById<RelativeLayout>(R.id.titleRoot).setBackgroundColor(0x00000000)
        findViewById<TextView>(R.id.tv_title).text = "工资条"
        findViewById<TextView>(R.id.tv_title).setTextColor(0x00000000.toInt())
        // The title sits below the status bar. The scroll view is also padded by the title bar's
        // declared height so its content starts under the bar.
        findViewById<RelativeLayout>(R.id.titleLayout).setPadding(0, resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")), 0, 0)
        findViewById<NestedScrollView>(R.id.salarySheetNSV).setPadding(0, resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android")) + findViewById<RelativeLayout>(R.id.titleRoot).layoutParams.height, 0, 0)
        // This listener runs on every layout pass, not just the first.
        findViewById<LinearLayout>(R.id.salarySheetLL).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Uses the declared layout height, not the measured one.
                titleHeight = findViewById<RelativeLayout>(R.id.salarySheetTitleRL).layoutParams.height;
                // Only a changed height asks for a new layout, else each layout would ask for the next.
                if (sheetHeight != findViewById<LinearLayout>(R.id.salarySheetLL).height) {
                    sheetHeight = findViewById<LinearLayout>(R.id.salarySheetLL).height
                    // Passes the sheet's current height to the background view.
                    findViewById<SalarySheetBackGroundView>(R.id.salarySBGV).requestLayout();
                    findViewById<SalarySheetBackGroundView>(R.id.salarySBGV).setHeight(sheetHeight);
                }
                remindContentViewHeight = findViewById<TextView>(R.id.salarySheetRemindContent).height
            }
        })
        findViewById<SwipeRefreshLayout>(R.id.salarySheetSRL).setOnRefreshListener(this);
        // The spinner starts on, because onCreate calls requestData right after initView.
        findViewById<SwipeRefreshLayout>(R.id.salarySheetSRL).isRefreshing = true;
        findViewById<NestedScrollView>(R.id.salarySheetNSV).setOnScrollChangeListener(this);
        findViewById<TextView>(R.id.salarySheetSwitchDate).setOnClickListener {
            // Year-month picker. The watcher below reacts when this TextView's text changes.
            selectTime(it as TextView, this, "请选择时间", TimeSelector.MODE.YM, zccfDateFormat(System.currentTimeMillis().toString()) + " 00:00", zccfDateFormat(System.currentTimeMillis().toString()) + " 00:00");
        }
        findViewById<ImageView>(R.id.salarySheetRemind).setOnClickListener {
            // isShowing != false is just isShowing: an open panel closes, and a closed panel
            // opens.
            showOrDismissRemind(isShowing != false);
        }
        findViewById<TextView>(R.id.salarySheetSwitchDate).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The comparison skips months already in cuSearchDate, such as the ones
                // loadDataToView writes back.
                if (s.toString() != cuSearchDate) {
                    cuSearchDate = s.toString();
                    requestData(s.toString());
                    findViewById<SwipeRefreshLayout>(R.id.salarySheetSRL).isRefreshing = true;
                }
            }
        })
    }

    /**
     * Pull-to-refresh reloads the month shown on screen.
     */
    override fun onRefresh() {
        requestData(findViewById<TextView>(R.id.salarySheetSwitchDate).text.toString())
    }

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // t falls from 1 at the top to 0 when scrollY reaches titleHeight. With titleHeight 200
        // and scrollY 150, t is 0.25 and the title alpha is 255 × 0.5 = 127.
        var t: Float = 1 - (scrollY / titleHeight.toFloat());
        // Outside 1..titleHeight nothing is updated, so the last gap scale and title colour stay
        // as they were.
        if (1 <= scrollY && titleHeight >= scrollY) {
            findViewById<SalarySheetBackGroundView>(R.id.salarySBGV).setGapScale(t)

            // The title stays invisible for the first half of the range, then fades to opaque
            // white.
            if (t <= 0.5f)
                findViewById<TextView>(R.id.tv_title).setTextColor(Color.argb(
                        (255 * (1f - 2 * t)).toInt(),
                        255, 255, 255))
            else
                findViewById<TextView>(R.id.tv_title).setTextColor(Color.argb(0, 255, 255, 255))
        }
        // Any scroll closes an open remind panel.
        if (isShowing)
            showOrDismissRemind(true);
    }

    /**
     * b true closes the panel: both views slide back to 0. b false opens it: the detail layout and
     * the icon slide down together by remindContentViewHeight over 400 ms.
     */
    private fun showOrDismissRemind(b: Boolean) {
        var translateY = 0f;
        var imgRes = R.drawable.ic_salary_sheet_remind;
        if (b) {
            isShowing = false;
            translateY = 0f;
            imgRes = R.drawable.ic_salary_sheet_remind;
        } else {
            isShowing = true;
            translateY = remindContentViewHeight.toFloat();
            imgRes = R.drawable.ic_salary_sheet_dismiss_remind;
        }
        ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.salarySheetDetailLayout), "translationY", translateY).apply { duration = 400 }.start()
        findViewById<ImageView>(R.id.salarySheetRemind).setImageResource(imgRes);
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.salarySheetRemind), "translationY", translateY).apply { duration = 400 }.start()
    }
}

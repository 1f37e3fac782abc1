/*
 * Shows one approval application form and drives its whole life: a blank form for a new
 * application, or one loaded from the server that its author can edit, delete or withdraw and that
 * an approver can approve or reject. onCreate reads the intent extras. initView then shows only
 * the fields for the application type and wires the pickers. For an existing application,
 * requestData fetches an ApplyDetailBean and loadDataToView fills the form and picks the action
 * buttons from flag and state_type. The bean held in adb is the shared state: picker results in
 * onActivityResult, the time watchers through calculateTime, and commit all write into it before
 * commit sends it. Pictures upload one at a time off a background thread, and the upLoadPic flag
 * makes commit refuse to send while that is running.
 */
package com.norberen.financeteam.activity.apply

import android.app.Activity
import android.graphics.drawable.Drawable
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.ChooseDataScreeLeft
import com.norberen.financeteam.activity.ChooseEmployeeActivity
import com.norberen.financeteam.activity.PreviewPicActivity
import com.norberen.financeteam.activity.toast
import com.norberen.financeteam.adapter.ApplyPicAdapter
import com.norberen.financeteam.adapter.BaseRecycleViewAdapter
import com.norberen.financeteam.bean.ApplyDetailBean
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.bean.SignInConfig
import com.norberen.financeteam.bean.ui.Employee
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.CustomDialog
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.compareDate
import com.norberen.financeteam.utils.compareDate2
import com.norberen.financeteam.utils.getAvailableWorkTime
import com.norberen.financeteam.utils.selectTime
import com.norberen.financeteam.utils.setETText
import com.norberen.financeteam.utils.zccfDate2MFormat
import com.norberen.financeteam.utils.zccfDate4MFormat
import com.norberen.financeteam.utils.zccfDateFormat
import com.norberen.financeteam.utils.zccfDateFormat3
import com.norberen.financeteam.utils.zccfDateFormat4
import com.norberen.financeteam.widget.timeselector.TimeSelector

import java.io.File
import java.util.Locale

import me.nereo.multi_image_selector.MultiImageSelector

import org.xutils.x

import zccf.hchl.hchlclient.utils.getApplyStateById

/**
 * The applyTypeID value picks the fields, the time rules and the checks throughout: 1
 * reimbursement, 2 leave, 3 resignation, 4 onboarding, 5 overtime, 6 business trip, 7 missed
 * clock-in, 8 purchase, 9 general, 10 field work. Request codes passed to startActivityForResult
 * here are matched again in onActivityResult, so a code must change in both places.
 */
class EditApplyActivity : AppCompatActivity() {

    /**
     * Both values come from the intent and are sent unchanged with the detail query in
     * requestData.
     */
    var seq_id = 0
    var mech_id = 0
    /**
     * Starts as the type passed in the intent. loadDataToView later replaces it with the loaded
     * bean's application_id, after initView has already laid out the form using the intent's
     * value.
     */
    private var applyTypeID = 0
    private var applyId = 0
    /**
     * Assigned in onCreate only for a new application, and otherwise only when requestData
     * succeeds. Any code that reads it must run after one of those two points, or the lateinit
     * access throws.
     */
    lateinit var adb: ApplyDetailBean
    private var applyFlowId: Int = 0
    /**
     * True for a new form, and also set to true when the author presses edit on a loaded one. It
     * decides whether the commit icon shows, whether the end-time watcher recalculates durations,
     * and whether back asks to save.
     */
    private var isAdd = false
    /**
     * Read only in loadDataToView: "my" gives the author's actions and "other" gives approve and
     * reject.
     */
    private var flag: String? = null
    private var applyTypeName: String? = null
    /**
     * Replaced with an empty SignInConfig each time queryWorkingHours runs.
     */
    lateinit var config: SignInConfig
    /**
     * Each request builds a new dialog into this field, and that request's onFinished dismisses
     * whichever dialog the field holds at that moment.
     */
    var loadingDialog: LoadingDialog? = null
    var picAdapter: ApplyPicAdapter? = null
    /**
     * The list handed to picAdapter. Loaded icons are appended to it, commit sends it as
     * adb.iconList, and delRequest walks it to delete the stored pictures.
     */
    var picList: MutableList<ApplyDetailBean.Icon> = ArrayList()
    var userId = ""
    /**
     * These four strings are passed in this order as the first four arguments of
     * getAvailableWorkTime when calculateTime works out a leave duration. This class only reads
     * them.
     */
    var sAM = ""
    var eAM = ""
    var sPM = ""
    var ePM = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_apply)

        // Missing extras fall back to false, null or 0, so opening without "isAdd" shows an
        // existing application.
        isAdd = intent.getBooleanExtra("isAdd", false)
        flag = intent.getStringExtra("flag")
        seq_id = intent.getIntExtra("seq_id", 0)
        mech_id = intent.getIntExtra("mech_id", 0)
        applyTypeID = intent.getIntExtra("applyTypeID", 0)
        applyId = intent.getIntExtra("applyId", 0)
        applyTypeName = intent.getStringExtra("applyTypeName")
        userId = DataFactory.getInstance().getUser().auInfo.id

        // A new application needs an empty bean before initView, because initView reads
        // adb.flow_name in add mode.
        if (isAdd) {
            adb = ApplyDetailBean()
        }

        // initView must run before requestData's result arrives, because loadDataToView relies on
        // the watchers and the adapter it sets up.
        initView()

        // For an existing application the form starts read-only and covered by a loading dialog.
        // requestData's onFinished removes the dialog whether the request succeeds or fails.
        if (!isAdd) {
            requestData()
            loadingDialog = LoadingDialog(this, "加载中...")
            loadingDialog?.show()
            setViewEnableState(false)
        }
    }

    /**
     * This method runs once from onCreate and again when edit is pressed. Because isAdd is true on
     * the second run, it then shows the commit icon and the picture area, and replaces the number,
     * avatar, name, state label and flow text with values for the current user and a new draft.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = applyTypeName
        if (isAdd) {
            findViewById<ImageView>(R.id.applyCommit).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.applyCommit).setOnClickListener { commit() }
            // The header number shown for a new form is the current time in milliseconds,
            // formatted by zccfDateFormat.
            findViewById<TextView>(R.id.billDetailNum).text = System.currentTimeMillis().toString().zccfDateFormat()
            val user = DataFactory.getInstance().getUser().auInfo
            if (!user.icon.isNullOrEmpty()) {
                // The avatar URL is HttpUtils.HOST plus a fixed photo path plus the user's icon.
                // The default icon is used when the icon is null or empty.
                x.image().bind(findViewById<ImageView>(R.id.billDetailIcon), "${HttpUtils.HOST}/webjrq365/photo" + user.icon, Utils.imageOptions(true, R.drawable.ic_empl_def_icon))
            } else {
                findViewById<ImageView>(R.id.billDetailIcon).setImageResource(R.drawable.ic_empl_def_icon)
            }
            findViewById<TextView>(R.id.aeaName).text = user.real_name
            findViewById<TextView>(R.id.aeaTypeName).text = applyTypeName
            findViewById<TextView>(R.id.aeaState).text = "审批流"
            findViewById<TextView>(R.id.aeaState).setBackgroundResource(R.drawable.round_yellow_20dp)
            findViewById<TextView>(R.id.applyFlowTV).text = adb.flow_name

            findViewById<RelativeLayout>(R.id.applyPicRoot).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.applyCommit).visibility = View.GONE
        }

        initPicRV()

        findViewById<TextView>(R.id.tv_back).setOnClickListener { onBackPressed() }

        // In add mode this opens the flow picker with the currently chosen flow_id, and the result
        // comes back under 153. Otherwise, states 1 and 2 only show a toast that the application
        // has not been submitted, and any other state opens the approval record for adb.id.
        findViewById<TextView>(R.id.applyFlowTV).setOnClickListener {
            if (isAdd) {
                val aft = Intent(this, ApplyFlowActivity::class.java)
                aft.putExtra("applyType", applyTypeID)
                aft.putExtra("applyFlowId", adb.flow_id)
                startActivityForResult(aft, 153)
            } else {
                when (adb.state_type) {
                    1, 2 -> toast("该审批单尚未提交审批!")
                    else -> {
                        val aft = Intent(this, ApplyRecordActivity::class.java)
                        aft.putExtra("id", adb.id)
                        aft.putExtra("mechId", adb.mech_id)
                        startActivity(aft)
                    }
                }
            }
        }

        // Opens the category picker with flag 5 and the application type. Its result arrives under
        // 2185.
        findViewById<TextView>(R.id.leaveTypeIdTV).setOnClickListener {
            val intent = Intent(this, ChooseDataScreeLeft::class.java)
            intent.putExtra("flag", 5)
            intent.putExtra("type", applyTypeID)
            startActivityForResult(intent, 2185)
        }


        // Types 2, 5 and 10 use the YMDZE selector mode, and every other type uses selectTime's
        // default mode. The same split applies to the end time below.
        findViewById<TextView>(R.id.startTimeTV).setOnClickListener { v ->
            when (applyTypeID) {
                2, 5, 10 -> selectTime(v as TextView, this, "选择开始时间", TimeSelector.MODE.YMDZE)
                else -> selectTime(v as TextView, this, "选择开始时间")
            }
        }

        findViewById<TextView>(R.id.endTimeTV).setOnClickListener { v ->
            when (applyTypeID) {
                2, 5, 10 -> selectTime(v as TextView, this, "选择结束时间", TimeSelector.MODE.YMDZE)
                else -> selectTime(v as TextView, this, "选择结束时间")
            }
        }

        // The picker title reuses whatever label the type gave clockTimeTitle, for example the
        // delivery, onboarding or missed clock-in date.
        findViewById<TextView>(R.id.clockTimeTV).setOnClickListener { v -> selectTime(v as TextView, this, "选择${findViewById<TextView>(R.id.clockTimeTitle).text}") }

        // Keeps at most two digits after the decimal point. For "12.345", the length is 6 and the
        // point is at index 2, and 6-1-2=3 is more than 2, so the text becomes subSequence(0,5) =
        // "12.34" and the cursor moves to its end. The setText call runs this watcher again, but
        // with two decimals it makes no further change.
        findViewById<EditText>(R.id.reimbursementAmountET).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().contains(".")) {
                    if (s.length - 1 - s.toString().indexOf(".") > 2) {
                        val str = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                        findViewById<EditText>(R.id.reimbursementAmountET).setText(str)
                        findViewById<EditText>(R.id.reimbursementAmountET).setSelection(str.length)
                    }
                }
            }
        })

        // Every optional row starts hidden in the layout. Each branch shows only its own rows and
        // relabels the shared ones: leaveReasonTitle, for example, becomes the label commit later
        // uses in its "please enter" toast.
        when (applyTypeID) {
            1 -> {
                findViewById<LinearLayout>(R.id.leaveTypeIdLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.leaveTypeIdTitle).text = "报销类别"

                findViewById<LinearLayout>(R.id.reimbursementAmountLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.reimbursementAmountTitle).text = "报销金额(元)"

                findViewById<TextView>(R.id.leaveReasonTitle).text = "报销说明"
            }

            // Leave shows days in hourTV and hours in hourTV1, which is why both values and both
            // unit labels are made visible.
            2 -> {
                findViewById<TextView>(R.id.hourUnit).text = "天"
                findViewById<TextView>(R.id.hourTV1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.hourUnit1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.leaveTypeIdLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.leaveTypeIdTitle).text = "请假类型"
                findViewById<TextView>(R.id.leaveTypeIdTV).hint = "点击选择类型"

                findViewById<LinearLayout>(R.id.hourLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.hourTitle).text = "请假时长"

                findViewById<LinearLayout>(R.id.startTimeLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.endTimeLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.leaveReasonTitle).text = "请假原因"

                // Only a new leave application fetches the attendance configuration. A loaded one
                // shows the hour value stored on the server.
                if (isAdd) queryWorkingHours()

                // The start/end watchers are attached only for types 2, 5, 6 and 10, the types
                // whose duration calculateTime derives from the two times.
                sTimeAndeTime()
            }

            3 -> {
                findViewById<LinearLayout>(R.id.positionLL).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.startTimeLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.startTimeTitle).text = "入职日期"

                findViewById<LinearLayout>(R.id.endTimeLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.endTimeTitle).text = "离职日期"

                findViewById<LinearLayout>(R.id.handoverLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.leaveReasonTitle).text = "离职原因"
            }

            4 -> {
                findViewById<LinearLayout>(R.id.clockTimeLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.clockTimeTitle).text = "入职日期"
                findViewById<LinearLayout>(R.id.positionLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.leaveReasonTitle).text = "试用总结"
            }

            5 -> {
                findViewById<LinearLayout>(R.id.hourLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.hourTitle).text = "加班时长"

                findViewById<LinearLayout>(R.id.startTimeLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.endTimeLL).visibility = View.VISIBLE

                sTimeAndeTime()
            }

            // Business trips switch the unit to days. Field work keeps the layout's unit, because
            // calculateTime gives it hours.
            6, 10 -> {
                findViewById<LinearLayout>(R.id.hourLL).visibility = View.VISIBLE

                when (applyTypeID) {
                    6 -> {
                        findViewById<TextView>(R.id.hourUnit).text = "天"
                        findViewById<TextView>(R.id.hourTitle).text = "出差时长"
                        findViewById<TextView>(R.id.businessAddressTitle).text = "出差地址"
                        findViewById<EditText>(R.id.businessAddressET).hint = "输入出差地址"
                    }
                    10 -> {
                        findViewById<TextView>(R.id.hourTitle).text = "外勤时长"
                        findViewById<TextView>(R.id.businessAddressTitle).text = "外勤地址"
                        findViewById<EditText>(R.id.businessAddressET).hint = "输入外勤地址"
                    }
                }

                findViewById<LinearLayout>(R.id.businessAddressLL).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.startTimeLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.endTimeLL).visibility = View.VISIBLE

                findViewById<TextView>(R.id.leaveReasonTitle).text = "行程说明"


                sTimeAndeTime()
            }

            7 -> {
                findViewById<LinearLayout>(R.id.clockTimeLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.clockTimeTitle).text = "补打卡日期"

                findViewById<TextView>(R.id.leaveReasonTitle).text = "补打卡理由"
            }

            // A purchase request shows the applicant's own name, a handover person picked under
            // 2321, a budget and a delivery date, which is stored in clock_time.
            8 -> {
                findViewById<LinearLayout>(R.id.goodsPurchasedLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.specificationModelLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.applyIDLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.numberLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.reimbursementAmountLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.reimbursementAmountTitle).text = "预算(元)"
                findViewById<LinearLayout>(R.id.applyNameLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.applyNameTV).text = DataFactory.getInstance().getUser().auInfo.real_name
                findViewById<LinearLayout>(R.id.clockTimeLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.leaveReasonTitle).text = "申请说明"

                findViewById<TextView>(R.id.applyIDTV).setOnClickListener {
                    // This assigns the activity's own intent property, not a new local variable.
                    // onCreate has already read every extra by this point.
                    intent = Intent(this, ChooseEmployeeActivity::class.java)
                    intent.putExtra("isSingle", true)
                    startActivityForResult(intent, 2321)
                }
            }

            9 -> {
                findViewById<LinearLayout>(R.id.positionLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.positionTitle).text = "标题"
                findViewById<EditText>(R.id.positionET).hint = "输入审批标题"
                findViewById<TextView>(R.id.leaveReasonTitle).text = "说明"
            }
        }

        // The recipients picker allows several people, and its result is handled under 2304.
        findViewById<TextView>(R.id.toUserTV).setOnClickListener {
            intent = Intent(this, ChooseEmployeeActivity::class.java)
            startActivityForResult(intent, 2304)
        }

        // The action bar stays hidden until loadDataToView shows it for a matching flag and state.
        findViewById<LinearLayout>(R.id.applyOperationLL).visibility = View.GONE

    }

    /**
     * 查询考勤配置
     */
    private fun queryWorkingHours() {
        // A new config object and loading dialog are created on every call. The dialog is shown
        // only when the user has a mechanism id, because only then is a request sent, with
        // QueryWorkingHoursCallback receiving this activity.
        config = SignInConfig()
        loadingDialog = LoadingDialog(this, "加载中...")
        val user = DataFactory.getInstance().getUser().auInfo
        if (user.jrq_mechanism_id != null) loadingDialog?.show()
        user.jrq_mechanism_id?.let { HttpUtils.queryConfig(it, QueryWorkingHoursCallback(this)) }
    }

    private fun initPicRV() {
        // Four pictures per row.
        findViewById<RecyclerView>(R.id.applyPicRV).layoutManager = GridLayoutManager(this, 4)
        // isAdd is passed in as the adapter is created, so the adapter gets the value current when
        // initPicRV runs; initView runs it again after edit.
        picAdapter = ApplyPicAdapter(this, isAdd, picList)
        findViewById<RecyclerView>(R.id.applyPicRV).adapter = picAdapter
        picAdapter?.setOnItemClickListener(object : BaseRecycleViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position equal to picList.size is the cell after the last picture, and it
                // opens the image selector. At most 8 pictures are allowed: with 3 already added,
                // the selector lets the user pick 5 more, and the result arrives under 392.
                if (position == picList.size) {
                    MultiImageSelector.create().count(8 - picList.size).start(this@EditApplyActivity, 392)
                } else {
                    val aff = Intent(this@EditApplyActivity, PreviewPicActivity::class.java)
                    // The preview gets the activity title, every picture path as a JSON array, and
                    // the tapped index.
                    aff.putExtra("picsTitle", title)
                    val iconList = ArrayList<String>()
                    for (account in picList) {
                        iconList.add(account.icon as String)
                    }
                    aff.putExtra("picList", Gson().toJson(iconList))
                    aff.putExtra("currentPic", position)
                    startActivity(aff)
                }
            }
        })
    }

    /**
     * Keeps start no later than end. When one time changes and the other is already set, an
     * out-of-order value is copied into the other field, and that setText runs the other watcher,
     * which then sees equal times. Types 2 and 5 compare with compareDate2 and the rest with
     * compareDate. Type 10 must also stay within one day: a different date on the other side is
     * simply overwritten.
     */
    private fun sTimeAndeTime() {
        findViewById<TextView>(R.id.startTimeTV).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing is compared or calculated until both times exist. When a loaded
                // application fills start before end, this watcher stops here.
                if (findViewById<TextView>(R.id.endTimeTV).text.isNullOrEmpty()) return

                when (applyTypeID) {
                    2, 5 -> {
                        if (!compareDate2(s.toString(), findViewById<TextView>(R.id.endTimeTV).text.toString())) {
                            findViewById<TextView>(R.id.endTimeTV).text = s.toString()
                        }
                    }
                    10 -> {
                        if (applyTypeID == 10) {
                            if (s.toString().split(" ")[0] != findViewById<TextView>(R.id.endTimeTV).text.toString().split(" ")[0]) {
                                findViewById<TextView>(R.id.endTimeTV).text = s.toString()
                            } else {
                                if (!compareDate2(s.toString(), findViewById<TextView>(R.id.endTimeTV).text.toString())) {
                                    findViewById<TextView>(R.id.endTimeTV).text = s.toString()
                                }
                            }
                        }
                    }
                    else -> {
                        if (!compareDate(s.toString(), findViewById<TextView>(R.id.endTimeTV).text.toString())) {
                            findViewById<TextView>(R.id.endTimeTV).text = s.toString()
                        }
                    }
                }

                // The start watcher recalculates in every mode.
                calculateTime(s.toString(), findViewById<TextView>(R.id.endTimeTV).text.toString())

            }
        })

        findViewById<TextView>(R.id.endTimeTV).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (findViewById<TextView>(R.id.startTimeTV).text.isNullOrEmpty()) return
                when (applyTypeID) {
                    2, 5 -> {
                        if (!compareDate2(findViewById<TextView>(R.id.startTimeTV).text.toString(), s.toString())) {
                            findViewById<TextView>(R.id.startTimeTV).text = s.toString()
                        }
                    }
                    10 -> {
                        if (s.toString().split(" ")[0] != findViewById<TextView>(R.id.startTimeTV).text.toString().split(" ")[0]) {
                            findViewById<TextView>(R.id.startTimeTV).text = s.toString()
                        } else {
                            if (!compareDate2(findViewById<TextView>(R.id.startTimeTV).text.toString(), s.toString())) {
                                findViewById<TextView>(R.id.startTimeTV).text = s.toString()
                            }
                        }
                    }
                    else -> {
                        if (!compareDate(findViewById<TextView>(R.id.startTimeTV).text.toString(), s.toString())) {
                            findViewById<TextView>(R.id.startTimeTV).text = s.toString()
                        }
                    }
                }
                // The end watcher recalculates only in add mode. When loadDataToView fills the end
                // time last, the hour value loaded from the server is left as it is.
                if (isAdd) {
                    calculateTime(findViewById<TextView>(R.id.startTimeTV).text.toString(), s.toString())
                }
            }
        })
    }

    /**
     * 计算时间
     */
    private fun calculateTime(sTime: String, eTime: String) {
        // Both times are stored in adb before any type-specific step, even for types that
        // calculate nothing below.
        adb.start_time = sTime
        adb.end_time = eTime

        when (applyTypeID) {
            2 -> {
                /**
                 * 请假时长计算
                 */
                val sT = sTime.split(" ")[0]
                val eT = eTime.split(" ")[0]
                if (sT == eT) {
                    val sT1 = sTime.split(" ")[1]
                    val eT1 = eTime.split(" ")[1]
                    val hours = getAvailableWorkTime(sAM, eAM, sPM, ePM, sT1, eT1)

                    // Exactly 8 working hours is shown as one whole day (0.0 hours over, so that a
                    // one-day leave counts as a duration); any other amount is shown in hours.
                    if (hours == 8f) {
                        findViewById<TextView>(R.id.hourTV).text = "1"
                        findViewById<TextView>(R.id.hourTV1).text = "0.0"
                        findViewById<TextView>(R.id.hourTV).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.hourUnit).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.hourTV1).text = hours.toString()
                        findViewById<TextView>(R.id.hourTV).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.hourUnit).visibility = View.INVISIBLE
                    }
                    adb.hour = hours

                } else {
                    // Across several dates, the working hours from the start time to the end of
                    // its day and from midnight to the end time are added together. Every whole
                    // day in between counts as 8 hours.
                    val sT1 = sTime.split(" ")[1]
                    val hours1 = getAvailableWorkTime(sAM, eAM, sPM, ePM, sT1, "23:59:59")

                    val hours2 = getAvailableWorkTime(sAM, eAM, sPM, ePM, "00:00", eTime.split(" ")[1])

                    val eT = eTime.zccfDate2MFormat()!!
                    val sT = sTime.zccfDate2MFormat()!!
                    val tempTime = eT - sT

                    // Whole days in the millisecond difference, with any fraction dropped.
                    val tempHour = (tempTime / 1000 / 60 / 60 / 24).toInt()

                    val temp1 = hours1 + hours2
                    // The partial hours are split into whole 8-hour days and a remainder. For
                    // hours1=4 and hours2=6, temp1 is 10 and temp is 1.25, so hJ is 1 and min is
                    // (0.25*8) = "2.0". Locale.US keeps the decimal point, so the remainder can be
                    // parsed back as a float below.
                    val temp = temp1 / 8

                    val hJ = temp.toInt()
                    val min = String.format(Locale.US, "%.1f", (temp - hJ) * 8)
                    // When the times are one day apart there are no full days in between. Less
                    // than 8 partial hours are shown as hours only, and 8 or more as hJ days plus
                    // min hours; adb.hour is the partial total, 10 in the example above.
                    if (tempHour == 1) {
                        if (temp1 < 8) {
                            findViewById<TextView>(R.id.hourTV1).text = temp1.toString()
                            findViewById<TextView>(R.id.hourTV).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.hourUnit).visibility = View.INVISIBLE
                        } else {
                            findViewById<TextView>(R.id.hourTV).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.hourUnit).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.hourTV).text = hJ.toString()
                            findViewById<TextView>(R.id.hourTV1).text = min
                        }
                        adb.hour = temp1
                    } else {
                        findViewById<TextView>(R.id.hourTV).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.hourUnit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.hourTV1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.hourUnit1).visibility = View.VISIBLE
                        // Otherwise tempHour-1 full days sit between the two ends. With tempHour=3
                        // and the example above, the form shows 3-1+1=3 days and 2.0 hours.
                        if (temp1 < 8) {
                            findViewById<TextView>(R.id.hourTV1).text = temp1.toString()
                            findViewById<TextView>(R.id.hourTV).text = (tempHour - 1).toString()
                        } else {
                            findViewById<TextView>(R.id.hourTV).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.hourUnit).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.hourTV).text = (tempHour - 1 + hJ).toString()
                            findViewById<TextView>(R.id.hourTV1).text = min
                        }

                        // The total is rebuilt from the displayed values: (3-1+1)*8 + 2.0 = 26
                        // hours in the example. When temp1 is under 8, hJ is 0 and hourTV1 holds
                        // temp1 itself.
                        adb.hour = ((tempHour - 1 + hJ) * 8).toFloat() + findViewById<TextView>(R.id.hourTV1).text.toString().toFloat()
                    }
                }
            }
            // Business trips count calendar days inclusively, at 8 hours each. Two times on the
            // same date give 0+1 = 1 day and 8 hours, and times two days apart give 3 days and 24
            // hours.
            6 -> {
                val endTime = eTime.zccfDate2MFormat()!!
                val startTime = sTime.zccfDate2MFormat()!!
                val dif = endTime - startTime
                val days = (dif / 1000 / 60 / 60 / 24).toDouble() + 1
                adb.hour = days.toFloat() * 8
                findViewById<TextView>(R.id.hourTV).text = Math.round(days).toString()
            }
            // Overtime and field work store the exact difference in hours, rounded to one decimal
            // through the formatted string: 90 minutes gives "1.5". Locale.US keeps toFloat able
            // to parse it.
            5, 10 -> {
                val endTime = eTime.zccfDate4MFormat()!!
                val startTime = sTime.zccfDate4MFormat()!!
                val dif = (endTime - startTime) / 1000f / 60f / 60f
                val h = String.format(Locale.US, "%.1f", dif)
                adb.hour = h.toFloat()
                findViewById<TextView>(R.id.hourTV).text = adb.hour.toString()
            }
        }
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        // On success with code 200, the fetched bean becomes adb and the form is filled. Any other
        // code shows the server's message and closes the screen, and so does a network error.
        HttpUtils.queryApplicationApproval(applyId.toString(), seq_id.toString(), mech_id.toString(), object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                val bean = Gson().fromJson<ApplyDetailBean>(result, object : TypeToken<ApplyDetailBean>() {}.type)
                if (bean.code == 200) {
                    adb = bean.data!!
                    loadDataToView()
                } else {
                    this@EditApplyActivity.toast(bean.errorMsg)
                    finish()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                this@EditApplyActivity.toast("网络连接异常,请重试")
                finish()
            }

            // Runs after success and after failure alike, so the loading dialog opened in onCreate
            // never stays on screen.
            override fun onFinished() {
                loadingDialog?.dismiss()
            }
        })
    }

    /**
     * 加载数据到控件
     */
    private fun loadDataToView() {
        // From here on the type stored on the server decides what is filled in and checked.
        applyTypeID = adb.application_id
        findViewById<TextView>(R.id.billDetailNum).text = zccfDateFormat3(adb.create_time.toString())
        if (!adb.icon.isNullOrEmpty()) {
            x.image().bind(findViewById<ImageView>(R.id.billDetailIcon), "${HttpUtils.HOST}/webjrq365/photo" + adb.icon, Utils.imageOptions(true, R.drawable.ic_empl_def_icon))
        } else {
            findViewById<ImageView>(R.id.billDetailIcon).setImageResource(R.drawable.ic_empl_def_icon)
        }
        findViewById<TextView>(R.id.aeaName).text = adb.nick_name

        // An empty or null department name is shown as a "no department" text.
        val saveAppDeptName = if (adb.deptName.isNullOrEmpty()) "未加入部门" else adb.deptName
        findViewById<TextView>(R.id.billDetailTime).text = saveAppDeptName

        findViewById<TextView>(R.id.aeaTypeName).text = applyTypeName

        // The label text comes from getApplyStateById. Only states 1 to 5 set a background here;
        // any other state keeps the layout's default.
        findViewById<TextView>(R.id.aeaState).text = adb.state_type.getApplyStateById()
        // For a loaded application the flow row shows the next approver's name instead of a flow
        // name.
        findViewById<TextView>(R.id.applyFlowTV).text = adb.nextNickName
        when (adb.state_type) {
            1, 2 -> findViewById<TextView>(R.id.aeaState).setBackgroundResource(R.drawable.round_chat1_20dp)
            3 -> findViewById<TextView>(R.id.aeaState).setBackgroundResource(R.drawable.round_blue_gray_light_20dp)
            4 -> findViewById<TextView>(R.id.aeaState).setBackgroundResource(R.drawable.round_red_20dp)
            5 -> findViewById<TextView>(R.id.aeaState).setBackgroundResource(R.drawable.round_green_dark_20dp)
        }

        when (applyTypeID) {
            1 -> {//报销
                findViewById<TextView>(R.id.leaveTypeIdTV).text = adb.leave_type_name
                findViewById<EditText>(R.id.reimbursementAmountET).setETText(adb.reimbursement_amount)
            }

            2 -> {//请假
                findViewById<TextView>(R.id.leaveTypeIdTV).text = adb.leave_type_name
                val sT = adb.start_time.zccfDateFormat()
                val eT = adb.end_time.zccfDateFormat()

                // If start and end format to the same value, only the stored hours are shown.
                // Otherwise adb.hour is split into 8-hour days and the remaining hours: 26 gives
                // temp=3 and temp1=(3.25-3)*8, which is shown as "3" and "2.0".
                if (sT == eT)
                    findViewById<TextView>(R.id.hourTV1).text = adb.hour.toString()
                else {
                    findViewById<TextView>(R.id.hourTV).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.hourUnit).visibility = View.VISIBLE
                    val temp = (adb.hour / 8).toInt()
                    findViewById<TextView>(R.id.hourTV).text = temp.toString()
                    val temp1 = ((adb.hour) / 8 - temp) * 8
                    findViewById<TextView>(R.id.hourTV1).text = String.format("%.1f", temp1)
                }

                findViewById<TextView>(R.id.startTimeTV).text = adb.start_time.zccfDateFormat4()
                findViewById<TextView>(R.id.endTimeTV).text = adb.end_time.zccfDateFormat4()
            }

            3 -> {//离职

                findViewById<EditText>(R.id.positionET).setETText(adb.position)
                findViewById<EditText>(R.id.handoverET).setETText(if (adb.handover.isNullOrEmpty()) "暂无交接事项" else adb.handover)

                findViewById<TextView>(R.id.startTimeTV).text = adb.start_time.zccfDateFormat()
                findViewById<TextView>(R.id.endTimeTV).text = adb.end_time.zccfDateFormat()

            }

            4 -> {//入职
                findViewById<EditText>(R.id.positionET).setETText(adb.position)
                findViewById<TextView>(R.id.clockTimeTV).text = adb.clock_time.zccfDateFormat()
            }

            5 -> {
                findViewById<TextView>(R.id.hourTV).text = adb.hour.toString()
                findViewById<TextView>(R.id.startTimeTV).text = adb.start_time.zccfDateFormat4()
                findViewById<TextView>(R.id.endTimeTV).text = adb.end_time.zccfDateFormat4()
            }

            6 -> {
                // From 8 hours up, the value is shown in days as a float division, so 24 shows as
                // 3.0 days. Below 8 it is shown in hours. Type 10 below uses the same rule.
                if (adb.hour >= 8) {
                    findViewById<TextView>(R.id.hourTV).text = (adb.hour / 8).toString()
                    findViewById<TextView>(R.id.hourUnit).text = "天"
                } else {
                    findViewById<TextView>(R.id.hourTV).text = adb.hour.toString()
                    findViewById<TextView>(R.id.hourUnit).text = "小时"
                }

                findViewById<EditText>(R.id.businessAddressET).setETText(adb.businessAddress)
                findViewById<TextView>(R.id.startTimeTV).text = adb.start_time.zccfDateFormat()
                findViewById<TextView>(R.id.endTimeTV).text = adb.end_time.zccfDateFormat()
            }

            10 -> {
                if (adb.hour >= 8) {
                    findViewById<TextView>(R.id.hourTV).text = (adb.hour / 8).toString()
                    findViewById<TextView>(R.id.hourUnit).text = "天"
                } else {
                    findViewById<TextView>(R.id.hourTV).text = adb.hour.toString()
                    findViewById<TextView>(R.id.hourUnit).text = "小时"
                }

                findViewById<EditText>(R.id.businessAddressET).setETText(adb.businessAddress)
                findViewById<TextView>(R.id.startTimeTV).text = adb.start_time.zccfDateFormat4()
                findViewById<TextView>(R.id.endTimeTV).text = adb.end_time.zccfDateFormat4()
            }

            7 -> findViewById<TextView>(R.id.clockTimeTV).text = adb.clock_time.zccfDateFormat()

            8 -> {//采购申请
                findViewById<EditText>(R.id.reimbursementAmountET).setETText(adb.reimbursement_amount)
                findViewById<EditText>(R.id.goodsPurchasedET).setETText(adb.goodsPurchased)
                findViewById<EditText>(R.id.specificationModelET).setETText(adb.specificationModel ?: "无")
                findViewById<EditText>(R.id.numberET).setETText(adb.number)

                findViewById<TextView>(R.id.clockTimeTV).text = adb.clock_time.zccfDateFormat()

                findViewById<TextView>(R.id.applyIDTV).text = adb.apply_name
                findViewById<TextView>(R.id.applyNameTV).text = adb.nick_name
            }

            9 -> {//普通申请
                findViewById<EditText>(R.id.positionET).setETText(adb.title)
            }

            else -> {
            }
        }

        // Every type shares the reason field, whatever label initView gave it.
        findViewById<EditText>(R.id.leaveReasonET).setETText(adb.leave_reason)

        when (flag) {
            "my" -> {//我提交的申请
                // The author may delete or edit while the state is 1, 2 or 4. Edit switches to add
                // mode, runs initView again and unlocks the inputs, so a later commit sends the
                // same bean, still carrying its id.
                when (adb.state_type) {
                    1, 2, 4 -> {
                        findViewById<LinearLayout>(R.id.applyOperationLL).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.applyNo).setOnClickListener { delApply() }
                        findViewById<TextView>(R.id.applyYes).text = "编辑"
                        findViewById<TextView>(R.id.applyYes).setOnClickListener {
                            isAdd = true
                            initView()
                            setViewEnableState(true)
                        }
                    }
                    // In state 3 the author can only withdraw, and only while the bean's seq_id is
                    // 1.
                    3 -> {
                        if (adb.seq_id == 1) {
                            findViewById<LinearLayout>(R.id.applyOperationLL).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.applyYes).visibility = View.GONE
                            findViewById<TextView>(R.id.applyNo).text = "撤回"
                            findViewById<TextView>(R.id.applyNo).setOnClickListener { withdrawApply() }
                        }
                    }
                }
            }
            "other" -> {//别人提交的 当前登录人审批
                // An approver gets reject, which opens the reason popup with state 4, and approve,
                // which uses apply's default state 3 and title.
                findViewById<LinearLayout>(R.id.applyOperationLL).visibility = View.VISIBLE
                findViewById<TextView>(R.id.applyNo).text = "驳回"
                findViewById<TextView>(R.id.applyNo).setOnClickListener { v -> apply(v, 4, "驳回") }
                findViewById<TextView>(R.id.applyYes).text = "批准"
                findViewById<TextView>(R.id.applyYes).setOnClickListener { apply(it) }
            }
        }

        // The picture area is hidden when there are none. The loaded icons are appended to the
        // adapter's list and the adapter is told to redraw.
        if (adb.iconList!!.isEmpty())
            findViewById<RelativeLayout>(R.id.applyPicRoot).visibility = View.GONE
        for (icon in adb.iconList!!) {
            picList.add(icon)
        }
        picAdapter?.notifyDataSetChanged()

        // The recipients row is hidden when the application has none.
        if (adb.toUser.isNullOrEmpty())
            findViewById<LinearLayout>(R.id.toUserLL).visibility = View.GONE
        else
            findViewById<TextView>(R.id.toUserTV).text = adb.toUserName
    }

    /**
     * 撤回请求
     */
    private fun withdrawApply() {
        // The confirmation is built by WithdrawApplyDialog, which gets this activity for both of
        // its first two arguments.
        WithdrawApplyDialog(this, this, "撤回审批申请", "确定要撤回该审批申请吗?", "取消", "撤回").show()
    }

    /**
     * 删除审批申请
     */
    private fun delApply() {
        // delRequest runs only when the user confirms, and before the dialog's own sureBtn
        // handling.
        object : CustomDialog(this, "删除审批申请", "删除后将无法恢复,确认要删除吗?", "取消", "删除") {
            override fun sureBtn() {
                delRequest()
                super.sureBtn()
            }
        }.show()
    }

    /**
     * Called from the delete confirmation and from the back dialog's delete choice when the bean
     * already has an id.
     */
    private fun delRequest() {
        loadingDialog = LoadingDialog(this, "删除中...")
        loadingDialog?.show()
        HttpUtils.delApproval(adb.id.toString(), object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                val bean = Gson().fromJson<NewBaseBean<String>>(result, object : TypeToken<NewBaseBean<String>>() {}.type)
                // After the server deletes the application, each picture in picList gets its own
                // delete request. The screen then reports RESULT_OK and closes without waiting for
                // those requests. A server-side refusal or network error only shows a toast and
                // keeps the screen open.
                if (bean.code == 200) {
                    this@EditApplyActivity.toast("已删除")
                    for (s in picList) {//删除图片
                        HttpUtils.deletePic_365(s.icon, DeletePicCallback())
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                } else
                    this@EditApplyActivity.toast(bean.errorMsg)
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                this@EditApplyActivity.toast("网络异常,请重试")
            }

            override fun onFinished() {
                loadingDialog?.dismiss()
            }
        })
    }

    /**
     * 处理返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results from flow selection (153), category selection (2185), employee selection
        // (2304 and 2321) and image selection (392) are used here. Anything else, and any result
        // without RESULT_OK, changes nothing.
        super.onActivityResult(requestCode, resultCode, data)
        //审批流程
        if (requestCode == 153 && resultCode == Activity.RESULT_OK) {
            // The flow result must carry data. The chosen id goes into adb.flow_id, which commit
            // requires to be non-zero.
            val flowId = data!!.getIntExtra("flowId", 0)
            adb.flow_id = flowId
            findViewById<TextView>(R.id.applyFlowTV).text = data.getStringExtra("flowNames")
        }
        if (resultCode == Activity.RESULT_OK) {
            // The generic "id" and "name" extras are read for every request code, but only the
            // branches below use them.
            val id = data?.getIntExtra("id", 0)
            val name = data?.getStringExtra("name")
            when (requestCode) {
                2185 -> {
                    findViewById<TextView>(R.id.leaveTypeIdTV).text = name
                    if (applyTypeID == 1)
                        // The picker's id is offset before it is stored: by 11 for reimbursement
                        // and by 1 for the other types, so an id of 0 becomes 11 or 1. Since the
                        // result is at least 1, commit's check for 0 accepts any picked category.
                        adb.leave_type_id = id!! + 11
                    else
                        adb.leave_type_id = id!! + 1
                }
                2201 -> {
                    val temp = findViewById<TextView>(R.id.hourTV).text.toString().toInt() * 8
                    adb.hour = temp.toFloat() + name!!.toFloat()
                    findViewById<TextView>(R.id.hourTV1).text = name
                }
                2304, 2321 -> {
                    // checkResult holds a JSON array of Employee objects.
                    val list = JSON.parseArray(data?.getStringExtra("checkResult"), Employee::class.java)
                    val idList = StringBuilder()
                    val nameList = StringBuilder()
                    for (employ in list) {
                        // Recipients (2304) are joined into an id string separated by "," and a
                        // name string separated by "、": employees 5 and 7 give "5,7". No separator
                        // follows the element equal to the list's last.
                        if (requestCode == 2304) {
                            if (list.last() != employ) {
                                idList.append(employ.id).append(",")
                                nameList.append(employ.real_name).append("、")
                            } else {
                                idList.append(employ.id)
                                nameList.append(employ.real_name)
                            }
                        }
                        // For the handover person (2321), each employee in the list overwrites
                        // apply_id and the shown name, so the last one wins. The picker is opened
                        // with isSingle set.
                        if (requestCode == 2321) {
                            adb.apply_id = employ.id.toInt()
                            findViewById<TextView>(R.id.applyIDTV).text = employ.real_name
                        }

                    }
                    if (requestCode == 2304) {
                        adb.toUser = idList.toString()
                        findViewById<TextView>(R.id.toUserTV).text = nameList
                    }
                }

                392 -> {
                    val picSelectList = data?.getStringArrayListExtra("select_result")
                    // While the chosen pictures are processed, an overlay covers the form and back
                    // and commit are disabled; taps on the overlay only show a wait message.
                    // UploadPhoto's end step undoes all of this. The work itself runs on a new
                    // thread in UploadPicsRunnable.
                    if (picSelectList != null && picSelectList.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.applyPicProgressLL).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.applyPicProgress).text = "处理中..."
                        findViewById<TextView>(R.id.tv_back).isEnabled = false
                        findViewById<ImageView>(R.id.applyCommit).isEnabled = false
                        findViewById<TextView>(R.id.applyPicProgress).setOnClickListener { toast("图片处理中,请稍后操作...") }
                        Thread(UploadPicsRunnable(this, picSelectList)).start()
                    }
                }

            }
        }
    }

    /**
     * True from the first upload until UploadPhoto is called with an index past the end. commit
     * refuses to send while it is true.
     */
    private var upLoadPic = false

    /**
     * 上传图片
     */
    internal fun UploadPhoto (picStrList: ArrayList<String>, index: Int) {
        // An index past the last path ends the chain: the overlay is hidden, back and commit are
        // enabled again and the flag is cleared. This changes views, so it must run on the UI
        // thread.
        if (index > picStrList.size - 1) {
            findViewById<RelativeLayout>(R.id.applyPicProgressLL).visibility = View.GONE
            findViewById<TextView>(R.id.tv_back).isEnabled = true
            findViewById<ImageView>(R.id.applyCommit).isEnabled = true
            upLoadPic = false
            return
        }else{
            upLoadPic = true
        }
        // Each call uploads only the picture at index and hands the list and index to
        // UploadPhotoCallback.
        HttpUtils.photoUpdate(File(picStrList[index]), UploadPhotoCallback(this, picStrList, index))
    }

    /**
     * 提交审批
     */
    private fun commit(stateType: Int = 3, action: String = "提交") {
        // stateType 3 is the default submit. onBackPressed passes 1 to save a draft, and action
        // names the operation in the loading and success messages.
        val user = DataFactory.getInstance().getUser().auInfo
        adb.mech_id = user.jrq_mechanism_id!!.toInt()
        adb.user_id = DataFactory.getInstance().getUser().auInfo.id.toInt()
        adb.state_type = stateType
        // These shared fields are copied into adb before any check, so adb is updated even when a
        // check below stops the commit.
        adb.leave_reason = findViewById<EditText>(R.id.leaveReasonET).text.toString()
        adb.application_id = applyTypeID
        adb.iconList = picList
        adb.start_time = findViewById<TextView>(R.id.startTimeTV).text.toString()
        adb.end_time = findViewById<TextView>(R.id.endTimeTV).text.toString()
        // Every check that fails shows a toast and returns without sending anything. The flow is
        // checked first, then the type's own fields, then the reason, then uploads still in
        // progress.
        if (adb.flow_id==0){
            toast("请选择审批流程")
            return
        }
        when (applyTypeID) {
            1 -> {
                adb.reimbursement_amount = findViewById<EditText>(R.id.reimbursementAmountET).text.toString()
                if (adb.leave_type_id == 0) {
                    toast("请选择报销类别")
                    return
                }
                if (adb.reimbursement_amount.isNullOrEmpty()) {
                    toast("请输入报销金额")
                    return
                }
            }

            2 -> {
                if (adb.leave_type_id == 0) {
                    toast("请选择请假类型")
                    return
                }
                if (adb.start_time.isNullOrEmpty()) {
                    toast("请选择开始时间")
                    return
                }
                if (adb.end_time.isNullOrEmpty()) {
                    toast("请选择结束时间")
                    return
                }

                // A leave with 0 hours, or one whose hour text is "-", is rejected.
                if (adb.hour == 0f || findViewById<TextView>(R.id.hourTV1).text == "-") {
                    toast("请选择请假时长")
                    return
                }
            }

            3 -> {
                adb.position = findViewById<EditText>(R.id.positionET).text.toString()
                if (adb.position.isNullOrEmpty()) {
                    toast("请输入职位")
                    return
                }

                adb.handover = findViewById<EditText>(R.id.handoverET).text.toString()//交接事项
                if (adb.start_time.isNullOrEmpty()) {
                    toast("请选择入职时间")
                    return
                }
                if (adb.end_time.isNullOrEmpty()) {
                    toast("请选择离职时间")
                    return
                }
            }

            4 -> {
                adb.position = findViewById<EditText>(R.id.positionET).text.toString()
                adb.clock_time = findViewById<TextView>(R.id.clockTimeTV).text.toString()
                if (adb.position.isNullOrEmpty()) {
                    toast("请输入职位")
                    return
                }
                if (adb.clock_time.isNullOrEmpty()) {
                    toast("请选择入职日期")
                    return
                }
            }

            5 -> {
                if (adb.start_time.isNullOrEmpty()) {
                    toast("请选择开始时间")
                    return
                }
                if (adb.end_time.isNullOrEmpty()) {
                    toast("请选择结束时间")
                    return
                }
            }

            6, 10 -> {
                adb.businessAddress = findViewById<EditText>(R.id.businessAddressET).text.toString()
                if (adb.businessAddress.isNullOrEmpty()) {
                    toast("请输入地址")
                    return
                }

                if (adb.hour == 0f) {
                    toast("请选择时长")
                    return
                }

                if (adb.start_time.isNullOrEmpty()) {
                    toast("请选择开始时间")
                    return
                }

                if (adb.end_time.isNullOrEmpty()) {
                    toast("请选择结束时间")
                    return
                }

                // A business trip's end gets " 23:59:59" appended, so the last day counts in full.
                // Because end_time was reloaded from the view above, repeating the commit after a
                // later failure does not append it twice.
                if (applyTypeID == 6)
                    adb.end_time = adb.end_time.toString() + " 23:59:59"
            }

            7 -> {
                adb.clock_time = findViewById<TextView>(R.id.clockTimeTV).text.toString()
                if (adb.clock_time.isNullOrEmpty()) {
                    toast("请选补打卡日期")
                    return
                }
            }

            8 -> {
                adb.specificationModel = findViewById<EditText>(R.id.specificationModelET).text.toString()
                adb.reimbursement_amount = findViewById<EditText>(R.id.reimbursementAmountET).text.toString()
                if (adb.reimbursement_amount.isNullOrEmpty()) {
                    toast("请输入预算金额")
                    return
                }

                adb.goodsPurchased = findViewById<EditText>(R.id.goodsPurchasedET).text.toString()
                if (adb.goodsPurchased.isNullOrEmpty()) {
                    toast("请输入采购物品名称")
                    return
                }

                adb.number = findViewById<EditText>(R.id.numberET).text.toString()
                if (adb.number.isNullOrEmpty()) {
                    toast("请输入采购物品数量")
                    return
                }

                if (adb.apply_id == 0) {
                    toast("请选择接管人")
                    return
                }

                adb.clock_time = findViewById<TextView>(R.id.clockTimeTV).text.toString()//交货日期
                if (adb.clock_time.isNullOrEmpty()) {
                    toast("请选择交货日期")
                    return
                }
            }

            9 -> {
                adb.title = findViewById<EditText>(R.id.positionET).text.toString()
                if (adb.title.isNullOrEmpty()) {
                    toast("请输入标题")
                    return
                }
            }
        }

        if (adb.leave_reason.isNullOrEmpty()) {
            toast("请输入" + findViewById<TextView>(R.id.leaveReasonTitle).text)
            return
        }

        // Checked last, so the form's own errors are reported before any message about uploads in
        // progress.
        if (upLoadPic){
            toast("正在上传图片,请稍后操作")
            return
        }

        loadingDialog = LoadingDialog(this, "${action}中...")
        loadingDialog?.show()
        // The body sent is adb.toString(), so the wire format is whatever ApplyDetailBean's
        // toString produces. On code 200 the screen reports RESULT_OK and closes. Any other code
        // or a network error keeps it open with a toast.
        HttpUtils.insertApproval(adb.toString(), object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                val bean = Gson().fromJson<NewBaseBean<String>>(result, object : TypeToken<NewBaseBean<String>>() {}.type)
                if (bean.code == 200) {
                    this@EditApplyActivity.toast("${action}成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    this@EditApplyActivity.toast(bean.errorMsg)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                this@EditApplyActivity.toast("网络异常,请重试")
            }

            override fun onFinished() {
                loadingDialog?.dismiss()
            }
        })
    }

    /**
     * These are the picker text views. A right arrow marks them as tappable when enabled and is
     * removed when disabled.
     */
    private fun setViewEnableState(b: Boolean) {
        val tvArray = arrayListOf(
                findViewById<TextView>(R.id.leaveTypeIdTV),
                findViewById<TextView>(R.id.startTimeTV),
                findViewById<TextView>(R.id.endTimeTV),
                findViewById<TextView>(R.id.toUserTV),
                findViewById<TextView>(R.id.clockTimeTV),
                findViewById<TextView>(R.id.applyIDTV)
        )

        if (!b) {
            for (tv in tvArray) {
                setComp(tv)
            }
        } else {
            val drawable = resources.getDrawable(R.drawable.ic_arrow_right)//右侧箭头图标
            // setCompoundDrawables draws using the drawable's existing bounds, so the bounds must
            // be set first or the arrow is not visible.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)//并设置高宽
            for (tv in tvArray) {
                setComp(tv, drawable)
            }
        }

        // Enabling and disabling covers both pickers and text inputs. Rows that are hidden for the
        // current type are switched too, which has no visible effect.
        findViewById<TextView>(R.id.leaveTypeIdTV).isEnabled = b
        findViewById<TextView>(R.id.startTimeTV).isEnabled = b
        findViewById<TextView>(R.id.endTimeTV).isEnabled = b
        findViewById<EditText>(R.id.leaveReasonET).isEnabled = b
        findViewById<TextView>(R.id.toUserTV).isEnabled = b

        findViewById<EditText>(R.id.reimbursementAmountET).isEnabled = b

        findViewById<EditText>(R.id.positionET).isEnabled = b
        findViewById<EditText>(R.id.handoverET).isEnabled = b

        findViewById<EditText>(R.id.businessAddressET).isEnabled = b

        findViewById<EditText>(R.id.goodsPurchasedET).isEnabled = b
        findViewById<EditText>(R.id.specificationModelET).isEnabled = b
        findViewById<EditText>(R.id.numberET).isEnabled = b

        findViewById<TextView>(R.id.clockTimeTV).isEnabled = b
        findViewById<TextView>(R.id.applyIDTV).isEnabled = b

    }

    /**
     * Sets only the right-hand drawable, and a null drawable removes it. A null view is skipped.
     */
    private fun setComp(view: TextView?, drawable: Drawable? = null) {
        view?.setCompoundDrawables(null, null, drawable, null)
    }

    override fun onBackPressed() {
        // In add mode, leaving asks whether to save. Delete closes an unsaved form (id 0) straight
        // away, or deletes an already saved one on the server. Save commits with state 1, and a
        // failed check there leaves the screen open once the dialog closes.
        if (isAdd) {
            object : CustomDialog(this, "保存审批申请", "确认要保存审批申请吗?", "删除", "保存") {
                override fun cancelBtn() {
                    if (adb.id == 0)
                        finish()
                    else delRequest()
                    super.cancelBtn()
                }

                override fun sureBtn() {
                    commit(1, "保存")
                    super.sureBtn()
                }
            }.show()
        } else super.onBackPressed()
    }

    /**
     * 审批同意和驳回
     */
    private fun apply(view: View, stateType: Int = 3, title: String = "批准") {
        // The popup is focusable so its reason field can take typing, and ApplyDoneClickListener
        // receives the title, the field and the state to send. The window is dimmed to 0.5 while
        // it is open and restored to 1 when it is dismissed.
        val contentView = LayoutInflater.from(this).inflate(R.layout.apply_approval_layout, null)
        val popUpWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        val applyReason = contentView.findViewById<View>(R.id.applyReason) as EditText
        applyReason.hint = "请输入${title}原因"
        contentView.findViewById<View>(R.id.applyDone).setOnClickListener(ApplyDoneClickListener(this, title, applyReason, stateType))
        popUpWindow.setOnDismissListener { setBackgroundAlpha(1f) }
        popUpWindow.isTouchable = true
        popUpWindow.setTouchInterceptor(ApplyTouchInterceptor)
        setBackgroundAlpha(0.5f)
        val location = IntArray(2)
        // The popup is placed using the tapped button's position on screen, adjusted by the
        // popup's height value.
        view.getLocationOnScreen(location)
        popUpWindow.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_translucent))
        popUpWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popUpWindow.height)
    }

    /**
     * 设置屏幕透明度
     */
    fun setBackgroundAlpha(alphaF: Float = 0.5f) {
        // The change is applied by writing the attributes back to the window, and it dims the
        // whole activity window, not a single view.
        val lp = window.attributes
        lp.alpha = alphaF
        window.attributes = lp
    }
}

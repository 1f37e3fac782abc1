/*
 * Lets a manager view and edit one institution's sign-in rules: the morning and afternoon time
 * windows, the number of sign-ins, and the late, early-leave and absence minute thresholds. On
 * creation, initView reads the institution id and wires the pickers, then requestData loads the
 * stored SignInConfig and loadDataToView copies it into the TextViews. Each picker writes its
 * choice straight into a TextView, and onActivityResult does the same for the minute and count
 * pickers. Those TextViews are the only working state: commit reads them back into config, derives
 * the threshold times, checks their order and uploads the whole record.
 */
package com.norberen.financeteam.activity.signin

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.activity.ChooseDataScreeLeft
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.bean.SignInConfig
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.addMinute
import com.norberen.financeteam.utils.compare_HH_mm
import com.norberen.financeteam.utils.dateUtils_HHmmToMill
import com.norberen.financeteam.utils.minusMinute
import com.norberen.financeteam.utils.selectTime
import com.norberen.financeteam.utils.toast
import com.norberen.financeteam.widget.timeselector.TimeSelector

/**
 * 签到管理
 */
class SignInManagerActivity : BaseActivity() {
    /**
     * Institution id taken from the logged-in user; it stays null if that user has none, and then
     * requestData sends no query.
     */
    var mechId: String? = null
    /**
     * Replaced on every requestData call and overwritten by loadDataToView's source data; commit
     * mutates this same object, so the server record id it carries is reused on upload.
     */
    lateinit var config: SignInConfig
    /**
     * Shared by loading and submitting; each of requestData and commit assigns a new dialog here
     * before showing it, and onFinished dismisses whichever one is current.
     */
    lateinit var ld: LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_manager)
        // Must run before requestData, because requestData reads mechId, which is only set here.
        initView()
        requestData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        val user = DataFactory.getInstance().user
        val jrqPerson = user.auInfo
        mechId = jrqPerson.jrq_mechanism_id
        findViewById<TextView>(R.id.tv_title).text = "签到管理"

        findViewById<ImageView>(R.id.asimCommit).setOnClickListener {
            commit()
        }
        findViewById<TextView>(R.id.asimTimeA).setOnClickListener {
            // The clicked view is passed in as the target, and HM mode picks hours and minutes
            // only.
            selectTime(
                it as TextView,
                this,
                "请选择时间",
                TimeSelector.MODE.HM
            )
        }
        findViewById<TextView>(R.id.asimTimeB).setOnClickListener {
            selectTime(
                it as TextView,
                this,
                "请选择时间",
                TimeSelector.MODE.HM
            )
        }
        findViewById<TextView>(R.id.asimTimeC).setOnClickListener {
            selectTime(
                it as TextView,
                this,
                "请选择时间",
                TimeSelector.MODE.HM
            )
        }
        findViewById<TextView>(R.id.asimTimeD).setOnClickListener {
            selectTime(
                it as TextView,
                this,
                "请选择时间",
                TimeSelector.MODE.HM
            )
        }



        findViewById<LinearLayout>(R.id.asimLateTimeLayout).setOnClickListener {
            // Flag 7 selects the late-minute list in the shared picker; the result comes back
            // under request code 112.
            val intent = Intent(this@SignInManagerActivity, ChooseDataScreeLeft::class.java)
            intent.putExtra("flag", 7)
            startActivityForResult(intent, 112)
        }

        findViewById<LinearLayout>(R.id.signInCount).setOnClickListener {
            val intent = Intent(this@SignInManagerActivity, ChooseDataScreeLeft::class.java)
            intent.putExtra("flag", 9)
            startActivityForResult(intent, 144)
        }

        findViewById<LinearLayout>(R.id.asimAbsenceTimeLayout).setOnClickListener {
            // Flags 8 here and on the early-leave layout open the same list, so only the request
            // codes 128 and 113 tell the two results apart.
            val intent = Intent(this@SignInManagerActivity, ChooseDataScreeLeft::class.java)
            intent.putExtra("flag", 8)
            startActivityForResult(intent, 128)
        }
        findViewById<LinearLayout>(R.id.asimTardyTimeLayout).setOnClickListener {
            val intent = Intent(this@SignInManagerActivity, ChooseDataScreeLeft::class.java)
            intent.putExtra("flag", 8)
            startActivityForResult(intent, 113)
        }


    }

    /**
     * 上传配置
     */
    private fun commit() {
        // The current text of each view is the source of truth, including values set by the
        // pickers but never saved.
        config.start_time = findViewById<TextView>(R.id.asimTimeA).text.toString()
        config.end_time = findViewById<TextView>(R.id.asimTimeB).text.toString()
        config.start_time_pm = findViewById<TextView>(R.id.asimTimeC).text.toString()
        config.end_time_pm = findViewById<TextView>(R.id.asimTimeD).text.toString()

        // toInt throws NumberFormatException if the view holds anything other than a whole number,
        // and the same holds for the three minute views below.
        config.card_times = findViewById<TextView>(R.id.signInCountTV).text.toString().toInt()

        config.late_minute = findViewById<TextView>(R.id.asimLateTime).text.toString()
        config.early_minute = findViewById<TextView>(R.id.asimTardyTime).text.toString()
        config.absence_minute = findViewById<TextView>(R.id.asimAbsenceTime).text.toString()

        // Derived times are worked out from the minute fields rather than kept in the views; e.g.
        // a 09:00 start with 10 late minutes gives tolerant_time as 09:00 moved 10 minutes later.
        var minute = findViewById<TextView>(R.id.asimLateTime).text.toString().toInt()
        config.tolerant_time = addMinute(minute, dateUtils_HHmmToMill(config.start_time))
        minute = findViewById<TextView>(R.id.asimAbsenceTime).text.toString().toInt()
        // late_time uses the absence minutes, not the late minutes, added to the morning start,
        // and late_time_pm does the same from the afternoon start.
        config.late_time = addMinute(minute, dateUtils_HHmmToMill(config.start_time))

        minute = findViewById<TextView>(R.id.asimAbsenceTime).text.toString().toInt()
        config.late_time_pm = addMinute(minute, dateUtils_HHmmToMill(config.start_time_pm))
        minute = findViewById<TextView>(R.id.asimTardyTime).text.toString().toInt()
        // Early-leave limits count backwards from each end time by the early-leave minutes.
        config.leave_early = minusMinute(minute, dateUtils_HHmmToMill(config.end_time))
        minute = findViewById<TextView>(R.id.asimTardyTime).text.toString().toInt()
        config.leave_early_pm = minusMinute(minute, dateUtils_HHmmToMill(config.end_time_pm))

        // The three checks require start before end in the morning, the morning end before the
        // afternoon start, and afternoon start before afternoon end; config is already changed
        // when one fails, but nothing is sent.
        if (compare_HH_mm(config.start_time!!, config.end_time!!)) {
            toast(this@SignInManagerActivity, "时间设置错误")
            return
        }
        if (compare_HH_mm(config.end_time!!, config.start_time_pm!!)) {
            toast(this@SignInManagerActivity, "时间设置错误")
            return
        }
        if (compare_HH_mm(config.start_time_pm!!, config.end_time_pm!!)) {
            toast(this@SignInManagerActivity, "时间设置错误")
            return
        }
        // A fresh dialog is made here since ld may still refer to the loading dialog from
        // requestData.
        ld = LoadingDialog(this, "提交中...")
        ld.show()
        HttpUtils.insertConfig(
            config.id.toString(),
            mechId,
            config.tolerant_time,
            config.card_times.toString(),
            config.start_time,
            config.end_time,
            config.start_time_pm,
            config.end_time_pm,
            config.late_time,
            config.late_time_pm,
            config.leave_early,
            config.leave_early_pm,
            config.late_minute,
            config.early_minute,
            config.absence_minute,
            object : SimpleCallback<String?>() {
                override fun onSuccess(result: String?) {
                    // The reply is parsed as NewBaseBean with a String payload; only code 200
                    // counts as saved.
                    val bean: NewBaseBean<String> = Gson().fromJson(
                        result,
                        object : TypeToken<NewBaseBean<String>>() {
                        }.type
                    )
                    if (bean.code == 200) {
                        toast(this@SignInManagerActivity, "保存成功")
                        // Closing on success leaves the saved values on the server only; nothing
                        // is passed back to the caller.
                        finish()
                    } else {
                        toast(this@SignInManagerActivity, bean.errorMsg)
                    }
                }

                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    toast(this@SignInManagerActivity, "网络异常,请重试!")
                }

                override fun onFinished() {
                    // Runs after success or error, so the dialog closes in both cases.
                    ld.dismiss()
                }
            })
    }

    fun requestData() {
        // A blank config is kept when mechId is null, so the views keep their layout defaults.
        config = SignInConfig()
        ld = LoadingDialog(this, "加载中...")
        if (mechId != null) ld.show()
        mechId?.let {
            HttpUtils.queryConfig(it, object : SimpleCallback<String>() {
                override fun onSuccess(result: String?) {
                    // The reply is parsed as a SignInConfig that also holds code, errorMsg and a
                    // nested data record.
                    val bean: SignInConfig = Gson().fromJson(
                        result,
                        object : TypeToken<SignInConfig>() {}.type
                    )
                    if (bean.code == 200) {
                        // With code 200 and no data, a default record is inserted with id 0, the
                        // current time-view texts as the four windows and fixed minute values, and
                        // a successful insert calls requestData again to load it.
                        if(bean.data==null){
                            // No configuration on the server yet: create a default one, then reload
                            HttpUtils.insertConfig("0",
                                mechId ,
                                "09:10" ,          "2",
                                findViewById<TextView>(R.id.asimTimeA).text.toString() ,
                                findViewById<TextView>(R.id.asimTimeB).text.toString() ,
                                findViewById<TextView>(R.id.asimTimeC).text.toString() ,
                                findViewById<TextView>(R.id.asimTimeD).text.toString() ,
                                "09:40" ,          "14:10" ,          "11:00" ,          "17:00" ,          "10" ,          "60" ,          "40" ,

                                object : SimpleCallback<String?>() {
                                    override fun onSuccess(result: String?) {
                                        requestData()
                                    }
                                })
                            // Returns from onSuccess only; the views are not filled until the
                            // repeated query answers.
                            return
                        }
                        // The nested record replaces the blank config, so the id sent by commit is
                        // the server's.
                        config = bean.data as SignInConfig

                        loadDataToView()
                    } else {
                        toast(this@SignInManagerActivity, bean.errorMsg)
                        // Any non-200 code or network error closes the screen, since editing
                        // without the stored config is not supported.
                        finish()
                    }
                }

                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    super.onError(ex, isOnCallback)
                    toast(this@SignInManagerActivity, "网络异常,请重试!")
                    finish()
                }

                override fun onFinished() {
                    super.onFinished()
                    ld.dismiss()
                }
            })
        }
    }

    /**
     * 显示数据
     */
    fun loadDataToView() {

        // Only the raw fields are shown; the derived threshold times are not displayed and are
        // recomputed by commit.
        findViewById<TextView>(R.id.asimTimeA).text=config.start_time
        findViewById<TextView>(R.id.asimTimeB).text= config.end_time
        findViewById<TextView>(R.id.asimTimeC).text= config.start_time_pm
        findViewById<TextView>(R.id.asimTimeD).text=config.end_time_pm

        // card_times is numeric, so it is turned into text here and parsed back with toInt in
        // commit.
        findViewById<TextView>(R.id.signInCountTV).text=config.card_times.toString()

        findViewById<TextView>(R.id.asimLateTime).text=config.late_minute
        findViewById<TextView>(R.id.asimAbsenceTime).text=config.absence_minute
        findViewById<TextView>(R.id.asimTardyTime).text=config.early_minute
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the views unchanged; otherwise the chosen value arrives under
        // the "name" extra and may be null.
        if (resultCode == RESULT_OK) {

            val text = data?.getStringExtra("name")
            // Request codes map back to the views the layouts were opened from: 128 absence, 144
            // sign-in count, 112 late and 113 early leave.
            if (requestCode == 128) {
                findViewById<TextView>(R.id.asimAbsenceTime).text = text
            } else if (requestCode == 144) {
                findViewById<TextView>(R.id.signInCountTV).text = text
            } else when (requestCode) {
                112 -> findViewById<TextView>(R.id.asimLateTime).text = text
                113 -> findViewById<TextView>(R.id.asimTardyTime).text = text
            }
        }
    }
}

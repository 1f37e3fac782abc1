/*
 * Loads one employee's record by the id passed in the launching Intent, fills an edit form with
 * it, and posts the edited record back to the server. onCreate sets up the views, then
 * queryStaffInfo fetches JSON that Gson turns into emDetailBean, which loadDataToView copies into
 * the form. Education and marital status are picked in ChooseDataScreeLeft and written straight
 * into emDetailBean by onActivityResult. commitData copies the remaining fields from the views,
 * checks them in a fixed order and sends the bean with updateStaffInfo. One LoadingDialog is shown
 * before each request and dismissed in that request's onFinished.
 */
package com.norberen.financeteam.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.EmployeeMDetailBean
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.getEducationStr
import com.norberen.financeteam.utils.getMaritalStatusStr
import com.norberen.financeteam.utils.getYearTimeMillis
import com.norberen.financeteam.utils.mDateToyyyy
import com.norberen.financeteam.utils.selectTime
import com.norberen.financeteam.utils.setETText
import com.norberen.financeteam.widget.timeselector.TimeSelector

/**
 * 员工信息编辑
 */
class EmployeeDataDetailActivity : BaseActivity() {

    private lateinit var ld: LoadingDialog
    /**
     * Holds -1 when the Intent has no "employeeId" extra, and that -1 is still sent to
     * queryStaffInfo.
     */
    private var employeeId = 0
    /**
     * Assigned only after a successful load; commitData and onActivityResult both read it, so they
     * rely on that load having finished.
     */
    private lateinit var emDetailBean: EmployeeMDetailBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_data_detail)
        employeeId = intent.getIntExtra("employeeId", -1)
        // initView must run first because it creates ld, which requestData shows straight away.
        initView()
        requestData()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "员工信息编辑"
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }

        ld = LoadingDialog(this@EmployeeDataDetailActivity, "加载中...")


        findViewById<ImageView>(R.id.aeddCommit).setOnClickListener { commitData() }
        // The picker's window runs from the current time minus getYearTimeMillis(24) to the
        // current time minus getYearTimeMillis(10), each passed through mDateToyyyy and then
        // pinned to "-1-1 00:00".
        findViewById<TextView>(R.id.aeddBirthday).setOnClickListener { view ->
            selectTime(
                (view as TextView), this@EmployeeDataDetailActivity, "选择出生日期", TimeSelector.MODE.YMD,
                (System.currentTimeMillis() - (getYearTimeMillis(24))).toString().mDateToyyyy() + "-1-1 00:00",
                (System.currentTimeMillis() - (getYearTimeMillis(10))).toString().mDateToyyyy() + "-1-1 00:00"
            )
        }
        findViewById<TextView>(R.id.aeddEducation).setOnClickListener {
            // Request code 273 with flag 1 is matched in onActivityResult, so the two must change
            // together.
            startActivityForResult(
                Intent(
                    this@EmployeeDataDetailActivity, ChooseDataScreeLeft::class.java
                ).putExtra("flag", 1), 273
            )
        }
        findViewById<TextView>(R.id.aeddMaritalStatus).setOnClickListener {
            // Request code 274 with flag 2 pairs with the 274 branch of onActivityResult.
            startActivityForResult(
                Intent(
                    this@EmployeeDataDetailActivity, ChooseDataScreeLeft::class.java
                ).putExtra("flag", 2), 274
            )
        }

    }


    private fun requestData() {
        ld.show()
        HttpUtils.queryStaffInfo(employeeId, object : SimpleCallback<String>() {

            override fun onSuccess(result: String) {

                // The whole response is parsed as EmployeeMDetailBean, and its data field is then
                // cast to the same type to get the record.
                val baseBean: EmployeeMDetailBean =
                    Gson().fromJson<EmployeeMDetailBean>(
                        result, object : TypeToken<EmployeeMDetailBean>() {}.type
                    )

                if (baseBean.code == 200) {

                    this@EmployeeDataDetailActivity.emDetailBean = baseBean.data as EmployeeMDetailBean

                    loadDataToView()

                } else {

                    toast(baseBean.errorMsg)

                    // A failed load closes the screen, because the form has no record to edit.
                    finish()

                }

            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                toast("网络出现问题了,请重试!")
                finish()
            }

            // Runs after either success or error, so the dialog is dismissed on both paths.
            override fun onFinished() {
                super.onFinished()
                ld.dismiss()
            }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun loadDataToView() {

        findViewById<TextView>(R.id.aeddName).text = emDetailBean.real_name

        // Only "1" and "2" are mapped; any other value leaves the radio group as it was.
        when (emDetailBean.sex) {
            "1" -> findViewById<RadioGroup>(R.id.aeddSexRG).check(findViewById<RadioButton>(R.id.aeddMale).id)
            "2" -> findViewById<RadioGroup>(R.id.aeddSexRG).check(findViewById<RadioButton>(R.id.aeddFemale).id)
        }
        findViewById<TextView>(R.id.aeddBirthday).text = Utils.getDate(emDetailBean.birthday)
        findViewById<TextView>(R.id.aeddPhoneNum).text = emDetailBean.mobile
        findViewById<EditText>(R.id.aeddIdCardNum).setETText(emDetailBean.jrq_id_card)
        findViewById<EditText>(R.id.aeddNowAddress).setETText(emDetailBean.address)
        findViewById<TextView>(R.id.aeddEducation).text = emDetailBean.education.getEducationStr()
        findViewById<TextView>(R.id.aeddMaritalStatus).text = emDetailBean.marital_status.getMaritalStatusStr()
        findViewById<EditText>(R.id.aeddAddress).setETText(emDetailBean.home_address)

        // Only the first company entry is shown, later entries are ignored, and a null list leaves
        // the company fields untouched.
        emDetailBean.compList?.forEachIndexed { index, comsInfoBean ->
            if (index == 0) {
                findViewById<EditText>(R.id.aeddCoName).setETText(comsInfoBean.company_name)
                findViewById<EditText>(R.id.aeddPosition).setETText(comsInfoBean.post_name)
                findViewById<EditText>(R.id.aeddCoMobile).setETText(comsInfoBean.telephone)
                findViewById<EditText>(R.id.aeddCoAddress).setETText(comsInfoBean.company_address)
            }
        }

        // Only the first two contacts fill the two fixed rows of fields.
        emDetailBean.conList?.forEachIndexed { index, contactsBean ->

            when (index) {

                0 -> {
                    findViewById<EditText>(R.id.aeddContactName).setETText(contactsBean.name)
                    findViewById<EditText>(R.id.aeddContactRelation).setETText(contactsBean.relation)
                    findViewById<EditText>(R.id.aeddContactPhone).setETText(contactsBean.telephone)
                }

                1 -> {
                    findViewById<EditText>(R.id.aeddContactName1).setETText(contactsBean.name)
                    findViewById<EditText>(R.id.aeddContactRelation1).setETText(contactsBean.relation)
                    findViewById<EditText>(R.id.aeddContactPhone1).setETText(contactsBean.telephone)
                }

            }

        }

    }


    private fun commitData() {

        // Form values are written into emDetailBean before validation, so a failed check still
        // leaves the bean holding the edited values.
        emDetailBean.run {

            real_name = findViewById<TextView>(R.id.aeddName).text.toString()
            // With nothing checked, sex keeps its loaded value; otherwise it takes the tag of the
            // checked RadioButton, not its label.
            if (findViewById<RadioGroup>(R.id.aeddSexRG).checkedRadioButtonId != -1) {
                sex = (findViewById<View>(findViewById<RadioGroup>(R.id.aeddSexRG).checkedRadioButtonId) as RadioButton).tag.toString()
            }

            // Stores the birthday exactly as the TextView displays it, whether that text came from
            // Utils.getDate or from the picker.
            birthday = findViewById<TextView>(R.id.aeddBirthday).text.toString()

            mobile = findViewById<TextView>(R.id.aeddPhoneNum).text.toString()

            jrq_id_card = findViewById<EditText>(R.id.aeddIdCardNum).text.toString()

            address = findViewById<EditText>(R.id.aeddNowAddress).text.toString()
            home_address = findViewById<EditText>(R.id.aeddAddress).text.toString()


            val bean = EmployeeMDetailBean.ComsInfoBean()
            bean.company_name = findViewById<EditText>(R.id.aeddCoName).text.toString()
            bean.post_name = findViewById<EditText>(R.id.aeddPosition).text.toString()
            bean.telephone = findViewById<EditText>(R.id.aeddCoMobile).text.toString()
            bean.company_address = findViewById<EditText>(R.id.aeddCoAddress).text.toString()

            // The company list is replaced by one entry built from the form, so any further loaded
            // entries are dropped.
            compList = listOf(bean)

        }

        val bean1 = EmployeeMDetailBean.ContactsBean()
        val bean2 = EmployeeMDetailBean.ContactsBean()

        bean1.name = findViewById<EditText>(R.id.aeddContactName).text.toString()
        bean1.relation = findViewById<EditText>(R.id.aeddContactRelation).text.toString()
        bean1.telephone = findViewById<EditText>(R.id.aeddContactPhone).text.toString()
        bean2.name = findViewById<EditText>(R.id.aeddContactName1).text.toString()
        bean2.relation = findViewById<EditText>(R.id.aeddContactRelation1).text.toString()
        bean2.telephone = findViewById<EditText>(R.id.aeddContactPhone1).text.toString()

        // Two contacts are always sent, even when the second row is blank, in which case it holds
        // empty strings.
        emDetailBean.conList = listOf(bean1, bean2)


        // Checks run in this order, and only the first failing one shows its message before
        // commitData returns. Education and marital status are read from the bean, because those
        // values are set in onActivityResult. The second contact is not checked.
        when {
            emDetailBean.sex.isNullOrEmpty() -> {
                return toast("请选择性别")
            }
            emDetailBean.birthday.isNullOrEmpty() -> {
                return toast("请设置出生日期")
            }
            emDetailBean.jrq_id_card.isNullOrEmpty() -> {
                return toast("请填写身份证号码")
            }
            !Utils.isIdCard(emDetailBean.jrq_id_card) -> {
                return toast("请填写正确的身份证号码")
            }
            emDetailBean.address.isNullOrEmpty() -> {
                return toast("请填写现住宅地址")
            }
            emDetailBean.education.isNullOrEmpty() -> {
                return toast("请选择学历")
            }
            emDetailBean.marital_status.isNullOrEmpty() -> {
                return toast("请选择婚姻状态")
            }
            bean1.name.isNullOrEmpty() -> {
                return toast("请输入联系人姓名")
            }
            bean1.relation.isNullOrEmpty() -> {
                return toast("请输入联系人关系")
            }
            bean1.telephone.isNullOrEmpty() -> {
                return toast("请输入联系人手机号码")
            }
            !Utils.isMobile(bean1.telephone) -> {
                return toast("联系人手机号码有误")
            }
        }

        // The dialog is shown only after every check has passed, so a rejected form never shows
        // it.
        ld.show()

        HttpUtils.updateStaffInfo(emDetailBean, object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                val baseBean: NewBaseBean<String> = Gson().fromJson<NewBaseBean<String>>(
                    result,
                    object : TypeToken<NewBaseBean<String>>() {}.type
                )
                // On success, RESULT_OK tells the calling screen that the record changed.
                if (baseBean.code == 200) {
                    toast("修改成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // The screen stays open here so the user can correct the form and submit
                    // again.
                    toast(baseBean.errorMsg)
                }
            }

            // Unlike a failed load, a network error here keeps the screen and its edits.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                toast("网络出现问题了,请重试!")
            }

            override fun onFinished() {
                super.onFinished()
                ld.dismiss()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker leaves both the label and the bean unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // A missing "id" extra defaults to 0.
            val id = data?.getIntExtra("id", 0)
            val name = data?.getStringExtra("name")
            when (requestCode) {
                273 -> {
                    findViewById<TextView>(R.id.aeddEducation).text = name
                    // The picker's id is shifted by one before it is stored, so id 0 is stored as
                    // "1" and id 3 as "4".
                    emDetailBean.education = (id?.plus(1)).toString()
                }
                274 -> {
                    findViewById<TextView>(R.id.aeddMaritalStatus).text = name
                    emDetailBean.marital_status = (id?.plus(1)).toString()
                }
            }
        }
    }


}

/*
 * Collects a borrower's profile from the form, checks it, sends it for a loan evaluation and opens
 * ProductControlActivity with the matching result IDs. onCreate calls initData, which wires the
 * toggles and spinners and starts two requests: areas fill the area spinner, and banks fill the
 * bank spinner and set up the two repeating row lists through xydAndDyd. On submit, getViewData
 * copies the views into MPR, and dataIsTrue validates it and records fully blank rows in xyIndexs
 * and dyIndexs. The click handler then removes those rows, attaches both lists to MPR and posts
 * it. MPR and the two index lists are shared state, so getViewData must run before dataIsTrue, and
 * dataIsTrue before the removal.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.DYDKAdapter
import com.norberen.financeteam.adapter.XYDKAdapter
import com.norberen.financeteam.bean.AreaBean
import com.norberen.financeteam.bean.BankBean
import com.norberen.financeteam.bean.CreditRatingResultBean
import com.norberen.financeteam.bean.DYDKBean
import com.norberen.financeteam.bean.MechanProRule
import com.norberen.financeteam.bean.XYDKBean
import com.norberen.financeteam.ui.ClearableEditTextWithIcon
import com.norberen.financeteam.ui.CustomListView
import com.norberen.financeteam.ui.FlowRadioGroup
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.ui.dialog.DateDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.Utils
import org.xutils.common.Callback

class CreditRatingActivity : BaseActivity() {
    /**
     * Shown while the area and bank requests run; the error and finish callbacks of either request
     * dismiss it, and so does the bank success path.
     */
    var ld: LoadingDialog? = null
    /**
     * Starts with one empty row, so the credit-loan list shows a single blank entry; xyAdd appends
     * more, and blank rows are dropped on submit.
     */
    val xyDataList: MutableList<XYDKBean> = ArrayList<XYDKBean>().apply { this.add(XYDKBean()) }
    /**
     * Mortgage-row counterpart of xyDataList, filled and pruned the same way.
     */
    val dyDataList: MutableList<DYDKBean> = ArrayList<DYDKBean>().apply { this.add(DYDKBean()) }
    /**
     * Request body for loanEvaluation. getViewData fills most fields, but city, houseBankId and
     * houseTime are set only by the spinner and date listeners.
     */
    var MPR: MechanProRule = MechanProRule()
    var areaList: ArrayList<AreaBean> = ArrayList()
    /**
     * Area name to id, kept in insertion order; its keys become the area spinner items, and the
     * selected position is read back against areaList.
     */
    val map: MutableMap<String, Int> = LinkedHashMap()
    /**
     * Holds a placeholder at index 0 once banks load, so each bank spinner position maps directly
     * onto this list.
     */
    var bankList: ArrayList<BankBean> = ArrayList()
    /**
     * bankId to bankName in insertion order; a repeated bankId keeps one entry with the later
     * name.
     */
    val bankMap: MutableMap<String, String> = LinkedHashMap()
    var bankNameList: List<String> = ArrayList()
    /**
     * Indexes of fully blank credit rows, filled by dataIsTrue and used up by the submit handler
     * right after it.
     */
    val xyIndexs = arrayListOf<Int>()
    /**
     * Indexes of fully blank mortgage rows, with the same producer and consumer as xyIndexs.
     */
    val dyIndexs = arrayListOf<Int>()
    var xyAdapter: XYDKAdapter? = null
    var dyAdapter: DYDKAdapter? = null

    /**
     * Reused buffer that joins the result ids; it is emptied after each navigation so ids from one
     * submission don't leak into the next.
     */
    val resultIDS = StringBuilder()
    /**
     * The layout must be set before initData, because initData looks up every view by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_rating)
        initData()

    }

    /**
     * Radio answers come from the tag of the checked button. With nothing checked, the id is
     * View.NO_ID, the lookup gives null, and the field becomes null; dataIsTrue rejects that for
     * marry and work_type.
     */
    private fun getViewData() {
        MPR.idNumber = findViewById<ClearableEditTextWithIcon>(R.id.crm_search_crm_idcard).text.toString()
        MPR.marry = findViewById<View>(findViewById<FlowRadioGroup>(R.id.baseMaStaRG).checkedRadioButtonId)?.tag?.toString()
        MPR.work_type = findViewById<View>(findViewById<FlowRadioGroup>(R.id.crm_search_co_style).checkedRadioButtonId)?.tag?.toString()
        MPR.work_name = findViewById<ClearableEditTextWithIcon>(R.id.crm_search_co_name).text.toString()
        MPR.creditMax = findViewById<ClearableEditTextWithIcon>(R.id.baseCreditLine).text.toString()
        MPR.creditUse = findViewById<ClearableEditTextWithIcon>(R.id.baseUsedLimits).text.toString()
        MPR.issb = findViewById<View>(findViewById<FlowRadioGroup>(R.id.baseSBRG).checkedRadioButtonId)?.tag?.toString()
        MPR.sbMoney = findViewById<ClearableEditTextWithIcon>(R.id.baseSBMonth).text.toString()
        MPR.sbyear = findViewById<ClearableEditTextWithIcon>(R.id.baseSBYear).text.toString()
        MPR.iscpf = findViewById<View>(findViewById<FlowRadioGroup>(R.id.baseGJJRG).checkedRadioButtonId)?.tag?.toString()
        MPR.cpfMoney = findViewById<ClearableEditTextWithIcon>(R.id.baseGJJMonth).text.toString()
        MPR.cpfyear = findViewById<ClearableEditTextWithIcon>(R.id.baseGJJYear).text.toString()
        MPR.isbx = findViewById<View>(findViewById<FlowRadioGroup>(R.id.baseGRBXRG).checkedRadioButtonId)?.tag?.toString()
        MPR.bxMoney = findViewById<ClearableEditTextWithIcon>(R.id.baseGRBXMonth).text.toString()
        MPR.bxyear = findViewById<ClearableEditTextWithIcon>(R.id.baseGRBXYear).text.toString()
        MPR.isgz = findViewById<View>(findViewById<FlowRadioGroup>(R.id.baseSalaryRB).checkedRadioButtonId)?.tag?.toString()
        MPR.gzMoney = findViewById<ClearableEditTextWithIcon>(R.id.baseSalary).text.toString()
        MPR.gztype = findViewById<View>(findViewById<FlowRadioGroup>(R.id.crm_search_salarytype).checkedRadioButtonId)?.tag?.toString()
        // The six credit-report counts go through getTVData, so a count left empty is sent as "0",
        // not "".
        MPR.letterNum = getTVData(findViewById(R.id.zxA))
        MPR.odueMaxnum = getTVData(findViewById(R.id.zxB))
        MPR.odueMaxMoney = getTVData(findViewById(R.id.zxC))
        MPR.odueHayearnum = getTVData(findViewById(R.id.zxD))
        MPR.odueTwonum = getTVData(findViewById(R.id.zxE))
        MPR.odueFivenum = getTVData(findViewById(R.id.zxF))
        MPR.houseMoney = findViewById<ClearableEditTextWithIcon>(R.id.fdLimit).text.toString()
        MPR.houseMthMoney = findViewById<ClearableEditTextWithIcon>(R.id.fdMnoth).text.toString()
        MPR.warrant = findViewById<ClearableEditTextWithIcon>(R.id.otherLimit).text.toString()

    }

    /**
     * An empty field yields "0" and anything else passes through unchanged, so "3" stays "3" and a
     * lone space stays " ".
     */
    fun getTVData(tv: TextView): String {
        return if (tv.text.isEmpty()) "0" else tv.text.toString()
    }


    /**
     * Registers every listener, sets the default radio choices, starts the two lookups and binds
     * the submit and back buttons.
     */
    private fun initData() {
        ld = LoadingDialog(this, "正在加载...")
        ld?.show()
        // A Yes choice shows the detail layout. Any other choice hides it and clears both amounts,
        // so hidden fields can't carry old numbers into getViewData.
        findViewById<FlowRadioGroup>(R.id.baseSBRG).setOnCheckedChangeListener { _, i ->
            if (i == findViewById<RadioButton>(R.id.baseSBYes).id) {
                findViewById<LinearLayout>(R.id.baseSBLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.baseSBLayout).visibility = View.GONE
                findViewById<ClearableEditTextWithIcon>(R.id.baseSBMonth).setText(null as CharSequence?)
                findViewById<ClearableEditTextWithIcon>(R.id.baseSBYear).setText(null as CharSequence?)
            }
        }
        // Defaults to No, so the detail layout starts hidden and empty.
        findViewById<RadioButton>(R.id.baseSBNo).isChecked = true

        findViewById<FlowRadioGroup>(R.id.baseGJJRG).setOnCheckedChangeListener { _, i ->
            if (i == findViewById<RadioButton>(R.id.baseGJJYes).id) {
                findViewById<LinearLayout>(R.id.baseGJJLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.baseGJJLayout).visibility = View.GONE
                findViewById<ClearableEditTextWithIcon>(R.id.baseGJJMonth).setText(null as CharSequence?)
                findViewById<ClearableEditTextWithIcon>(R.id.baseGJJYear).setText(null as CharSequence?)
            }
        }
        findViewById<RadioButton>(R.id.baseGJJNo).isChecked = true

        findViewById<FlowRadioGroup>(R.id.baseGRBXRG).setOnCheckedChangeListener { _, i ->
            if (i == findViewById<RadioButton>(R.id.baseGRBXYes).id) {
                findViewById<LinearLayout>(R.id.baseGRBXLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.baseGRBXLayout).visibility = View.GONE
                findViewById<ClearableEditTextWithIcon>(R.id.baseGRBXMonth).setText(null as CharSequence?)
                findViewById<ClearableEditTextWithIcon>(R.id.baseGRBXYear).setText(null as CharSequence?)
            }
        }
        findViewById<RadioButton>(R.id.baseGRBXNo).isChecked = true

        // A No choice clears only the salary amount and leaves the salary-type choice as it was;
        // dataIsTrue checks gztype only when isgz is "1".
        findViewById<FlowRadioGroup>(R.id.baseSalaryRB).setOnCheckedChangeListener { _, i ->
            if (i == findViewById<RadioButton>(R.id.baseSalaryYes).id) {
                findViewById<LinearLayout>(R.id.baseSalaryLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.baseSalaryType).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.baseSalaryLayout).visibility = View.GONE
                findViewById<View>(R.id.baseSalaryType).visibility = View.GONE

                findViewById<ClearableEditTextWithIcon>(R.id.baseSalary).setText(null as CharSequence?)
            }
        }
        findViewById<RadioButton>(R.id.baseSalaryNo).isChecked = true

        // On success, the area JSON is parsed into areaList, indexed by name in map, and shown in
        // the area spinner.
        HttpUtils.getArea(object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                areaList = Gson().fromJson(
                    result.toString(),
                    object : TypeToken<ArrayList<AreaBean>>() {}.type
                )
                for (areaBean in areaList) {
                    map[areaBean.name] = areaBean.id
                }
                findViewById<Spinner>(R.id.areaSP).adapter = ArrayAdapter(
                    this@CreditRatingActivity,
                    android.R.layout.simple_list_item_1,
                    map.keys.toMutableList()
                )
            }

            // Dismisses the dialog on failure, and the spinner keeps no items.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                ld?.dismiss()
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onFinished() {
                ld?.dismiss()
            }
        })

        // Bank lookup. Success adds the placeholder row, builds both spinners' data and then
        // creates the row adapters.
        HttpUtils.getBanks(object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                bankList = Gson().fromJson(
                    result.toString(),
                    object : TypeToken<ArrayList<BankBean>>() {}.type
                )
                // The placeholder's id is the literal string "null", which dataIsTrue treats as
                // "no bank chosen" for both the house bank and each loan row.
                bankList.add(0,BankBean("null","---选择银行---"))
                for (bean in bankList) {
                    bankMap[bean.bankId] = bean.bankName
                }
                // Names follow bankMap's insertion order, so the placeholder's name comes first.
                bankNameList = ArrayList(bankMap.values)
                val adapter = ArrayAdapter(this@CreditRatingActivity, android.R.layout.simple_list_item_1, bankNameList)
                findViewById<Spinner>(R.id.fdBank).adapter = adapter
                // The row adapters and the add buttons are wired only here, so tapping add before
                // banks arrive does nothing.
                xydAndDyd(bankList, bankNameList)
                ld?.dismiss()
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                ld?.dismiss()
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}

            override fun onFinished() {
                ld?.dismiss()
            }
        })
        findViewById<TextView>(R.id.tv_title).text = "贷款评估"

        // The chosen position indexes areaList directly to get the city id.
        findViewById<Spinner>(R.id.areaSP).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                MPR.city = areaList[position].id.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Position 0 is the placeholder, which sets houseBankId to "null"; validation rejects that
        // once a house loan amount has been entered.
        findViewById<Spinner>(R.id.fdBank).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                MPR.houseBankId = bankList[position].bankId
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The picked date goes both into the label and into MPR.houseTime, because getViewData
        // doesn't read this view.
        findViewById<TextView>(R.id.fdTime).setOnClickListener {
            object : DateDialog(this@CreditRatingActivity) {
                override fun onPositiveButton(date: String?, timeInMillis: String?) {
                    findViewById<TextView>(R.id.fdTime).text = date
                    MPR.houseTime = date
                }
            }.show()
        }
        // Submit flow: gather, validate, prune blank rows, then post the evaluation.
        findViewById<Button>(R.id.creditSure).setOnClickListener {
            // This must come first, because dataIsTrue reads only MPR and the row lists and also
            // refills xyIndexs and dyIndexs for the pruning below.
            getViewData()
            if (dataIsTrue()) {
                // remove blank rows from the end so the remaining indexes stay valid; the adapters
                // drop each row's stored text with it, so later rows keep their own
                if (xyIndexs.size > 0) {
                    xyIndexs.sortedDescending().forEach { xyDataList.removeAt(it); xyAdapter?.removeSlot(it) }
                    xyIndexs.clear()
                }
                if (dyIndexs.size > 0) {
                    dyIndexs.sortedDescending().forEach { dyDataList.removeAt(it); dyAdapter?.removeSlot(it) }
                    dyIndexs.clear()
                }
                // Both lists are redrawn after removal, so the user sees the blank rows disappear.
                xyAdapter?.notifyDataSetChanged()
                dyAdapter?.notifyDataSetChanged()

                MPR.creditloanListString = xyDataList
                MPR.mortgageListString = dyDataList

                // Each submission gets its own progress dialog, which is closed in both onSuccess
                // and onError.
                LoadingDialog(this@CreditRatingActivity, "评估中,请稍候...").apply {
                    show()
                    HttpUtils.loanEvaluation(MPR, object : SimpleCallback<String>() {
                        override fun onSuccess(result: String?) {
                            Log.e("结果", result)
                            val list: List<CreditRatingResultBean> = Gson().fromJson(result, object : TypeToken<List<CreditRatingResultBean>>() {}.type)

                            // Joins the ids with commas and no trailing comma; for instance, ids
                            // 12, 15 and 20 become "12,15,20".
                            for (bean in list) {
                                if (bean == list.last()) {
                                    resultIDS.append(bean.id)
                                } else {
                                    resultIDS.append("${bean.id},")
                                }
                            }
                            val intent = Intent(this@CreditRatingActivity, ProductControlActivity::class.java)
                            intent.putExtra("taskPro", true)
                            intent.putExtra("CRA", true)
                            // Splits the joined string back into a list, so "12,15,20" becomes
                            // ["12","15","20"].
                            intent.putStringArrayListExtra("checkedItem", ArrayList(resultIDS.split(",")))
                            startActivity(intent)
                            dismiss()
                            resultIDS.delete(0, resultIDS.length)
                        }

                        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                            super.onError(ex, isOnCallback)
                            Log.e("错误", ex.toString())
                            dismiss()
                        }
                    })
                }
            }
            // Logs the gathered request on every click, whether or not validation passed.
            Log.e("数据集合", Gson().toJson(MPR))
        }
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
    }

    /**
     * Checks the fields in a fixed order, and the first failure shows a toast and returns false.
     * It clears both index lists first, so indexes from an earlier failed attempt don't remain.
     */
    private fun dataIsTrue(): Boolean {
        xyIndexs.clear()
        dyIndexs.clear()
        when {
            !Utils.isIdCard(MPR.idNumber) -> {
                toast("请输入正确的身份证号码")
                return false
            }
            MPR.marry == null -> {
                toast("请选择婚姻状态")
                return false
            }
            MPR.work_type == null -> {
                toast("请选择单位性质")
                return false
            }
        }
        // A work name is required only when the work type tag is "6".
        if (MPR.work_type == "6") {
            when {
                MPR.work_name.isEmpty() -> {
                    toast("请填写单位名称")
                    return false
                }
            }
        }
        // The payment form must be chosen only when the salary answer is "1".
        if (MPR.isgz.equals("1")) {
            when {
                MPR.gztype.isNullOrEmpty() -> {
                    toast("请选择发薪形式")
                    return false
                }
            }
        }
        // A house loan amount needs a real bank; both the "null" placeholder and an empty id are
        // rejected.
        if (MPR.houseMoney.isNotEmpty()) {
            when {
                MPR.houseBankId.equals("null") -> {
                    toast("请选择房贷发放银行")
                    return false
                }
                MPR.houseBankId.isEmpty() -> {
                    toast("请选择房贷发放银行")
                    return false
                }
            }
        }

        // completely blank rows are collected and dropped before submitting
        xyDataList.forEachIndexed { index, bean ->
            when {
                // A row counts as blank only when the bank is the placeholder and all four values
                // are empty; any partly filled row falls to a branch below. The return inside this
                // inline lambda exits dataIsTrue itself, so for example a row with a bank but no
                // maximum stops validation at once.
                bean.bankId == "null" && bean.creditloanMax.isEmpty() && bean.creditloanSurp.isEmpty() && bean.creditloanTime.isNullOrEmpty() && bean.monthMoney.isEmpty() -> xyIndexs.add(index)
                bean.bankId == "null" -> {
                    toast("请将 【信用贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
                bean.creditloanMax.isEmpty() -> {
                    toast("请将 【信用贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
                bean.creditloanSurp.isEmpty() -> {
                    toast("请将 【信用贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
                bean.creditloanTime.isNullOrEmpty() -> {
                    toast("请将 【信用贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
                bean.monthMoney.isEmpty() -> {
                    toast("请将 【信用贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
            }
        }
        dyDataList.forEachIndexed { index, bean ->
            when {
                // Same rule for mortgage rows: all blank means the row is queued for removal, and
                // anything partly filled fails with the mortgage message.
                bean.bankId == "null" && bean.mortgageMax.isEmpty() && bean.mortgageSurp.isEmpty() && bean.mortgageTime.isNullOrEmpty() && bean.monthMoney.isEmpty() -> dyIndexs.add(index)
                bean.bankId == "null" -> {
                    toast("请将 【抵押贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
                bean.mortgageMax.isEmpty() -> {
                    toast("请将 【抵押贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
                bean.mortgageSurp.isEmpty() -> {
                    toast("请将 【抵押贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
                bean.mortgageTime.isNullOrEmpty() -> {
                    toast("请将 【抵押贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
                bean.monthMoney.isEmpty() -> {
                    toast("请将 【抵押贷款情况】 中的信息填写完善,或者全部清除")
                    return false
                }
            }
        }
        // Reaching this point means every row is either complete or fully blank, and the blank
        // ones are listed in xyIndexs and dyIndexs.
        return true
    }

    /**
     * Both adapters share the activity's row lists and the bank data that includes the
     * placeholder, so rows added here are the same objects validated and posted later.
     */
    private fun xydAndDyd(bankList: ArrayList<BankBean>, bankNames: List<String>) {
        xyAdapter = XYDKAdapter(this@CreditRatingActivity, xyDataList, bankList, bankNames)
        dyAdapter = DYDKAdapter(this@CreditRatingActivity, dyDataList, bankList, bankNames)
        findViewById<CustomListView>(R.id.xyLV).adapter = xyAdapter
        findViewById<CustomListView>(R.id.dyLV).adapter = dyAdapter

        findViewById<ImageView>(R.id.xyAdd).setOnClickListener {
            // Appends an empty row and redraws, so the new entry appears blank and is dropped on
            // submit if the user leaves it that way.
            xyDataList.add(XYDKBean())
            xyAdapter?.notifyDataSetChanged()
        }

        findViewById<ImageView>(R.id.dyAdd).setOnClickListener {
            dyDataList.add(DYDKBean())
            dyAdapter?.notifyDataSetChanged()
        }
    }

}

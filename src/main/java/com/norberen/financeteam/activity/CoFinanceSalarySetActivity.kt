/*
 * Shows and edits the salary calculation rules of the logged-in user's company. The company is the
 * mechanism id held by DataFactory, and the rules are loaded with HttpUtils.queryWelfare and saved
 * with insertWelfare. On load, each row is sorted by its commission code. Codes 3 and 4 go to two
 * tiered lists, each shown in a RecyclerView, and codes 1, 2, 5, 6, 7 and 9 fill single EditTexts.
 * The add buttons append a tier only after compare accepts the last row. Commit validates both
 * tier lists and every field, turns each rule into a string in allList, and sends them together
 * under "appWelfares".
 */
package com.norberen.financeteam.activity

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.CoFinanceSalarySetRVAdapter
import com.norberen.financeteam.bean.CoFinanceBean
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.FullyLinearLayoutManager
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.setETText

class CoFinanceSalarySetActivity : BaseActivity() {

    /**
     * Adapter for fuDataList (commission 3) and, below, for fhDataList (commission 4); both stay
     * null until initRV runs, so the `?.` calls before that do nothing.
     */
    var fuAdapter: CoFinanceSalarySetRVAdapter? = null
    var fhAdapter: CoFinanceSalarySetRVAdapter? = null
    /**
     * Read once in initView; requestData closes the screen when it is null.
     */
    private var mechId: String? = null
    /**
     * Replaced in commitData by a second dialog; each callback dismisses whichever dialog ld holds
     * at that moment.
     */
    lateinit var ld: LoadingDialog
    /**
     * One string per rule, built during commitData and sent as the "appWelfares" array.
     */
    private val allList = mutableListOf<String>()
    val pieceList = mutableListOf<CoFinanceBean>()//计件
    val countList = mutableListOf<CoFinanceBean>()//计量
    val fuDataList = mutableListOf<CoFinanceBean>()//服务费
    val fhDataList = mutableListOf<CoFinanceBean>()//放款
    /**
     * Codes 5, 6, 7 and 9 all land here; loadDataToView tells them apart again by commission.
     */
    val welfareList = mutableListOf<CoFinanceBean>()//奖励类

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_co_finance_salary_set)
        initView()
    }

    private fun initView() {
        val tv = findViewById<TextView>(R.id.tv_title)
        tv.text = "薪资计算标准设置"
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.acfsCommit).setOnClickListener {
            commitData()
        }
        // Must exist before requestData, which shows it at once.
        ld = LoadingDialog(this, "加载中...")
        mechId = DataFactory.getInstance().user.auInfo.jrq_mechanism_id
        initRV()
        requestData()

        // Both buttons share one listener that tells them apart by the clicked view.
        findViewById<ImageView>(R.id.fuListAdd).setOnClickListener(addListener)
        findViewById<ImageView>(R.id.fhListAdd).setOnClickListener(addListener)
    }

    /**
     * The clicked view is compared with each looked-up button; a view matching neither does
     * nothing.
     */
    private val addListener = View.OnClickListener {
        when (it) {
            findViewById<ImageView>(R.id.fuListAdd) -> {//服务费
                add(fuDataList, fuAdapter)
            }
            findViewById<ImageView>(R.id.fhListAdd) -> {//放款
                add(fhDataList, fhAdapter)
            }
        }
    }


    private fun add(list: MutableList<CoFinanceBean>, adapter: CoFinanceSalarySetRVAdapter?) {
        // A list may reach 15 rows: at 14 one more is accepted, at 15 the toast is shown.
        if (list.size > 14) {
            toast(this, "亲,不能再加了...")
        } else {
            // The current last row must pass before a blank row follows it, so each new tier
            // starts above the previous tier's max.
            if (compare(list)) return
            list.add(CoFinanceBean())
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns true when a check fails, after its toast has been shown. Only the last row is
     * checked, against itself and the row before it, so earlier rows are assumed valid from when
     * they were added. Example: if the previous max is 10, the new min must be above 10 and below
     * its own max. The list must not be empty, and a bound that is not a number counts as unfilled.
     */
    private fun compare(list: MutableList<CoFinanceBean>, msg: String = "添加"): Boolean {//list 实时比较列表
        if (list.last().minValue?.toFloatOrNull() == null || list.last().maxValue?.toFloatOrNull() == null) {
            toast(this, "请将数据填写完成后$msg")
            return true
        }

        // A single row has no earlier tier, so only its own min and max are compared.
        if (list.lastIndex == 0) {
            if (list.last().minValue!!.toFloat() >= list.last().maxValue!!.toFloat()) {
                toast(this, "最小值必须小于最大值")
                return true
            }
        } else {
            if (list.last().minValue!!.toFloat() <= list[list.lastIndex - 1].maxValue!!.toFloat()) {
                toast(this, "最小值必须大于${list[list.lastIndex - 1].maxValue}")
                return true
            }

            if (list.last().minValue!!.toFloat() >= list.last().maxValue!!.toFloat()) {
                toast(this, "最小值必须小于最大值")
                return true
            }
        }
        return false
    }

    private fun requestData() {
        // With no company there are no rules to load or save.
        if (this.mechId == null) return finish()
        ld.show()
        // The null check above is what lets `!!` hold here.
        HttpUtils.queryWelfare(this.mechId!!, object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                val bean = Gson().fromJson<CoFinanceBean>(result, (object : TypeToken<CoFinanceBean>() {}.type))
                if (bean.code == 200) {
                    // A reply without rows is taken as no saved settings.
                    val list = bean.data?.rows ?: emptyList()
                    // True when the server holds no rules yet for this company.
                    isFirst = list.isEmpty() //是否首次创建
                    for (b in list) {
                        // All codes other than 1 to 7 and 9 are dropped, so they are neither shown
                        // nor resubmitted.
                        when (b.commission) {
                            1 -> pieceList.add(b)//计件
                            2 -> countList.add(b)//计量
                            3 -> fuDataList.add(b)//服务费用分配
                            4 -> fhDataList.add(b)//放款和服务费分配
                            5 -> welfareList.add(b)//加班补贴
                            6 -> welfareList.add(b)//全勤奖
                            7 -> welfareList.add(b)//迟到早退
                            9 -> welfareList.add(b)//旷工

                        }
                    }
                    // Each tier list is given one blank row, so its RecyclerView has a row to fill
                    // in and compare never calls last() on an empty list.
                    if (fuDataList.isEmpty()) {
                        fuDataList.add(CoFinanceBean())
                    }
                    if (fhDataList.isEmpty()) {
                        fhDataList.add(CoFinanceBean())
                    }
                    fuAdapter?.notifyDataSetChanged()
                    fhAdapter?.notifyDataSetChanged()
                    loadDataToView()
                } else {
                    // On a non-200 code the server's message is shown and the screen closes.
                    toast(this@CoFinanceSalarySetActivity, bean.errorMsg)
                    ld.dismiss()
                    finish()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast(this@CoFinanceSalarySetActivity, "网络异常,请重试!")
                ld.dismiss()
                finish()
            }

            override fun onFinished() {
                // After a load the dismissal is held back 1500 ms; a failure has dismissed it before closing.
                Handler().postDelayed({ ld.dismiss() }, 1500)
            }
        })
    }

    var isFirst = false

    /**
     * Only the first entry of pieceList and countList is shown; later entries with the same code
     * are ignored.
     */
    fun loadDataToView() {
        if (!(pieceList.isEmpty()) && pieceList.size >= 1) {
            setETText(findViewById(R.id.jmET), pieceList[0].value)
        }
        if (!countList.isEmpty() && countList.size >= 1) {
            setETText(findViewById(R.id.ldET), countList[0].value)
        }
        if (welfareList.isEmpty()) return
        for (bean in welfareList) {
            when (bean.commission) {
                5 -> setETText(findViewById(R.id.jwET), bean.value)
                6 -> setETText(findViewById(R.id.qrET), bean.value)
                7 -> setETText(findViewById(R.id.iiET), bean.value)
                9 -> setETText(findViewById(R.id.kdET), bean.value)
            }
        }
    }

    /**
     * The two lists are handed to their adapters here; later changes to them are followed by
     * notifyDataSetChanged.
     */
    private fun initRV() {
        findViewById<RecyclerView>(R.id.fuRV).layoutManager = FullyLinearLayoutManager(this)
        fuAdapter = CoFinanceSalarySetRVAdapter(this, fuDataList)
        findViewById<RecyclerView>(R.id.fuRV).adapter = fuAdapter
        findViewById<RecyclerView>(R.id.fhRV).layoutManager = FullyLinearLayoutManager(this)
        fhAdapter = CoFinanceSalarySetRVAdapter(this, fhDataList)
        findViewById<RecyclerView>(R.id.fhRV).adapter = fhAdapter
    }

    private fun commitData() {
        // Cleared first so that strings from an earlier attempt do not carry into this one.
        allList.clear()
        //服务费用分配
        if (compare(fuDataList, "提交")) return
        //放款和服务费分配
        if (compare(fhDataList, "提交")) return
        // The id is read again from DataFactory rather than from mechId.
        var jrq_mechanism_id = DataFactory.getInstance().user.auInfo.jrq_mechanism_id
        //服务费用分配
        for (bean in fuDataList) {
            // A tier with valid bounds but no percentage stops the whole commit.
            if (bean.value.isNullOrEmpty()) {
                toast(this, "请将服务费提成百分比填写完整")
                return
            } else {
                // The first argument is the commission code, the same code requestData sorts on;
                // the row's own min and max are passed as they were typed.
                allList.add(CoFinanceBean(3, bean.maxValue, bean.minValue, null, 2, bean.value, jrq_mechanism_id).toString())
            }
        }

        //放款和服务费分配
        for (bean in fhDataList) {
            if (bean.value.isNullOrEmpty()) {
                toast(this, "请将放款总额提成百分比填写完整")
                return
            } else {
                allList.add(CoFinanceBean(4, bean.maxValue, bean.minValue, null, 2, bean.value, jrq_mechanism_id).toString())
            }
        }
        // The single fields are checked in order, and the first empty one stops the commit with
        // its toast. Rules appended before it stay in allList until the next commit clears it.
        if (findViewById<EditText>(R.id.jmET).text.isNullOrEmpty()) {
            toast(this, "请输入 件 的提成金额")
            return
        }
        allList.add(CoFinanceBean(1, null, null, null, 1, findViewById<EditText>(R.id.jmET).text.toString(), jrq_mechanism_id).toString())
        if (findViewById<EditText>(R.id.ldET).text.isNullOrEmpty()) {
            toast(this, "请输入 量 的提成金额")
            return
        }
        allList.add(CoFinanceBean(2, null, null, null, 1, findViewById<EditText>(R.id.ldET).text.toString(), jrq_mechanism_id).toString())
        if (findViewById<EditText>(R.id.jwET).text.isNullOrEmpty()) {
            toast(this, "请输入加班补贴金额")
            return
        }
        allList.add(CoFinanceBean(5, null, null, "加班补贴", 1, findViewById<EditText>(R.id.jwET).text.toString(), jrq_mechanism_id).toString())
        if (findViewById<EditText>(R.id.qrET).text.isNullOrEmpty()) {
            toast(this, "请输入全勤奖金额")
            return
        }
        allList.add(CoFinanceBean(6, null, null, "全勤奖", 1, findViewById<EditText>(R.id.qrET).text.toString(), jrq_mechanism_id).toString())
        if (findViewById<EditText>(R.id.iiET).text.isNullOrEmpty()) {
            toast(this, "请输入迟到早退金额")
            return
        }
        allList.add(CoFinanceBean(7, null, null, "迟到早退", 1, findViewById<EditText>(R.id.iiET).text.toString(), jrq_mechanism_id).toString())
        if (findViewById<EditText>(R.id.kdET).text.isNullOrEmpty()) {
            toast(this, "请输入旷工金额")
            return
        }
        allList.add(CoFinanceBean(9, null, null, "旷工", 3, findViewById<EditText>(R.id.kdET).text.toString(), jrq_mechanism_id).toString())
        // A new dialog replaces ld, and commitCallBack.onFinished dismisses this one.
        ld = LoadingDialog(this, "提交中....")
        ld.show()

        val map = mutableMapOf<String, MutableList<String>>()
        map["appWelfares"] = allList
        // Gson writes each entry as an escaped string. The replace chain removes the backslashes
        // and the quotes next to brackets and braces, so the array holds objects. Example:
        // {"appWelfares":["{\"a\":1}","{\"b\":2}"]} loses its backslashes, then `["` becomes `[`,
        // `"]` becomes `]`, and `}","{` becomes `},{`, giving {"appWelfares":[{"a":1},{"b":2}]}.
        val result = Gson().toJson(map).replace("\\", "").replace("[\"", "[")
                .replace("\"]","]").replace("}\"","}").replace("\"{","{")
        HttpUtils.insertWelfare(result,commitCallBack)
    }

    /**
     * Unlike the load callback, this one keeps the screen open on success or failure, so the user
     * can edit and commit again.
     */
    private val commitCallBack = object : SimpleCallback<String>() {
        override fun onSuccess(result: String) {
            // Only code and errorMsg are read from the reply; code 200 counts as success.
            val bean = Gson().fromJson<NewBaseBean<String>>(result, (object : TypeToken<NewBaseBean<String>>() {}.type))
            if (bean.code == 200) {
                toast(this@CoFinanceSalarySetActivity, "提交成功")
            } else {
                toast(this@CoFinanceSalarySetActivity, bean.errorMsg)
            }
        }

        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
            toast(this@CoFinanceSalarySetActivity, "网络异常,请重试!")
        }

        // Dismisses the dialog whether the commit succeeded, failed or hit a network error.
        override fun onFinished() {
            ld.dismiss()
        }
    }

}

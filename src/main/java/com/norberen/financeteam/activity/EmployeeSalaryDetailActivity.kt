/*
 * Drives a salary-group form: name, base salary, commission type and a grid of member employees,
 * which can be created, edited or deleted. When started with a "groupId" extra, the screen shows
 * the delete button and loads the group from the server. It copies the group's persons into
 * emList, the list that backs the grid adapter. Without that extra the form starts empty and
 * committing inserts a new group. Members are added through ChooseEmployeeActivity and merged back
 * in onActivityResult. Insert, update and delete share one callback, and ldDialog is reassigned
 * before each request so that onFinished dismisses the current dialog.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.PerAvailablePeoplesAdapter
import com.norberen.financeteam.bean.EmployeeSalaryGroupDetailBean
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.bean.PowerInfo
import com.norberen.financeteam.bean.ui.Employee
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.CustomDialog
import com.norberen.financeteam.ui.CustomGridView
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.setETText

class EmployeeSalaryDetailActivity : BaseActivity() {
    /**
     * Null or empty means a new group is being created, and commit inserts it; otherwise commit
     * updates this id and deletion is offered.
     */
    private var groupId: String? = null
    private var esgdb: EmployeeSalaryGroupDetailBean? = null
    /**
     * The adapter holds this same list object, so members are added in place and followed by
     * notifyDataSetChanged; reassigning the field would detach the grid.
     */
    private var emList = mutableListOf<PowerInfo.PowerUserBean>()
    /**
     * Handed to the adapter and sent to the picker as "extraList"; nothing in this class adds to
     * it.
     */
    private var delList = mutableListOf<String>()
    private lateinit var perAdapter: PerAvailablePeoplesAdapter
    /**
     * Assigned in requestData, delGroup and updateOrAddGroup before each request, because both
     * callbacks dismiss it in onFinished.
     */
    private lateinit var ldDialog: LoadingDialog
    /**
     * Holds the tag string of the selected commission layout. It stays null until checkLayout
     * runs, and commit refuses to proceed while it is null or empty.
     */
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_salary_detail)

        groupId = intent.getStringExtra("groupId")
        // initView must come before requestData, because the response handler calls
        // perAdapter.notifyDataSetChanged and perAdapter is created in initCGV.
        initView()
        if (groupId != null) {
            findViewById<TextView>(R.id.aesdDel).visibility = View.VISIBLE
            requestData()
        }
    }

    private fun requestData() {
        ldDialog = LoadingDialog(this, "加载中...")
        ldDialog.show();
        HttpUtils.queryPerformanceInfo(groupId, object : SimpleCallback<String>() {
            override fun onSuccess(result: String) {
                // A code other than 200 only shows errorMsg, so the form stays empty and the
                // screen stays open.
                val bean: EmployeeSalaryGroupDetailBean = Gson().fromJson(result, object : TypeToken<EmployeeSalaryGroupDetailBean>() {}.type)
                if (bean.code == 200) {
                    esgdb = bean.data
                    // Each server person becomes a PowerUserBean carrying only icon, id and
                    // real_name, appended to whatever emList already holds.
                    esgdb?.personList?.let {
                        for (per in it) {
                            val powerUser = PowerInfo.PowerUserBean()
                            powerUser.icon = per.icon
                            powerUser.id = per.id
                            powerUser.real_name = per.real_name
                            emList.add(powerUser)
                        }
                    }
                    perAdapter.notifyDataSetChanged()
                    loadDataToView()
                } else {
                    toast(bean.errorMsg)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                toast("网络连接错误,请重试!")
                // A load failure closes the screen, whereas a failed commit or delete only shows a
                // toast.
                finish()
            }

            override fun onFinished() {
                ldDialog.dismiss()
            }
        })
    }

    private fun loadDataToView() {
        esgdb?.let {
            setETText(findViewById(R.id.aesdName), it.performance)
            setETText(findViewById(R.id.aesdSalary), it.salary)

            // Commission "1" to "4" highlights the matching layout and sets type through
            // checkLayout; any other value highlights nothing and leaves type null.
            it.commission?.let { typeStr ->
                when (typeStr) {
                    "1" -> checkLayout(findViewById(R.id.aesdType1))
                    "2" -> checkLayout(findViewById(R.id.aesdType2))
                    "3" -> checkLayout(findViewById(R.id.aesdType3))
                    "4" -> checkLayout(findViewById(R.id.aesdType4))
                }
            }
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).run {
            text = "薪资组设置"
        }
        findViewById<TextView>(R.id.tv_back).run {
            setOnClickListener {
                finish()
            }
        }
        findViewById<LinearLayout>(R.id.aesdType1).setOnClickListener(typeLayoutCheckListener)
        findViewById<LinearLayout>(R.id.aesdType2).setOnClickListener(typeLayoutCheckListener)
        findViewById<LinearLayout>(R.id.aesdType3).setOnClickListener(typeLayoutCheckListener)
        findViewById<LinearLayout>(R.id.aesdType4).setOnClickListener(typeLayoutCheckListener)

        findViewById<ImageView>(R.id.aesdCommit).run {
            setOnClickListener {
                updateOrAddGroup()
            }
        }

        findViewById<TextView>(R.id.aesdDel).run {
            setOnClickListener {
                delGroup()
            }
        }
        initCGV()
    }

    private fun initCGV() {
        perAdapter = PerAvailablePeoplesAdapter(emList as MutableList<Any>, delList, this@EmployeeSalaryDetailActivity, false)
        findViewById<CustomGridView>(R.id.aesdCGV).adapter = perAdapter
        findViewById<CustomGridView>(R.id.aesdCGV).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The cell after the last employee opens the employee picker
                if (position == emList.size) {
                    // filterList is rebuilt from the current member ids so the picker receives the
                    // employees already in the group.
                    produceFilterList()
                    val intent = Intent(this@EmployeeSalaryDetailActivity, ChooseEmployeeActivity::class.java)
                    intent.putExtra("direction", 3)
                    intent.putExtra("filterList", JSON.toJSONString(filterList))
                    intent.putExtra("extraList", JSON.toJSONString(delList))
                    startActivityForResult(intent, 119)
                }
            }
        })
    }

    /**
     * Rebuilt on every picker launch and read only after produceFilterList has filled it.
     */
    lateinit var filterList: MutableList<String>
    private fun produceFilterList() {
        filterList = mutableListOf()
        for (bean in emList) {
            filterList.add(bean.id.toString())
        }
    }

    private fun delGroup() {
        object : CustomDialog(this@EmployeeSalaryDetailActivity, "删除薪资组", "确认删除该薪资组?", "取消", "删除") {
            /**
             * Delete reuses callBack, so success also ends with RESULT_OK and finish; the loading
             * dialog is assigned first because callBack.onFinished dismisses it.
             */
            override fun sureBtn() {
                ldDialog = LoadingDialog(this@EmployeeSalaryDetailActivity, "删除中...")
                ldDialog.show()
                HttpUtils.delPerformance(groupId, callBack)
                dismiss()
            }
        }.show()

    }

    /**
     * Fields are checked in order name, salary, commission type, and the first missing one is
     * toasted before returning.
     */
    private fun updateOrAddGroup() {
        val name = findViewById<EditText>(R.id.aesdName).text.toString()
        val money = findViewById<EditText>(R.id.aesdSalary).text.toString()
        if (name.isEmpty()) {
            toast("请输入薪资组名称")
            return
        }
        if (money.isEmpty()) {
            toast("请输入基本薪资")
            return
        }
        if (type.isNullOrEmpty()) {
            toast("请选择提成方式")
            return
        }
        // For example, ids [3, 7, 12] become "3,7,12", and an empty member list becomes an empty
        // string.
        var ids = mutableListOf<Int>()
        for (per in emList) {
            ids.add(per.id)
        }
        // Member ids as a comma-separated list without brackets or spaces
        val perStr = ids.toString().replace("[", "").replace("]", "").replace(" ", "")
        ldDialog = LoadingDialog(this, "提交中...")
        // Without a mechanism id no dialog is shown and no request is sent, so the tap has no
        // visible effect.
        if (DataFactory.getInstance()?.user?.auInfo?.jrq_mechanism_id != null) ldDialog.show()
        DataFactory.getInstance()?.user?.auInfo?.jrq_mechanism_id?.let {
            // A null or empty groupId inserts a new group; otherwise the existing group is updated
            // with the same fields.
            if (groupId.isNullOrEmpty()) {
                HttpUtils.insertPerformance(it, name, money, type, perStr, callBack)
            } else {
                HttpUtils.updatePerformance(it, groupId, name, money, type, perStr, callBack)
            }
        }
    }

    /**
     * The view must be a LinearLayout whose tag is a String. Tapping aesdType3, for instance, sets
     * type to its tag, gives it the highlighted background and resets the other three to the
     * bordered one.
     */
    private fun checkLayout(view: View?) {
        val layout_one = view as LinearLayout
        type = layout_one.tag as String
        layout_one.setBackground(resources.getDrawable(R.drawable.round_corner_chat_radius_10))

        val layouts = arrayOf(findViewById<LinearLayout>(R.id.aesdType1),
            findViewById<LinearLayout>(R.id.aesdType2),
            findViewById<LinearLayout>(R.id.aesdType3),
            findViewById<LinearLayout>(R.id.aesdType4))
        val _layouts = mutableListOf<LinearLayout>()
        for (each in layouts) {
            if (each != layout_one) {
                _layouts.add(each)
            }
        }
        for (each in _layouts) {
            each.setBackground(resources.getDrawable(R.drawable.border_chat_radius_10))
        }
    }

    /**
     * Shared by insert, update and delete. A code of 200 returns RESULT_OK to the caller and
     * closes the screen; any other code only shows errorMsg.
     */
    private val callBack = object : SimpleCallback<String>() {
        override fun onSuccess(result: String) {
            val bean: NewBaseBean<String> = Gson().fromJson(result, object : TypeToken<NewBaseBean<String>>() {}.type)
            if (bean.code == 200) {
                setResult(RESULT_OK)
                finish()
            } else {
                toast(bean.errorMsg)
            }
        }

        // The screen stays open after a network error so the user can submit again.
        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
            toast("网络连接错误,请重试!")
        }

        override fun onFinished() {
            ldDialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK is treated as a picker result, whatever the requestCode. "checkResult" is
        // parsed as a JSON array of Employee, each id is converted with toInt, and the chosen
        // employees are appended before the grid refreshes.
        if (resultCode == RESULT_OK) {
            val chooseList = JSON.parseArray(data?.getStringExtra("checkResult"), Employee::class.java)
            for (bean in chooseList) {
                val poweruser = PowerInfo.PowerUserBean()
                poweruser.id = bean.id.toInt()
                poweruser.real_name = bean.real_name
                poweruser.icon = bean.icon
                emList.add(poweruser)
            }
            perAdapter.notifyDataSetChanged()
        }
    }

    /**
     * One listener serves all four commission layouts and passes the tapped view to checkLayout.
     */
    private val typeLayoutCheckListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            checkLayout(view)
        }
    }
}

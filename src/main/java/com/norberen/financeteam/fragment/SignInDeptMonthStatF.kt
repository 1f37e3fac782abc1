/*
 * A fragment that shows one department's monthly sign-in statistics as a table, with a column of
 * names beside a horizontally scrolling block of data rows, for a chosen year-month. The first
 * load happens when the host ViewPager first selects position 1, and later loads happen whenever
 * the month text changes. initData fires three independent requests: one fills the lists behind
 * both table adapters and derives the late-staff list, one fills the ranking list, and one sets
 * the expected-days text. Two image buttons send either derived list as JSON to a dialog activity.
 */
package com.norberen.financeteam.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.signin.SignInStatMonthDialogActivity
import com.norberen.financeteam.adapter.SignInStatFormDataAdapter
import com.norberen.financeteam.adapter.SignInStatFormNameAdapter
import com.norberen.financeteam.bean.SignInStatFormBean
import com.norberen.financeteam.bean.SignInStatMonthRankingBean
import com.norberen.financeteam.bean.SignInStatMontyBasicData
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.FullyLinearLayoutManager
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.ui.MyHorizontalScrollView
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.getCurrentDate_yyyy_MM
import com.norberen.financeteam.utils.selectTime
import com.norberen.financeteam.utils.zccfDateFormat
import com.norberen.financeteam.widget.timeselector.TimeSelector

class SignInDeptMonthStatF : Fragment() {
    private lateinit var ld: LoadingDialog

    private var titleAdapter: SignInStatFormNameAdapter? = null
    /**
     * Both adapters wrap these exact list instances, so they must be cleared and refilled in
     * place; assigning new lists would leave the adapters showing old rows.
     */
    private var titleDataList = ArrayList<String>()
    private var dataAdapter: SignInStatFormDataAdapter? = null
    private var dataDataList = ArrayList<SignInStatFormBean>()

    /**
     * Makes the page-selection trigger load data once; later reloads come only from month text
     * changes.
     */
    private var loadFlag: Boolean = false

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Replaced on each successful attendance response with at most four staff whose late_time is
     * nonzero.
     */
    private var resultList: List<SignInStatFormBean> = emptyList()

    /**
     * Refilled by the ranking request with at most four entries; stays as it was when that
     * response has no data.
     */
    private var list = mutableListOf<SignInStatFormBean>()

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater!!.inflate(R.layout.fragment_sign_in_dept_month_stat, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // After this point the fragment has no view, so a later page selection would hit view!! in
        // the listener; removing it prevents that.
        pageChangeListener?.let { activity?.findViewById<ViewPager>(R.id.deptStatVP)?.removeOnPageChangeListener(it) }
        pageChangeListener = null
        super.onDestroyView()
    }

    private fun initData(time: String) {
        // Only the attendance request's onFinished dismisses this dialog, so the other two
        // requests neither hold it open nor close it.
        ld.show()
        val user = DataFactory.getInstance().user
        val zid = user.auInfo.jrq_mechanism_id
        val did = user.auInfo.dept_id
        val uid = user.auInfo.id

        HttpUtils.queryMonthAttendance(
            zid,
            uid,
            did,
            time,
            object : SimpleCallback<String>() {
                override fun onFinished() {
                    ld.dismiss()
                }

                override fun onSuccess(result: String?) {
                    val bean = Gson().fromJson<SignInStatFormBean>(result, object : TypeToken<SignInStatFormBean>() {}.type)
                    // A non-200 code clears the table, but a 200 with null data changes nothing
                    // and leaves the previous month's rows in place.
                    if (bean.code == 200) {
                        if (bean.data != null) {

                            view?.findViewById<ImageView>(R.id.networkError)?.visibility = View.GONE

                            titleDataList.clear()
                            dataDataList.clear()

                            // Both lists are filled in the same loop, so row i of the names column
                            // lines up with row i of the data block.
                            bean.data?.forEach {
                                titleDataList.add(it.name)
                                dataDataList.add(it)
                            }

                            // The !! holds because data was checked for null just above.
                            filterBehindStaff(bean.data!!)

                            titleAdapter?.notifyDataSetChanged()
                            dataAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        requestError()
                    }
                }

                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    requestError()
                }
            }
        )

        HttpUtils.queryMonthAttendanceRanking(
            zid,
            uid,
            did,
            time,
            object : SimpleCallback<String>() {
                override fun onSuccess(result: String?) {
                    val signInRankingBean = Gson().fromJson<SignInStatMonthRankingBean>(result, object: TypeToken<SignInStatMonthRankingBean>(){}.type)
                    signInRankingBean.data?.apply {
                        list.clear()
                        // Example: counts [5, 0, 9, 3, 7, 2] drop the 0, sort to [9, 7, 5, 3, 2]
                        // and keep [9, 7, 5, 3]; only name and icon are copied into the new beans.
                        filter { it.count != 0 }.sortedByDescending { it.count }.take(4).forEach { it ->
                            list.add(SignInStatFormBean(it.name, it.icon))
                        }
                    }
                }
            }
        )

        HttpUtils.queryMonthAttendanceRanBasics(
            zid,
            uid,
            did,
            time,
            object: SimpleCallback<String>() {
                override fun onSuccess(result: String?) {
                    val signinMonthBean = Gson().fromJson<SignInStatMontyBasicData>(result, object: TypeToken<SignInStatMontyBasicData>(){}.type)
                    signinMonthBean.data?.apply {
                        // Shows the basics response's Normal value as the number of days that
                        // should be attended this month.
                        this@SignInDeptMonthStatF.view?.findViewById<TextView>(R.id.statDayCount)?.text = "本月应出勤${Normal}天"
                    }
                }
            }
        )
    }

    /**
     * Empties both table columns and shows the network error image, whether the failure was a
     * transport error or a non-200 code.
     */
    private fun requestError() {
        titleDataList.clear()
        dataDataList.clear()

        titleAdapter?.notifyDataSetChanged()
        dataAdapter?.notifyDataSetChanged()

        view?.findViewById<ImageView>(R.id.networkError)?.visibility = View.VISIBLE
    }

    private fun filterBehindStaff(list:List<SignInStatFormBean>) {
        // Sorted ascending, so the smallest nonzero late times are kept: [0, 12, 3, 30, 5, 8]
        // becomes [3, 5, 8, 12].
        this.resultList = list.filter { it.late_time!=0 }.sortedBy { it.late_time }.take(4)
    }

    private fun initView() {
        val context = activity!!
        context.findViewById<ViewPager>(R.id.deptStatVP).addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                if (position == 1 && !loadFlag) {
                    loadFlag = true
                    // Loads whatever month the date text shows at that moment.
                    initData(view!!.findViewById<TextView>(R.id.statMonthDate).text.toString())
                }
            }
        }.also { pageChangeListener = it })
        // Must exist before any initData call, since initData shows it first.
        ld = LoadingDialog(context, "加载中...")

        // Set before the text watcher is attached below, so this initial value starts no request;
        // the first load waits for the page selection.
        view!!.findViewById<TextView>(R.id.statMonthDate).text = getCurrentDate_yyyy_MM()
        view!!.findViewById<TextView>(R.id.statMonthDate).setOnClickListener {
            // The same value, today's date at 00:00, is passed for both of the last two arguments.
            selectTime((it as TextView), context, "请选择日期", TimeSelector.MODE.YM, """${System.currentTimeMillis().toString().zccfDateFormat()} 00:00""","""${System.currentTimeMillis().toString().zccfDateFormat()} 00:00""")
        }
        view!!.findViewById<TextView>(R.id.statMonthDate).addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Runs on every text change, regardless of loadFlag, and starts all three requests
                // again.
                initData(editable.toString())
            }
        })


        // Each scroll view is handed the other, pairing the header and data scroll views in both
        // directions.
        view!!.findViewById<MyHorizontalScrollView>(R.id.signInDataTitleMHSV).setScrollView(view!!.findViewById(R.id.signInDataMHSV))
        view!!.findViewById<MyHorizontalScrollView>(R.id.signInDataMHSV).setScrollView(view!!.findViewById(R.id.signInDataTitleMHSV))

        //左侧数据列表
        view!!.findViewById<RecyclerView>(R.id.nameRV).layoutManager = FullyLinearLayoutManager(context)
        titleAdapter = SignInStatFormNameAdapter(titleDataList)
        view!!.findViewById<RecyclerView>(R.id.nameRV).adapter = titleAdapter

        //右侧数据列表
        view!!.findViewById<RecyclerView>(R.id.signInDataRV).layoutManager = FullyLinearLayoutManager(context)
        dataAdapter = SignInStatFormDataAdapter(dataDataList)
        view!!.findViewById<RecyclerView>(R.id.signInDataRV).adapter = dataAdapter


        // Serializes the ranking list at click time, so it is empty if the ranking response has
        // not arrived yet.
        view!!.findViewById<ImageView>(R.id.statTopA).setOnClickListener {
            val intent = Intent(context, SignInStatMonthDialogActivity::class.java)
            val sb = list
            val json = Gson().toJson(sb)
            intent.putExtra("list", json)
            startActivity(intent)
        }
        // Same dialog, but with the late-staff list taken from the last successful attendance
        // response.
        view!!.findViewById<ImageView>(R.id.statTopB).setOnClickListener {
            val intent = Intent(context, SignInStatMonthDialogActivity::class.java)
            val sb = resultList
            val json = Gson().toJson(sb)
            intent.putExtra("list", json)
            startActivity(intent)
        }
    }
}

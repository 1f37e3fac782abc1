/*
 * Loads the bound machine entries for the current user's mech_id, shows them in a RecyclerView and
 * submits the edited list back to the server. dataList is shared by reference with
 * BindSignInMachineAdapter, so rows are added here and then announced with notify calls. initView
 * must run before requestData, because requestData shows the lateinit loading dialog. bindSN
 * refuses to send anything while any row lacks a name or sn, and it closes the screen only on a
 * 200 reply.
 */
package com.norberen.financeteam.activity.signin

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.activity.toast
import com.norberen.financeteam.adapter.BindSignInMachineAdapter
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.bean.SignInMachineSNBean
import com.norberen.financeteam.bean.SignInMachineSNParameterBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.logE

class SignInMachineSetActivity : BaseActivity() {

    /**
     * The adapter gets this same list instance in initView, so every change here must be followed
     * by a notify call for the RecyclerView to show it.
     */
    private val dataList = mutableListOf<SignInMachineSNBean>()
    /**
     * Read once in onCreate and passed on as is, even when null, to both requests and to the
     * adapter.
     */
    private var mech_id: String? = null

    /**
     * Assigned in initView and replaced in bindSN; calling show before initView would throw
     * because the property is lateinit.
     */
    private lateinit var ld: LoadingDialog
    private var snAdapter: BindSignInMachineAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_machine_set)
        // Read before initView, because initView passes it to the adapter.
        mech_id = DataFactory.getInstance().user.auInfo.jrq_mechanism_id
        initView()
        requestData()
    }

    private fun requestData() {
        // Dismissed in onFinished, which runs after either the success or the error callback.
        ld.show()
        HttpUtils.queryConfigSn(mech_id, object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                this@SignInMachineSetActivity.logE(result)
                val bean = Gson().fromJson<SignInMachineSNBean>(result, object : TypeToken<SignInMachineSNBean>() {}.type)
                // A non-200 code only shows the server's message; the page is still made visible
                // below.
                if (bean.code == 200) {
                    // Null data adds nothing and leaves the list as it was.
                    bean.data?.let {
                        // Show one blank row when no machine is bound yet
                        if (it.isEmpty()) {
                            dataList.add(SignInMachineSNBean())
                        }
                        // For example, a reply with 2 entries gives 2 rows, and an empty reply
                        // gives the single blank row added above.
                        dataList.addAll(it)
                        for (b in dataList) {
                            this@SignInMachineSetActivity.logE(b.sn)
                        }
                        snAdapter?.notifyDataSetChanged()
                    }
                } else {
                    toast(bean.errorMsg)
                }
                // Also runs when the code is not 200, so the network-error image only stays up
                // after onError.
                findViewById<ImageView>(R.id.networkError).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.pageLayout).visibility = View.VISIBLE
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                // Hides the page and shows the error image, which calls requestData again when
                // tapped.
                findViewById<NestedScrollView>(R.id.pageLayout).visibility = View.GONE
                findViewById<ImageView>(R.id.networkError).visibility = View.VISIBLE
            }

            override fun onFinished() {
                ld.dismiss()
            }
        })
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "考勤机设置"
        findViewById<ImageView>(R.id.networkError).setOnClickListener {
            requestData()
        }

        ld = LoadingDialog(this, "加载中...")

        findViewById<RecyclerView>(R.id.bindMachineRV).layoutManager = LinearLayoutManager(this)
        // The adapter also receives mech_id.
        snAdapter = BindSignInMachineAdapter(mech_id, dataList)
        findViewById<RecyclerView>(R.id.bindMachineRV).adapter = snAdapter

        findViewById<ImageView>(R.id.bindCommit).setOnClickListener {
            bindSN()
        }

        findViewById<TextView>(R.id.addBtn).setOnClickListener {
            // Appends an empty entry and reports only that position; with 3 rows, lastIndex is 2.
            dataList.add(SignInMachineSNBean())
            snAdapter?.notifyItemInserted(dataList.lastIndex)
        }

    }

    /**
     * Validates every row, builds one parameter bean from the whole list and posts it.
     */
    private fun bindSN() {

        // Any row with a null or empty name or sn stops the submit, including the blank
        // placeholder row. With 3 rows where the second has no sn, a toast is shown and nothing is
        // sent.
        for (data in dataList) {
            if (data.name.isNullOrEmpty() || data.sn.isNullOrEmpty()) {
                toast("请将信息填写完整后提交")
                return
            }
        }

        val bean = SignInMachineSNParameterBean().apply {
            // The activity's string mech_id is parsed to an Int for the parameter bean.
            mech_id = this@SignInMachineSetActivity.mech_id?.toInt() as Int
            appCardSnConfigs = mutableListOf()
        }

        for (data in dataList) {
            // One config per row, in list order, carrying that row's id, mech_id, name and sn.
            bean.appCardSnConfigs?.add(SignInMachineSNParameterBean.AppCardSnConfigsBean(data.id, data.mech_id, data.name, data.sn))
        }

        // A new dialog with a submit message replaces the loading one that ld held until now.
        ld = LoadingDialog(this, "提交中...")
        ld.show()
        HttpUtils.insertConfigSn(bean.toString(), object : SimpleCallback<String>() {
            override fun onSuccess(result: String?) {
                val bean = Gson().fromJson<NewBaseBean<String>>(result, object : TypeToken<NewBaseBean<String>>() {}.type)
                if (bean.code == 200) {
                    toast("绑定成功")
                    // The screen closes only on code 200; otherwise it stays open with the rows
                    // the user entered.
                    finish()
                } else {
                    toast(bean.errorMsg)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                // On network failure the screen stays open and the entered rows are kept, so the
                // user can submit again.
                toast("网络连接异常,请重试!")
            }

            override fun onFinished() {
                ld.dismiss()
            }
        })
    }

}

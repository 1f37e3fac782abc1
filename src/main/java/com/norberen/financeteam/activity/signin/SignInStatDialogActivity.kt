/*
 * Shows a dialog-styled screen listing one day's sign-in detail entries for the sign-in type and
 * date passed in the launching intent. onCreate reads those two extras, initView sizes the window
 * and binds the list adapter to dataList, then requestData fetches the entries over HTTP. The
 * adapter holds the same dataList instance, so appending to it and calling notifyDataSetChanged is
 * what refreshes the rows. A loading dialog covers the request and is dismissed in onFinished; a
 * non-200 code or a network error shows a toast and closes the screen.
 */
package com.norberen.financeteam.activity.signin

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.SignInStatDayDetailAdapter
import com.norberen.financeteam.bean.SignInStatDayDetailBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.toast
import kotlinx.android.synthetic.main.activity_sign_in_stat_dialog.*
import zccf.hchl.hchlclient.utils.getSignInStrByType

class SignInStatDialogActivity : Activity() {

    private lateinit var ld: LoadingDialog
    private var signInType = 0
    private var date = ""
    private var adapter: SignInStatDayDetailAdapter? = null


    /**
     * Shared with the adapter by reference, so it must be changed in place; assigning a new list
     * here would leave the adapter showing the old one.
     */
    private var dataList: ArrayList<SignInStatDayDetailBean> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_stat_dialog)

        // A missing extra gives type 0.
        signInType = intent.getIntExtra("signInType", 0)
        date = intent.getStringExtra("signInDate")

        // initView must run first because it sets the lateinit ld that requestData shows; the
        // reverse order would throw on the uninitialized property.
        initView()
        requestData()


    }


    private fun initView() {

        ld = LoadingDialog(this, "")

        val window = window
        window.setGravity(Gravity.CENTER)
        //让对话框全屏
        window.decorView.setPadding(0, 0, 0, 0)
        // 设置属性
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 0 leaves the screen behind the dialog undimmed.
        lp.dimAmount = 0f
        window.attributes = lp
        //设置点击外部可取消
        setFinishOnTouchOutside(true)

        asisdTitle.text = getSignInStrByType(signInType)

        closeBtn.setOnClickListener {
            finish()
        }

        asisdRV.layoutManager = LinearLayoutManager(this)
        adapter = SignInStatDayDetailAdapter(signInType, dataList)
        asisdRV.adapter = adapter


    }

    private fun requestData() {
        ld.show()

        // Inside apply, jrq_mechanism_id, dept_id and id are read from the signed-in user's
        // auInfo, so id here is that object's id.
        DataFactory.getInstance().user.auInfo.apply {
            val jrqId = jrq_mechanism_id
            val depID = dept_id
            val p1 = id

            HttpUtils.queryDayAttendanceInfo(jrqId,
                    p1,
                    depID,
                    date,
                    signInType.toString(),
                    object : SimpleCallback<String>() {
                        override fun onSuccess(result: String?) {
                            // The response body and each row share the bean type
                            // SignInStatDayDetailBean, so data is a list of the same class.
                            val response: SignInStatDayDetailBean = Gson().fromJson(result, object : TypeToken<SignInStatDayDetailBean>() {}.type)
                            if (response.code == 200) {
                                // A null data list leaves dataList empty and skips the adapter
                                // refresh, so the dialog shows no rows.
                                response.data?.apply {
                                    forEach {
                                        dataList.add(it)
                                    }
                                    adapter?.notifyDataSetChanged()
                                }
                            } else {
                                toast(this@SignInStatDialogActivity, response.errorMsg)
                                finish()
                            }
                        }

                        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                            toast(this@SignInStatDialogActivity, "网络异常,请重试!")
                            finish()
                        }

                        override fun onFinished() {
                            ld.dismiss()
                        }
                    })
        }
    }


}

/*
 * A bottom dialog that collects an invoice title and tax number for the order whose id arrives in
 * the "orderId" extra, then submits them with updatePayOrder. It submits only when both fields are
 * non-empty. The loading dialog is shown before the request and dismissed in onFinished whatever
 * the outcome. On a response code of 200 the activity returns RESULT_OK to its caller and closes.
 * Any other code, or a request error, keeps it open with a retry toast.
 */
package com.norberen.financeteam.activity.softwarepayment

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.toast

class MakeInvoiceDialogActivity : Activity() {
    private var orderID = 0
    private lateinit var ld: LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.make_invoice_dialog)
        // If the extra is absent this falls back to 0, and 0 is still sent as "0".
        orderID = intent.getIntExtra("orderId",0)
        ld = LoadingDialog(this,"")

        initView()
    }

    private fun initView() {
        //设置对话框大小
        window!!.setGravity(Gravity.BOTTOM)
        // Clearing the decor padding lets the window span the full width set below.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Half-dims the screen behind the dialog.
        attributes.dimAmount = 0.5f
        window!!.attributes = attributes
        // Tapping outside closes without setResult, so the caller gets RESULT_CANCELED.
        setFinishOnTouchOutside(true)

        findViewById<TextView>(R.id.commitBtn).setOnClickListener {
            val coName = findViewById<EditText>(R.id.coName)
            // Empty fields stop the click here, before the loading dialog is shown.
            if (coName.text.isNullOrEmpty()){
                toast(this,"请填写发票抬头")
                return@setOnClickListener
            }
            val invoiceNum = findViewById<EditText>(R.id.invoiceNum)
            if (invoiceNum.text.isNullOrEmpty()){
                toast(this,"请填写税号")
                return@setOnClickListener
            }
            ld.show()
            // The fourth argument is always "1" for every submission from this dialog.
            HttpUtils.updatePayOrder(orderID.toString(),coName.text.toString(),
                    invoiceNum.text.toString(),"1",object : SimpleCallback<String>() {
                override fun onSuccess(result: String?) {
                    val retBaseBean = Gson().fromJson<NewBaseBean<String>>(result,
                            object : TypeToken<NewBaseBean<String>>() {}.type)
                    if (retBaseBean.code == 200) {
                        // setResult has to come before finish for the caller to receive RESULT_OK.
                        setResult(RESULT_OK)
                        finish()
                        toast(this@MakeInvoiceDialogActivity, "申请成功")
                    } else {
                        toast(this@MakeInvoiceDialogActivity, "申请失败,请重试!")
                    }
                }

                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    toast(this@MakeInvoiceDialogActivity, "网络连接异常,请重试!")
                }

                // This runs after both success and error, so the loading dialog never stays up.
                override fun onFinished() {
                    ld.dismiss()
                }
            })
        }
    }
}

/*
 * Displays one of three agreements chosen by the "agreementType" extra. The matching string
 * resource is rendered as HTML into the body text view, and the title is set to match. The back
 * button closes the screen.
 */
package com.norberen.financeteam.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import com.norberen.financeteam.R

class ServiceAgreementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_agreement)
        findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // A missing or unrecognised type matches no branch, leaving the layout's own body and
        // title. RegisterActivity opens this screen with "service".
        when(intent.getStringExtra("agreementType")){
            "service"->{
                findViewById<TextView>(R.id.serAgreement).setText(Html.fromHtml(getString(R.string.xieyi)))
                findViewById<TextView>(R.id.tv_title).setText(getString(R.string.xieyititle))
            }
            "recharge"->{
                findViewById<TextView>(R.id.serAgreement).setText(Html.fromHtml(getString(R.string.rechargeAgreement)))
                findViewById<TextView>(R.id.tv_title).setText("融eOA充值协议")
            }
            "softwarePaid"->{
                findViewById<TextView>(R.id.serAgreement).setText(Html.fromHtml(getString(R.string.softwarePaidAgreement)))
                findViewById<TextView>(R.id.tv_title).setText(getString(R.string.pament_agreement))

            }
        }
    }
}

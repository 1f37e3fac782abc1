/*
 * Shows the signed-in user's mobile number, taken from the user's auInfo held by DataFactory, and
 * opens VerifyPasswordDialogActivity when the update button is tapped. onResume reads and shows
 * the number again, so the displayed value follows DataFactory each time the screen returns to the
 * foreground.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.data.DataFactory

class UpdateMobileActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_mobile)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "更换登录手机号码"
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()

        }
        val userMobileTV = findViewById<TextView>(R.id.userMobile)
        val user = DataFactory.getInstance().user
        val auUser = user.auInfo
        userMobileTV.text = auUser.mobile
        val updateMobileBtn = findViewById<TextView>(R.id.updateMobileBtn)
        updateMobileBtn.setOnClickListener {
            val toVerifyPReplaceVPDialog = Intent(this, VerifyPasswordDialogActivity::class.java)
            // The launched activity gets the VerifyFlag extra with the value "updatePassword".
            toVerifyPReplaceVPDialog.putExtra("VerifyFlag", "updatePassword")
            startActivity(toVerifyPReplaceVPDialog)
        }

    }


    override fun onResume() {
        super.onResume()
        val userMobileTV = findViewById<TextView>(R.id.userMobile)
        val user = DataFactory.getInstance().user
        val auUser = user.auInfo
        userMobileTV.text = auUser.mobile

    }
}

/*
 * A menu screen that sets its title, closes on the back text and opens one of three other sign-in
 * screens from its rows. It holds no state and passes no extras to the screens it starts.
 */
package com.norberen.financeteam.activity.signin

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity

class SignInSetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_set)

        initView()
    }

    /**
     * Called once from onCreate after setContentView, because the findViewById lookups need the
     * inflated layout.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "考勤设置"

        // Each tap starts a new activity; this screen is not finished, so going back from the new
        // screen returns to this menu.
        findViewById<RelativeLayout>(R.id.a1Root).setOnClickListener {
            startActivity(Intent(this, SignInWorkDaySetActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.a2Root).setOnClickListener {
            startActivity(Intent(this, SignInManagerActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.a3Root).setOnClickListener {
            startActivity(Intent(this, SignInMachineSetActivity::class.java))
        }
    }
}

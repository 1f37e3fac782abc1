/*
 * A menu screen that sets its title, closes on the back text and opens either the department or
 * the personal statistics screen. It holds no state and passes no extras.
 */
package com.norberen.financeteam.activity.signin

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity

class SignInStatActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_stat)

        initView()
    }

    /**
     * Must run after setContentView, since every lookup here reads from the inflated layout.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "考勤统计"
        // This screen stays on the back stack, so pressing back from either statistics screen
        // returns here.
        findViewById<LinearLayout>(R.id.deptStat).setOnClickListener {
            startActivity(Intent(this, SignInDeptStatActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.mineStat).setOnClickListener {
            startActivity(Intent(this, SignInMineStatActivity::class.java))
        }
    }
}

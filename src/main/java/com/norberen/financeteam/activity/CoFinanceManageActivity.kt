/*
 * Finance management menu with a back button. The salary setting entry opens
 * CoFinanceSalarySetActivity, while the company finance info entry only shows a coming-soon toast.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import com.norberen.financeteam.R

import kotlinx.android.synthetic.main.activity_co_finance_manage.*

class CoFinanceManageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_co_finance_manage)
        initView()
    }

    private fun initView() {
        tv_back.setOnClickListener {
            finish()
        }
        tv_title.text = "财务管理"
        findViewById<LinearLayout>(R.id.salarySet).setOnClickListener {
            startActivity(Intent(this,CoFinanceSalarySetActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.coFinanceInfo).setOnClickListener {
            toast(this,"即将开通,敬请期待!")
        }

    }
}

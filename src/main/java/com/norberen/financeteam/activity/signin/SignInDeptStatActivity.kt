/*
 * Shows department attendance statistics as two swipeable tabs, a daily and a monthly report
 * fragment. The fragments and titles are paired by position in VPAdapter. The tab layout is then
 * bound to the pager, so the tabs take their titles from the adapter.
 */
package com.norberen.financeteam.activity.signin

import android.os.Bundle

import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.adapter.VPAdapter
import com.norberen.financeteam.fragment.SignInDeptDayStatF
import com.norberen.financeteam.fragment.SignInDeptMonthStatF

import kotlinx.android.synthetic.main.activity_sign_in_dept_stat.*

class SignInDeptStatActivity : BaseActivity() {
    private var vpAdapter: VPAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_dept_stat)
        initView()
    }

    private fun initView() {
        tv_back.setOnClickListener {
            this@SignInDeptStatActivity.finish()
        }
        tv_title.text = "部门考勤统计"
        val fgList = listOf(SignInDeptDayStatF(),SignInDeptMonthStatF())
        val titleList = listOf("日报","月报")
        vpAdapter = VPAdapter(supportFragmentManager, fgList, titleList)
        deptStatVP.adapter = vpAdapter
        // ViewPager treats limits below 1 as 1, so the neighbouring page is still kept.
        deptStatVP.offscreenPageLimit = 0
        deptStatTL.setupWithViewPager(deptStatVP)
    }
}

/*
 * A menu screen with two entries, staff data and staff salary. Each entry opens its screen only
 * when DataFactory grants the matching permission code; otherwise it shows a toast.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.data.DataFactory

class EmployeeManageActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_employee_manage)
    initView()
  }

  private fun initView() {
    findViewById<TextView>(R.id.tv_back).setOnClickListener{finish()}
    findViewById<TextView>(R.id.tv_title).text = "员工管理"
    findViewById<LinearLayout>(R.id.employeeData).setOnClickListener {
      // The permission is checked on every tap, so DataFactory's state at that moment decides
      // whether the screen opens.
      if (DataFactory.getInstance().hasPower("39")) {
        startActivity(
          Intent(this@EmployeeManageActivity, EmployeeDataManageActivity::class.java))
      } else {
        toast(this, "您没有该权限")

      }
    }
    findViewById<LinearLayout>(R.id.employeeSalary).setOnClickListener {
      // This uses the same pattern as the staff-data entry, with its own permission code.
      if (DataFactory.getInstance().hasPower("40")) {
        startActivity(
          Intent(this@EmployeeManageActivity, EmployeeSalaryManageActivity::class.java))
      } else {
        toast(this, "您没有该权限")

      }
    }
  }
}

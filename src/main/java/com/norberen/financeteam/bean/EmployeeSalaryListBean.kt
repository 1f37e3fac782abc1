/*
 * Holds one employee salary record; as a response, its data is typed as DataBean of this same
 * class.
 */
package com.norberen.financeteam.bean

/**
 * 员工管理 -- 工资明细
 */
class EmployeeSalaryListBean : NewBaseBean<DataBean<EmployeeSalaryListBean>>() {
    var Id = 0
    var create_time: String? = null
    var mech_id = 0
    var perNum = 0
    var salary: String? = null
    var commission = 0
    var performance: String? = null
}

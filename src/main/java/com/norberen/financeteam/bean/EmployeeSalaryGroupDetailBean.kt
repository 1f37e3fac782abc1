/*
 * Holds a salary group's details; salary, performance and commission are strings, and personList
 * lists the members, each with an icon, id and real_name.
 */
package com.norberen.financeteam.bean

class EmployeeSalaryGroupDetailBean : NewBaseBean<EmployeeSalaryGroupDetailBean>() {
    var salary: String? = null
    var performance: String? = null
    var commission: String? = null
    var id: Int = 0
    var mech_id: Int = 0
    var status: Int = 0
    var create_time: String? = null
    var personList: List<PersonListBean>? = null

    class PersonListBean {
        var icon: String? = null
        var id: Int = 0
        var real_name: String? = null
    }
}

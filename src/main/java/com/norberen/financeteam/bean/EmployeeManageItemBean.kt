/*
 * Holds one row of the employee list, read from the rows of a DataBean; status and dataFlag
 * default to 0.
 */
package com.norberen.financeteam.bean

class EmployeeManageItemBean : NewBaseBean<DataBean<EmployeeManageItemBean>>() {
    var icon: String? = null
    var real_name: String? = null
    var mobile: String? = null
    var sex: String? = null
    var userId: Int = 0
    var status: Int = 0
    var dataFlag: Int = 0
}

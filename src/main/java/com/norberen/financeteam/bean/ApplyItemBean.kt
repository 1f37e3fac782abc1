/*
 * One application entry with name, icon, status and type, received as a list.
 */
package com.norberen.financeteam.bean

class ApplyItemBean : NewBaseBean<List<ApplyItemBean>>() {

    var application_name: String? = null
    var status: Int = 0
    var create_time: Long = 0
    var type: Int = 0
    var id: Int = 0
    var icon: String? = null

}

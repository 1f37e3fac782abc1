/*
 * One flow entry linking an application, a flow id and a user name.
 */
package com.norberen.financeteam.bean

class ApplyFlowBean : NewBaseBean<DataBean<ApplyFlowBean>>() {

    var application_id: Int = 0
    var flowId: Int = 0
    var user_name: String? = null

    var delFlag: Boolean = false
}

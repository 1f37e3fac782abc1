/*
 * Holds one entry of an application list; its type argument makes the response payload a DataBean,
 * so these items arrive as rows alongside a total.
 */
package com.norberen.financeteam.bean

/**
 * 申请列表
 */
class ApplyListItemBean : NewBaseBean<DataBean<ApplyListItemBean>>() {

    var application_name: String? = null
    /**
     * start_time and end_time stay 0 when absent.
     */
    var start_time: Long = 0
    var end_time: Long = 0
    var application_id: Int = 0

    /**
     * 审核状态
     */
    var state_type: Int = 0
    var icon: String? = null
    var create_time: String? = null

    var id: Int = 0
    var mech_id: Int = 0
    var nick_name: String? = null
    var seq_id: Int = 0

    /**
     * 申请部门
     */
    var deptName: String? = null

    /**
     * 下个审核人
     */
    var nextNickName: String? = null
}

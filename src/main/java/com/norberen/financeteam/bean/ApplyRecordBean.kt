/*
 * Holds one review record of an application; its payload type is a plain list of records, not rows
 * with a total.
 */
package com.norberen.financeteam.bean

/**
 * 申请详情-审核记录
 */
class ApplyRecordBean : NewBaseBean<List<ApplyRecordBean>>() {
    var create_time: Long = 0
    var icon: String? = null
    var nick_name: String? = null

    /**
     * 状态类型
     */
    var state_type: Int = 0
    var reason: String? = null

    /**
     * 审批人
     */
    var approvalName: String? = null
}

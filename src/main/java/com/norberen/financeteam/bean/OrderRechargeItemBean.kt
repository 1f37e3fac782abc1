/*
 * Response data is a DataBean of this class; createTime is a Long, money a Double.
 */
package com.norberen.financeteam.bean

/**
 * 订单充值记录bean
 */
class OrderRechargeItemBean : NewBaseBean<DataBean<OrderRechargeItemBean>>() {

    var Id = 0
    var createTime: Long = 0
    var moneyStatus = 0
    var money = 0.0
    var operation: String? = null

}

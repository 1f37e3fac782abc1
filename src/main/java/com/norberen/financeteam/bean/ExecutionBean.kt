/*
 * Carries four string totals and two order summary lists; every constructor parameter is non-null.
 */
package com.norberen.financeteam.bean

data class ExecutionBean(
    val DFKmoney: String,
    val mechSerMoney: String,
    val FKmoney: String,
    val totalOrder: String,
    val orderList: List<OrderList>,
    val orderListAll: List<OrderListAll>
)

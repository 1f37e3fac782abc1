/*
 * Like OrderList without promoney: an immutable name and procount, both nullable.
 */
package com.norberen.financeteam.bean

data class OrderListAll(
    val procount: String?,
    val name: String?
)

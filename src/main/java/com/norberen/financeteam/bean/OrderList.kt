/*
 * Immutable record of a name with two string values, procount and promoney, each nullable.
 */
package com.norberen.financeteam.bean

data class OrderList(
    val promoney: String?,
    val procount: String?,
    val name: String?
)

/*
 * Wraps a list of rows with a total count; rows may be null.
 */
package com.norberen.financeteam.bean

open class DataBean<T> {
    var rows: List<T>? = null
    var total: Int = 0
}

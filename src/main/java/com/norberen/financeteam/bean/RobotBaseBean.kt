/*
 * Separate envelope: string resultCode, token, and payload as single objectResult or resultList.
 */
package com.norberen.financeteam.bean

open class RobotBaseBean<E>{

    var objectResult: E? = null
    var resultCode: String? = null
    var resultList: List<E>? = null

    var token: String? = null
}

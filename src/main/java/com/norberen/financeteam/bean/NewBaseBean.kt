/*
 * Response envelope: status code, error message defaulting to empty, nullable payload E.
 */
package com.norberen.financeteam.bean

open class NewBaseBean<E>{

    var code = 0
    var errorMsg = ""
    var data: E? = null
}

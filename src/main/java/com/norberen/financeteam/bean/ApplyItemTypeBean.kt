/*
 * A named application category with status and type, received as a list.
 */
package com.norberen.financeteam.bean

class ApplyItemTypeBean : NewBaseBean<List<ApplyItemTypeBean>>() {

    var name: String? = null
    var status: Int = 0
    var type: Int = 0
    var id: Int = 0
}

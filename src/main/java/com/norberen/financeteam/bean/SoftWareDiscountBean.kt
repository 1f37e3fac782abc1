/*
 * Holds one discount entry as mutable properties. Its base is typed for a list of this same class.
 */
package com.norberen.financeteam.bean

class SoftWareDiscountBean : NewBaseBean<List<SoftWareDiscountBean>>() {

    var id: Int = 0
    var type: Int = 0
    var value: String? = null
    var discount: String? = null
    var attendanceMachine: String? = null
    var create_time: String? = null
    var status: Int = 0
    var icon: String? = null
    var time: String? = null
    var projection: String? = null
}

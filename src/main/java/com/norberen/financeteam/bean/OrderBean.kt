/*
 * Holds one order's fields, nearly all as nullable strings; as a response, its data is typed as
 * DataBean of this class.
 */
package com.norberen.financeteam.bean

class OrderBean : NewBaseBean<DataBean<OrderBean>>() {

    /**
     * bankId is the only numeric field here, so it defaults to 0 instead of null.
     */
    var bankId = 0
    var create_time: String? = null
    var delId: String? = null
    var failurecause: String? = null
    var finish_time: String? = null
    var icon: String? = null
    var id: String? = null
    var isPay: String? = null
    var myPushId: String? = null
    var name: String? = null
    var number_id: String? = null
    var payMoney: String? = null
    var proId: String? = null
    var ptpId: String? = null
    var quota: String? = null
    var real_name: String? = null
    var speed: String? = null
    var examineInfo : String? = null
}

/*
 * One bill record: money and times are kept as text, and the base bean is typed with DataBean of
 * itself.
 */
package com.norberen.financeteam.bean

class SoftWareBillBean : NewBaseBean<DataBean<SoftWareBillBean>>() {
    var orderNo: String? = null
    var state: String? = null
    var vipTime: String? = null
    var personSize = 0
    var money: String? = null
    var createTime: String? = null
    var id = 0
    var flag = 0
}

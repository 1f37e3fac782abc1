/*
 * Holds one bill's detail as mutable properties that start as null or zero, plus a list of line
 * items. The class passes its own type as NewBaseBean's type argument.
 */
package com.norberen.financeteam.bean

class SoftWareBillDetailBean : NewBaseBean<SoftWareBillDetailBean>() {

 var ordIcon: String? = null
 var icon: String? = null
 var start_time: Long = 0
 var end_time: Long = 0
 var id: Int = 0
 var money: String? = null
 var real_name: String? = null
 var createTime: String? = null
 var state: String? = null
 var personSize: Int = 0
 var vipTime: String? = null
 var orderNo: String? = null
 var invoicing: String? = null
 var invoicing_state: Int = 0
 /**
  * Stays null until assigned, so readers must handle a missing item list as well as an empty one.
  */
 var child: List<ChildBean>? = null

 class ChildBean {
  var id: Int = 0
  var name: String? = null
  var money: String? = null
  var orderId: Int = 0
  var create_time: Long = 0
  var type: Int = 0
  var preferential: Int = 0
  var status: Int = 0


 }
}

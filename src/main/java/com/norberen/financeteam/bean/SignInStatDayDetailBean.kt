/*
 * Nullable text fields for one person's entry; the base bean is typed with a list of itself.
 */
package com.norberen.financeteam.bean

class SignInStatDayDetailBean : NewBaseBean<List<SignInStatDayDetailBean>>() {
    var icon: String?=null
    var real_name: String?=null
    var businessAddress: String?=null
    var leave_type_name :String?=null
    var leave_reason :String?=null
}

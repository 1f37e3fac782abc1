/*
 * Per-person totals built from a required name and a nullable icon. go_out, leaves_time and
 * overtime are Floats; the other counts are Ints.
 */
package com.norberen.financeteam.bean

class SignInStatFormBean(var name: String, var icon: String?) :
    NewBaseBean<List<SignInStatFormBean>>() {
    var business_travel = 0
    var go_out = 0f
    var leave_early = 0
    var late_time = 0
    var absence = 0
    var not_clock = 0

    var leaves_time = 0f
    var Normal = 0
    var overtime = 0f


}

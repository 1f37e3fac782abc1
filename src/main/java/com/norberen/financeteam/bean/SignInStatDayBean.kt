/*
 * Holds one day's sign-in counts as integers that each start at 0. Its base bean is typed with
 * itself.
 */
package com.norberen.financeteam.bean

class SignInStatDayBean : NewBaseBean<SignInStatDayBean>() {

    /**
     * absence : 0
     * business_travel : 0
     * go_out : 0
     * late_time : 0
     * leave_early : 0
     * leaves : 0
     * not_clock : 0
     * punch_clock : 0
     */
    var absence = 0
    var business_travel = 0
    var go_out = 0
    var late_time = 0
    var leave_early = 0
    var leaves = 0
    var not_clock = 0
    var punch_clock = 0
    /**
     * This field is not in the field list above and also starts at 0.
     */
    var deptCount = 0
}

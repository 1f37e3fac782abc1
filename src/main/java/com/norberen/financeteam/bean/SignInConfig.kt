package com.norberen.financeteam.bean

class SignInConfig : NewBaseBean<SignInConfig>() {

    /**
     * absence_minute : string
     * card_times : 0
     * create_time : 0
     * date : string
     * early_minute : string
     * end_time : string
     * end_time_pm : string
     * id : 0
     * late_minute : string
     * late_time : string
     * late_time_pm : string
     * leave_early : string
     * leave_early_pm : string
     * mech_id : 0
     * start_time : string
     * start_time_pm : string
     * status : 0
     * tolerant_time : string
     */

    var absence_minute: String? = null
    var card_times = 0
    /**
     * Long, unlike the other numeric fields, so values past 2,147,483,647 still fit.
     */
    var create_time: Long = 0
    var date: String? = null
    var early_minute: String? = null
    var end_time: String? = null
    var end_time_pm: String? = null
    var id = 0
    var late_minute: String? = null
    var late_time: String? = null
    var late_time_pm: String? = null
    var leave_early: String? = null
    var leave_early_pm: String? = null
    var mech_id = 0
    /**
     * Morning and afternoon each keep their own start, end, late and leave-early values, all
     * stored as text.
     */
    var start_time: String? = null
    var start_time_pm: String? = null
    var status = 0
    var tolerant_time: String? = null
}

/*
 * Links an applicant and an application with the employees, by name and id, listed in its approval
 * flow.
 */
package com.norberen.financeteam.bean

class ApplyFlowAddBean {
    //    申请人id
    var user_id: String? = null
    var application_id: Int? = null
    var mech_id: String? = null
    var flowUser: List<AppLyFlowAddEmployeeBean>? = null

    class AppLyFlowAddEmployeeBean {
        var user_name: String? = null
        var user_id: String? = null

    }
}

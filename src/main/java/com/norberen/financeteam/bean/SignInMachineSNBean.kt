package com.norberen.financeteam.bean

/**
 * Parameterized by a list of itself rather than a single instance.
 */
class SignInMachineSNBean : NewBaseBean<List<SignInMachineSNBean>>() {

    /**
     * create_time : 0
     * id : 0
     * mech_id : 0
     * name : string
     * sn : string
     * status : 0
     */

    var create_time: Long = 0
    var id = 0
    var mech_id = 0
    var name: String? = null
    var sn: String? = null
    var status = 0
}

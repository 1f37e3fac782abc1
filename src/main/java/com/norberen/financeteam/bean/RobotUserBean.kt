/*
 * Holds one user record: nine nullable String fields plus an Int level that starts at 0. It
 * extends RobotBaseBean typed with itself, and toString prints every field by name.
 */
package com.norberen.financeteam.bean

class RobotUserBean : RobotBaseBean<RobotUserBean>() {
    var id: String? = null

    var logName: String? = null

    var accountTwo: String? = null

    var builderId: String? = null

    var pwd: String? = null

    var tel: String? = null

    var accountOne: String? = null

    var status: String? = null

    var level: Int = 0

    var buildTime: String?=null


    override fun toString(): String {
        return "RobotUserBean(id=$id, logName=$logName, status=$status, pwd=$pwd, tel=$tel, level=$level, accountOne=$accountOne, accountTwo=$accountTwo, builderId=$builderId, buildTime=$buildTime)"
    }
}

/*
 * Holds a connect timeout in milliseconds and a login entry that takes a user and a callback.
 */
package com.norberen.financeteam.utils

import org.xutils.common.Callback

class RobotHttpUtils {

    private val CONNECT_TIME_OUT: Int = 5000

    fun login(usr: RobotBeans.user, callback : Callback.CommonCallback<String>){
    }
}

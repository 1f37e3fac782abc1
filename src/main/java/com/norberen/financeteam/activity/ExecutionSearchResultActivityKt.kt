/*
 * Toast helpers shared by the activities.
 */
@file:JvmName("ExecutionSearchResultActivityKt")

package com.norberen.financeteam.activity

import android.app.Activity
import android.widget.Toast

fun toast(activity: Activity, message:Any?, toastLength: Int = Toast.LENGTH_SHORT){
    Toast.makeText(activity, "$message", toastLength).show()
}

/**
 * Renamed for the JVM, since this extension compiles to the same static signature as toast above.
 */
@JvmName("toastOn")
fun Activity.toast(message: Any?, toastLength: Int = Toast.LENGTH_SHORT) = toast(this, message, toastLength)

/*
 * A CustomDialog that keeps the QueryWorkingHoursCallback that opened it and adds no behaviour of
 * its own.
 */
package com.norberen.financeteam.activity.apply

import android.content.Context
import com.norberen.financeteam.ui.CustomDialog

class NoWorkingHoursDialog(val callback: QueryWorkingHoursCallback, context: Context, title: String, message: String, sureText: String) : CustomDialog(context, title, message, sureText) {

}

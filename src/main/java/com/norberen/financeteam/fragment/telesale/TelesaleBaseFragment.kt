/*
 * Base for the telesale fragments: on each start it registers itself with the hosting activity, so
 * the activity can forward back presses to onBackPressed, and it holds the shared flag that
 * subclasses use for their mode. It also offers helpers to record a call-log entry stamped with
 * the current time, show a toast and start a phone call.
 */
package com.norberen.financeteam.fragment.telesale

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.support.v4.app.Fragment
import android.widget.Toast

import com.norberen.financeteam.db.CallLogBean
import com.norberen.financeteam.db.CallLogDao

import java.util.Calendar

abstract class TelesaleBaseFragment : Fragment() {

    abstract fun onBackPressed(): Boolean

    override fun onStart() {
        super.onStart()
        // Tells the host which fragment is currently shown, so back presses reach it.
        backHandlerInterface?.setSelectedFragment(this)
    }

    /**
     * Defaults to true; subclasses set it to false while a selection mode is active.
     */
    var flag = true

    /**
     * Both callbacks are empty; the connection is only referenced by the unbind in onDestroy.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }

    protected var backHandlerInterface: BackHandlerInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // the hosting activity has to implement BackHandlerInterface
        backHandlerInterface = activity as BackHandlerInterface
    }

    interface BackHandlerInterface {
        fun setSelectedFragment(backHandledFragment: TelesaleBaseFragment)
    }

    override fun onDestroy() {
        try {
            activity!!.unbindService(connection)
        } catch (e: IllegalArgumentException) {
            // the connection was never bound
        }
        super.onDestroy()
    }

    fun saveCallLog(toCall: String, name: String?) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR].toString()
        // Calendar months are zero-based, hence the +1; fields are not zero-padded, so 9:05 is
        // stored as time "9:5".
        val month = (calendar[Calendar.MONTH] + 1).toString() + "月 " + calendar[Calendar.DAY_OF_MONTH] + "日"
        val time = calendar[Calendar.HOUR_OF_DAY].toString() + ":" + calendar[Calendar.MINUTE]

        CallLogDao.save(CallLogBean(name, toCall, year, month, time), activity)
    }

    fun Fragment.toast(message: String, time: Int = Toast.LENGTH_SHORT) =
            Toast.makeText(activity, message, time).show()

    fun call(mobile: String) {
        // ACTION_CALL places the call directly rather than opening the dialer, which needs the
        // CALL_PHONE permission.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$mobile")))
    }

    abstract fun cancelDel()
}

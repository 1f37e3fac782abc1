/*
 * Turns stored CRM reminders into notifications: on each broadcast it loads all reminders,
 * compares each one's time with the current time floored to ten seconds, and notifies for those
 * that are due or already past. One detail intent carrying permission flags is shared across a
 * run, and each notified reminder is deleted so it fires only once.
 */
package com.norberen.financeteam.receiver

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.util.Log

import com.norberen.financeteam.R
import com.norberen.financeteam.activity.CRMDetailActivity
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.db.CRMRemindBean
import com.norberen.financeteam.db.CRMRemindDBDao

import java.text.SimpleDateFormat

class DataChangeReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val crmDates = CRMRemindDBDao.findAll(context)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Keeps the first nine digits of the 13-digit millisecond clock and zeros the rest, which
        // floors it to ten seconds: 1700000012345 becomes 1700000010000.
        var timeStamp = System.currentTimeMillis().toString().substring(0,9) + "0000"
        val CRMIntent = Intent(context, CRMDetailActivity::class.java)
        CRMIntent.putExtra("updateCRM", DataFactory.getInstance().hasPower("17"))
        CRMIntent.putExtra("delCRM", DataFactory.getInstance().hasPower("18"))
        CRMIntent.putExtra("upStateCRM", DataFactory.getInstance().hasPower("19"))
        CRMIntent.putExtra("createOrderCRM", DataFactory.getInstance().hasPower("20"))
        crmDates?.forEach {
            Log.e(simpleDateFormat.format(System.currentTimeMillis()),it.time)
            Log.e(timeStamp.toLong().toString(),simpleDateFormat.parse(it.time).time.toString())
            // Reminder times parse to whole seconds, so equality holds only when the reminder lies
            // on the same ten-second boundary; later reminders are skipped until a future run.
            if (timeStamp.toLong() == simpleDateFormat.parse(it.time).time) {
                notifyFUN(context, CRMIntent, it)
            } else if(timeStamp.toLong() >simpleDateFormat.parse(it.time).time){
                notifyFUN(context, CRMIntent, it, "您有错过的CRM处理事项,请及时处理")
            }
        }

    }

    companion object {
        /**
         * Seeded from the low 32 bits of the clock and incremented per notification; it is also
         * the PendingIntent request code, so each notification keeps its own customerId extra.
         */
        private var nextNotifyId = System.currentTimeMillis().toInt()
    }

    private fun notifyFUN(context: Context?, intent: Intent, bean: CRMRemindBean, text: String = "您有新的CRM待处理事项") {
        val notifyId = nextNotifyId++
        intent.putExtra("customerId", bean.crmid)
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(context)
        builder.setContentTitle(text)
               .setContentText(bean.message)
               .setDefaults(Notification.DEFAULT_ALL)
               .setContentIntent(PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
               .setTicker(text)
               .setPriority(Int.MAX_VALUE)
               .setSmallIcon(R.mipmap.ic_launcher)
        val notification = builder.build()
        notification.vibrate = longArrayOf(0, 300, 500, 700,300, 500, 700,300, 500, 700,300, 500, 700,300, 500, 700,300, 500, 700,300, 500, 700,300, 500, 700,300, 500, 700,300, 500, 700,300, 500, 700)
        // Clearing the flags and replacing the builder's DEFAULT_ALL with sound only lets the
        // custom vibration pattern above take effect.
        notification.flags = 0
        notification.defaults = Notification.DEFAULT_SOUND
        notificationManager.notify(notifyId, notification)
        CRMRemindDBDao.deleteOne(context,bean)
    }
}

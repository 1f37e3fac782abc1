/*
 * Keeps a DataChangeReceiver registered for the system's once-a-minute time tick while the service
 * lives: it is registered in onCreate and unregistered in onDestroy.
 */
package com.norberen.financeteam.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

import com.norberen.financeteam.receiver.DataChangeReceiver

class CRMAlarmService : Service() {

    /**
     * Only started use is supported; binding throws.
     */
    override fun onBind(intent: Intent?): IBinder {
        throw UnsupportedOperationException("not implemented")
    }

    private var receiver: BroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        receiver = DataChangeReceiver()
        // Time-tick broadcasts reach only receivers registered at runtime, which is why
        // registration happens here.
        registerReceiver(receiver, IntentFilter(Intent.ACTION_TIME_TICK))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }
}

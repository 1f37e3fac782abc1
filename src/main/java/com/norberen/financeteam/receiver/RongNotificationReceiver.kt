/*
 * Both callbacks return false without reading the context or message, so nothing in this receiver
 * reacts to a push notification arriving or being tapped.
 */
package com.norberen.financeteam.receiver

import android.content.Context

import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

/**
 * 融云通知点击、到达事件监听，不对任何消息作处理，直接返回false
 */
class RongNotificationReceiver : PushMessageReceiver() {
    override fun onNotificationMessageClicked(p0: Context?, p1: PushNotificationMessage?): Boolean {
        return false
    }

    override fun onNotificationMessageArrived(p0: Context?, p1: PushNotificationMessage?): Boolean {
        return false
    }
}

// Stand-in for RongCloud push io.rong.push.notification.PushNotificationMessage (the SDK and its push service
// are not served): the notification a PushMessageReceiver is told about.
package io.rong.push.notification;

public class PushNotificationMessage {
}

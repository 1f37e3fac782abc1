// Stand-in for RongCloud push io.rong.push.notification.PushMessageReceiver (the SDK and its push service are
// not served): the in-process IM client broadcasts MESSAGE_ARRIVED (extras conversationType, targetId,
// pushContent) for a received message. When onNotificationMessageArrived leaves it (false), a notification is
// shown whose tap broadcasts MESSAGE_CLICKED; when onNotificationMessageClicked leaves that, the conversation
// opens through RongIM.startConversation.
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    private static int notificationId;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("io.rong.push.intent.MESSAGE_ARRIVED".equals(intent.getAction())) {
            // Both callbacks get an empty PushNotificationMessage here, whereas the SDK's receiver
            // passes one filled from the pushed message (conversation type, target id, push
            // content); overriders get those values only from the intent extras.
            if (onNotificationMessageArrived(context, new PushNotificationMessage())) return;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("rc_notification", "消息", NotificationManager.IMPORTANCE_DEFAULT));
            Intent click = new Intent(intent).setAction("io.rong.push.intent.MESSAGE_CLICKED");
            manager.notify(++notificationId, new Notification.Builder(context, "rc_notification")
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText(intent.getStringExtra("pushContent"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getBroadcast(context, notificationId, click,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                    .build());
        } else if ("io.rong.push.intent.MESSAGE_CLICKED".equals(intent.getAction())) {
            if (onNotificationMessageClicked(context, new PushNotificationMessage())) return;
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(
                    intent.getStringExtra("conversationType").toUpperCase(Locale.US));
            String targetId = intent.getStringExtra("targetId");
            RongIM.getInstance().startConversation(context, type, targetId, RongIM.getTitle(type, targetId));
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}

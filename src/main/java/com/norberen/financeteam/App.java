package com.norberen.financeteam;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.norberen.financeteam.activity.PicViewActivity;
import com.norberen.financeteam.data.Preference;
import com.norberen.financeteam.rong.CRWMessage;
import com.norberen.financeteam.rong.CRWMessageProvider;
import com.norberen.financeteam.utils.FileUtils;

import org.xutils.x;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Initialises xUtils, the preferences and the IM client, and holds the city currently chosen
 * (id 1 / "全国" = the whole country). Being signed in on another device is told to the screens
 * as the local broadcast "chat_kicked"; a tapped picture message opens PicViewActivity.
 */
public class App extends Application {
    public static int currentCityID = 1;
    public static String currentCityName = "全国";

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        Preference.getInstance().init(this);
        FileUtils.init(this);
        RongIM.init(this);
        RongIM.registerMessageType(CRWMessage.class);
        RongIM.registerMessageTemplate(new CRWMessageProvider(this));
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    LocalBroadcastManager.getInstance(App.this).sendBroadcast(new Intent("chat_kicked"));
                }
            }
        });
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                if (!(message.getContent() instanceof ImageMessage)) return false;
                context.startActivity(new Intent(context, PicViewActivity.class).putExtra("curMess", message));
                return true;
            }
        });
    }
}

package com.norberen.financeteam;

import android.app.Application;

import com.norberen.financeteam.data.Preference;
import com.norberen.financeteam.rong.CRWMessage;
import com.norberen.financeteam.rong.CRWMessageProvider;

import org.xutils.x;

import io.rong.imkit.RongIM;

/**
 * Initialises xUtils, the preferences and the IM client, and holds the city currently chosen
 * (id 1 / "全国" = the whole country).
 */
public class App extends Application {
    public static int currentCityID = 1;
    public static String currentCityName = "全国";

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        Preference.getInstance().init(this);
        RongIM.init(this);
        RongIM.registerMessageType(CRWMessage.class);
        RongIM.registerMessageTemplate(new CRWMessageProvider(this));
    }
}

/*
 * Base activity that records every created activity in a shared static list and tints the status
 * bar when created. While started, it listens for connectivity changes and a local "chat_kicked"
 * broadcast. The receivers are registered in onStart and unregistered in onStop, so the two must
 * stay paired. Losing the network shows a dialog that leads to the system settings, and a later
 * connectivity change dismisses it. A kick offers to reconnect RongIM with the stored token.
 * disMechan finishes every tracked activity, then opens JoinOrCreateCoActivity.
 */
package com.norberen.financeteam.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.norberen.financeteam.R;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.ui.dialog.SimpleDialog;
import com.norberen.financeteam.utils.SystemBarTintManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    /**
     * Shared by all subclasses. An activity is added in onCreate and removed in onDestroy, so the
     * list holds activities that are created but not yet destroyed.
     */
    public static ArrayList<Activity> activityList = new ArrayList<>();
    protected SystemBarTintManager tintManager;
    /**
     * Created lazily by setNetwork and reused, so repeated network losses reshow one dialog
     * instead of stacking new ones.
     */
    private CustomDialog customDialog;
    private BroadcastReceiver chatKickedReceiver;
    private BroadcastReceiver netWorkStateReceiver;


    public BaseActivity() {
        this.chatKickedReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                //被踢
                reconnect();
            }
        };
        this.netWorkStateReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // The action is checked because the filter registered in onStart also carries
                // "chat_kicked".
                if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    BaseActivity.this.checkNetworkState();
                }

            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tintStatusBar();
        activityList.add(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chat_kicked");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // One filter serves both registrations, so each receiver is subscribed to both actions on
        // its own channel: system-wide here and in-process below.
        this.registerReceiver(netWorkStateReceiver,filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(chatKickedReceiver,filter);
    }

    /**
     * 重新登入
     */
    private void reconnect() {
        new SimpleDialog() {
            @Override
            public void onPositionButton(final DialogInterface dialog) {
                // Reconnects with the token held by DataFactory. This callback dismisses the
                // dialog only on success, so a failure shows a toast and leaves the dialog open.
                RongIM.connect(DataFactory.getInstance().getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        Toast.makeText(BaseActivity.this.getApplicationContext(), "重新登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dialog.dismiss();
                        Toast.makeText(BaseActivity.this.getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(BaseActivity.this.getApplicationContext(), "重新登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.show(this,"该账号已经在其他地方登录，是否重新登录");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must mirror the registration in onStart. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        this.unregisterReceiver(netWorkStateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatKickedReceiver);
    }

    //封装方法关闭所有activity
    protected void finishAll() {
        // finish() does not remove the activity from the list right away. Removal happens later in
        // onDestroy, so the list is not modified during this loop.
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    //修改状态颜色 提供一个方法
    protected void setStatusBarColor(int color) {
        // tintManager is only set in onCreate, so this must not be called before super.onCreate
        // has run.
        this.tintManager.setStatusBarTintColor(color);
    }

    //处理主题颜色
    private void tintStatusBar() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar lets the tint view drawn by SystemBarTintManager show
            // behind it.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        this.tintManager = new SystemBarTintManager(this);
        this.tintManager.setStatusBarTintEnabled(true);//允许改变颜色

        this.tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));

    }

    public void checkNetworkState() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null active network means
        // there is no connection, so the no-network dialog is shown.
        ConnectivityManager manager = (ConnectivityManager)this.getSystemService("connectivity");
        NetworkInfo info = manager.getActiveNetworkInfo();
        if(info != null) {
            if(customDialog != null) {
                customDialog.dismiss();
            }

        } else {
            this.setNetwork();
        }
    }

    private void setNetwork() {
        if(customDialog == null) {
            customDialog = new CustomDialog(this, "无网络连接", "当前无网络连接,请检查网络设置", "取消", "去设置") {
                public void sureBtn() {
                    super.sureBtn();
                    // This action string is Settings.ACTION_SETTINGS, which opens the main system
                    // settings screen.
                    Intent intent = new Intent("android.settings.SETTINGS");
                    startActivity(intent);
                }
            };
            // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before show() adds the
            // dialog's content.
            customDialog.requestWindowFeature(1);
            customDialog.show();
        } else {
            customDialog.show();
        }

    }

    // 封装移除activity的操作
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityList.remove(this);
    }

    public void disMechan(){
        Log.e("dismechan","disMechan执行了");
        Toast.makeText(this,"您所在的机构已经解散!",Toast.LENGTH_LONG).show();
        // This activity is in the list too, so it is finished as well. The start call below still
        // runs because finish() does not stop execution.
        finishAll();
        startActivity(new Intent(this, JoinOrCreateCoActivity.class));
    }
}

/*
 * Edits the instant-messaging client's "do not disturb" window as a start time and an end time.
 * The client stores a start time plus a span in minutes, so the screen converts between the two.
 * On open it reads the stored window, turns start and span into an end time and fills the hour and
 * minute fields. It then sets the switch under the syncingSwitch guard so that no write is
 * triggered. Turning the switch on writes a default window, turning it off removes the window, and
 * each time dialog recomputes the span from the four fields and writes it again. An end time that
 * comes before the start is taken to be on the next day.
 */
package com.norberen.financeteam.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.norberen.financeteam.R;
import com.norberen.financeteam.ui.dialog.TimeDialog;
import com.norberen.financeteam.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_msg_notify_set)
public class MsgNotifySetActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_notify_start)
    private TextView tv_notify_start;
    @ViewInject(R.id.tv_notify_end)
    private TextView tv_notify_end;

    @ViewInject(R.id.v_start)
    private View v_start;
    @ViewInject(R.id.v_end)
    private View v_end;

    @ViewInject(R.id.tv_hint_end)
    private TextView tv_hint_end;

    @ViewInject(R.id.sb_notify)
    private Switch sb_notify;

    /**
     * All four fields hold -1 until the stored window, the switch or a time dialog sets them;
     * updateNotifyTime assumes both start and end have been set.
     */
    private int startH = -1;        //起始时
    private int startM = -1;        //起始分
    private int endH = -1;          //结束时
    private int endM = -1;          //结束分
    private boolean syncingSwitch;  // true while the switch is set from code rather than by the user

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        tv_title.setText("消息免打扰");
        RongIM.getInstance().getRongIMClient().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(final String s, final int i) {
                // A span of 0 is treated as "no quiet hours", so the switch stays off and the rows
                // stay hidden.
                if (i != 0)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_notify_start.setText(s);
                            String end = computeEndTime(s, i);
                            tv_notify_end.setText(end);
                            startH = Integer.parseInt(s.split(":")[0]);
                            startM = Integer.parseInt(s.split(":")[1]);
                            endH = Integer.parseInt(end.split(":")[0]);
                            // computeEndTime has already taken 24 off once; this check repeats the
                            // same rule on the parsed hour.
                            if (endH > 23)          // 超过24小时就减去24小时
                                endH -= 24;
                            endM = Integer.parseInt(end.split(":")[1]);
                            if (!isClockwise())
                                tv_hint_end.setText(Html.fromHtml("结束时间<font color=\"red\">(次日)</font>"));
                            v_start.setVisibility(View.VISIBLE);
                            v_end.setVisibility(View.VISIBLE);
                            // The guard makes the listener ignore this programmatic check, which
                            // would otherwise overwrite the stored window with the 18:00 default.
                            syncingSwitch = true;
                            sb_notify.setChecked(true);
                            syncingSwitch = false;
                        }
                    });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        sb_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (syncingSwitch)
                    return;
                if (isChecked) {
                    startH = 18;
                    startM = 0;
                    endH = 8;
                    endM = 30;
                    tv_notify_start.setText("18:00:00");
                    tv_notify_end.setText("08:30:00");
                    // The span matches the default end time: 18:00 is 1080 minutes, and 1080 + 870
                    // = 1950 minutes, which is 32:30, wrapping to 08:30 on the next day.
                    RongIM.getInstance().getRongIMClient().setNotificationQuietHours("18:00:00", 14 * 60 + 30, null);
                    v_start.setVisibility(View.VISIBLE);
                    v_end.setVisibility(View.VISIBLE);
                    tv_hint_end.setText(Html.fromHtml("结束时间<font color=\"red\">(次日)</font>"));
                } else {
                    RongIM.getInstance().getRongIMClient().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MsgNotifySetActivity.this, "已解除免打扰", Toast.LENGTH_SHORT).show();
                                    v_end.setVisibility(View.GONE);
                                    v_start.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MsgNotifySetActivity.this, "解除免打扰失败", Toast.LENGTH_SHORT).show();
                                    // The removal failed, so the switch is turned back on under
                                    // the guard; this restores the UI without writing the default
                                    // window again.
                                    syncingSwitch = true;
                                    sb_notify.setChecked(true);
                                    syncingSwitch = false;
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = {
            R.id.tv_back,
            R.id.tv_notify_start,
            R.id.tv_notify_end
    })
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_notify_start:
                new TimeDialog(this, 18, 0) {
                    @Override
                    public void onPositiveButton(String time, int hour, int minute) {
                        startH = hour;
                        startM = minute;
                        tv_notify_start.setText(time);
                        // The start text and the start fields are updated before the write,
                        // because updateNotifyTime reads the start string from tv_notify_start.
                        updateNotifyTime();
                    }
                }.show();
                break;
            case R.id.tv_notify_end:
                new TimeDialog(this, 8, 30) {
                    @Override
                    public void onPositiveButton(String time, int hour, int minute) {
                        endH = hour;
                        endM = minute;
                        tv_notify_end.setText(time);
                        updateNotifyTime();
                    }
                }.show();
                break;
        }
    }

    private void updateNotifyTime() {
        int span;
        if (isClockwise()) {
            // Same-day window. Example: 09:00 to 17:30 gives (17-9)*60 + (30-0) = 510 minutes.
            span = (endH - startH) * 60 + (endM - startM);
            tv_hint_end.setText("结束时间");
        } else {
            // Overnight window, so 24 hours are added to the end. Example: 22:15 to 06:45 gives
            // (6+24-22)*60 + (45-15) = 480 + 30 = 510 minutes.
            span = (endH + 24 - startH) * 60 + (endM - startM);
            tv_hint_end.setText(Html.fromHtml("结束时间<font color=\"red\">(次日)</font>"));
        }
        // No callback is passed, so the success toast below appears whether or not the client
        // accepts the window.
        RongIM.getInstance().getRongIMClient().setNotificationQuietHours(tv_notify_start.getText().toString(),
                span, null);
        Toast.makeText(MsgNotifySetActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 计算开始时间经过一段时间后的时间
     *
     * @param start 起始时间
     * @param span  经过的时间(单位:分钟)
     * @return 可能经过很长时间,最终达到次日的某一时刻
     */
    private String computeEndTime(String start, int span) {
        int startH = Integer.parseInt(start.split(":")[0]);
        int startM = Integer.parseInt(start.split(":")[1]);
        // The start parameter is reused to hold the total minutes as a string. Example: "18:00:00"
        // with span 870 gives 1080 + 870 = 1950.
        start = startH * 60 + startM + span + "";
        startH = Integer.parseInt(start) / 60;
        // Only one 24 is taken off. With 1950 minutes the hour is 1950 / 60 = 32, which becomes 8,
        // and the minute is 1950 % 60 = 30.
        if (startH > 23)
            startH -= 24;
        startM = Integer.parseInt(start) % 60;
        return Utils.addZero(startH) + ":" + Utils.addZero(startM) + ":00";
    }

    /**
     * 程序表示的时间从00:00:00(0:0:0)开始,步调统一,如: 3:0:0->5:30:0视为顺时 ,而9:30:0->7:0:0视为逆时

     * @return 程序表示的时间顺时为true 逆时为false
     */
    private boolean isClockwise() {
        // Equal start and end times count as clockwise, so updateNotifyTime gives them a span of 0
        // rather than 24 hours.
        if (startH < endH)
            return true;
        else if (startH == endH && startM <= endM) {
            return true;
        } else {
            return false;
        }
    }
}

package com.norberen.financeteam.signin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.signin.SignInActivity;

import static org.junit.Assert.assertEquals;

/** Attendance set-up: the company's machine, its punches, and the Work tab's sign-in tile. */
abstract class SignInTestBase extends AppTest {

    protected void bindMachine(String mechId, String sn) {
        call("insertConfigSn", "configSn", "{\"mech_id\":" + mechId + ",\"appCardSnConfigs\":[{\"id\":0,\"mech_id\":" + mechId + ",\"name\":\"前台\",\"sn\":\"" + sn + "\"}]}");
    }

    /** What the attendance machine sends for one punch. */
    protected void punch(String sn, String userId, String time) {
        assertEquals(200, JSON.parseObject(call("machinePunch", "sn", sn, "userId", userId, "time", time)).getIntValue("code"));
    }

    /** Logs in and opens the sign-in tile; returns once the first day (today) has loaded. */
    protected SignInActivity signIn(String phone) {
        Activity main = login(phone);
        click(main, R.id.work_sign_in);
        SignInActivity signIn = (SignInActivity) next(main);
        waitFor("today's punches", () -> signIn.findViewById(R.id.signInDate) != null
                && ((android.widget.TextView) signIn.findViewById(R.id.signInDate)).getText().length() > 0);
        return signIn;
    }

    /** The row view of a list at a position, laying the list out first when needed. */
    protected static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

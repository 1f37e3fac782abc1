package com.norberen.financeteam.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.MainActivity;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the main-screen tests. */
abstract class MainAreaTest extends AppTest {

    /** Like next(), passing over the permission requests (MainActivity makes some) that Robolectric records as started. */
    protected Activity open(Activity from) {
        waitFor("a screen", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            while ((intent = shadowOf(from).peekNextStartedActivity()) != null && intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return intent != null;
        });
        return next(from);
    }

    /** Taps a Work tile: the class name of the screen it starts, null when none. */
    protected static String tile(MainActivity main, int id) {
        click(main, id);
        Intent started;
        while ((started = shadowOf(main).getNextStartedActivity()) != null && started.getComponent() == null) ;
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Signs up, creates a company (the creator holds every power) and logs in. */
    protected MainActivity creator(String phone) {
        createCompany(signUp(phone, "张三"), phone, "公司" + phone);
        return (MainActivity) login(phone);
    }

    protected Activity meRow(MainActivity main, int row) {
        click(main, R.id.main_me_btn);
        click(main, row);
        return open(main);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

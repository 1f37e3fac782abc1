package com.norberen.financeteam;

import android.content.Intent;
import android.view.View;

import com.norberen.financeteam.activity.GuideActivity;
import com.norberen.financeteam.activity.PrepareActivity;
import com.norberen.financeteam.data.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToTheLoginView() {
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        Intent guideIntent = shadowOf(prepare).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewPager);
        // Moving to index 3 and idling makes the pager create that page. The last child found with
        // a click listener is taken as the last page; lastPage stays null if no child has one.
        pager.setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        View lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) lastPage = pager.getChildAt(i);
        }
        assertTrue(lastPage.performClick());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isLogin", false));
        // After the tap, isFirstInto is false, so the next start skips the guide.
        assertFalse(Preference.getInstance().isFirstInto());

        PrepareActivity login = launch(PrepareActivity.class, next);
        assertEquals(View.VISIBLE, login.findViewById(R.id.preLoginView).getVisibility());
    }

    @Test
    public void laterRunWithoutStoredPhoneShowsTheLoginView() {
        Preference.getInstance().setFirstInto();
        PrepareActivity prepare = launch(PrepareActivity.class, new Intent());
        // Two seconds of looper time let tasks that PrepareActivity posts with delays up to that
        // long run before the check.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, prepare.findViewById(R.id.preLoginView).getVisibility());
    }
}

/*
 * Checks app rules through the shared DataFactory singleton and the static helpers in Utils and
 * ZccfUtilsKt: when the paid service runs out, how powers are looked up, relative and compared
 * times, and how money, dates, passwords and durations are formatted.
 */
package com.norberen.financeteam.utils;

import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: the paid-service and power gates, dates and money. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Builds a user whose AuInfo has only the given mechSize and times, puts that user into the
     * DataFactory singleton and returns the singleton's verdict; the user stays there after the
     * call returns.
     */
    private static boolean overdue(int mechSize, String currentTime, String vipStopTime) {
        User user = new User();
        User.AuInfoBean auInfo = new User.AuInfoBean();
        auInfo.setMechSize(mechSize);
        auInfo.setCurrentTime(currentTime);
        auInfo.setVipStopTime(vipStopTime);
        user.setAuInfo(auInfo);
        DataFactory.getInstance().setUser(user);
        return DataFactory.getInstance().isOverdue();
    }

    @Test
    public void thePaidServiceHoldsUpToItsLastDayAndThePowersComeFromTheList() {
        // The last day itself still counts as paid, the day after is overdue, and a missing stop
        // date also counts as overdue.
        assertFalse(overdue(3, "2026-12-16", "2026-12-16"));
        assertTrue(overdue(3, "2026-12-17", "2026-12-16"));
        assertTrue(overdue(3, "2026-12-16", null));

        DataFactory.getInstance().setPowerList(Arrays.asList("5", "12"));
        assertTrue(DataFactory.getInstance().hasPower("5"));
        assertFalse(DataFactory.getInstance().hasPower("1"));
    }

    @Test
    public void timesAfterNoonAreReadOnTheTwentyFourHourClock() {
        // The time is formatted in the default time zone, so createTime sees an age of 600,000 ms,
        // which is ten minutes.
        String tenMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 10 * 60000));
        assertEquals("10分钟前", Utils.createTime(tenMinutesAgo));
        // Both times use HH, so 12:30 is later than 11:00.
        assertTrue(Utils.compareTime("2026-12-16 11:00:00", "2026-12-16 12:30:00"));
        assertFalse(Utils.compareTime("2026-12-16 12:30:00", "2026-12-16 11:00:00"));
    }

    @Test
    public void moneyAndDatesFormatAsTheScreensShowThem() {
        assertEquals("1,234,567.89", ZccfUtilsKt.moneyFormatFloat(1234567.891));
        assertTrue(ZccfUtilsKt.compareDate("2026-01-31", "2026-02-01"));
        assertFalse(ZccfUtilsKt.compareDate("2026-02-02", "2026-02-01"));
        assertTrue(ZccfUtilsKt.passwordLen("123456") && !ZccfUtilsKt.passwordLen("12345"));
        // German formats write the decimal with a comma, yet 5,400,000 ms (90 minutes) must still
        // give 1.5; the finally block restores the old default so later tests are unaffected.
        Locale given = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.5f, ZccfUtilsKt.millToHour(5_400_000L), 0f);
        } finally {
            Locale.setDefault(given);
        }
    }
}

/*
 * Builds an AlertDialog holding a DatePicker, a TimePicker or both, as the MODE chooses, bounded
 * by start..end and opened on the selected time. The constructor parses the three date strings
 * into calendars. setMode and setTitle take effect only if called before show, which reads them
 * when it builds the dialog. On the positive button the picked fields replace those of the stored
 * selection, and the formatted result goes to the ResultHandler. The negative button closes the
 * dialog without calling it.
 */
package com.norberen.financeteam.widget.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date/time picker dialog. The chosen time goes to ResultHandler.handle as "yyyy-MM-dd HH:mm";
 * the caller keeps the part its MODE needs.
 */
public class TimeSelector {

    public enum MODE {
        YMD, YM, HM, M, YMDHM, YMDZE
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    /**
     * These default bounds remain when the constructor's startDate or endDate can't be parsed,
     * since copy leaves the calendar unchanged on a ParseException.
     */
    private final Calendar start = parse("1960-1-1 00:00");
    private final Calendar end = parse("2100-1-1 00:00");
    /**
     * This starts at the current time. Fields that the mode shows no picker for are taken from
     * here, so mode HM keeps this date.
     */
    private final Calendar selected = Calendar.getInstance();
    private MODE mode = MODE.YMDHM;
    private String title;

    /**
     * Dates are "yyyy-M-d H:mm"; the dialog offers startDate..endDate and opens on defaultDate.
     */
    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate, String defaultDate) {
        this.context = context;
        this.handler = handler;
        copy(startDate, start);
        copy(endDate, end);
        copy(defaultDate, selected);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Every unit scrolls; kept for the callers.
     */
    public void disScrollUnit() {
    }

    /**
     * The pickers wrap around by themselves; kept for the callers.
     */
    public void setIsLoop(boolean isLoop) {
    }

    public void show() {
        // HM and M show only the time picker, YMD and YM only the date picker, and YMDHM and YMDZE
        // show both.
        boolean hasDate = mode != MODE.HM && mode != MODE.M;
        boolean hasTime = mode != MODE.YMD && mode != MODE.YM;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        final TimePicker timePicker = new TimePicker(context);
        if (hasDate) {
            // The date picker's bounds are the start and end calendars in epoch milliseconds.
            datePicker.setMinDate(start.getTimeInMillis());
            datePicker.setMaxDate(end.getTimeInMillis());
            datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            layout.addView(datePicker);
        }
        if (hasTime) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(selected.get(Calendar.MINUTE));
            layout.addView(timePicker);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int year = selected.get(Calendar.YEAR);
                        // Calendar months are 0-based, hence the +1: June is 5 and is written as
                        // "06".
                        int month = selected.get(Calendar.MONTH) + 1;
                        int day = selected.get(Calendar.DAY_OF_MONTH);
                        int hour = selected.get(Calendar.HOUR_OF_DAY);
                        int minute = selected.get(Calendar.MINUTE);
                        // Only the shown pickers overwrite the defaults. For example, mode HM with
                        // selected 2020-3-5 and a picked 9:07 gives "2020-03-05 09:07".
                        if (hasDate) {
                            year = datePicker.getYear();
                            month = datePicker.getMonth() + 1;
                            day = datePicker.getDayOfMonth();
                        }
                        if (hasTime) {
                            hour = timePicker.getCurrentHour();
                            minute = timePicker.getCurrentMinute();
                        }
                        // Locale.US keeps the digits ASCII, and %04d and %02d zero-pad each field
                        // to a fixed width.
                        handler.handle(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute));
                    }
                })
                .show();
    }

    /**
     * The calendar starts at the current time and is then overwritten. An unparsable string leaves
     * it at now.
     */
    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        copy(date, calendar);
        return calendar;
    }

    /**
     * Sets calendar to date; an unreadable date leaves it as it was.
     */
    private static void copy(String date, Calendar calendar) {
        try {
            // When parsing, the single-letter M, d and H fields accept one or two digits, so
            // "2020-3-5 9:07" and "2020-03-05 09:07" both parse.
            calendar.setTime(new SimpleDateFormat("yyyy-M-d H:mm", Locale.US).parse(date));
        } catch (ParseException e) {
            // keep the calendar's time
        }
    }
}

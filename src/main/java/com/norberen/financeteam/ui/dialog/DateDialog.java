/*
 * Wraps a DatePickerDialog that opens on today's date and passes the picked day to
 * onPositiveButton in two forms: a "year-month-day" string and that day's epoch milliseconds as a
 * string.
 */
package com.norberen.financeteam.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.norberen.financeteam.utils.Utils;

import java.util.Calendar;

public abstract class DateDialog {
    private DatePickerDialog dialog;

    public DateDialog(Context context) {
        init(context);
    }

    private void init(Context context) {
        Calendar c = Calendar.getInstance();

        dialog = new DatePickerDialog(
                context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // A fresh Calendar keeps the current time of day, so the millisecond value
                        // is the chosen date at the moment of picking, not at midnight.
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);
                        // The picker's month starts at zero, so the third month arrives as 2 and
                        // is shown as 2 + 1 = 3 before padding.
                        onPositiveButton(year + "-" + Utils.addZero(monthOfYear + 1) + "-" + Utils.addZero(dayOfMonth),
                                String.valueOf(c.getTimeInMillis()));
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public abstract void onPositiveButton(String date, String dateTime);
}

/*
 * Wraps a 24-hour TimePickerDialog that opens at the given hour and minute. It reports the chosen
 * time both as an "hour:minute:00" string and as raw integers.
 */
package com.norberen.financeteam.ui.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import com.norberen.financeteam.utils.Utils;

public abstract class TimeDialog {
    private Dialog dialog;

    public TimeDialog(Context context, int hour, int minute) {
        dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Seconds are always written as "00". The hour and minute also go out unformatted
                // for callers that need numbers.
                onPositiveButton(Utils.addZero(hourOfDay) + ":" + Utils.addZero(minute) + ":00", hourOfDay, minute);
            }
        }, hour, minute, true);
    }

    public void show() {
        dialog.show();
    }

    public abstract void onPositiveButton(String time, int hour, int minute);
}

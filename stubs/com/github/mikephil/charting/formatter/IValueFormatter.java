// Stand-in for MPAndroidChart 3.x com.github.mikephil.charting.formatter.IValueFormatter (not served): turns a value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry);
}

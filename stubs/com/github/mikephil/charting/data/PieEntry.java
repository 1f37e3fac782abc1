// Stand-in for MPAndroidChart 3.x com.github.mikephil.charting.data.PieEntry (not served): a slice's value, label and data.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}

// Stand-in for MPAndroidChart 3.x com.github.mikephil.charting.components.Description (not served): the chart's description label, kept only.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for MPAndroidChart 3.x com.github.mikephil.charting.animation.Easing (not served): the easing names; the stand-in chart does not animate.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}

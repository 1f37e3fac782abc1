/*
 * A ScrollView that can be switched into a masked state in which it takes every touch gesture for
 * itself, so none reach its children. wearMask sets the flag that onInterceptTouchEvent checks on
 * each event.
 */
package com.norberen.financeteam.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MaskView extends ScrollView {

    private boolean isMask = false;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 遮罩时拦截所有触摸事件，子View收不到事件
        if (isMask) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * The change applies from the next intercepted event; passing false brings back normal
     * ScrollView interception.
     */
    public void wearMask(boolean isMask) {
        this.isMask = isMask;
    }
}

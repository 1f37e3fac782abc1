/*
 * Copies its horizontal scroll offset onto a second view set through setScrollView, keeping that
 * view's own vertical offset.
 */
package com.norberen.financeteam.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时带着另一个视图一起滚（表头和表体同步）。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private View scrollView;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The inequality check avoids redundant scrollTo calls. When two instances point at each
        // other, it also stops the echo after one round.
        if (scrollView != null && scrollView.getScrollX() != l) {
            scrollView.scrollTo(l, scrollView.getScrollY());
        }
    }
}

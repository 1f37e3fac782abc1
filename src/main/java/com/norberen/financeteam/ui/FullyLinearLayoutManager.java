/*
 * A vertical LinearLayoutManager whose canScrollVertically always returns false, so the
 * RecyclerView never scrolls itself vertically.
 */
package com.norberen.financeteam.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 里的 RecyclerView 用：高度按全部行量出（自动测量），自身不纵向滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

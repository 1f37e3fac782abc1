/*
 * Sizes the list's width to its widest row plus horizontal padding by measuring every adapter row
 * before the normal ListView measurement, while the height spec passes through unchanged.
 */
package com.norberen.financeteam.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

/**
 * 宽度自适应的listview（上下滚动）
 */
class AutoWidthListView : ListView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                getMaxWidthOfChildren() + paddingLeft + paddingRight, MeasureSpec.EXACTLY
            ), heightMeasureSpec
        )
    }

    private fun getMaxWidthOfChildren(): Int {
        // 视图的最小宽度
        val MIN_WIDTH = 168
        var maxWidth = 0
        var view: View? = null
        val wieghtOfAdapter = if (adapter != null) adapter.count else 0

        for (i in 0..wieghtOfAdapter-1) {
            view = adapter.getView(i, view, this)
            // 以未指定模式测量子项宽度
            view!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // The 168 floor applies only on a new maximum: widths 100 then 120 give 168. With no
            // adapter or no rows, the width is padding only.
            if (view.measuredWidth > maxWidth) maxWidth =
                if (view.measuredWidth < MIN_WIDTH) MIN_WIDTH else view.measuredWidth
        }
        return maxWidth
    }

}

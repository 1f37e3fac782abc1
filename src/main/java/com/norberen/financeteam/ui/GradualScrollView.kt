/*
 * ScrollView that forwards every scroll position change to one optional listener and takes a touch
 * gesture away from its children once the finger moves vertically past the system touch slop.
 */
package com.norberen.financeteam.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView

/**
 * 可渐变的自定义Scrollview
 */
class GradualScrollView : ScrollView {
    /**
     * Scaled distance in pixels that a finger may move before it counts as a scroll; every
     * constructor sets it.
     */
    private var mTouchSlop: Int = 0
    private var scrollViewListener: ScrollViewListener? = null

    private var downX: Int = 0
    private var downY: Int = 0

    constructor(context: Context) : super(context) {

        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {

        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    fun setScrollViewListener(scrollViewListener: ScrollViewListener) {
        this.scrollViewListener = scrollViewListener
    }

    /**
     * Forwards the new and previous offsets; when no listener is set, nothing is sent.
     */
    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        if (scrollViewListener != null) {
            scrollViewListener!!.onScrollChanged(this, x, y, oldx, oldy)
        }
    }

    interface ScrollViewListener {
        fun onScrollChanged(scrollView: GradualScrollView, x: Int, y: Int, oldx: Int, oldy: Int)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.rawX.toInt()
                downY = e.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val cY = e.rawY.toInt()
                // Only vertical travel from the down point counts: with a slop of 16 and a down at
                // y 500, a move to y 517 returns true and the children get a cancel.
                if (Math.abs(cY - downY) > mTouchSlop) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}

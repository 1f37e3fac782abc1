/*
 * ViewPager whose finger swiping stays off until setScroll(true) is called; while it is off, the
 * touch handling in both methods below bypasses ViewPager.
 */
package com.norberen.financeteam.ui

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class NoScrollViewPager : ViewPager{

	private var isScroll: Boolean = false

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		return super.dispatchTouchEvent(ev)
	}

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		return if (this.isScroll) {
			super.onInterceptTouchEvent(ev)
		} else {
			false
		}
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		if (this.isScroll) {
			return super.onTouchEvent(ev)
		}
		// Consuming the event while disabled stops it from reaching parent views, so the pager
		// swallows swipes instead of passing them on.
		return true
	}

	fun setScroll(scroll: Boolean) {
		isScroll = scroll
	}
}

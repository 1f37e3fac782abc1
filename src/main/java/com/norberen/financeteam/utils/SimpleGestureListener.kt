/*
 * Supplies empty default bodies for every GestureDetector.OnGestureListener callback, so an
 * implementer overrides only the gestures it needs; each Boolean callback returns false, reporting
 * the event as not consumed.
 */
package com.norberen.financeteam.utils

import android.view.GestureDetector
import android.view.MotionEvent

interface SimpleGestureListener : GestureDetector.OnGestureListener{

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * With false here, a touch-driven GestureDetector reports ACTION_DOWN as unhandled, so a view
     * relying on it may not receive the rest of the gesture unless this is overridden.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }
}

/*
 * Returns false on every touch and consumes nothing, so the view's normal handling still runs.
 */
package com.norberen.financeteam.activity.apply

import android.view.MotionEvent
import android.view.View

object ApplyTouchInterceptor : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

}

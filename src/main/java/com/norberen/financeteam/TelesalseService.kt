/*
 * Runs an auto-call flow from a bound service and shows a floating control panel over other apps.
 * A client binds, gets a `MyBinder` and calls `start()`. That calls `TelThread.process()`
 * directly, which sends the `AUTO_CALL` broadcast and suspends the shared `tlt`, and then builds
 * the overlay. The overlay's pause/resume and stop buttons make fresh binders that act on the same
 * `tlt` and send matching broadcasts. `isHide` and `psFlag` hold the panel's toggle states for the
 * click listeners. `onDestroy` removes the overlay when one was added.
 */
package com.norberen.financeteam

import android.animation.ObjectAnimator
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.norberen.financeteam.utils.BaseThread

class TelesalseService : Service() {
    /**
     * Root of the overlay; replaced on each `createFloatView` call and removed in `onDestroy`.
     */
    private var floatView: View? = null

    private var wmParams: WindowManager.LayoutParams? = null
    private var wmManager: WindowManager? = null
    private var oa: ObjectAnimator? = null
    /**
     * True while the tool row is collapsed; the hide button flips it, and both pause-button
     * branches set it back to true.
     */
    var isHide = true
    /**
     * True while running, so the pause button offers "pause"; false after a pause, so the next tap
     * resumes.
     */
    var psFlag = true
    var tlt: TelThread? = null
    /**
     * Each bind gets a new binder, but as an inner class every binder works on this service's
     * `tlt`, so they share no state of their own.
     */
    override fun onBind(intent: Intent): IBinder? {
        return MyBinder()
    }

    override fun onCreate() {
        super.onCreate()
        // Created here, before any binder method can run, so the null checks in `MyBinder` only
        // guard the window before `onCreate`.
        tlt = TelThread()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val response = super.onStartCommand(intent, flags, startId)
        return response
    }


    override fun onDestroy() {
        super.onDestroy()
        // `wmManager` is set only by `createFloatView`, so the overlay is removed only if
        // `start()` ran at least once.
        if (null != wmManager) {
            wmManager!!.removeView(floatView)
        }
    }


    private fun createFloatView() {
        wmParams = WindowManager.LayoutParams()
        wmManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Not focusable, so key input and focus stay with the app underneath while the panel
        // floats over it.
        wmParams?.type = WindowManager.LayoutParams.TYPE_TOAST
        wmParams?.format = PixelFormat.RGBA_8888
        wmParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        // Anchored to the right edge; with `CENTER_VERTICAL`, `y = 300` moves the panel 300 px
        // down from the vertical centre.
        wmParams?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL

        wmParams?.x = 0
        wmParams?.y = 300

        wmParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        wmParams?.height = WindowManager.LayoutParams.WRAP_CONTENT

        wmParams?.windowAnimations = android.R.style.Animation_Translucent

        // Drops the previous overlay so repeated `start()` calls do not stack several panels.
        if (null != floatView) {
            wmManager?.removeView(floatView)
        }
        floatView = View.inflate(application, R.layout.auto_call_float_tool, null)

        wmManager?.addView(floatView, wmParams)

        // Looked up after `addView`; each cast throws if the layout lacks that id.
        val flt = floatView?.findViewById<View>(R.id.auto_call_float_tool_layout) as LinearLayout
        val tool = floatView?.findViewById<View>(R.id.auto_call_tool_layout) as LinearLayout
        val hideBtn = floatView?.findViewById<View>(R.id.auto_call_hide_btn) as ImageView
        val stopBtn = floatView?.findViewById<View>(R.id.auto_call_stop_btn) as TextView
        val psBtn = floatView?.findViewById<View>(R.id.auto_call_pause_btn) as TextView

        // The hide button shows or collapses the tool row and flips itself 180° around Y to mark
        // the state.
        hideBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isHide) {
                    isHide = false
                    ObjectAnimator.ofFloat(view, "rotationY", 0f, 180f).start()
                    tool.visibility = View.VISIBLE
                } else {
                    isHide = true
                    tool.visibility = View.GONE
                    ObjectAnimator.ofFloat(view, "rotationY", 180f, 0f).start()

                }
            }
        })

        stopBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A new binder is enough here because it reaches the same `tlt` through the outer
                // service.
                val mb = MyBinder()
                mb.stop()
                sendBroadcast(Intent("com.rongeoa.rongeoa.autocall.action.AUTO_CALL_STOP"))
            }
        })

        psBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Both branches end by collapsing the tool row and resetting `isHide`, so the next
                // tap on the hide button expands it again.
                if (psFlag) {
                    psFlag = false
                    val msb = MyBinder()
                    msb.suspend()
                    sendBroadcast(Intent("com.rongeoa.rongeoa.autocall.action.AUTO_CALL_PAUSE"))

                    val drawable = resources.getDrawable(R.drawable.auto_call_start_select)
                    // Bounds must be set by hand because `setCompoundDrawables` draws with the
                    // drawable's current bounds and does not size it itself.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    psBtn.setCompoundDrawables(null, drawable, null, null)
                    psBtn.text = "继续"

                    isHide = true
                    ObjectAnimator.ofFloat(hideBtn, "rotationY", 180f, 0f).start()
                    tool.visibility = View.GONE

                } else {
                    psFlag = true
                    val msb = MyBinder()
                    msb.resume()
                    sendBroadcast(Intent("com.rongeoa.rongeoa.autocall.action.AUTO_CALL_RESUME"))

                    val drawable = resources.getDrawable(R.drawable.auto_call_pause_select)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    psBtn.setCompoundDrawables(null, drawable, null, null)
                    psBtn.text = "暂停"

                    isHide = true
                    ObjectAnimator.ofFloat(hideBtn, "rotationY", 180f, 0f).start()
                    tool.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Each method forwards to `tlt` when it exists; `start` also builds the overlay after running
     * one `process` pass.
     */
    inner class MyBinder : Binder() {

        fun suspend() {
            Log.e("hahaha暂停了", "暂停了")
            if (null != tlt) {
                tlt!!.suspend()
            }
        }

        fun stop() {
            Log.e("hahaha停止", "停止")
            if (null != tlt) {
                tlt!!.stop()
            }
        }

        fun start() {
            Log.e("hahaha开始", "开始")
            if (null != tlt) {
                tlt!!.process()
            }
            // Runs on every `start()`, and `createFloatView` replaces any panel already shown.
            createFloatView()
        }

        fun resume() {
            Log.e("hahaha继续搞起", "继续搞起")
            if (null != tlt) {
                tlt!!.resume()
            }
        }
    }

    /**
     * Each `process` pass sends one `AUTO_CALL` broadcast and then calls `suspend` on the shared
     * thread, so the next call needs a `resume`.
     */
    inner class TelThread : BaseThread("telThread", true) {

        override fun process() {
            sendBroadcast(Intent("com.rongeoa.rongeoa.autocall.action.AUTO_CALL"))

            if (null != tlt) {
                tlt!!.suspend()
            }
        }
    }

}

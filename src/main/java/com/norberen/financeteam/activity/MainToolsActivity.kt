/*
 * Bottom-docked tools panel shown over the main screen. viewInit stores the screen width in scW
 * and docks the window at the bottom with a half dim. Then the dismiss icon rotates and each tool
 * button pops into place. The button offsets are computed from scW, so viewInit must run before
 * any toolAnim call. Every exit path sets RESULT_OK before finishing: the dismiss icon, the back
 * key, and choosing the credit rating tool.
 */
package com.norberen.financeteam.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.norberen.financeteam.R

/**
 * 主页功能选择
 */
class MainToolsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_main_tools)
        this.viewInit()
        // The rotation keyframes 0, 58 and 45 degrees overshoot and then settle the icon at 45°.
        ObjectAnimator.ofFloat(this.findViewById<ImageView>(R.id.toolsDismiss), "rotation", 0F, 58F, 45F).start()
        val btnArr = arrayOf(this.findViewById<LinearLayout>(R.id.toolsOne))
        // The horizontal offset depends on how many buttons there are. One button is centred, two
        // sit at −scW/4 and +scW/4, and three sit at −scW/4, 0 and +scW/4. For scW 1080 the
        // quarter offset is 270 px.
        when (btnArr.size) {
            1 -> this.toolAnim(btnArr, 0, 0)
            2 -> {
                this.toolAnim(btnArr, 0, -scW / 4)
                this.toolAnim(btnArr, 1, scW / 4)
            }
            3 -> {
                this.toolAnim(btnArr, 0, -scW / 4)
                this.toolAnim(btnArr, 1, 0)
                this.toolAnim(btnArr, 2, scW / 4)
            }
        }
        this.findViewById<ImageView>(R.id.toolsDismiss).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@MainToolsActivity.setResult(Activity.RESULT_OK)
                this@MainToolsActivity.finish()
            }
        })
        // Opens CreditRatingActivity, then closes this panel with RESULT_OK.
        this.findViewById<ImageView>(R.id.toolsOneBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 信用评级
                this@MainToolsActivity.startActivity(Intent(this@MainToolsActivity,
                        CreditRatingActivity::class.java))
                this@MainToolsActivity.setResult(Activity.RESULT_OK)
                this@MainToolsActivity.finish()
            }
        })
    }

    override fun onBackPressed() {
        this.setResult(Activity.RESULT_OK)
        this.finish()
        super.onBackPressed()
    }

    // 功能图标入场动画
    private fun toolAnim(btnArr: Array<LinearLayout>, index: Int, translationX: Int) {
        // Each button grows from zero to full scale while it slides sideways to its offset.
        val btnScaleX = ObjectAnimator.ofFloat(btnArr[index], "scaleX", 0.0F, 1.0F)
        val btnScaleY = ObjectAnimator.ofFloat(btnArr[index], "scaleY", 0.0F, 1.0F)
        val btnTransX = ObjectAnimator.ofFloat(btnArr[index], "translationX", translationX.toFloat())
        // The vertical keyframes rise past the resting height and bounce back. For scW 1080 they
        // run 0, −316, −246, −266, −216 px, all within the 500 ms set.
        val btnTransY = ObjectAnimator.ofFloat(btnArr[index], "translationY",
                0F, -(scW / 5 + 100).toFloat(), (-scW / 5).toFloat() - 30, -(scW / 5 + 50).toFloat(),
                (-scW).toFloat() / 5)

        val btnAnimSet = AnimatorSet()
        btnAnimSet.duration = 500
        btnAnimSet.playTogether(btnScaleX, btnScaleY, btnTransX, btnTransY)
        btnAnimSet.start()
    }

    // 屏幕宽度
    var scW = 0

    private fun viewInit() {
        val mWindow = this.window
        val mWindowManager = mWindow.windowManager
        val size = Point()
        mWindowManager.defaultDisplay.getSize(size)
        // scW holds the display width in pixels and is read by every offset in toolAnim.
        scW = size.x
        val attr = mWindow.attributes
        // Docks the window full-width at the bottom, as tall as its content, with the screen
        // behind it dimmed to half.
        attr.gravity = Gravity.BOTTOM
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        attr.dimAmount = 0.5F
        mWindow.attributes = attr
    }
}

/*
 * Shows a pager of three fixed images chosen by the "machineFlag" extra: "camera" picks the camera
 * set and any other value the signinma set. Each image is wrapped in its own ImageView and
 * collected into views. The pager is resized to a fraction of the screen, then views is handed to
 * ViewPagerAdapter. The dismiss button closes the screen.
 */
package com.norberen.financeteam.activity.softwarepayment

import android.app.Activity
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView

import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.ViewPagerAdapter
import com.norberen.financeteam.widget.timeselector.Utils.ScreenUtil

import java.util.ArrayList

class MachineDetailActivity : Activity() {
    private var views: MutableList<View> = ArrayList()
    private var flag = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_machine_detail)
        flag = intent.getStringExtra("machineFlag")
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.dismissBtn).setOnClickListener { finish() }
        // Both sets list their images as 3, 1, 2, and the pager pages them in that order.
        val imageArray = if (flag == "camera"){
            intArrayOf(R.mipmap.camera3,R.mipmap.camera1,R.mipmap.camera2)
        }else{
            intArrayOf(R.mipmap.signinma3,R.mipmap.signinma1,R.mipmap.signinma2)
        }
        for (image in imageArray) {
            ImageView(this).let {
                it.setImageResource(image)
                views.add(it)
            }
        }

        val vp = findViewById<ViewPager>(R.id.vp)
        vp.layoutParams.apply {
            // For example, a 1080x1920 screen gives a width of 720 (1080 / 1.5) and a height of
            // 1066 (1920 / 1.8 = 1066.67, cut down by toInt).
            width = (ScreenUtil.getInstance(this@MachineDetailActivity).screenWidth / 1.5).toInt()
            height = (ScreenUtil.getInstance(this@MachineDetailActivity).screenHeight / 1.8).toInt()
            // The params are assigned back so the new size takes effect.
            findViewById<ViewPager>(R.id.vp).layoutParams = this
        }
        findViewById<ViewPager>(R.id.vp).adapter = ViewPagerAdapter(this, views)
    }
}

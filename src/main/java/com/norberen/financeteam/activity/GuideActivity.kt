/*
 * Shows a full-screen guide of four image pages. Tapping the last page opens PrepareActivity with
 * isLogin set to true, records through Preference that the guide has been seen, and closes this
 * screen. The activity registers itself as page listener, but its three callbacks do nothing.
 */
package com.norberen.financeteam.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.ViewPagerAdapter
import com.norberen.financeteam.data.Preference
import kotlinx.android.synthetic.main.guide.*
import java.util.ArrayList

class GuideActivity : Activity(), ViewPager.OnPageChangeListener {

    private var views: MutableList<View> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guide)
        // The fullscreen flag hides the status bar while the guide is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        initView()
    }

    private fun initView() {
        val image = intArrayOf(R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four)
        for (imageRes in image) {
            val iv = ImageView(this)
            iv.setImageResource(imageRes)
            views.add(iv)
        }
        viewPager.adapter = ViewPagerAdapter(this, views)
        viewPager.addOnPageChangeListener(this)

        // Index 3 is the fourth image, so this relies on the array above holding at least four
        // entries.
        val iv = views[3]
        iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val prepareIntent = Intent(this@GuideActivity, PrepareActivity::class.java)
                prepareIntent.putExtra("isLogin", true)
                startActivity(prepareIntent)
                Preference.getInstance().setFirstInto()
                finish()
            }
        })
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
}

/*
 * Shows a swipeable, zoomable gallery of pictures whose paths arrive as a JSON string extra,
 * starting at the index in the "currentPic" extra. initData must run before initVP, because the
 * adapter's count and the starting page both read picList and currentPic. The page listener keeps
 * the "n/total" title and currentPic in step, so the download button always saves the picture
 * currently on screen. Each page loads its image from HttpUtils.HOST plus "/webapp/photo" and the
 * path.
 */
package com.norberen.financeteam.activity

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alexvasilkov.gestures.views.GestureImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.utils.DownloadUtils
import com.norberen.financeteam.utils.HttpUtils
import org.xutils.image.ImageOptions
import org.xutils.x
import kotlin.properties.Delegates

class PreviewPicActivity : AppCompatActivity() {

    /**
     * Delegates.notNull throws if these are read before initData assigns them.
     */
    private var picList: List<String> by Delegates.notNull<List<String>>()
    private var currentPic: Int by Delegates.notNull<Int>()
    private val ivList = mutableListOf<GestureImageView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_pic)
        initView()
        initData()
        initVP()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.titleRoot).setBackgroundColor(0)
        // keep the title bar below the status bar
        findViewById<RelativeLayout>(R.id.titleLL).setPadding(0,resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")),0,0)
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            this@PreviewPicActivity.finish()
        }
        findViewById<ImageView>(R.id.preViewPicDownLoad).setOnClickListener {
            // Builds the same URL the pager uses for the current page and adds the current time to
            // the file name, so repeated downloads get different names.
            DownloadUtils(this@PreviewPicActivity).download("${HttpUtils.HOST}/webapp/photo" + picList[currentPic],"rongeoa_${System.currentTimeMillis()}.jpg")
        }
    }

    private fun initData() {
        // The TypeToken keeps the generic List<String> type for Gson, which erasure would
        // otherwise lose.
        picList = Gson().fromJson(intent.getStringExtra("picList"),object : TypeToken<List<String>>() {}.type)
        currentPic = intent.getIntExtra("currentPic",0)
        // The title is 1-based: with currentPic 0 and five paths it reads "1/5".
        findViewById<TextView>(R.id.tv_title).text = "${currentPic + 1}/${picList.size}"
    }

    private fun initVP() {
        findViewById<ViewPager>(R.id.preViewPicVP).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.tv_title).text = "${position + 1}/${picList.size}"
                currentPic = position
            }
        })
        findViewById<ViewPager>(R.id.preViewPicVP).adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View?, `object`: Any?): Boolean {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough here.
                return view == `object`
            }

            override fun getCount(): Int = picList.size

            override fun instantiateItem(container: ViewGroup?, position: Int): Any {
                val view = GestureImageView(container?.context)
                // Connects the gesture controller to the pager, so touch drags on the image can
                // still change pages.
                view.controller.enableScrollInViewPager(findViewById<ViewPager>(R.id.preViewPicVP))
                val options = ImageOptions.Builder()
                        .setFailureDrawableId(R.drawable.ic_img_load_fail)
                        .setImageScaleType(ImageView.ScaleType.MATRIX)
                        .build()
                // The MATRIX scale type leaves image placement to the gesture view's controller;
                // failed loads show ic_img_load_fail.
                x.image().bind(view, "${HttpUtils.HOST}/webapp/photo" + picList[position], options)
                val controller = view.controller
                val settings = controller.settings
                        .setRotationEnabled(true)
                        .setMaxZoom(4f)
                settings.setRestrictRotation(true)
                container?.addView(view)
                ivList.add(view)
                return view
            }

            override fun destroyItem(container: ViewGroup?, position: Int, `object`: Any?) {
                container?.removeView(`object` as View)
            }

        }
        // Set after the adapter is attached, so the pager opens on the picture chosen by the
        // caller.
        findViewById<ViewPager>(R.id.preViewPicVP).currentItem = currentPic
    }
}

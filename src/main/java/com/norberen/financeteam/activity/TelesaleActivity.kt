/*
 * Runs a two-page telesale screen: a ViewPager holds a dial page and a contacts page, and the user
 * switches between them by swiping or by tapping the two tab labels. onCreate builds the pages and
 * listeners in init. It then calls initTabLineWidth, which sizes the cursor bar to half the screen
 * and stores the width that the scroll listener uses to slide it. Selecting a page recolours the
 * active tab and records its index in flag. The back key goes to the dial page, then the contacts
 * page, before default handling.
 */
package com.norberen.financeteam.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.FragmentAdapter
import com.norberen.financeteam.fragment.telesale.ContactsF
import com.norberen.financeteam.fragment.telesale.DialF
import com.norberen.financeteam.fragment.telesale.TelesaleBaseFragment

class TelesaleActivity : BaseActivity(), TelesaleBaseFragment.BackHandlerInterface {

    var conF : ContactsF?=null
    var dialF: DialF?=null

    private var myVp: ViewPager? = null
    var currentIndex = 0
    var flag = 0
    private var screenWidth: Int = 0

    var teleBaseF: TelesaleBaseFragment? = null

    private val fList = mutableListOf<Fragment>()

    /**
     * Records the fragment passed in through TelesaleBaseFragment.BackHandlerInterface.
     */
    override fun setSelectedFragment(backHandledFragment: TelesaleBaseFragment) {
        this.teleBaseF = backHandledFragment
    }

     /**
      * The first page whose onBackPressed returns true consumes back, and the dial page is asked
      * before contacts. The activity's default back handling runs only when both return false.
      */
     override fun onBackPressed() {
        if (!(dialF?.onBackPressed() as Boolean))
        {
            if (!(conF?.onBackPressed() as Boolean))
            {
                super.onBackPressed()
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_telesale)
        init()
        initTabLineWidth()
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_title).text = "营销电话"
        findViewById<TextView>(R.id.tv_back).setOnClickListener {

            finish()
        }
        //ViewPager:横向滑动列表框
        myVp = findViewById<ViewPager>(R.id.myVP)
        dialF=DialF()
        conF=ContactsF()
        // Insertion order fixes the page indices: DialF is page 0 and ContactsF is page 1, which
        // onPageSelected and both tab click listeners rely on.
        fList.add(dialF!!)
        fList.add((conF!!))
        val adapter = FragmentAdapter(supportFragmentManager, fList)
        myVp?.adapter = adapter
        myVp?.currentItem = 0
        myVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }
            // Moves the cursor's left margin in proportion to the swipe offset. With screenWidth
            // 1080 and currentIndex 0, an offset of 0.5 at position 0 gives 0 + 0.5 * 540 = 270
            // pixels.
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                val cursor = findViewById<ImageView>(R.id.cursor)
                val ll = cursor.layoutParams as RelativeLayout.LayoutParams
                // Only the two combinations below move the cursor; any other pairing of
                // currentIndex and position keeps the previous margin.
                if (currentIndex == 0 && position == 0)//当前项为0时，第一次滑动到第二屏
                {
                    ll.leftMargin = (currentIndex * (screenWidth / 2) + offset * (screenWidth * 1.0 / 2)).toInt()
                } else if (currentIndex == 1 && position == 0)//第二屏滑动到第一屏
                {
                    ll.leftMargin = -(currentIndex * (screenWidth / 2) + offset * (screenWidth * 1.0 / 2)).toInt()
                }
                cursor.layoutParams = ll
            }
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        flag = 0
                        findViewById<TextView>(R.id.tvDial).setTextColor(Color.parseColor("#4cbcb8"))
                        findViewById<TextView>(R.id.tvContacts).setTextColor(Color.WHITE)
                    }
                    1 -> {
                        flag = 1
                        findViewById<TextView>(R.id.tvContacts).setTextColor(Color.parseColor("#4cbcb8"))
                        findViewById<TextView>(R.id.tvDial).setTextColor(Color.WHITE)
                    }
                }
            }
        })

        findViewById<TextView>(R.id.tvDial).setOnClickListener {
            myVp?.setCurrentItem(0, true)
        }

        findViewById<TextView>(R.id.tvContacts).setOnClickListener {
            myVp?.setCurrentItem(1, true)
        }

    }

    /**
     * Must run after setContentView. Until it runs, screenWidth is 0, so earlier scroll callbacks
     * would compute a zero margin.
     */
    private fun initTabLineWidth() {
        val dpM = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dpM)
        screenWidth = dpM.widthPixels

        val cursor = findViewById<ImageView>(R.id.cursor)
        val lp = cursor.layoutParams
        // Half the width because there are two tabs, so the cursor spans exactly one tab label.
        lp.width = screenWidth / 2
        findViewById<ImageView>(R.id.cursor).layoutParams = lp
    }
}

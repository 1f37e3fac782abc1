/*
 * Pages a fixed list of fragments in a ViewPager, taking each page title from a parallel list at
 * the same index.
 */
package com.norberen.financeteam.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class VPAdapter(fM: FragmentManager, fL: List<Fragment>,fTitles:List<String>) : FragmentPagerAdapter(fM) {
    val fL: List<Fragment>
    val fTitles: List<String>

    init {
        this.fL = fL
        this.fTitles = fTitles
    }

    override fun getItem(p: Int): Fragment {
        return fL[p]
    }

    override fun getCount(): Int {
        return fL.size
    }


    /**
     * fTitles needs an entry for every index below fL.size.
     */
    override fun getPageTitle(position: Int): String {
        return fTitles[position]
    }

}

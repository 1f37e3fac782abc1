/*
 * Pages a fixed list of views that are already built. A view is added to the container when its
 * page is created and removed when the page is destroyed. The view itself serves as the page key.
 */
package com.norberen.financeteam.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

class ViewPagerAdapter(context: Context, dataList: List<View>) : PagerAdapter() {
    val context: Context
    val dataList: List<View>
    private var mOnItemClickListener: OnItemClickListener? = null
    init {
        this.context=context
        this.dataList=dataList
    }


    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener
    }

    /**
     * instantiateItem returns the view as the key, so a page matches only its own view.
     */
    override fun isViewFromObject(view: View?, obj: Any?): Boolean {
        return view==obj
    }

    override fun destroyItem(container: ViewGroup?, position: Int, obj: Any?) {
        container?.removeView(dataList[position])
    }

    override fun instantiateItem(container: ViewGroup?, position: Int): Any {
        container?.addView(dataList[position])
        // A click listener is attached only if one was set before the page was created.
        if (mOnItemClickListener!=null){
            dataList[position].setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    mOnItemClickListener?.onItemClick(dataList[position],position)
                }

            })
        }
        return dataList[position]
    }

    override fun getCount(): Int {
        return dataList.size
    }

    interface OnItemClickListener{
        fun onItemClick(view: View, position: Int)
    }

}

/*
 * Gives RecyclerView adapters optional item click and long-click listeners, stored through the
 * setters and kept in protected fields so that subclasses can call them from their own bind code.
 * Subclasses decide which view and position to report and when to call the listener.
 */
package com.norberen.financeteam.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 封装 RecycleView.Adapter,添加 OnItemClickListener 和 OnItemLongClickListener
 * 用于处理 RecycleView 的点击事件
 */
abstract class BaseRecycleViewAdapter<T: RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    /**
     * Stays null until setOnItemClickListener is called, so subclasses must use a null-safe call.
     */
    protected var mOnItemClickListener : OnItemClickListener? = null
    protected var mOnItemLongClickListener : OnItemLongClickListener? = null

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    fun setOnItemLongClickListener(mOnItemLongClickListener: OnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener
    }


    /**
     * Which view is passed depends on the subclass: the whole row in ApplyManageAdapter and the
     * picIV image in ApplyPicAdapter.
     */
    interface OnItemClickListener{
        fun onItemClick(view: View,position:Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

}

/*
 * Backs a sticky-header list of areas: each row shows an AreaBean's name, and rows are grouped
 * under headers keyed by the first character of first_char. getView and getHeaderView inflate a
 * layout only when no view is passed in, and keep its TextView in a holder stored in the view's
 * tag, so later calls just rebind text. Row taps go to the listener registered through
 * setOnMyItemClickListener.
 */
package com.norberen.financeteam.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.AreaBean
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * 选择区域适配器
 */
class ChooseAreaAdapter(val context: Context, val items: List<AreaBean>) : BaseAdapter(), StickyListHeadersAdapter {
    /**
     * Null until setOnMyItemClickListener is called; it is read at tap time, so a listener set
     * after rows are shown still receives their taps, and before that taps do nothing.
     */
    private var listener: OnMyItemClickListener? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: ViewHolder
        val view: View
        if (null == convertView) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.choose_area_item_layout, parent, false)
            holder.areaName = view.findViewById<View>(R.id.id_tv_item) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // The click listener is replaced on every bind, so a recycled view reports the position
        // and item it currently shows, not the one it was created for.
        view.setOnClickListener {
            if (null != listener)
                listener!!.onMyItemClick(position, items[position])
        }

        holder.areaName?.text = items[position].name
        return view
    }

    class ViewHolder {
        var areaName: TextView? = null
    }

    override fun getItem(position: Int): AreaBean {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getHeaderId(position: Int): Long {
        // Each item's first_char must be non-null and non-empty, or this throws. The id is the
        // char code of its first character, e.g. "beijing" gives 'b' = 98, so consecutive rows
        // starting with the same character share one header.
        return items[position].first_char!!.subSequence(0, 1)[0].toLong()
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: HeaderViewHolder
        val view: View
        if (null == convertView) {
            holder = HeaderViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.choose_area_header_layout, parent, false)
            holder.firstChar = view?.findViewById<View>(R.id.id_tv_head_item) as TextView
            view.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
            view = convertView
        }
        var firstChar: String? = items[position].first_char
        // The header shows the whole first_char in upper case, while grouping uses only its first
        // character.
        holder.firstChar?.text = firstChar?.toUpperCase()
        return view
    }

    class HeaderViewHolder {
        var firstChar: TextView? = null
    }

    interface OnMyItemClickListener {
        fun onMyItemClick(position: Int, `object`: Any) {}

        fun onMyItemLongClick(position: Int, `object`: Any) {}
    }

    fun setOnMyItemClickListener(listener: OnMyItemClickListener) {
        this.listener = listener
    }
}

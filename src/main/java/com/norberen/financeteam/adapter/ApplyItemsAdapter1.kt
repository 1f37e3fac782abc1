/*
 * A ListView-style BaseAdapter that renders the same icon-and-name rows from item_apply_layout.
 * getView inflates a row only when no convertView is offered, caches its two child views in a
 * ViewHolder stored as the view's tag, and on later calls reads that tag back instead of searching
 * the views again.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.ApplyItemBean
import zccf.hchl.hchlclient.utils.getApplyItemIcon

class ApplyItemsAdapter1(val ac: Activity,val items: List<ApplyItemBean>): BaseAdapter(){

    /**
     * Holds the looked-up views so findViewById runs once per inflated row.
     */
    class ViewHolder{
        var icon :ImageView?=null
        var name : TextView ?=null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder:ViewHolder
        val view:View
        if(null== convertView){
            view = View.inflate(ac,R.layout.item_apply_layout,null)
            holder = ViewHolder()
            holder.icon =view.findViewById(R.id.applyIcon)
            holder.name = view.findViewById(R.id.applyName)
            view.tag= holder
        }else{
            view = convertView
            // Assumes each convertView was built by the branch above, since the cast needs a
            // ViewHolder tag.
            holder = view.tag as ViewHolder
        }

        val bean = items[position]

        holder.name?.text= bean.application_name
        holder.icon?.setImageResource(getApplyItemIcon(bean.id))

        return view
    }

    /**
     * Returns null and 0 for every position, so callers read items directly.
     */
    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = 0

    override fun getCount(): Int = items.size


}

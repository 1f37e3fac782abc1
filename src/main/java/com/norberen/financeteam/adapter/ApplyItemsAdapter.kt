/*
 * A RecyclerView adapter that shows each ApplyItemBean as an icon and its application_name, with
 * the icon resource chosen by getApplyItemIcon from the bean's id. It extends RecyclerView.Adapter
 * directly rather than BaseRecycleViewAdapter and takes a read-only List.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.ApplyItemBean
import kotlinx.android.synthetic.main.item_apply_layout.view.*
import zccf.hchl.hchlclient.utils.getApplyItemIcon

class ApplyItemsAdapter(val ac: Activity,val items:List<ApplyItemBean>): RecyclerView.Adapter<ApplyItemsAdapter.ApplyItemAdapterViewHolder>(){

    class ApplyItemAdapterViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){

    }

    override fun onBindViewHolder(holder: ApplyItemAdapterViewHolder, position: Int) {
        val bean =items[position]
        // Every bind sets both icon and name, so a recycled row needs no reset.
        holder.itemView?.applyIcon?.setImageResource(getApplyItemIcon(bean.id))
        holder.itemView?.applyName?.text=bean.application_name

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ApplyItemAdapterViewHolder {
        // attachToRoot is false so RecyclerView adds the row itself while the parent's layout
        // params still apply.
        return ApplyItemAdapterViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_apply_layout,parent,false))
    }

    override fun getItemCount() = items.size

}

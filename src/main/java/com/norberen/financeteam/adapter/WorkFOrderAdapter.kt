/*
 * Shows orders in a RecyclerView. Each row, inflated from item_workf_order_layout, shows a bank
 * logo chosen by the order's bankId, the order name, its number_id and a status text. Row clicks
 * go, with their position, to the item listener kept by BaseRecycleViewAdapter.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.bean.OrderBean
import com.norberen.financeteam.utils.Utils

import zccf.hchl.hchlclient.utils.getBankLogo

class WorkFOrderAdapter(val ac: Activity, val items: ArrayList<OrderBean>) : BaseRecycleViewAdapter<WorkFOrderAdapter.WorkFOrderAdapterViewHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): WorkFOrderAdapterViewHolder {
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.item_workf_order_layout, parent, false)
        return WorkFOrderAdapterViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: WorkFOrderAdapterViewHolder, position: Int) {
        val data = items[position]
        // The getBankLogo extension turns bankId into the drawable resource id set on the icon.
        holder.itemView.findViewById<ImageView>(R.id.orderIcon).setImageResource(data.bankId.getBankLogo())
        holder.itemView.findViewById<TextView>(R.id.orderName).text = data.name
        holder.itemView.findViewById<TextView>(R.id.orderNub).text = data.number_id

        // The status text is built from the speed field by Utils.getStringStatus; no status field
        // is read here.
        holder.itemView.findViewById<TextView>(R.id.orderState).text = Utils.getStringStatus(data.speed)

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The position is the one captured when the row was bound. The listener is checked
                // at click time, so clicks are ignored while none is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onItemClick(holder.itemView, position)
                }
            }
        })
    }


    class WorkFOrderAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

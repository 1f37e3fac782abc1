/*
 * Shows CRM customer records in a RecyclerView. Each row is inflated from item_workf_crm_layout
 * and filled with the record's name, mobile number and a state label. Row clicks are passed with
 * their position to the listener kept by BaseRecycleViewAdapter, so the caller looks up the record
 * in items.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.bean.CRMListBean
import com.norberen.financeteam.utils.Utils

class WorkFCRMAdapter(val ac: Activity, val items: ArrayList<CRMListBean>) : BaseRecycleViewAdapter<WorkFCRMAdapter.WorkFCRMAdapterViewHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): WorkFCRMAdapterViewHolder {

        // With attachToRoot false, the row gets its layout params from the RecyclerView, which
        // then adds the row itself.
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.item_workf_crm_layout, parent, false)
        return WorkFCRMAdapterViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: WorkFCRMAdapterViewHolder, position: Int) {
        val data = items[position]
        holder.itemView.findViewById<TextView>(R.id.crmName).text = data.user_name
        holder.itemView.findViewById<TextView>(R.id.crmPhone).text = data.user_mobile
        // The state is turned into a string first, because Utils.getCRMState takes a string and
        // maps it to the label shown.
        holder.itemView.findViewById<TextView>(R.id.crmState).text = Utils.getCRMState(data.state.toString())


        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener is read on each click, so one set after binding still works; if
                // none is set, a click does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onItemClick(holder.itemView, position)
                }
            }
        })
    }


    class WorkFCRMAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

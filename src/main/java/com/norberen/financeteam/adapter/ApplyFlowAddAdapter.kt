/*
 * Shows the handler entries being assembled, labelling each row by its 1-based position and the
 * user's name, and lets the user drop one with a delete button. The button edits the same items
 * list the caller passed in, so the caller sees the removal too, then redraws every row so the
 * labels renumber.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.ApplyFlowAddBean
import kotlinx.android.synthetic.main.item_apply_flow_add_layout.view.*

class ApplyFlowAddAdapter(val ac: Activity,val items: MutableList<ApplyFlowAddBean.AppLyFlowAddEmployeeBean>): BaseRecycleViewAdapter<ApplyFlowAddAdapter.ApplyFlowAddAdapterViewHolder>(){

    class ApplyFlowAddAdapterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ApplyFlowAddAdapterViewHolder?, position: Int) {
        val bean = items[position]

        // The label embeds position+1, so the third row reads 第 3 经办人.
        holder?.itemView?.iafaIndex?.text="第 ${position+1} 经办人"

        holder?.itemView?.iafaName?.text = bean.user_name

        holder?.itemView?.iafaDelBtn?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Uses the position captured at bind time; notifyDataSetChanged then rebinds all
                // rows, giving each button its new position.
                items.removeAt(position)
                notifyDataSetChanged()
            }

        })

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ApplyFlowAddAdapterViewHolder {
        return ApplyFlowAddAdapterViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_apply_flow_add_layout,parent,false))
    }

}

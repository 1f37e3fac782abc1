/*
 * Binds approval-flow entries into RecyclerView rows, numbering each row from 1, shading the row
 * whose flowId equals itemId, and showing a delete button when the entry's delFlag is set. Delete
 * calls HttpUtils.updateflow with the entry's flowId and parses the JSON reply into
 * NewBaseBean<String>. Only a code of 200 removes the entry from the shared items list and redraws
 * every row; any other code toasts errorMsg. Row clicks and long clicks are forwarded to the
 * listeners held by BaseRecycleViewAdapter, if set.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.ApplyFlowBean
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.toast
import kotlinx.android.synthetic.main.item_apply_flow_layout.view.*

class ApplyFlowAdapter(val ac: Activity,val items:MutableList<ApplyFlowBean>,val itemId:Int): BaseRecycleViewAdapter<ApplyFlowAdapter.ApplyFlowAdapterViewHolder>(){

    class ApplyFlowAdapterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    }

    override fun onBindViewHolder(holder: ApplyFlowAdapterViewHolder, position: Int){
        var bean = items[position]
        // highlight the entry matching itemId
        if(itemId==bean.flowId){
            // Both branches set a colour because a recycled holder keeps the background of the row
            // it showed before.
            holder.itemView?.itemApplyFlowContent?.setBackgroundColor(Color.parseColor("#f4f4f4"))
        }else{
            holder.itemView?.itemApplyFlowContent?.setBackgroundColor(Color.WHITE)
        }
        // Numbers are 1-based, so position 0 shows "1".
        holder.itemView?.itemApplyFlowIndex?.text=(position+1).toString()
        holder.itemView?.itemApplyFlowContent?.text = bean.user_name

        if(bean.delFlag){
            holder.itemView?.itemApplyFlowDelBtn?.visibility= View.VISIBLE
            holder.itemView?.itemApplyFlowDelBtn?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Captured here because inside onSuccess the local bean holds the parsed reply
                    // and shadows the row's bean.
                    val target = bean
                    HttpUtils.updateflow(bean.flowId.toString(),object : SimpleCallback<String>(){
                        override fun onSuccess(result: String?) {
                            val bean: NewBaseBean<String> = Gson().fromJson(result, object : TypeToken<NewBaseBean<String>>() {}.type)
                            if(bean.code==200){
                                // Removal is by identity, so only this exact object leaves the
                                // list even if another entry equals it; after redraw the later
                                // rows move up one position and renumber.
                                items.removeAll { it === target }
                                notifyDataSetChanged()
                            }else{
                                toast(ac,bean.errorMsg)
                            }
                        }

                        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                            // A network failure leaves the list unchanged and only shows a fixed
                            // message.
                            toast(ac,"网络异常,请重试")
                        }

                    })
                }

            })

        }else if(!bean.delFlag){
            // Hiding is needed for recycled rows that showed the button for an earlier entry.
            holder.itemView?.itemApplyFlowDelBtn?.visibility= View.GONE
        }

        holder.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mOnItemClickListener?.onItemClick(holder.itemView,position)
            }

        })

        holder.itemView?.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                mOnItemLongClickListener?.onItemLongClick(holder.itemView,position)
                // Returning false leaves the long press unconsumed.
                return false
            }

        })

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ApplyFlowAdapterViewHolder {
        return ApplyFlowAdapterViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_apply_flow_layout,parent,false))
    }


    override fun getItemCount(): Int{
        return items.size
    }

}

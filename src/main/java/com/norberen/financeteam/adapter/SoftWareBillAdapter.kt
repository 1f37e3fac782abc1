/*
 * Lists software purchase bills. Each row shows a bean's line count, order number, creation time
 * and amount, and row clicks go to the listener from the base adapter.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.SoftWareBillBean

class SoftWareBillAdapter(ac: Activity, items: List<SoftWareBillBean>) :
    BaseRecycleViewAdapter<SoftWareBillAdapter.SoftWareBillViewHolder>() {
    val ac: Activity
    val items: List<SoftWareBillBean>

    init {
        this.ac = ac
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SoftWareBillAdapter.SoftWareBillViewHolder {
        // Inflating against parent with attachToRoot set to false gives the row its layout params
        // from the RecyclerView without adding it yet.
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.item_software_paid_bill_layout, parent, false)
        return SoftWareBillViewHolder(view)
    }

    override fun onBindViewHolder(holder: SoftWareBillViewHolder, position: Int) {
        val bean: SoftWareBillBean = items[position]
        // The when has only an else branch, so every flag value shows the same kind of row.
        when (bean.flag) {
            else -> {
                // The number of lines comes from personSize and is placed inside the fixed label
                // text.
                holder.itemView?.findViewById<TextView>(R.id.billTypeName)?.text = "购买" + bean.personSize + "条智能客服线路"
                holder.itemView?.findViewById<TextView>(R.id.billOrderNum)?.text = "订单号：" + bean.orderNo
                holder.itemView?.findViewById<TextView>(R.id.billTime)?.text = bean.createTime
                holder.itemView?.findViewById<TextView>(R.id.billTypeCount)?.text = "￥" + bean.money
                holder.itemView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The clicked row view and its bound position go to the listener; if no
                        // listener is set, nothing happens.
                        mOnItemClickListener?.onItemClick(v!!, position)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class SoftWareBillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

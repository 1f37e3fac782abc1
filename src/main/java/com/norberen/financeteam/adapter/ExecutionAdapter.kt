/*
 * Lists named amounts in a ListView from one of two lists, chosen by type. Type 1 uses
 * OrderListAll entries and their procount, and type 2 uses OrderList entries and their promoney.
 * Both getCount and getView switch on the same type, so the row count and the bound rows come from
 * the same list. Rows reuse their views through a ViewHolder kept in the view tag.
 */
package com.norberen.financeteam.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.bean.OrderList
import com.norberen.financeteam.bean.OrderListAll

import java.math.BigDecimal

class ExecutionAdapter(val dataList: List<OrderList>, val datalistAll: List<OrderListAll>, val context: Context, val type:Int): BaseAdapter() {

    override fun getCount(): Int {
        // A type other than 1 or 2 gives a count of 0, so no rows are drawn.
        var result=0
        when(type){
            1->result= datalistAll.size
            2->result= dataList.size
        }
        return result
    }

    override fun getItem(position: Int): Nothing? {
        return null
    }

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder?
        val view:View
        if (convertView == null) {
            holder= ViewHolder()
            view = View.inflate(context, R.layout.execution_listitem, null);
            holder.proName = view.findViewById(R.id.proName) as TextView
            holder.procount=view.findViewById(R.id.procount) as TextView
            view.setTag(holder)
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        // Once a row exists, only the type decides which list is read; the other list is never
        // touched for that adapter.
        when(type){
            1->{
                holder?.proName?.setText(datalistAll.get(position).name)
                // The amount is converted to Double and rounded half-up to two places, e.g. 7
                // becomes "7.00" and 3.14159 becomes "3.14"; a null amount sets the text to null.
                holder?.procount?.setText(
                    if(datalistAll.get(position).procount != null)BigDecimal(datalistAll.get(position).procount!!.toDouble()).setScale(2,BigDecimal.ROUND_HALF_UP).toString()else null
                )
            }
            2->{
                holder?.proName?.setText(dataList.get(position).name)
                holder?.procount?.setText(
                    if(dataList.get(position).promoney != null)BigDecimal(dataList.get(position).promoney!!.toDouble()).setScale(2,BigDecimal.ROUND_HALF_UP).toString()else null
                )
            }
        }

        return view
    }


    class ViewHolder{
        var  proName: TextView? = null
        var  procount: TextView? = null
    }
}

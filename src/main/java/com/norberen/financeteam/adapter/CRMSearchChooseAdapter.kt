package com.norberen.financeteam.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton

import com.norberen.financeteam.R

/**
 * Lists the keys of a string-to-boolean map as checkboxes, reusing recycled rows through a
 * ViewHolder stored in the view tag. Row n shows the n-th entry in the map's iteration order.
 * Toggling a box writes the new state back into the same map under that key, then refreshes the
 * list.
 */
class CRMSearchChooseAdapter(val context: Context, var dataList: MutableMap<String, Boolean>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder?
        val itemView: View?
        if (convertView == null) {
            holder = ViewHolder()
            itemView = View.inflate(context, R.layout.crmsearch_choose_item, null)
            holder.chooseCB = itemView?.findViewById(R.id.chooseCBItem)
            itemView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder?
            itemView = convertView
        }

        holder?.chooseCB?.setText(dataList.entries.elementAt(position).key)
        // Clearing the listener first stops setChecked on a recycled checkbox from firing the
        // listener of the row it showed before. That listener would write this state under another
        // key.
        holder?.chooseCB?.setOnCheckedChangeListener(null)
        holder?.chooseCB?.setChecked(dataList.entries.elementAt(position).value)
        holder?.chooseCB?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The key is looked up again by position, so the write goes to the entry this row
                // was bound to.
                dataList.put(dataList.entries.elementAt(position).key, isChecked)
                notifyDataSetChanged()
            }
        })

        return itemView as View
    }

    override fun getItem(position: Int): Void? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return dataList.size
    }

    class ViewHolder {
        var chooseCB: CheckBox? = null
    }
}

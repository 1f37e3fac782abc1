/*
 * Feeds a ListView of phone contacts, where each map value holds that contact's checked state.
 * Rows reuse a ViewHolder kept in the view's tag. Each bind reads the entry at the position in the
 * map's iteration order and fills the row. Check box changes are written back into that entry, and
 * showCheckBox redraws every row.
 */
package com.norberen.financeteam.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.norberen.financeteam.R
import com.norberen.financeteam.db.TelContactsBean
import com.norberen.financeteam.utils.Utils

class TelContactsAdapter(context: Context, datalist: Map<TelContactsBean, Boolean>) : BaseAdapter() {
    val context: Context
    val datalist: Map<TelContactsBean, Boolean>
    // whether the check boxes are shown
    var b: Boolean = false

    init {
        this.context = context
        this.datalist = datalist
        this.b = false
    }

    override fun getCount(): Int {
        return datalist.size
    }

    override fun getItem(position: Int): Nothing? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val myViewHolder: ViewHolder
        var view: View
        // With no recycled view, the row is inflated and its child views are looked up once and
        // stored in the tag, so later binds skip findViewById.
        if (convertView == null) {
            myViewHolder = ViewHolder()
            view = View.inflate(context, R.layout.tel_contacts_item, null)
            myViewHolder.telMobile = view.findViewById(R.id.telMobile)
            myViewHolder.telIC = view.findViewById(R.id.telIC)
            myViewHolder.telICFN = view.findViewById(R.id.telICFN)
            myViewHolder.telState = view.findViewById(R.id.telState)
            myViewHolder.telCB = view.findViewById(R.id.telCB)
            view.tag = myViewHolder
        } else {
            view = convertView
            myViewHolder = convertView.tag as ViewHolder
        }
        // elementAt walks the entries in iteration order up to position, so row order follows the
        // map's order; the cast lets setValue change the stored flag.
        val info: MutableMap.MutableEntry<TelContactsBean, Boolean> = datalist.entries.elementAt(position) as MutableMap.MutableEntry<TelContactsBean, Boolean>
        val key = info.key
        val value = info.value
        myViewHolder?.telMobile?.text = key.mobile
        myViewHolder?.telICFN?.text = "客"
        myViewHolder?.telState?.text = Utils.callState(key.callState)
        // mutate gives this view its own drawable, so setting the color does not repaint icons
        // that share the background; the background must be a GradientDrawable for the cast to
        // work.
        val gradientDrawable = myViewHolder?.telIC?.background?.mutate() as GradientDrawable
        gradientDrawable.setColor(Utils.selectColor(key.mobile!!.last().toString()))
        // The listener is replaced before isChecked is set, so the change event writes into this
        // row's entry and not into the entry a recycled view last showed.
        myViewHolder?.telCB?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                info.setValue(isChecked)
            }
        })

        if (b) {
            myViewHolder?.telCB?.visibility = View.VISIBLE
            myViewHolder?.telCB?.isChecked = value
        } else {
            myViewHolder?.telCB?.visibility = View.GONE
        }
        return view
    }

    public fun showCheckBox(b: Boolean) {
        this.b = b
        notifyDataSetChanged()
    }

    class ViewHolder {
        var telMobile: TextView? = null
        var telIC: ImageView? = null
        var telICFN: TextView? = null
        var telState: TextView? = null
        var telCB:CheckBox?=null
    }
}

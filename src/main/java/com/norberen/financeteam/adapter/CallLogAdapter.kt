/*
 * Renders call-log entries from a CallLogBean-to-boolean map as list rows: a round initial icon,
 * the name or number, the date and time, and a checkbox whose state is the entry's map value. Rows
 * are recycled through a ViewHolder kept in the view tag, and row n shows the n-th entry in the
 * map's iteration order. The flag b, changed through showCheckBox, decides whether checkboxes are
 * shown at all, and toggling a box writes straight into the map entry.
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
import com.norberen.financeteam.db.CallLogBean
import com.norberen.financeteam.utils.Utils

import java.util.Calendar

class CallLogAdapter(val context: Context, val datalist: MutableMap<CallLogBean, Boolean>) : BaseAdapter() {

    /**
     * The current year as text, compared with each bean's year to decide whether a row shows its
     * year.
     */
    val year = Calendar.getInstance().get(Calendar.YEAR).toString()
    var b = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: CallLogAdapter.ViewHolder?
        val itemView: View?
        if (convertView == null) {
            holder = CallLogAdapter.ViewHolder()
            itemView = View.inflate(context, R.layout.call_log_item, null)
            holder.logIC = itemView?.findViewById(R.id.logIC)
            holder.logName = itemView?.findViewById(R.id.logName)
            holder.logYear = itemView?.findViewById(R.id.logYear)
            holder.logMD = itemView?.findViewById(R.id.logMD)
            holder.logMobile = itemView?.findViewById(R.id.logMobile)
            holder.logTime = itemView?.findViewById(R.id.logTime)
            holder.logICFN = itemView?.findViewById(R.id.logICFN)
            holder.logCB = itemView?.findViewById(R.id.logCB)
            itemView?.tag = holder
        } else {
            holder = convertView.tag as CallLogAdapter.ViewHolder?
            itemView = convertView
        }

        val item = datalist.entries.elementAt(position)
        val call_log_item = item.key
        val checkBoxSelected = item.value

        //设置name头像
        if (call_log_item.name != null) {
            holder?.logName?.setText(call_log_item.name)
            // The icon letter is the name's first character. Rows without a name show the number
            // as the title, a fixed character in the icon and an empty mobile line.
            holder?.logICFN?.setText(call_log_item.name!![0].toString())
            holder?.logMobile?.setText(call_log_item.mobile)
        } else {
            holder?.logName?.setText(call_log_item.mobile)
            holder?.logICFN?.setText("客")
            holder?.logMobile?.setText("")
        }

        // mutate() gives this row's background its own drawable state, so coloring it does not
        // recolor other rows that share the resource. The color is chosen from the number's last
        // character, so mobile must not be empty, because last() throws on an empty string.
        val ICColor = holder?.logIC?.background?.mutate() as GradientDrawable
        //设置圆形icon背景颜色
        ICColor.setColor(Utils.selectColor(call_log_item.mobile.last().toString()))

        //设置时间
        if (call_log_item.year != year) {
            // A call from an earlier year shows its year, while one from the current year leaves
            // the field blank.
            holder.logYear?.setText(call_log_item.year)
        } else {
            holder.logYear?.setText("")
        }
        holder.logTime?.setText(call_log_item.time)
        holder.logMD?.setText(call_log_item.month_day)

        //多选框
        holder.logCB?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // setValue writes into the map entry itself, so the choice outlives view
                // recycling. The listener is replaced before setChecked runs below, so a recycled
                // box updates this row's entry and not the previous row's.
                item.setValue(isChecked)
            }
        })
        // While hidden, the checkbox is not set from the entry, so it keeps whatever state the
        // recycled view last had until showCheckBox(true) redraws the rows.
        if (b) {
            holder.logCB?.setVisibility(View.VISIBLE)
            holder.logCB?.setChecked(checkBoxSelected)
        } else {
            holder.logCB?.setVisibility(View.GONE)
        }

        return itemView as View
    }

    override fun getItem(position: Int): Void? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return datalist.size
    }

    fun showCheckBox(b: Boolean) {
        // notifyDataSetChanged redraws every visible row, so the new visibility applies at once.
        this.b = b
        notifyDataSetChanged()
    }

    class ViewHolder {
        var logIC: ImageView? = null
        var logName: TextView? = null
        var logYear: TextView? = null
        var logMD: TextView? = null
        var logMobile: TextView? = null
        var logTime: TextView? = null
        var logICFN: TextView? = null
        var logCB: CheckBox? = null
    }
}

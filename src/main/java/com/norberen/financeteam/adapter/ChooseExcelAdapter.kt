/*
 * Lists files by name, inflating choose_excel_item only when no view is passed in and keeping its
 * TextView in a ViewHolder stored in the view's tag so reused rows only get new text.
 */
package com.norberen.financeteam.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.norberen.financeteam.R
import java.io.File

/**
 * 功能: 选择excel文件列表
 */
class ChooseExcelAdapter(val context: Context, val dataList: List<File>) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View? = null
        var holder: ViewHolder? = null
        if (convertView == null) {
            holder = ViewHolder()
            view = View.inflate(context, R.layout.choose_excel_item, null)
            holder.excelName = view!!.findViewById(R.id.excel_name) as TextView?
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder?
        }
        // getName gives only the last path segment, e.g. a file at /sdcard/a/b.xls shows as b.xls.
        holder?.excelName?.setText(dataList[position].getName())
        return view
    }

    override fun getCount(): Int {
        return dataList.size
    }

    /**
     * Returns no item here and id 0 for every row, so callers must map a position back to dataList
     * themselves.
     */
    override fun getItem(position: Int): Void? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    class ViewHolder {
        var excelName: TextView? = null
    }
}

/*
 * Shows the saved call-log entries in a list and switches between a dial mode and a multi-select
 * delete mode, tracked by the inherited flag, where true means dial mode. The entries live in
 * dataList, which maps each CallLogBean to its checked state, and the same map is handed to
 * CallLogAdapter, so changing it and then calling notifyDataSetChanged redraws the list. A tap
 * either records a new call and dials, or toggles the row's checked state. A long press opens a
 * dialog to copy the number, convert the entry to a CRM record, delete one entry, enter select
 * mode or delete everything. onStart reloads the map only in dial mode, and cancelDel or the back
 * key returns to dial mode.
 */
package com.norberen.financeteam.fragment.telesale

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.activity.CRMDetailActivity
import com.norberen.financeteam.adapter.CallLogAdapter
import com.norberen.financeteam.db.CallLogBean
import com.norberen.financeteam.db.CallLogDao

class DialF : TelesaleBaseFragment(), View.OnClickListener {
    /**
     * The back press is consumed only in select mode: it leaves that mode and returns true so the
     * host does nothing more; in dial mode it returns false.
     */
    override fun onBackPressed(): Boolean {
        if (!flag) {
            cancelDel()
            flag = true
            return true
        }
        return false
    }

    /**
     * State of the select-all toggle: true means the next press checks every entry, false means
     * the next press clears them all.
     */
    var f = true
    /**
     * Value is whether the entry is checked in select mode; row positions are mapped to entries by
     * this map's iteration order, which mutableMapOf keeps as insertion order.
     */
    val dataList: MutableMap<CallLogBean, Boolean> = mutableMapOf()
    var adapter: CallLogAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater!!.inflate(R.layout.fragment_dial, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<ImageView>(R.id.dialPadIV).setOnClickListener(this)
        view!!.findViewById<RadioButton>(R.id.delCLCancel).setOnClickListener(this)
        view!!.findViewById<RadioButton>(R.id.delCLBtn).setOnClickListener(this)
        view!!.findViewById<RadioButton>(R.id.delCLAll).setOnClickListener(this)
        // Despite its name this holds the delete action bar layout; its height sizes an empty
        // footer, padding the end of the list by the bar's height.
        val actionBarHeight = view!!.findViewById<RelativeLayout>(R.id.delCLAllActionBar)
        val footer = TextView(activity)
        footer.width = ViewGroup.LayoutParams.MATCH_PARENT
        footer.height = actionBarHeight.layoutParams.height
        // The footer is added as not selectable, so the item listeners below are not called with
        // the footer's position.
        view!!.findViewById<ListView>(R.id.callLogList)
            .addFooterView(footer, "", false)
        //单击拨号
        view!!.findViewById<ListView>(R.id.callLogList).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    // p2 indexes the map's insertion order, e.g. position 0 is the first entry
                    // onStart added, which is the last element of findAll's result because it was
                    // reversed.
                    val thisItem = dataList.entries.elementAt(p2)
                    if (flag) {
                        with(thisItem.key) {
                            // The outgoing call is saved before dialing, so the next onStart in
                            // dial mode lists it.
                            saveCallLog(mobile, name)
                            call(mobile)
                        }
                    } else {
                        // In select mode the checked state is flipped in place through the map
                        // entry, and the adapter then redraws from the same map.
                        if (thisItem.value) {
                            thisItem.setValue(false)
                        } else {
                            thisItem.setValue(true)
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }

            }
        //长按弹出操作对话框
        view!!.findViewById<ListView>(R.id.callLogList).onItemLongClickListener =
            object : AdapterView.OnItemLongClickListener {
                @SuppressLint("InflateParams")
                override fun onItemLongClick(
                    p0: AdapterView<*>?,
                    p1: View?,
                    p2: Int,
                    p3: Long
                ): Boolean {
                    // In select mode a long press does nothing, but it still returns true so the
                    // event is consumed.
                    if (!flag) return true
                    val thisItem = dataList.entries.elementAt(p2)
                    val bean = thisItem.key
                    // selected is never reassigned; it marks the long-pressed row as checked when
                    // select mode is entered from the dialog.
                    var selected = true
                    val dialogView =
                        View.inflate(activity, R.layout.call_log_item_long_click_dialog, null)
                    dialogView.setBackgroundResource(R.color.full_transparent)
                    // Every button handler below closes over bean and thisItem from this long
                    // press.
                    val dialog = AlertDialog.Builder(activity).create()
                    dialog.setView(dialogView)
                    dialog.show()
                    dialogView.findViewById<View>(R.id.cldCopy).setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(p0: View?) {
                            val clipboard =
                                activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("mobile", bean.mobile))
                            toast("已复制到剪切板")
                            dialog.dismiss()
                        }
                    })
                    // Opens CRMDetailActivity with the two boolean extras and the entry's phone
                    // and name.
                    dialogView.findViewById<View>(R.id.cldConvertCRM).setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(p0: View?) {
                            dialog.dismiss()
                            val intent = Intent(activity, CRMDetailActivity::class.java)
                                .putExtra("addCRM", true)
                                .putExtra("isCallCard", true)
                                .putExtra("phone", bean.mobile)
                                .putExtra("name", bean.name)
                            startActivity(intent)
                        }
                    })
                    dialogView.findViewById<View>(R.id.cldDel).setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // The entry leaves the map only when the DAO reports success; on
                            // failure the dialog stays open so the delete can be retried.
                            if (CallLogDao.deleteOne(activity, bean)) {
                                dataList.remove(bean)
                                dialog.dismiss()
                                adapter?.notifyDataSetChanged()
                            } else {
                                toast("删除失败,请重新删除")
                            }
                        }
                    })
                    dialogView.findViewById<View>(R.id.cldDels).setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Enters select mode with the long-pressed entry already checked,
                            // hides the dial pad and shows the action bar.
                            thisItem.setValue(selected)
                            dialog.dismiss()
                            flag = false
                            (view!!.findViewById<ImageView>(R.id.dialPadIV)).visibility = View.GONE
                            (view!!.findViewById<RelativeLayout>(R.id.delCLAllActionBar)).visibility =
                                View.VISIBLE
                            adapter?.showCheckBox(true)
                        }
                    })
                    dialogView.findViewById<View>(R.id.cldDelAll).setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // deleteAll empties the map at once and deletes from storage on
                            // another thread, so the refresh below shows an empty list without
                            // waiting.
                            deleteAll()
                            dialog.dismiss()
                            adapter?.notifyDataSetChanged()
                        }
                    })
                    return true
                }

            }
    }

    override fun onStart() {
        super.onStart()

        // Reloading only in dial mode keeps the current map and its checked states while select
        // mode is active; each reload builds a new adapter over the refilled map.
        if (flag) {
            dataList.clear()
            // If findAll returns null the map stays empty; every entry starts unchecked.
            CallLogDao.findAll(activity)?.reversed()
                ?.forEach { dataList[it] = false }
            adapter = CallLogAdapter(activity, dataList)
            val callLogList = view!!.findViewById<ListView>(R.id.callLogList)
            callLogList.adapter=adapter
        }
    }

    override fun onClick(p0: View?) {
        // The clicked view is compared by identity with each button, looked up again on every
        // click.
        if (p0 == view!!.findViewById<RadioButton>(R.id.delCLCancel)) {
            cancelDel()
        } else if (p0 == view!!.findViewById<RadioButton>(R.id.delCLBtn)) {
            delete()
        } else if (p0 == view!!.findViewById<RadioButton>(R.id.delCLAll)) {
            // The toggle alternates: the first press checks every entry and relabels the button,
            // the second clears them all and restores the label.
            if (f) {
                selectAll(f)
                (view!!.findViewById<RadioButton>(R.id.delCLAll)).text = "全不选"
                f = false
            } else {
                selectAll(f)
                (view!!.findViewById<RadioButton>(R.id.delCLAll)).text = "全选"
                f = true
            }
        }

    }

    internal fun deleteAll() {
        dataList.clear()
        // Only the storage delete runs on the new thread; the map was already cleared on the
        // caller's thread.
        Thread(object : Runnable {
            override fun run() {
                CallLogDao.deleteAll(activity)
            }
        }).start()
    }

    private fun selectAll(select: Boolean) {
        // Each index is used to reach the matching entry and set its value, e.g. with 3 entries i
        // runs 0, 1, 2 and all three become select.
        dataList.keys.forEachIndexed { i, _ ->
            dataList.entries.elementAt(i).setValue(select)
        }

        adapter?.notifyDataSetChanged()
    }

    private fun delete() {
        // Checked entries are first collected into a separate map, so dataList is not changed
        // while it is being iterated.
        val beanList: MutableMap<CallLogBean, Boolean> = mutableMapOf()
        dataList.forEach {
            if (it.value) beanList[it.key] = it.value
        }
        // The storage delete runs on the calling thread; the checked entries are then removed from
        // the map.
        CallLogDao.deleteList(activity, beanList.keys)
        beanList.keys.forEach { dataList.remove(it) }

        // Leaves select mode, which also unchecks the remaining entries before the list is
        // redrawn.
        cancelDel()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns to dial mode: hides the action bar and the checkboxes, unchecks every entry (which
     * also refreshes the list) and shows the dial pad again.
     */
    override fun cancelDel() {
        flag = true
        (view!!.findViewById<RelativeLayout>(R.id.delCLAllActionBar)).visibility = View.GONE
        adapter?.showCheckBox(false)
        selectAll(false)
        (view!!.findViewById<ImageView>(R.id.dialPadIV)).visibility = View.VISIBLE
    }
}

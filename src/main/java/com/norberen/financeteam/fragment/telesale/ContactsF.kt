/*
 * Shows the telesale contact list and drives the list, import, filter, delete and auto-dial
 * features over it. Contacts are read from TelContactsDBDao into dataList, an ordered map from
 * contact to a selected flag, and the list adapter renders that map, so list positions are map
 * iteration positions. Auto-dial binds TelesalseService, copies the shown numbers into
 * currentDataList and then advances one number per AUTO_CALL broadcast received by AutoCallBR. The
 * inherited flag picks the mode: when true, tapping dials; when false, tapping toggles selection
 * for batch delete. Background threads change the database and then post map updates and adapter
 * refreshes to the UI thread.
 */
package com.norberen.financeteam.fragment.telesale

import android.app.AlertDialog
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.TelesalseService
import com.norberen.financeteam.activity.CRMDetailActivity
import com.norberen.financeteam.activity.ChooseExcelActivity
import com.norberen.financeteam.activity.TelesaleActivity
import com.norberen.financeteam.adapter.TelContactsAdapter
import com.norberen.financeteam.db.TelContactsBean
import com.norberen.financeteam.db.TelContactsDBDao
import com.norberen.financeteam.ui.CustomDialog
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.ReadExcelToListTool

class ContactsF : TelesaleBaseFragment(), View.OnClickListener {
    /**
     * Set only by onServiceConnected, so it stays null until binding completes, and every call on
     * it is null-safe.
     */
    var myBinder: TelesalseService.MyBinder? = null
    // index of the next number to dial during auto call
    var x: Int = 0
    /**
     * mutableMapOf keeps insertion order, which keeps the adapter rows and the position lookups in
     * the click listeners in the same order; the Boolean is the row's checkbox state in selection
     * mode.
     */
    val dataList = mutableMapOf<TelContactsBean, Boolean>()
    // true: the next "select all" click selects everything
    var f = true
    /**
     * Set once a call-state filter or the full reload has run, so onStart does not overwrite the
     * loaded result with a fresh full load.
     */
    var filter = false
    var adapter: TelContactsAdapter? = null
    /**
     * A copy of the numbers taken when auto-dial is started, so later edits to dataList do not
     * change the dial sequence.
     */
    val currentDataList = arrayListOf<String>()
    var autoCallBr: AutoCallBR? = null
    var selectT: Thread? = null
    /**
     * Set by the PAUSE broadcast and cleared by RESUME; onStart checks it so returning to the
     * screen does not resume a call run the user paused.
     */
    var pauseFlag = false
    /**
     * Guards unbindService in onDestroy so the connection is unbound only while this fragment
     * holds a binding.
     */
    private var bound = false
    val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            TODO("not implemented")
        }

        // The binder is cast to the service's own MyBinder type, which exposes start, stop and
        // resume for the dial loop.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            myBinder = service as TelesalseService.MyBinder?
        }

    }
    /**
     * True once the user confirms auto-dial; onStart then resumes the service after a dialed call
     * returns control to the app.
     */
    var isCall = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.rongeoa.rongeoa.autocall.action.AUTO_CALL")
        intentFilter.addAction("com.rongeoa.rongeoa.autocall.action.AUTO_CALL_ERROR")
        intentFilter.addAction("com.rongeoa.rongeoa.autocall.action.AUTO_CALL_STOP")
        intentFilter.addAction("com.rongeoa.rongeoa.autocall.action.AUTO_CALL_PAUSE")
        intentFilter.addAction("com.rongeoa.rongeoa.autocall.action.AUTO_CALL_RESUME")
        autoCallBr = AutoCallBR()
        // From Android 13 a receiver must be declared exported or not; RECEIVER_NOT_EXPORTED
        // limits these actions to broadcasts from this app. It is registered here and unregistered
        // in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity!!.registerReceiver(autoCallBr, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity!!.registerReceiver(autoCallBr, intentFilter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_constacts, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 is the Excel picker started from the exportConstacts click, and result
        // 11 is the reply that carries a "file" extra.
        if (requestCode == 10 && resultCode == 11) {
            val file = data?.getStringExtra("file")
            val dialog = LoadingDialog(activity!!, "正在导入...")
            dialog.show()
            Thread {
                // An import replaces all stored contacts; each number read from the sheet is saved
                // with call state 1, which the not-called filter selects.
                TelContactsDBDao.deleteAll(activity!!)
                val loaded = mutableMapOf<TelContactsBean, Boolean>()
                val importExcelToSql = ReadExcelToListTool.readExcel(activity!!, file.toString())
                importExcelToSql.forEach {
                    TelContactsDBDao.save(TelContactsBean(it, 1), activity!!)
                }
                val telContactsBeans = TelContactsDBDao.findAll(activity!!)
                // Rows are shown in the reverse of findAll's order; a null result gives an empty
                // list through orEmpty.
                for (telContactsBean in telContactsBeans?.reversed().orEmpty()) {
                    loaded[telContactsBean] = false
                }
                // The map is rebuilt off the UI thread and swapped in on it, so the adapter never
                // sees a half-built list.
                activity!!.runOnUiThread {
                    dataList.clear()
                    dataList.putAll(loaded)
                    adapter?.notifyDataSetChanged()
                }
                dialog.dismiss()
            }.start()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<ImageView>(R.id.telStart).setOnClickListener(this)
        view!!.findViewById<RadioButton>(R.id.delCLCancel).setOnClickListener(this)
        view!!.findViewById<RadioButton>(R.id.delCLBtn).setOnClickListener(this)
        view!!.findViewById<RadioButton>(R.id.delCLAll).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.exportConstacts).setOnClickListener {
            startActivityForResult(Intent(activity, ChooseExcelActivity::class.java), 10)
        }
        // footer spacer so the last row is not covered by the delete action bar
        val view = TextView(activity!!)
        view.width = -1
        // Making the spacer as tall as the delete action bar lets the last row scroll clear of the
        // bar when it is shown.
        view.height = getView()!!.findViewById<RelativeLayout>(R.id.delCLAllActionBar).layoutParams.height
        getView()!!.findViewById<ListView>(R.id.telLV).addFooterView(view, "", false)

        getView()!!.findViewById<ListView>(R.id.telLV)
                .setOnItemClickListener { _, _, position, _ ->
                    val elementAt = dataList.entries.elementAt(position)
                    // In normal mode a tap saves a call log, dials, and stores the contact with
                    // state 2 (called); in selection mode it flips the row's checkbox instead.
                    if (flag) {
                        val item = elementAt.key
                        saveCallLog(item.mobile, null)
                        call(item.mobile)
                        item.callState = 2
                        TelContactsDBDao.save(item, activity!!)

                    } else {
                        if (elementAt.value) {
                            elementAt.setValue(false)
                        } else {
                            elementAt.setValue(true)
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }

        getView()!!.findViewById<ListView>(R.id.telLV).setOnItemLongClickListener { _, _, position, _ ->
            if (flag || filter) {
                val elementAt = dataList.entries.elementAt(position)
                val item = elementAt.key
                val dialogView = View.inflate(activity!!, R.layout.call_log_item_long_click_dialog, null)
                dialogView.setBackgroundResource(R.color.full_transparent)
                val dialog = AlertDialog.Builder(activity!!).create()
                dialog.setView(dialogView)
                dialog.show()

                dialogView.findViewById<View>(R.id.cldCopy)
                        .setOnClickListener {
                            val cm = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val myClip = ClipData.newPlainText("mobile", item.mobile)
                            cm.primaryClip = myClip
                            toast("已复制到剪切板")
                            dialog.dismiss()
                        }
                dialogView.findViewById<View>(R.id.cldConvertCRM)
                        .setOnClickListener {
                            dialog.dismiss()
                            val intent = Intent(activity, CRMDetailActivity::class.java)
                            intent.putExtra("addCRM", true)
                            intent.putExtra("isCallCard", true)
                            intent.putExtra("phone", item.mobile)
                            startActivity(intent)
                        }

                // The filter entry and its divider are forced visible, and tapping it folds or
                // unfolds the block of state choices.
                val tvFilter = dialogView.findViewById<TextView>(R.id.cldFilter)
                val displayLayout = dialogView.findViewById<LinearLayout>(R.id.cldDisplayLL)
                tvFilter.visibility = View.VISIBLE
                dialogView.findViewById<View>(R.id.cldFilterline).visibility = View.VISIBLE
                tvFilter.setOnClickListener {
                    hideOrShowChildLayout(it as TextView, displayLayout)

                }
                // States 1, 2 and 3 match the values written by import, by a dial, and by an
                // AUTO_CALL_ERROR broadcast.
                dialogView.findViewById<View>(R.id.cldUnCall)
                        .setOnClickListener {
                            dialog.dismiss()
                            showFilterCall(1)
                        }
                dialogView.findViewById<View>(R.id.cldCalled)
                        .setOnClickListener {
                            dialog.dismiss()
                            showFilterCall(2)
                        }
                dialogView.findViewById<View>(R.id.cldCallfailed)
                        .setOnClickListener {
                            dialog.dismiss()
                            showFilterCall(3)
                        }
                // State 0 with b false skips filtering, so every stored contact is loaded, and
                // filter still becomes true.
                dialogView.findViewById<View>(R.id.cldCallAll)
                        .setOnClickListener {
                            dialog.dismiss()
                            showFilterCall(0, false)
                        }

                val textView = dialogView.findViewById<TextView>(R.id.cldDel)
                textView.text = "删除号码"
                textView.setOnClickListener {
                    // The row is removed from the map only after the database delete reports
                    // success, keeping list and storage in step.
                    val result = TelContactsDBDao.deleteOne(activity!!, item)
                    if (result) {
                        dataList.remove(item)
                        dialog.dismiss()
                        adapter?.notifyDataSetChanged()
                    } else {
                        toast("删除失败,请重新删除")
                    }

                }
                // Enters selection mode with the pressed row already checked, hides the dial
                // button and shows the delete action bar.
                dialogView.findViewById<View>(R.id.cldDels)
                        .setOnClickListener {
                            elementAt.setValue(true)
                            dialog.dismiss()
                            flag = false
                            getView()!!.findViewById<ImageView>(R.id.telStart).visibility = View.GONE
                            getView()!!.findViewById<RelativeLayout>(R.id.delCLAllActionBar).visibility = View.VISIBLE
                            adapter?.showCheckBox(true)
                        }
                val textView2 = dialogView.findViewById<TextView>(R.id.cldDelAll)
                textView2.text = "全部清空"
                textView2.setOnClickListener {
                    deleteAll()
                    dialog.dismiss()
                    adapter?.notifyDataSetChanged()
                }
            }

            true
        }
    }

    // reloads all contacts; when b is true keeps only those with the given call state
    fun showFilterCall(state: Int, b: Boolean = true) {
        // Setting this before loading stops onStart from replacing the filtered list with an
        // unfiltered reload.
        filter = true
        val dialog = LoadingDialog(activity!!, "正在加载...")
        dialog.show()
        Thread {
            val loaded = mutableMapOf<TelContactsBean, Boolean>()
            val telContactsBeans = TelContactsDBDao.findAll(activity!!)
            for (telContactsBean in telContactsBeans?.reversed().orEmpty()) {
                loaded[telContactsBean] = false
            }
            // For example, with state 2 only contacts whose callState is 2 are copied into
            // tempMap, and they are reloaded unselected.
            if (b) {
                val tempMap = mutableMapOf<TelContactsBean, Boolean>()
                for (v in loaded.entries) {
                    if (v.key.callState == state) {
                        tempMap[v.key] = v.value
                    }
                }
                loaded.clear()
                for (t in tempMap.keys) {
                    Log.e("hahah", t.mobile)
                    loaded[t] = false
                }
            }
            activity!!.runOnUiThread {
                dataList.clear()
                dataList.putAll(loaded)
                adapter?.notifyDataSetChanged()
            }
            dialog.dismiss()
        }.start()
    }

    /**
     * The in-memory list is cleared at once, while the database delete runs on a separate thread
     * without being awaited.
     */
    fun deleteAll() {
        dataList.clear()
        Thread {
            TelContactsDBDao.deleteAll(activity!!)
        }.start()
    }

    override fun onStart() {
        super.onStart()
        // The full reload and a new adapter happen only in normal mode without an active filter;
        // this is also the only place the adapter is created, so earlier adapter calls are
        // null-safe no-ops.
        if (flag && !filter) {
            dataList.clear()
            val telContactsBeans = TelContactsDBDao.findAll(activity!!)
            for (telContactsBean in telContactsBeans?.reversed().orEmpty()) {
                dataList[telContactsBean] = false
            }
            adapter = TelContactsAdapter(activity!!, dataList)
            view!!.findViewById<ListView>(R.id.telLV).adapter = adapter
        }
        // Returning after a dialed call resumes the service's dial loop unless the user had paused
        // it.
        if (isCall) {
            if (!pauseFlag) {
                myBinder?.resume()
            }
            Log.e("hahaha", "继续打")
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // Binding starts here, before the confirm dialog, so the binder is usually connected
            // by the time sureBtn calls start.
            view!!.findViewById<ImageView>(R.id.telStart) -> {
                val intent = Intent(activity!!, TelesalseService::class.java)
                activity!!.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                bound = true
                // The snapshot keeps the on-screen order, so with a filter active only the
                // filtered numbers are dialed.
                currentDataList.clear()
                for (k in dataList.entries) {
                    currentDataList.add(k.key.mobile)
                }

                val dialog = object : CustomDialog(activity!!, "自动拨打", "确认按照顺序拨打?", "取消", "开始") {
                    override fun sureBtn() {
                        myBinder?.start()
                        isCall = true
                        // Moves the dial button down by twice its height while calling; the stop
                        // paths in AutoCallBR animate it back to 0.
                        ObjectAnimator.ofFloat(this@ContactsF.view!!.findViewById<ImageView>(R.id.telStart), "translationY", this@ContactsF.view!!.findViewById<ImageView>(R.id.telStart).height.toFloat() * 2)
                                .start()
                        super.sureBtn()
                    }

                    // Cancelling undoes the binding made when the button was tapped, so no
                    // connection is left open.
                    override fun cancelBtn() {
                        activity!!.unbindService(connection)
                        bound = false
                        isCall = false
                        super.cancelBtn()
                    }
                }
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.show()
            }
            view!!.findViewById<RadioButton>(R.id.delCLCancel) -> {
                cancelDel()
            }
            view!!.findViewById<RadioButton>(R.id.delCLBtn) -> {
                delete()
            }
            view!!.findViewById<RadioButton>(R.id.delCLAll) -> {
                // For example, the first tap selects every row and relabels the button, the second
                // clears them all, then the cycle repeats.
                if (f) {
                    selectAll(f)
                    view!!.findViewById<RadioButton>(R.id.delCLAll).text = "全不选"
                    f = false
                } else {
                    selectAll(f)
                    view!!.findViewById<RadioButton>(R.id.delCLAll).text = "全选"
                    f = true
                }
            }
        }
    }

    /**
     * Returns to normal mode: the label, action bar, checkboxes and dial button go back to their
     * defaults.
     */
    override fun cancelDel() {
        flag = true
        view!!.findViewById<RadioButton>(R.id.delCLAll).text = "全选"
        view!!.findViewById<RelativeLayout>(R.id.delCLAllActionBar).visibility = View.GONE
        adapter?.showCheckBox(false)
        // Clears all checkboxes so a later selection mode starts with nothing picked.
        selectAll(false)
        view!!.findViewById<ImageView>(R.id.telStart).visibility = View.VISIBLE
    }

    /**
     * Sets every entry's selected value to z on a background thread, then refreshes the adapter on
     * the UI thread.
     */
    private fun selectAll(z: Boolean) {
        val loading = LoadingDialog(activity!!, "正在加载...")
        loading.show()
        selectT = Thread(Runnable {
            for ((j, v) in dataList.keys.withIndex()) {
                dataList.entries.elementAt(j).setValue(z)
            }
            activity!!.runOnUiThread {
                adapter?.notifyDataSetChanged()
            }
            loading.dismiss()
        }, "selectT")
        selectT!!.start()
    }

    /**
     * The receiver is always registered in onCreate, so it is released here along with any service
     * binding still held.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (autoCallBr != null) {
            activity!!.unregisterReceiver(autoCallBr)
        }
        if (bound) {
            activity!!.unbindService(connection)
            bound = false
        }
    }

    /**
     * Collects the checked contacts, deletes them from the database off the UI thread, then
     * removes them from the map and leaves selection mode.
     */
    private fun delete() {
        val loading = LoadingDialog(activity!!, "正在删除...")
        loading.show()
        Thread {
            val tempMap = mutableMapOf<TelContactsBean, Boolean>()
            for (v in dataList.entries) {
                if (v.value) {
                    tempMap[v.key] = v.value
                }

            }
            // Only keys with a true value reach tempMap, so unchecked contacts are never deleted.
            TelContactsDBDao.deleteList(activity!!, tempMap.keys)
            activity!!.runOnUiThread {
                for (t in tempMap.keys) {
                    dataList.remove(t)
                }
                cancelDel()
                adapter?.notifyDataSetChanged()
            }
            loading.dismiss()
        }.start()
    }

    /**
     * While in selection mode, Back only leaves that mode and reports the event as consumed;
     * otherwise it returns false to allow normal back handling.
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
     * Flips the child layout between shown and hidden and sets the matching arrow icon on the
     * right of the text.
     */
    fun hideOrShowChildLayout(tv: TextView, childLalyout: LinearLayout) {

        if (childLalyout.visibility == View.GONE) {
            val drawable = resources.getDrawable(R.mipmap.down_icon)
            // setCompoundDrawables draws using the drawable's bounds, so they are set from its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(null, null, drawable, null)
            childLalyout.visibility = View.VISIBLE
        } else {
            val drawable = resources.getDrawable(R.mipmap.up_icon)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(null, null, drawable, null)
            childLalyout.visibility = View.GONE
        }

    }

    /**
     * Each broadcast action is checked on its own, and the receiver runs its handling on the main
     * thread.
     */
    inner class AutoCallBR : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.rongeoa.rongeoa.autocall.action.AUTO_CALL") {
                // Each AUTO_CALL dials the number at x, logs it, stores it as state 2 and moves x
                // on; with three numbers, broadcasts at x = 0, 1 and 2 dial, and the fourth, at x
                // = 3, ends the run.
                if (x < currentDataList.size) {
                    call(currentDataList[x])
                    saveCallLog(currentDataList[x], null)
                    TelContactsDBDao.save(TelContactsBean(currentDataList[x], 2), activity!!)
                    x++
                } else {
                    toast("自动呼叫结束")
                    autoCallStop()
                    myBinder?.stop()
                    ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.telStart), "translationY", 0f)
                            .start()
                }
            }
            // A failed number is stored with state 3 only while the hosting TelesaleActivity has
            // flag 1.
            if (intent?.action == "com.rongeoa.rongeoa.autocall.action.AUTO_CALL_ERROR") {
                if (((activity!!) as TelesaleActivity).flag == 1) {
                    TelContactsDBDao.save(TelContactsBean(intent?.getStringExtra("phone"), 3), activity!!)
                }
            }
            if (intent?.action == "com.rongeoa.rongeoa.autocall.action.AUTO_CALL_STOP") {
                autoCallStop()
                ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.telStart), "translationY", 0f)
                        .start()
            }
            // Only records the pause; the service is not called here, and onStart reads this
            // before resuming.
            if (intent?.action == "com.rongeoa.rongeoa.autocall.action.AUTO_CALL_PAUSE") {
                pauseFlag = true

            }
            if (intent?.action == "com.rongeoa.rongeoa.autocall.action.AUTO_CALL_RESUME") {
                pauseFlag = false
            }
        }

        /**
         * Resets the dial index, drops the service binding and empties the snapshot, so a new
         * auto-dial starts from the first number.
         */
        private fun autoCallStop() {
            x = 0
            activity!!.unbindService(connection)
            bound = false
            currentDataList.clear()
        }


    }
}

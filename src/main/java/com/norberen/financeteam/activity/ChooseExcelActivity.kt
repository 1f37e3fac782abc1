/*
 * Presents a bottom sheet, half the screen tall, for picking an .xls file. The user can open the
 * system content picker or start a scan of external storage on a worker thread. In the scan,
 * searchFile walks directories recursively and addFileToList collects matches into scanList. A
 * snapshot of those matches is copied into excelDataList on the UI thread before the adapter is
 * notified. Tapping a listed file returns its absolute path under "file" with result code 11 and
 * closes the sheet.
 */
package com.norberen.financeteam.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.ChooseExcelAdapter
import com.norberen.financeteam.ui.LoadingDialog

import java.io.File
import java.util.Locale

import kotlinx.android.synthetic.main.activity_choose_excel.*

class ChooseExcelActivity : Activity() {

    var excelDataList = mutableListOf<File>()
    var adapter: ChooseExcelAdapter? = null
    // Filled only by the scanning thread; excelDataList, which the adapter reads, changes only on
    // the UI thread from a copy of it.
    private val scanList = mutableListOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_excel)
        initLayout()
        initView()
    }

    private fun initView() {
        var loading = LoadingDialog(this, "搜索中...")
        adapter = ChooseExcelAdapter(this, excelDataList)
        excelLV.adapter = adapter
        // Root directory of the automatic scan.
        var file = File(Environment.getExternalStorageDirectory().toString())

        var intent: Intent
        searchExcel.setOnClickListener {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.apply {
                type = "*/*"
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "application/excel",
                        "application/vnd.ms-excel",
                        "application/x-excel",
                        "application/x-msexcel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                    )
                )
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            // Request code 1; the picker offers only openable content of the listed spreadsheet
            // MIME types.
            startActivityForResult(intent, 1)
        }
        autoSearchExcel.setOnClickListener {
            loading.show()
            Thread(Runnable {
                // Cleared before each scan so that repeated taps do not pile up earlier results.
                scanList.clear()
                searchFile(file)
                val found = scanList.toList()
                runOnUiThread {
                    excelDataList.clear()
                    excelDataList.addAll(found)
                    adapter?.notifyDataSetChanged()
                    seReNum.visibility = View.VISIBLE
                    seReNum.text = "搜索到 ${excelDataList.size} 个文件"
                }
                loading.dismiss()
            }).start()
        }
        excelLV.setOnItemClickListener { _, _, position, _ ->
            var intent = Intent().apply {
                putExtra("file", excelDataList[position].absolutePath)
            }
            setResult(11, intent)
            finish()
        }
        searchExcelCancel.setOnClickListener {
            finish()
        }
    }

    fun searchFile(file: File) {
        // listFiles() is null for directories that cannot be read
        file.listFiles()?.forEach {
            // Hidden directories are skipped, but hidden files are still checked by name.
            if (it.isDirectory && !it.isHidden) {
                searchFile(it)
            } else {
                addFileToList(it)
            }
        }
    }

    private fun addFileToList(it: File) {
        // Matches the .xls suffix without regard to case, so "Book.XLS" is kept while "book.xlsx"
        // is not.
        if (it.toString().lowercase(Locale.getDefault()).endsWith(".xls")) {
            scanList.add(it)
        }
    }

    private fun initLayout() {
        var dialogWindow: Window = this.window
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        //获得window窗口的属性
        var lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小
        var point = Point()
        windowManager.defaultDisplay.getSize(point)
        // Half the display height, e.g. 960 pixels on a display 1920 pixels tall.
        lp.height = point.y / 2
        dialogWindow.attributes = lp
        setFinishOnTouchOutside(true)
    }

}

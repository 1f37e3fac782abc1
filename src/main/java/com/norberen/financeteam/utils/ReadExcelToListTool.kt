package com.norberen.financeteam.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import java.io.File

import jxl.Workbook

class ReadExcelToListTool{

    companion object {
        private var work : Workbook?= null
        /**
         * The list lives in the companion; each call clears it first and returns the same list.
         */
        private var phoneList : MutableList<String> = ArrayList()
        //读取Excel各工作表第一列,非空内容存入phoneList
        fun  readExcel(context : Context, filePath:String): List<String> {
            phoneList.clear()
            try {
                work = Workbook.getWorkbook(File(filePath))
                val sheets = work?.sheets
                if(sheets != null){
                    for(sheet in sheets){
                        // A sheet with zero rows gives the empty range 0..-1 and is skipped.
                        for (i in 0..(sheet.rows - 1)) {
                            val str = sheet.getCell(0, i).contents
                            if (str.isNotEmpty()) phoneList.add(str)
                            val cell = sheet.getCell(0, i)
                            Log.e("haha--------", cell.contents)
                        }
                    }
                }
            } catch (e:Exception){
                // On failure, rows read before the error stay in the returned list.
                // readExcel runs on the import thread: the toast is shown on the main thread.
                Handler(Looper.getMainLooper()).post { Toast.makeText(context, "导入文件格式有误,请修改后重新导入", Toast.LENGTH_SHORT).show() }
            }finally {
                work?.close()
                work = null
            }
            return phoneList
        }

    }

}

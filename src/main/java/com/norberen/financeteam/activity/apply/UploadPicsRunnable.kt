/*
 * Compresses each picked image back into its own file, then posts RestartUploadRunnable to the UI
 * thread so that uploading starts from the first photo.
 */
package com.norberen.financeteam.activity.apply

import android.graphics.BitmapFactory
import com.norberen.financeteam.utils.compressBmpToFile
import java.io.File

class UploadPicsRunnable(val activity: EditApplyActivity, val picStrList: ArrayList<String>) : Runnable {
    override fun run() {
        for (path in picStrList) {
            val bmp = BitmapFactory.decodeFile(path)
            compressBmpToFile(bmp, File(path))
        }
        activity.runOnUiThread(RestartUploadRunnable(this))
    }

}

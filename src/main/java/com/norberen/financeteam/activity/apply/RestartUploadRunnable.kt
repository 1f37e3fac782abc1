/*
 * Runs on the UI thread after compression and starts uploading from index 0.
 */
package com.norberen.financeteam.activity.apply

class RestartUploadRunnable(val listener: UploadPicsRunnable) : Runnable {
    override fun run() {
        listener.activity.UploadPhoto(listener.picStrList, 0)
    }

}

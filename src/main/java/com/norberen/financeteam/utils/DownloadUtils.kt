/*
 * Queues a file download with the system DownloadManager and reacts when it finishes. download()
 * stores the file type, builds and enqueues a request saved under a public external directory, and
 * registers a completion receiver once. The receiver ignores other downloads, unregisters itself
 * and hands off to checkStatus. checkStatus reads the download's row and either starts the APK
 * install or shows a message.
 */
package com.norberen.financeteam.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import java.io.File

class DownloadUtils(private val mContext: Context) {
    companion object {
        val APK = 0
        val NORMAL = 1
    }

    private var fileType:Int= NORMAL

    private var savePath = Environment.DIRECTORY_DOWNLOADS

    private var name = ""

    private var downloadManager:DownloadManager? = null

    /**
     * Only the most recent enqueue is tracked; a second download() before the first finishes
     * replaces this id.
     */
    private var downloadId:Long = 0

    private var registered = false

    fun download(url:String,name:String,savePath:String = Environment.DIRECTORY_DOWNLOADS,fileType:Int = NORMAL){
        this.fileType = fileType
        this.savePath = savePath
        this.name = name
        val request = DownloadManager.Request(Uri.parse(url))
        request.setAllowedOverRoaming(false)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle(name)
        request.setDescription("正在下载中...")
        request.setVisibleInDownloadsUi(true)
        request.setDestinationInExternalPublicDir(savePath,name)
        downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager!!.enqueue(request)
        // The flag keeps the receiver from being registered twice while a download is in flight;
        // it is cleared on completion, so the next download registers again.
        if (!registered) {
            mContext.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            registered = true
        }

    }

    private val receiver:BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Using downloadId as the default means a broadcast without the id extra is treated as
            // this download.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId) != downloadId) return
            if (registered) {
                mContext.unregisterReceiver(this)
                registered = false
            }
            checkStatus()
        }
    }

    private fun checkStatus(){
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val c = downloadManager!!.query(query)
        // An empty cursor, such as one for a removed download, skips all handling but still closes
        // the cursor.
        if (c.moveToFirst()){
            val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
            when(status){
                DownloadManager.STATUS_PAUSED->
                    toast(mContext,"下载暂停")
                DownloadManager.STATUS_PENDING->{

                }
                DownloadManager.STATUS_RUNNING->{

                }
                DownloadManager.STATUS_SUCCESSFUL->
                    if (fileType == APK){
                        installAPK()
                    }else if (fileType == NORMAL){
                        toast(mContext,"下载完成")
                    }
                DownloadManager.STATUS_FAILED->{
                    Toast.makeText(mContext,"下载失败",Toast.LENGTH_SHORT).show()
                }
            }
        }
        c.close()
    }

    /**
     * On N and later the intent's flags are replaced by the read grant for the content uri;
     * earlier versions only add NEW_TASK. After starting the installer the app kills its own
     * process.
     */
    private fun installAPK(){
        val uri = downloadManager!!.getUriForDownloadedFile(downloadId)
        val path = uri.path
        val file = File(path!!)
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.setDataAndType(uri,"application/vnd.android.package-archive")
        mContext.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
    }



}

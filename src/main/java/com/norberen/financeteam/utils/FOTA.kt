/*
 * Checks a server for a newer app version, shows a dialog that cannot be cancelled with the
 * changelog, then downloads the package to external storage and hands it to the system installer.
 * checkUpdate stores the context and quiet flag and sends the version query. Its reply is parsed
 * into fb, which sets apkName and savePathUrl before old-package cleanup and the version
 * comparison run. The dialog's views are kept in fields so DownloadFileCallback can drive the
 * progress bar and turn the button into a retry. Each download is preceded by an install attempt,
 * so a package already on disk is installed at once and the process ends.
 */
package com.norberen.financeteam.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.v4.content.FileProvider
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.FOTABean

import java.io.File

import org.xutils.common.Callback

/**
 * The constructor is private, so callers share the one instance held in fota, and every check
 * reuses the same fields.
 */
class FOTA private constructor() {

    private var apkName      : String?           = null
    private var savePathUrl  : String?           = null
    private var downloadUrl  : String?           = null
    private var dialog       : Dialog?           = null
    /**
     * When false, network errors and the "already latest" case show no toast; only an available
     * update produces UI.
     */
    private var isCheck      : Boolean           = false
    internal var context     : Context?          = null
    private var fb           : FOTABean?         = null
    internal var update      : TextView?         = null
    internal var progressbar : ProgressBar?      = null
    internal var versionProMsgTv : TextView?     = null
    /**
     * The new package and the deleted previous one both sit directly in the external storage root.
     */
    private val SAVEPATH     : String            = Environment.getExternalStorageDirectory().path + File.separator

    companion object{
        var fota: FOTA = FOTA()
    }

    /**
     * In onSuccess, fb must be set first because apkName, deleteOldApkFile and update all read it.
     */
    private val requestUpdataCallback : Callback.CommonCallback<String>  = object : Callback.CommonCallback<String>{

        override fun onCancelled(cex: Callback.CancelledException) {}

        override fun onFinished() {}

        override fun onError(ex: Throwable, isOnCallback: Boolean) {
            if (isCheck) {
                Toast.makeText(context, "检查更新失败,请检查网络后重试", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onSuccess(result: String?) {
            if (result != null){
                Log.e("更新信息",result)
                fb = JSONObject.parseObject(result, FOTABean::class.java).data
                // For example, version 12 gives rongeoa_12.apk under SAVEPATH.
                apkName = "rongeoa_" + fb!!.version + ".apk"
                savePathUrl = SAVEPATH + apkName!!
                deleteOldApkFile()
                update()
            }
        }
    }

    /**
     * It holds a reference back to this instance so it can reach the dialog views and call
     * installApk.
     */
    private val downloadFileCallback : Callback.ProgressCallback<File> = DownloadFileCallback(this)

    /**
      * 调用FOTA时必须调用此方法, 以及提供一个context,
      * 如果需要在无提示下不显示任何信息则isCheck传false
      * 检测过程中一般需要等待,请合理使用
    **/

    fun checkUpdate(context: Context, isCheck: Boolean) {
        this.context = context
        this.isCheck = isCheck
        HttpUtils.queryVersion(requestUpdataCallback)
    }

    /**
     * 删除旧版本更新包
     */

    private fun deleteOldApkFile() {
        // Only the package one version below the new one is removed: version 12 deletes
        // rongeoa_11.apk, and older files stay.
        val oldApkUrl = SAVEPATH + "rongeoa_" + (fb!!.version - 1) + ".apk"
        val file = File(oldApkUrl)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 版本比较, 确定是否需要更新
     */

    private fun update() {
        if (isUpdate()) {
            showUpdateDialog()
        } else if (isCheck) {
            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
        }
    }
    //判断是否需要更新
    private fun isUpdate(): Boolean {
        // The comparison is strictly greater, so a server version equal to the installed one means
        // no update.
        return fb!!.version > Utils.getVersionCode(context)
    }
    //显示更新提示框
    private fun showUpdateDialog() {
        // The layout is set on the window after show and replaces the default dialog content, and
        // back presses cannot dismiss it.
        dialog = AlertDialog.Builder(context).create()
        dialog!!.setCancelable(false)
        dialog!!.show()
        var window : Window = dialog!!.window!!
        window.setContentView(R.layout.fota_dialog)
        window.setBackgroundDrawableResource(R.color.full_transparent)
        var versionMsgTv = window.findViewById<View>(R.id.versionMsg) as TextView
        versionMsgTv.text = fb!!.changelog
        progressbar = window.findViewById<View>(R.id.versionPro) as ProgressBar
        update = window.findViewById<View>(R.id.versionBtn) as TextView
        var versionCodeTv = window.findViewById<View>(R.id.versionCode) as TextView
        versionProMsgTv = window.findViewById<View>(R.id.versionProMsg) as TextView
        versionCodeTv.text = "V" + fb!!.versionShort
        // The click hides the button and clears its listener so a second tap cannot start a
        // parallel download. installApk runs first, and downloadApk only runs if it returned.
        update!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                progressbar!!.visibility = View.VISIBLE
                update!!.visibility = View.INVISIBLE
                update!!.setOnClickListener(null)
                installApk()
                downloadApk()
            }
        })
    }
    //开启更新下载
    internal fun downloadApk() {
        downloadUrl = fb!!.installUrl
        // With no installUrl, nothing happens and the progress bar stays visible.
        if (downloadUrl != null) {
            Utils.downloadFile(downloadUrl, savePathUrl, downloadFileCallback)
        }
    }
    //安装
    internal fun installApk() {
        val intent = Intent(Intent.ACTION_VIEW)
        val apkFile = File(SAVEPATH, apkName!!)
        val data : Uri
        var type : String?

        if (!apkFile.exists()) {
            return
        }

        // A package whose name or signatures differ is deleted, so the next attempt downloads it
        // again.
        if (!isSignedLikeInstalledApp(apkFile)) {
            apkFile.delete()
            return
        }

        //兼容版本判断以适应谷歌7.0系统策略
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(context, "com.rongeoa.rongeoa.fileprovider", apkFile)
            type = "application/vnd.android.package-archive"
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            data = Uri.fromFile(apkFile)
            type = "application/vnd.android.package-archive"
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.setDataAndType(data, type)

        context!!.startActivity(intent)
        // The process ends right after the installer is launched, so installApk returns only when
        // nothing was launched.
        android.os.Process.killProcess(android.os.Process.myPid())  //结束进程
    }
    //校验安装包的包名与签名是否与当前应用一致
    private fun isSignedLikeInstalledApp(apkFile: File): Boolean {
        val pm = context!!.packageManager
        // An archive that cannot be parsed yields null and is rejected.
        val archiveInfo = pm.getPackageArchiveInfo(apkFile.path, PackageManager.GET_SIGNATURES) ?: return false
        if (archiveInfo.packageName != context!!.packageName) return false
        val installedInfo = pm.getPackageInfo(context!!.packageName, PackageManager.GET_SIGNATURES)
        val archiveSigs = archiveInfo.signatures ?: return false
        val installedSigs = installedInfo.signatures ?: return false
        if (archiveSigs.isEmpty()) return false
        // The signatures are compared as sets of strings, so order and duplicates do not matter,
        // but both sides must hold the same signatures.
        return archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
    }
    //下载回调类
    private class DownloadFileCallback(private val owner : FOTA) : Callback.ProgressCallback<File>{

        override fun onCancelled(cex: Callback.CancelledException) {}

        override fun onWaiting() {}

        override fun onStarted() {}

        override fun onFinished() {}

        override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
            // The result of getSDFreeSize is compared with the package size in whole megabytes. If
            // it is not larger, every progress event shows the low-storage toast instead.
            if (SDcardUtils.getSDFreeSize(1024*1024) > (total/1024)/1024) {
                owner.progressbar!!.max = total.toInt()
                owner.progressbar!!.progress = current.toInt()
                if (total != 0L && owner.versionProMsgTv != null){
                    // For example, current 5242880 and total 10485760 display "5.00MB/10.00MB".
                    var pro : String = String.format("%.2f", (current/1024)/1024f)
                    var proMax : String = String.format("%.2f", (total/1024)/1024f)
                    owner.versionProMsgTv!!.text = "$pro" + "MB" + "/" + "$proMax" + "MB"
                }
            } else {
                Toast.makeText(owner.context, "手机存储空间不足,请清理一些文件后重试", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onSuccess(result: File) {
            owner.installApk()
            // installApk only returns when the downloaded package could not be installed.
            onError(Exception("downloaded package could not be installed"), false)
        }

        override fun onError(ex: Throwable, isOnCallback: Boolean) {
            Log.e("下载异常", ex.toString())
            // This matches the exception text exactly, and any other error is reported as a
            // network failure.
            if (ex.toString() == "java.io.IOException: Permission denied"){
                Toast.makeText(owner.context, "读写存储权限被拒绝,请允许后重试", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(owner.context, "下载失败,请检查网络后重试", Toast.LENGTH_SHORT).show()
            }
            // Retry repeats the click flow: an install attempt, then the download.
            owner.update!!.visibility = View.VISIBLE
            owner.update!!.text = "点击重试"
            owner.update!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    owner.update!!.visibility = View.INVISIBLE
                    owner.update!!.setOnClickListener(null)
                    owner.installApk()
                    owner.downloadApk()
                }
            })
        }
    }
}

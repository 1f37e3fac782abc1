/*
 * Shows one chat image message full screen and lets the user save a copy of it to the public
 * Downloads folder. onCreate hands the message from the intent to a PhotoFragment, whose download
 * listener records the local Uri in mDownloaded. The download button works only after that Uri is
 * set. It then copies the file into Downloads/FTEAM/Image with copyFile, using the cached file's
 * name plus ".jpg".
 */
package com.norberen.financeteam.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.norberen.financeteam.R;
import com.norberen.financeteam.utils.Utils;

import io.rong.imkit.tools.PhotoFragment;
import io.rong.imlib.model.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_picview)
public class PicViewActivity extends BaseActivity {

    private Message curMess;
    private Uri photoUri;
    private Uri thumbUri;
    /**
     * Stays null until the fragment reports a finished download; onClick uses null to mean the
     * image is not ready yet.
     */
    private Uri mDownloaded;

    @ViewInject(R.id.iv_download)
    private ImageView iv_download;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.BLACK);
        // The xUtils injection fills iv_download and registers the @Event click handler below;
        // both depend on this call.
        x.view().inject(this);
        // The intent must carry the message as a Parcelable under "curMess"; the fragment loads
        // the image from it.
        curMess = getIntent().getParcelableExtra("curMess");
        PhotoFragment photoFragment = (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.photo_fragment);
        photoFragment.initPhoto(curMess, new PhotoFragment.PhotoDownloadListener() {
            @Override
            public void onDownloaded(Uri path) {
                // Only a successful download sets the Uri; on error nothing changes, so saving
                // stays blocked.
                mDownloaded = path;
            }

            @Override
            public void onDownloadError() {

            }
        });
    }

    @Event(value = {R.id.iv_download, com.rongeoa.rongeoa.changyin.R.id.tv_back}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.iv_download:
                // Saving before the download completes only shows a wait message and returns.
                if (mDownloaded == null) {
                    Toast.makeText(this, "正在下载，请稍后保存！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.iconAnim(iv_download);

                File rootSave = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File saveFile = new File(rootSave, "FTEAM/Image");
                if (!saveFile.exists()) {
                    // Creates the missing Downloads/FTEAM/Image folders in one call.
                    saveFile.mkdirs();
                }

                File downloaded = new File(mDownloaded.getPath());
                // The target name is the cached file's name with ".jpg" added, for example a
                // cached file "abc" is saved as "abc.jpg".
                String fileName = downloaded.getName() + ".jpg";
                File newPhoto = new File(saveFile.getAbsolutePath(), fileName);
                // A file of the same name already in the folder counts as saved, and only the
                // success toast is shown.
                if (newPhoto.exists()) {
                    Toast.makeText(this, "文件保存成功！", Toast.LENGTH_SHORT).show();
                } else {
                    copyFile(downloaded.getAbsolutePath(), newPhoto.getAbsolutePath());
                }
                break;
        }
    }

    /*
     * 将文件复制到指定目录
     * @param oldPath 原文件路径 如：c:/abc.txt
     * @param newPath 复制后路径 如：f:/abc.txt
     */
    public void copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteSum = 0;
            int byteRead = 0;
            File oldFile = new File(oldPath);
            // If the source file is missing, nothing is copied and no toast appears.
            if (oldFile.exists()) { //文件存在时
                inStream = new FileInputStream(oldPath); //读入原文件
                fs = new FileOutputStream(newPath);
                // Bytes are copied in blocks of up to 1444; for a 3000-byte file the reads return
                // 1444, 1444, 112 and then -1.
                byte[] buffer = new byte[1444];

                while ((byteRead = inStream.read(buffer)) != -1) {
                    // byteSum is the running count of bytes copied; it is only printed.
                    byteSum += byteRead; //字节数 文件大小
                    System.out.println(byteSum);
                    fs.write(buffer, 0, byteRead);
                }
                inStream.close();
                fs.close();
                Toast.makeText(this, "文件保存成功！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "文件保存出错！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            // The streams are closed again here so they are released even when the copy throws
            // before the explicit close calls.
            closeQuietly(inStream);
            closeQuietly(fs);
        }
    }

    /**
     * Closes a possibly null stream and drops any IOException, so cleanup in finally cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}

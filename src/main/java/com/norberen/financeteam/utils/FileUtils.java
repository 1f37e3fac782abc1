/*
 * Copies a drawable resource into app-private storage as a PNG and finds it there again by name;
 * it also locates the shared Downloads folder on external storage and checks whether a named
 * picture exists there. init seeds the private store with one resource. saveResInternal writes to
 * the res subfolder of the app's files directory and getResInternal reads from that same path, so
 * the two must agree on the folder name. isPicExist goes through getDownLoadPicFile, which returns
 * a folder only when isExternalStorageWritable reports the storage as mounted read-write.
 */
package com.norberen.financeteam.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.util.Log;

import com.norberen.financeteam.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Writes the system message icon under the name icon_system; because saveResInternal returns
     * early for existing files, calling this on every start costs only an existence check after
     * the first run.
     */
    public static void init(Context context){
        saveResInternal(context, R.mipmap.ic_system_msg, "icon_system");
    }

    /**
     * 将文件保存在内部存储器中
     *
     * @param context
     * @param drawableId
     * @param fileName
     */
    public static void saveResInternal(Context context, @DrawableRes int drawableId, String fileName) {
        // A path built from getFilesDir stays in app-private storage, which needs no storage
        // permission; mkdirs also creates any missing parent folders.
        File dir = new File(context.getFilesDir().getAbsolutePath() + "/res");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // An existing file is never overwritten, so pointing a name at a different drawable has no
        // effect until the old file is removed.
        if (file.exists()) {
            return;
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int dId = drawableId;
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), dId);
            // The quality argument of 100 has no effect, because PNG is lossless and ignores it.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (FileNotFoundException e) {
        } finally {
            // Closing in finally releases the stream whether decoding and compression succeed or
            // throw.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns null both when the name is absent and when it names a directory, so callers must
     * null-check the result.
     */
    public static File getResInternal(Context context, String fileName) {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/res", fileName);
        if (file.exists() && file.isFile()) {
            return file;
        }
        return null;
    }

    /**
     * 获取公共下载目录，不存在时创建；外部存储不可写时返回 null
     * @return
     */
    public static File getDownLoadPicFile(){
        // Only the fully mounted read-write state passes, so read-only media yield null rather
        // than a folder.
        if (isExternalStorageWritable()) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The folder is returned whatever mkdirs reports, so a non-null result does not by
            // itself prove the folder exists.
            if (!file.exists()) {
                boolean d = file.mkdirs();
                if (d) {
                    Log.e("fuck", String.valueOf(d));
                }
            }
            return file;
        }
        return null;
    }

    /**
     * A false result means either that the file is missing or that external storage is not
     * writable; the caller cannot tell which.
     */
    public static boolean isPicExist(String fileName) {
        File file = getDownLoadPicFile();
        if (file != null) {
            File pic = new File(file, fileName);
            return pic.exists();
        }
        return false;
    }

    /**
     * 检查系统是否支持读取文件
     * @return
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Read-only media count as readable here, unlike in isExternalStorageWritable.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 检查系统是否支持保存文件
     * @return
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

}

/*
 * Offers view, camera or gallery in a list dialog and starts the matching activity. Camera and
 * crop output go to new timestamped .jpg files under savePath, shared as FileProvider Uris. The
 * camera Uri stays in origUri so the caller can read it with backOrigUri in onActivityResult, and
 * can restore it with setOrigUri after the activity is recreated. The context must be an Activity
 * for the camera, gallery and crop branches.
 */
package com.norberen.financeteam.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.activity.OrderPicViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图：拍照（请求码 1）或从相册选（请求码 2），再由 startActionCrop 裁剪（请求码 0）。
 * 结果回到调用方 Activity 的 onActivityResult。
 */
public class ImageChooseDialog {

    /**
     * Must match the FileProvider authority declared for the app, otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.rongeoa.rongeoa.fileprovider";

    private Context context;
    private String savePath;
    private Uri origUri;

    public ImageChooseDialog(Context context, String savePath) {
        this.context = context;
        this.savePath = savePath;
    }

    public void imageChooseItem(View anchor, boolean canView) {
        // Passes null pictures, so the view entry never appears here whatever canView says. Only
        // camera and gallery are offered.
        imageChooseItem(anchor, canView, null, 0, true);
    }

    /**
     * canView：可查看 pics 里 position 位置的图片；canChange：可拍照/选图替换
     */
    public void imageChooseItem(View anchor, boolean canView, final List<String> pics, final int position,
                                boolean canChange) {
        final List<String> items = new ArrayList<>();
        // The view entry needs both canView and a non-null list. An empty list still adds it.
        if (canView && pics != null) items.add("查看图片");
        if (canChange) {
            items.add("拍照");
            items.add("从相册选择");
        }
        // With nothing to offer, no dialog is shown at all.
        if (items.isEmpty()) return;
        new AlertDialog.Builder(context).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is matched by its label rather than by index, because the indexes
                // shift when the view entry is absent; without it, index 0 is the camera.
                String item = items.get(which);
                if ("查看图片".equals(item)) {
                    Intent intent = new Intent(context, OrderPicViewActivity.class);
                    // The whole list goes as a JSON string together with the index to open at.
                    intent.putExtra("urlList", JSON.toJSONString(pics));
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                } else if ("拍照".equals(item)) {
                    // Every shot gets a new file, and origUri is overwritten, so only the latest
                    // shot's Uri is kept.
                    origUri = toUri(newFile());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
                    // The grant flags let the camera app write into the FileProvider Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    ((Activity) context).startActivityForResult(intent, 1);
                } else {
                    // The gallery result comes back in the result Intent's data and does not touch
                    // origUri.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    ((Activity) context).startActivityForResult(intent, 2);
                }
            }
        }).show();
    }

    /**
     * 拍照时照片保存的 Uri
     */
    public Uri backOrigUri() {
        return origUri;
    }

    /**
     * 页面重建后交回拍照的 Uri
     */
    public void setOrigUri(Uri origUri) {
        this.origUri = origUri;
    }

    /**
     * 裁剪 uri 指向的图片，返回裁剪结果的文件路径
     */
    public String startActionCrop(Uri uri, int outputX, int outputY, float aspectX, float aspectY) {
        File cropFile = newFile();
        // The crop action is handled by whichever installed app registers it. If none does,
        // startActivityForResult throws ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect ratio is rounded to whole numbers, so 1.5f becomes 2 and 4f/3f becomes 1.
        intent.putExtra("aspectX", Math.round(aspectX));
        intent.putExtra("aspectY", Math.round(aspectY));
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set, the crop is written to cropFile instead of
        // being returned inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(cropFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, 0);
        // The path is returned at once. The file holds the crop only after request code 0 comes
        // back successfully.
        return cropFile.getAbsolutePath();
    }

    private File newFile() {
        File dir = new File(savePath);
        dir.mkdirs();
        // mkdirs does nothing when the folder exists. The file name is the current time in
        // milliseconds plus .jpg.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private Uri toUri(File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}

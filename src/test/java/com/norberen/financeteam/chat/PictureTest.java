/*
 * Covers three picture viewers: a customer's ID photo, an order's invoice image and a picture
 * message in chat. Each test uploads the same generated PNG through the app's own upload call,
 * walks the screens to the viewer, waits until the image is drawn, triggers the save, and compares
 * the saved bytes with the uploaded ones, so any change to the bytes along the way fails the test.
 * Screens are followed with next or opened, and the download buttons go through a throttle-aware
 * tap.
 */
package com.norberen.financeteam.chat;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.PicViewActivity;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The picture viewers: pictures uploaded to the stand-in, shown from its photo paths and saved. */
public class PictureTest extends ChatTestBase {

    /**
     * Encoded once per test instance, these bytes are both the upload and the expected content of
     * every saved file.
     */
    private final byte[] png = png();
    private String uid;

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40 by 30 bitmap suffices; the test needs only bytes it can compare exactly, not
        // a particular image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Uploads the picture as the order and CRM screens do; returns the path the stand-in serves it under. */
    private String upload() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Files.write(file.toPath(), png);
        String[] path = new String[1];
        // The upload finishes asynchronously; the callback only stores the returned path, and the
        // wait below polls until it is set.
        HttpUtils.upLoadPic_365("2", file, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                path[0] = result;
            }
        });
        waitFor("the upload", () -> path[0] != null);
        return path[0];
    }

    private Activity paidLogin(String phone) {
        uid = signUp(phone, "员工");
        // uid is kept in a field so the customer test can name the signed-in user as the
        // customer's creator.
        buySubscription(uid, createCompany(uid, phone, "公司" + phone), 10, 12);
        return login(phone);
    }

    /** xUtils drops a click that comes within 300 ms of the last one. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // 310 ms lies just past the 300 ms window in which a second click would be dropped.
        Thread.sleep(310);
        click(activity, id);
    }

    private static File download(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void aCustomerPictureOpensInTheViewerAndIsDownloaded() throws Exception {
        Activity main = paidLogin("13700000701");
        String path = upload();
        // The uploaded path goes into the customer's front ID photo field, the picture later
        // opened from the material grid.
        call("addCus", "cusName", "图片客户", "cusMobile", "13600000701", "cusState", "1",
                "createPsId", uid, "photo_id_front", path);
        click(main, R.id.work_crm);
        Activity crm = next(main);
        android.widget.ListView list = crm.findViewById(R.id.crm_listitem);
        waitFor("the customer", () -> list.getCount() > 1);
        list.performItemClick(null, 0, 0);
        Activity detail = next(crm);
        waitFor("the detail", () -> ((android.widget.TextView) detail.findViewById(R.id.crm_cus_name)).length() > 0);
        click(detail, R.id.crm_material);
        Activity material = next(detail);
        GridView ids = material.findViewById(R.id.crmGVA);
        ids.performItemClick(ids, 0, 0);
        // Item 0 of the dialog is the viewing option named in the trailing comment.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 查看图片
        Activity viewer = next(material);
        ViewPager pager = viewer.findViewById(R.id.vp_pic);
        waitFor("the picture", () -> pager.getChildCount() == 1 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        // External storage is marked mounted before the tap, since the save goes to the public
        // downloads directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(viewer, R.id.iv_download);
        waitForToast("下载成功");
        // The file is saved under the last segment of the path, e.g. "/a/b/x.png" gives "x.png".
        assertArrayEquals(png, Files.readAllBytes(download(path.substring(path.lastIndexOf('/') + 1)).toPath()));
    }

    @Test
    public void anInvoicePictureIsPreviewedAndSavedThroughTheDownloadManager() throws Exception {
        Activity main = paidLogin("13700000702");
        String path = upload();
        // The order row is edited in place in the server table, so the wallet screens read an
        // issued invoice with the uploaded image.
        JSONObject order = server.table("payOrders").first("kind", "software");
        order.put("invoicing_state", 1); // the invoice issued by the backend's staff
        order.put("ordIcon", path);
        click(main, R.id.main_me_btn);
        click(main, R.id.mainMeWallet);
        Activity wallet = next(main);
        click(wallet, R.id.walletSoftware);
        Activity paid = next(wallet);
        click(paid, R.id.tv_tool);
        Activity bills = next(paid);
        android.support.v7.widget.RecyclerView rows = bills.findViewById(R.id.billRL);
        waitFor("the order", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Activity detail = next(bills);
        // The invoice row's label changes to the viewing text only once the order counts as
        // invoiced.
        waitFor("the invoice", () -> "查看".equals(((android.widget.TextView) detail.findViewById(R.id.billDetailInvoiceRemind)).getText().toString()));
        click(detail, R.id.billDetailInvoiceLL);
        Activity preview = next(detail);
        ViewPager pager = preview.findViewById(R.id.preViewPicVP);
        waitFor("the picture", () -> pager.getChildCount() == 1 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        click(preview, R.id.preViewPicDownLoad);

        // the system's download manager fetches the file and tells the app it is complete
        java.util.Map<Long, DownloadManager.Request> requests = ReflectionHelpers.getStaticField(ShadowDownloadManager.class, "requestMap");
        // Only one download has been requested, so the first entry of the shadow's static request
        // map is the one to fulfil.
        DownloadManager.Request request = requests.values().iterator().next();
        File saved = new File(shadowOf(request).getDestination().getPath());
        // Robolectric's DownloadManager transfers nothing, so the test fetches the URI itself,
        // writes the file, marks the request successful and broadcasts completion for the preview
        // screen to react to.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.write(saved.toPath(), in.readAllBytes());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        preview.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitForToast("下载完成");
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aPictureMessageFromAColleagueOpensInTheViewerAndIsSaved() throws Exception {
        String b = signUp("13700000712", "李四");
        String a = signUp("13700000711", "张三");
        createCompany(a, "13700000711", "甲公司");
        // A picture message carries a full URL: the app's host, the photo prefix and the uploaded
        // path.
        String address = HttpUtils.HOST + "/app/photo" + upload();
        call("imSend", "token", token("13700000712"), "type", "private", "targetId", a, "objectName", "RC:ImgMsg",
                "content", JSON.toJSONString(java.util.Collections.singletonMap("imageUri", address)));
        Activity main = login("13700000711");
        ListView list = chatTab(main);
        tap(list, waitForRow(list, "李四 (1)\n[图片]"));
        Activity chat = opened(main);
        ListView messages = messages(chat);
        tap(messages, waitForRow(messages, "李四: [图片]"));
        PicViewActivity viewer = (PicViewActivity) opened(chat);
        // mDownloaded is set once the viewer holds the image locally, and the saved file's name is
        // later derived from it.
        waitFor("the picture", () -> ReflectionHelpers.getField(viewer, "mDownloaded") != null);
        assertNotNull(((ImageView) viewer.getSupportFragmentManager().findFragmentById(R.id.photo_fragment).getView()).getDrawable());
        tap(viewer, R.id.iv_download);
        waitForToast("文件保存成功！");
        // The saved file sits in FTEAM/Image under downloads, named after the downloaded file plus
        // ".jpg", though its bytes are still the PNG.
        File saved = new File(download("FTEAM/Image"), new File(((android.net.Uri) ReflectionHelpers.getField(viewer, "mDownloaded")).getPath()).getName() + ".jpg");
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
    }
}

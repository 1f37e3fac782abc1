/*
 * Shows and edits the profile held by DataFactory's user: the icon, the real name and the mobile
 * number. The icon row opens an ImageChooseDialog, and its results return through
 * onActivityResult. There the chosen image is cropped to a 200x200 file, shown, and uploaded, and
 * the returned path is sent with the name to updateUserInfo. The name row opens a dialog that
 * sends the new name with the current icon path. Both routes end in updateUserInfoCallback, which
 * on success copies pendingName and iconPath into the user and the views and sets flag, so that
 * leaving reports RESULT_OK.
 */
package com.norberen.financeteam.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.BaseBean;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.ImageChooseDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.x;

public class MainMeDetailActivity extends BaseActivity {
    /**
     * Directory handed to ImageChooseDialog for the files it writes; it is fixed when the class
     * loads.
     */
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/rtd/Pic/icon/";
    /**
     * Crop output size in pixels, passed to startActionCrop with a 1:1 aspect ratio, so the icon
     * is 200x200.
     */
    private final int WIDTH = 200;
    private final int HEIGHT = 200;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.me_detail_ic)
    ImageView meDetailIc;
    @Bind(R.id.me_detail_mobile)
    TextView meDetailMobile;
    @Bind(R.id.me_detail_name)
    TextView meDetailName;
    @Bind(R.id.me_detail_itema)
    RelativeLayout meDetailItema;
    @Bind(R.id.me_detail_itemb)
    RelativeLayout meDetailItemb;
    @Bind(R.id.me_detail_itemc)
    RelativeLayout meDetailItemc;
    private AlertDialog alertDialog;
    private ClearableEditTextWithIcon nameTv;
    private TextView cancel;
    private TextView sure;
    private ImageChooseDialog imageChooseDialog;
    private Window window;
    /**
     * Local file the crop writes to. It is set from startActionCrop in cases 1 and 2, read back in
     * case 0, and saved across recreation.
     */
    private String userIconPath;
    private User user;
    private String uid;
    /**
     * Server icon path appended to HOST + "/webjrq365/photo". It is replaced by the upload result
     * and resent with every name update so the icon is kept.
     */
    private String iconPath;
    private String name;
    /**
     * Name sent in the latest update request. It is copied into name only when the server answers
     * code "0", so a failed request leaves the shown name unchanged.
     */
    private String pendingName;
    private String mobile;
    /**
     * Set after a successful update; back() then reports RESULT_OK to the caller.
     */
    private boolean flag;
    private Intent intent;
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // On recreation, the crop path and a dialog carrying the saved origin Uri are restored in
        // onCreate, which runs before any pending onActivityResult, so cases 0 and 1 still find
        // them.
        if (bundle != null) {
            userIconPath = bundle.getString("userIconPath");
            imageChooseDialog = new ImageChooseDialog(this, FILE_SAVEPATH);
            imageChooseDialog.setOrigUri((Uri) bundle.getParcelable("origUri"));
        }
        setContentView(R.layout.activity_main_me_detail);
        ButterKnife.bind(this);
        tvTitle.setText("个人信息");

        initA();
    }
    private void initA() {
        // With no user, uid, iconPath and name stay null and the views keep their layout contents.
        user = DataFactory.getInstance().getUser();
        if (user != null) {
            uid = user.getAuInfo().getId();
            iconPath = user.getAuInfo().getIcon();
            if (iconPath != null) {
                // For example, an iconPath of "/a.jpg" loads HOST + "/webjrq365/photo/a.jpg"; a
                // null path shows the default icon instead.
                x.image().bind(meDetailIc, HttpUtils.HOST + "/webjrq365/photo" + iconPath,
                        Utils.imageOptions(false, R.drawable.ic_empl_def_icon));
            } else {
                meDetailIc.setImageResource(R.drawable.ic_empl_def_icon);
            }
            name = user.getAuInfo().getReal_name();
            meDetailName.setText(name);
            meDetailMobile.setText(user.getAuInfo().getMobile());
        }


    }

    @OnClick({R.id.tv_back, R.id.me_detail_itema, R.id.me_detail_itemb,
            R.id.me_detail_itemc}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // back() runs before finish() because a result set after finishing is not
                // delivered to the caller.
                back();
                finish();
                break;
            case R.id.me_detail_itema:
                // A fresh dialog replaces any one restored in onCreate, so its origin Uri is the
                // one read back in case 1.
                imageChooseDialog = new ImageChooseDialog(MainMeDetailActivity.this, FILE_SAVEPATH);
                imageChooseDialog.imageChooseItem(v, true);
                break;
            case R.id.me_detail_itemb:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setView(new EditText(this));
                // The dialog is shown first so that its window exists; setContentView then swaps
                // in the name layout, and the views below are looked up in that window, not in the
                // activity.
                alertDialog.show();
                window = alertDialog.getWindow();
                window.setContentView(R.layout.uptate_userdetail_name);
                window.setBackgroundDrawableResource(R.color.full_transparent);
                nameTv = (ClearableEditTextWithIcon) window.findViewById(
                        R.id.update_user_detail_name);
                nameTv.setText(name);
                cancel = (TextView) window.findViewById(R.id.update_userdetail_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                sure = (TextView) window.findViewById(R.id.update_userdetail_sure);
                sure.setOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View view) {
                        String newName = nameTv.getText().toString();
                        // An empty name only shows a toast and leaves the dialog open; on success
                        // the dialog is dismissed by the callback.
                        if (Utils.sIsEmpty(newName)) {
                            Toast.makeText(MainMeDetailActivity.this, "请输入姓名", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            pendingName = newName;
                            // The current iconPath is resent so that this update changes only the
                            // name.
                            HttpUtils.updateUserInfo(uid, newName, iconPath, updateUserInfoCallback);
                        }
                    }
                });

                break;
            case R.id.me_detail_itemc:

                break;
            default:
                break;
        }

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the crop target and origin Uri so the results below can still be handled if the
        // activity is destroyed while another screen is in front.
        outState.putString("userIconPath", userIconPath);
        if (imageChooseDialog != null) outState.putParcelable("origUri", imageChooseDialog.backOrigUri());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and the current icon stays in place.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                // cropped image is ready at userIconPath: show it and upload it
                case 0:
                    // Shows the cropped file at once, before the upload finishes.
                    Bitmap bitmap = BitmapFactory.decodeFile(userIconPath);
                    meDetailIc.setImageBitmap(bitmap);
                    Log.e("tag", "onActivityResult: "+userIconPath);
                    HttpUtils.upLoadPic_365("1", new File(userIconPath),
                            new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (result != null) {
                                        // The upload result becomes the new server icon path.
                                        // pendingName is set to the current name so that the
                                        // follow-up update leaves the name unchanged.
                                        iconPath = result;
                                        pendingName = name;
                                        HttpUtils.updateUserInfo(uid, name, iconPath,updateUserInfoCallback);
                                    } else {
                                        Toast.makeText(MainMeDetailActivity.this,"修改个人信息失败",Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    Toast.makeText(MainMeDetailActivity.this,"请求出错,请重试",Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(Callback.CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });


                    break;
                // crop the image kept by the choose dialog
                case 1:
                    uri =  imageChooseDialog.backOrigUri();
                    // startActionCrop returns the path its crop will write, and case 0 later reads
                    // that same path.
                    userIconPath = imageChooseDialog.startActionCrop(uri, WIDTH, HEIGHT, 1.0f, 1.0f);
                    break;
                // crop the image returned in the result intent
                case 2:
                    Uri uri2 = data.getData();
                    userIconPath = imageChooseDialog.startActionCrop(uri2, WIDTH, HEIGHT, 1.0f, 1.0f);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Redraws the icon and name from the fields after a successful update; the mobile number is
     * not touched here.
     */
    private void setDataToView() {
        if (iconPath != null) {
            x.image().bind(meDetailIc, HttpUtils.HOST + "/webjrq365/photo" + iconPath,
                    Utils.imageOptions(true, R.drawable.ic_empl_def_icon));
        } else {
            meDetailIc.setImageResource(R.drawable.ic_empl_def_icon);
        }
        meDetailName.setText(name);
    }
    private void back() {
        // flag stays false until an update succeeds, so a visit with no changes leaves the result
        // unset.
        if (flag) {
            setResult(RESULT_OK);
        }
    }
    @Override
    public void onBackPressed() {
        // Called before super.onBackPressed(), which finishes the activity, so that the result is
        // set in time.
        back();
        super.onBackPressed();
    }
    /**
     * Shared by the name dialog and the icon upload. Field initializers run at construction, so
     * the callback exists before any click.
     */
    private Callback.CommonCallback<String> updateUserInfoCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String response) {
            if (response != null) {
                // A code of "0" means success; any other code shows the server's error message and
                // changes nothing locally.
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                if (baseBean.getCode().equals("0")) {
                    Toast.makeText(MainMeDetailActivity.this,"修改个人信息成功",Toast.LENGTH_SHORT).show();
                    // alertDialog may remain from an earlier name edit, or be null when only the
                    // icon changed, so it is checked before dismissing.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    name = pendingName;
                    // Writes the new values into the User object obtained from DataFactory, so
                    // later reads of that object see them.
                    user.getAuInfo().setReal_name(name);
                    user.getAuInfo().setIcon(iconPath);
                    flag = true;
                    setDataToView();
                } else {
                    Toast.makeText(MainMeDetailActivity.this,baseBean.getErrorMsg(),Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }

        @Override public void onError(Throwable ex, boolean isOnCallback) {
            // A failed request only shows a toast; the dialog stays open and name keeps its old
            // value.
            Toast.makeText(MainMeDetailActivity.this,"请求失败,请重试",Toast.LENGTH_SHORT).show();
        }

        @Override public void onCancelled(Callback.CancelledException cex) {

        }

        @Override public void onFinished() {

        }
    };

}

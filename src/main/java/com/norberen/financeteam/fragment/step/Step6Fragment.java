/*
 * Manages the order's document photos as eight groups of image slots shown in a grouped gallery
 * list. proView copies the photo paths from the shared OrderDetail into picList and builds the
 * adapter. Tapping a slot opens the image chooser; a camera or gallery result is cropped, the crop
 * result is uploaded, and the returned path replaces the slot. Deletions and replacements are
 * logged as pairs of paths in changedList and newList, and saveData writes picList back into the
 * order and passes both lists to StepActivity.updateDirty.
 */
package com.norberen.financeteam.fragment.step;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Toast;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.StepActivity;
import com.norberen.financeteam.adapter.GroupGalleryAdapter;
import com.norberen.financeteam.bean.OrderDetail;
import com.norberen.financeteam.ui.ImageChooseDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 影像管理
 */
@ContentView(R.layout.fragment_step6)
public class Step6Fragment extends StepBaseFragment {

    @ViewInject(R.id.lv_pic)
    private ListView lv_pic;

    /**
     * Holds one inner list per group, in groupNameArray order, with sizes 2, 3, 3, 3, 3, 3, 10 and
     * 3, and saveData and getType rely on these fixed positions; a null or empty entry marks an
     * empty slot.
     */
    private ArrayList<ArrayList<String>> picList;
    // 组的名称
    private static final String[] groupNameArray = {"身份证", "户口簿", "房产信息", "结婚证明", "工作收入证明", "工资流水证明",
            "信用报告", "其他"};
    // 组1的子项内容
    private static final String[] picNameArray = {"身份证正面", "身份证反面"};


    // 设置图片的保存路径
    public static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rtd/Pic/";

    /**
     * Built in proView with FILE_SAVEPATH, and its camera, gallery and crop results come back
     * through onActivityResult codes 1, 2 and 0.
     */
    private ImageChooseDialog imageChooseDialog;

    /**
     * Group and slot of the last tap in onAdd, -1 until then; uploadPic and getType read them to
     * decide which slot an upload fills.
     */
    private int parentPosition = -1, childPosition = -1;
    /**
     * Path returned by startActionCrop, set under request codes 1 and 2 and read by uploadPic when
     * code 0 arrives; it stays null until a crop has started.
     */
    private String proIconPath = null;

    private GroupGalleryAdapter adapter;

    @Override
    protected void proView(OrderDetail bean) {
        StepActivity parent = (StepActivity) getActivity();
        // Unmasks the host, and onDestroy masks it again only when status is 1.
        parent.wearMask(false);

        imageChooseDialog = new ImageChooseDialog(getActivity(), FILE_SAVEPATH);

        // The change logs are recreated each time proView runs, so they start empty with every new
        // view.
        changedList = new ArrayList<>();
        newList = new ArrayList<>();
        proPicList();



        GroupGalleryAdapter.Options options = new GroupGalleryAdapter.Options().build(R.drawable.ic_icon_del,
                R.drawable.ic_square_add, R.drawable.ic_img_load_fail);
        // The last argument is true for any status other than 1. Only group 0 gets slot
        // descriptions from picNameArray and strategy 1; other groups get null and the default
        // strategy.
        adapter = new GroupGalleryAdapter(getContext(), picList, options, parent.getStatus() != 1) {
            @Override
            protected String getGroupName(int groupPosition) {
                return groupNameArray[groupPosition];
            }

            @Override
            protected String getPicDescription(int groupPosition, int picPosition) {
                return groupPosition == 0 ? picNameArray[picPosition] : null;
            }

            @Override
            protected int getStrategy(int groupPosition) {
                return groupPosition == 0 ? 1 : super.getStrategy(groupPosition);
            }
        };
        adapter.setOnGalleryClickListener(listener);
        lv_pic.setAdapter(adapter);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, leaving the tapped position and proIconPath
        // unchanged.
        if (resultCode != Activity.RESULT_OK)// 用户动作不成功
            return;
        Uri uri;
        switch (requestCode) {
            case 0:// 裁剪完成，上传
                uploadPic();
                break;
            case 1:// 拍照
                uri = imageChooseDialog.backOrigUri();
                try {
                    // The bitmap is decoded only to size the crop, at one third of the original
                    // with a 1:1 ratio, so 3000x2400 gives 1000x800. If the read fails, the error
                    // is printed and no crop starts.
                    Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    proIconPath = imageChooseDialog.startActionCrop(uri, originalBitmap.getWidth() / 3,
                            originalBitmap.getHeight() / 3, 1.0F, 1.0F);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:// 选择媒体
                // Gallery picks deliver their uri in the Intent data and are cropped the same way.
                uri = data.getData();
                try {
                    Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    proIconPath = imageChooseDialog.startActionCrop(uri, originalBitmap.getWidth() / 3,
                            originalBitmap.getHeight() / 3, 1.0F, 1.0F);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    private GroupGalleryAdapter.OnGalleryClickListener listener = new GroupGalleryAdapter.OnGalleryClickListener() {
        @Override
        public void onAdd(int parentPosition, int childPosition) {
            // The positions are stored first so that the later upload targets this slot.
            Step6Fragment.this.parentPosition = parentPosition;
            Step6Fragment.this.childPosition = childPosition;

            StepActivity parent = (StepActivity) getActivity();

            // Under status 1 an empty slot opens nothing, while a filled slot always opens the
            // chooser and passes false as the last argument.
            if (Utils.isNullOrEmpty(picList.get(parentPosition).get(childPosition))) {
                if (parent.getStatus() != 1) {
                    imageChooseDialog.imageChooseItem(getView(), false, picList.get(parentPosition), childPosition,
                            true);
                }
            } else {
                imageChooseDialog.imageChooseItem(getView(), true, picList.get(parentPosition), childPosition,
                        parent.getStatus() == 1 ? false : true);
            }

        }

        @Override
        public void onDelete(int parentPosition, int childPosition) {
            // Logs the old path as changed with no replacement; this method does not modify the
            // picList entry itself before the list refreshes.
            dispatchDirty(true, picList.get(parentPosition).get(childPosition), null);

            adapter.notifyDataSetChanged();
        }
    };


    private void uploadPic() {
        File file = new File(proIconPath);
        // proIconPath must name an existing regular file; otherwise the user sees a toast and no
        // request is sent.
        if (!file.exists() || !file.isFile()) {
            Toast.makeText(getContext(), "上传图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        /** 将图片上传到服务器之后，返回图片路径 */
        HttpUtils.upLoadPic_365(String.valueOf(getType()), file, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The old path is logged before the slot is overwritten, because dispatchDirty
                // needs it; the result is stored in its Utils.toMin form. On error only a toast
                // appears and the slot keeps its value.
                dispatchDirty(false, picList.get(parentPosition).get(childPosition), Utils.toMin(result));
                picList.get(parentPosition).set(childPosition, Utils.toMin(result));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getContext(), "上传图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Maps the tapped group and slot to the upload type: group 0 gives 2 for slot 0 and 3
     * otherwise, groups 1 to 6 give 4 to 9, group 7 gives 13, and anything else, including -1,
     * gives -1. For example, group 3 gives 6.
     */
    private int getType() {
        int type = -1;
        switch (parentPosition) {
            case 0:
                type = (childPosition == 0 ? 2 : 3);
                break;
            case 1:
                type = 4;
                break;
            case 2:
                type = 5;
                break;
            case 3:
                type = 6;
                break;
            case 4:
                type = 7;
                break;
            case 5:
                type = 8;
                break;
            case 6:
                type = 9;
                break;
            case 7:
                type = 13;

        }
        return type;
    }

    // 将图片修改信息保存至raw中
    @Override
    public void saveData() {
        // These indices must match proPicList, so group 6 needs ten entries; picList is null after
        // onDestroy, so this must run before it. The final call sends every change logged since
        // proView.
        raw.setPhotoIdFront(picList.get(0).get(0));
        raw.setPhotoIdBack(picList.get(0).get(1));

        raw.setPhotoRegist(picList.get(1).get(0));
        raw.setPhotoRegist2(picList.get(1).get(1));
        raw.setPhotoRegist3(picList.get(1).get(2));

        raw.setPhotoHouse(picList.get(2).get(0));
        raw.setPhotoHouse2(picList.get(2).get(1));
        raw.setPhotoHouse3(picList.get(2).get(2));

        raw.setPhotoMarry(picList.get(3).get(0));
        raw.setPhotoMarry2(picList.get(3).get(1));
        raw.setPhotoMarry3(picList.get(3).get(2));

        raw.setPhotoWork(picList.get(4).get(0));
        raw.setPhotoWork2(picList.get(4).get(1));
        raw.setPhotoWork3(picList.get(4).get(2));

        raw.setPhotoWages(picList.get(5).get(0));
        raw.setPhotoWages2(picList.get(5).get(1));
        raw.setPhotoWages3(picList.get(5).get(2));

        raw.setPhotoCredit(picList.get(6).get(0));
        raw.setPhotoCredit2(picList.get(6).get(1));
        raw.setPhotoCredit3(picList.get(6).get(2));
        raw.setPhotoCredit4(picList.get(6).get(3));
        raw.setPhotoCredit5(picList.get(6).get(4));
        raw.setPhotoCredit6(picList.get(6).get(5));
        raw.setPhotoCredit7(picList.get(6).get(6));
        raw.setPhotoCredit8(picList.get(6).get(7));
        raw.setPhotoCredit9(picList.get(6).get(8));
        raw.setPhotoCredit10(picList.get(6).get(9));

        raw.setPhotoOther(picList.get(7).get(0));
        raw.setPhotoOther2(picList.get(7).get(1));
        raw.setPhotoOther3(picList.get(7).get(2));

        ((StepActivity) getActivity()).updateDirty(changedList, newList);
    }


    // 设置界面的原始数据
    private void proPicList() {

        // The order of the add calls decides each group's index, which must line up with
        // groupNameArray.
        picList = new ArrayList<>(groupNameArray.length);

        ArrayList<String> list1 = new ArrayList<>();
        list1.add(raw.getPhotoIdFront());
        list1.add(raw.getPhotoIdBack());
        picList.add(list1);

        ArrayList<String> list2 = new ArrayList<>();
        list2.add(raw.getPhotoRegist());
        list2.add(raw.getPhotoRegist2());
        list2.add(raw.getPhotoRegist3());
        picList.add(list2);

        ArrayList<String> list3 = new ArrayList<>();
        list3.add(raw.getPhotoHouse());
        list3.add(raw.getPhotoHouse2());
        list3.add(raw.getPhotoHouse3());
        picList.add(list3);

        ArrayList<String> list4 = new ArrayList<>();
        list4.add(raw.getPhotoMarry());
        list4.add(raw.getPhotoMarry2());
        list4.add(raw.getPhotoMarry3());
        picList.add(list4);

        ArrayList<String> list5 = new ArrayList<>();
        list5.add(raw.getPhotoWork());
        list5.add(raw.getPhotoWork2());
        list5.add(raw.getPhotoWork3());
        picList.add(list5);

        ArrayList<String> list6 = new ArrayList<>();
        list6.add(raw.getPhotoWages());
        list6.add(raw.getPhotoWages2());
        list6.add(raw.getPhotoWages3());
        picList.add(list6);

        ArrayList<String> list7 = new ArrayList<>();
        list7.add(raw.getPhotoCredit());
        list7.add(raw.getPhotoCredit2());
        list7.add(raw.getPhotoCredit3());
        list7.add(raw.getPhotoCredit4());
        list7.add(raw.getPhotoCredit5());
        list7.add(raw.getPhotoCredit6());
        list7.add(raw.getPhotoCredit7());
        list7.add(raw.getPhotoCredit8());
        list7.add(raw.getPhotoCredit9());
        list7.add(raw.getPhotoCredit10());
        picList.add(list7);

        ArrayList<String> list8 = new ArrayList<>();
        list8.add(raw.getPhotoOther());
        list8.add(raw.getPhotoOther2());
        list8.add(raw.getPhotoOther3());
        picList.add(list8);
    }

    private ArrayList<String> changedList;
    private ArrayList<String> newList;

    /**
     * Each non-empty path is logged twice, once as given and once through Utils.toNormal.
     * Replacing A with B adds A and toNormal(A) to changedList, and B and toNormal(B) to newList;
     * deleting A fills only changedList; an empty old slot adds nothing there. Duplicates are not
     * filtered.
     */
    private void dispatchDirty(boolean isDelete, String oldPath, String newPath) {
        if (!Utils.isNullOrEmpty(oldPath)) {
            changedList.add(oldPath);
            changedList.add(Utils.toNormal(oldPath));
        }

        if (!isDelete) {
            if (!Utils.isNullOrEmpty(newPath)) {
                newList.add(newPath);
                newList.add(Utils.toNormal(newPath));
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the slot data, and under status 1 restores the mask that proView removed.
        picList = null;
        StepActivity parent = (StepActivity) getActivity();
        if (parent.getStatus() == 1) {
            parent.wearMask(true);
        }
    }
}

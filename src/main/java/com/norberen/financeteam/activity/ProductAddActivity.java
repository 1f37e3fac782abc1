/*
 * Screen for creating a product, or editing and taking down an existing one, chosen by the boolean
 * extra "isAdd". onCreate binds the views and fills the fixed choice lists. In edit mode it also
 * copies the ProductsBean extra into the form and into the id fields that are later sent to the
 * server. Each choice field starts a picker with its own request code, and onActivityResult writes
 * the returned label into the view and the returned id into a field. The icon image goes from icd
 * to a local file, which is shown and uploaded, and the server path from the upload is kept.
 * commitData validates the form, asks for confirmation and posts an add or an update through the
 * same callback that a take-down uses.
 */
package com.norberen.financeteam.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.BaseBean;
import com.norberen.financeteam.bean.ProductsBean;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.ui.ImageChooseDialog;
import com.norberen.financeteam.utils.AreaUtil;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

import zccf.hchl.hchlclient.utils.HchlUtilsKt;

public class ProductAddActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.permission_sure)
    ImageView permissionSure;
    @Bind(R.id.pro_add_name)
    ClearableEditTextWithIcon proAddName;
    @Bind(R.id.pro_add_type)
    TextView proAddType;
    @Bind(R.id.pro_add_advantage)
    ClearableEditTextWithIcon proAddAdvantage;
    @Bind(R.id.pro_add_rate)
    ClearableEditTextWithIcon proAddRate;
    @Bind(R.id.pro_add_client_type)
    TextView proAddClientType;
    @Bind(R.id.pro_add_bank)
    TextView proAddBank;
    @Bind(R.id.pro_add_refund)
    TextView proAddRefund;
    @Bind(R.id.pro_add_minday)
    ClearableEditTextWithIcon proAddMinday;
    @Bind(R.id.pro_add_maxday)
    ClearableEditTextWithIcon proAddMaxday;
    @Bind(R.id.pro_add_mincash)
    ClearableEditTextWithIcon proAddMincash;
    @Bind(R.id.pro_add_maxcash)
    ClearableEditTextWithIcon proAddMaxcash;
    @Bind(R.id.pro_add_classify)
    TextView proAddClassify;
    @Bind(R.id.pro_add_address)
    TextView proAddAddress;
    @Bind(R.id.pro_add_apply_condition)
    ClearableEditTextWithIcon proAddApplyCondition;
    @Bind(R.id.pro_add_apply_material)
    ClearableEditTextWithIcon proAddApplyMaterial;
    @Bind(R.id.pro_add_cash_explain)
    ClearableEditTextWithIcon proAddCashExplain;
    @Bind(R.id.pro_add_remarks)
    ClearableEditTextWithIcon proAddRemarks;
    @Bind(R.id.pro_add_down)
    TextView proAddDown;
    @Bind(R.id.pro_add_pro_icon)
    ImageView proAddProIcon;
    @Bind(R.id.pro_add_pro_icon_layout)
    LinearLayout proAddProIconLayout;

    /**
     * typeList is only handed to the picker. The chosen text itself, not an id, is later submitted
     * as type.
     */
    private ArrayList<String> typeList;
    /**
     * customerTypeList, reimburSementList and proTypeList are indexed by stored 1-based codes in
     * initData, so their order must match the server's codes.
     */
    private ArrayList<String> customerTypeList;
    private ArrayList<String> reimburSementList;
    private ArrayList<String> proTypeList;
    private Thread thread;
    //用来传递数据
    private Intent intent;
    //中间转换变量
    private String dataString, type, minDay, maxDay, minCash, maxCash, tabInterestRate,
            appliCondition, appliMaterials, costDescription, clientTypeId,
            refundId, classifyId, cityId, proId, areaId, eid, uid, mechProName,
            mechProGoodness, mechProtext;
    //返回图片地址
    private String proIconPath;
    //图片保存目录
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/rtd/Pic/";
    //是否是添加
    private boolean isAdd;
    /**
     * successMessage is chosen in onCreate from isAdd, and replaced with the take-down text once a
     * take-down is confirmed. The four dialog strings feed the confirmation shown by commitData.
     */
    private String successMessage;
    private String dialogTitle;
    private String dialogMessage;
    private String dialogCancel;
    private String dialogSure;
    //属性实体
    private ProductsBean pb;
    //调用相机对话框
    private ImageChooseDialog icd;
    //图片上传地址
    private String path = "";
    //记录是否上传图片
    private boolean imageFlag = false;
    private final int LENTH = 200, WIDE = 200;
    /**
     * bankId starts empty, so commitData asks for a bank until one is picked in the bank picker or
     * loaded in edit mode.
     */
    private String bankId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState stored. A picture result delivered to the recreated
        // screen can then still find proIconPath and the original uri that icd handed out.
        if (savedInstanceState != null) {
            proIconPath = savedInstanceState.getString("proIconPath");
            icd = new ImageChooseDialog(this, FILE_SAVEPATH);
            icd.setOrigUri((Uri) savedInstanceState.getParcelable("origUri"));
        }
        setContentView(R.layout.activity_product_add);
        // Must follow setContentView, because the ids are looked up in the content view. It must
        // also come before initData writes into the bound fields.
        ButterKnife.bind(this);
        // The lists must exist before initData, which picks labels out of them by index.
        getDataList();
        intent = getIntent();
        // When the extra is missing this defaults to false, which is edit mode. Edit mode then
        // requires a ProductsBean extra.
        isAdd = intent.getBooleanExtra("isAdd", false);
        //判断是添加还是编辑
        if (isAdd) {
            tvTitle.setText("新增产品");
            successMessage = "创建产品成功";
            dialogTitle = "新增产品";
            dialogMessage = "确定新增该产品吗?";
            dialogCancel = "取消";
            dialogSure = "创建";
            proAddDown.setVisibility(View.GONE);
        } else {
            tvTitle.setText("编辑产品");
            successMessage = "编辑产品成功";
            dialogTitle = "编辑产品";
            dialogMessage = "确定修改该产品吗?";
            dialogCancel = "取消";
            dialogSure = "确认编辑";
            //获取对象信息设置
            pb = intent.getParcelableExtra("ProductsBean");
            // classifyId is taken here because initData copies the other ids but not this one.
            classifyId = pb.getType();
            proAddDown.setVisibility(View.VISIBLE);
            initData();
        }
        // Both ids come from the logged-in user held by DataFactory. eid goes with add, update and
        // take-down requests, while uid is sent only when adding.
        uid = DataFactory.getInstance().getUser().getAuInfo().getId();
        eid = DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id();
    }

    /**
     * 获取生成的下拉选框的数据集合
     */
    private void getDataList() {
        //产品类别
        typeList = new ArrayList<String>();
        typeList.add("银行抵押贷");
        typeList.add("房产抵押");
        typeList.add("车辆抵押");
        typeList.add("银行信用贷");
        typeList.add("房产按揭");
        typeList.add("车辆按揭");
        typeList.add("企业贷款");
        typeList.add("大额贷款");
        typeList.add("小额贷款");
        typeList.add("过桥垫资");
        typeList.add("信用卡");
        //客户类别
        customerTypeList = new ArrayList<>();
        customerTypeList.add("企业");
        customerTypeList.add("工薪族");
        customerTypeList.add("个人");
        customerTypeList.add("其他");
        //还款方式
        reimburSementList = new ArrayList<>();
        reimburSementList.add("等额本息");
        reimburSementList.add("等额本金");
        reimburSementList.add("先息后本");
        reimburSementList.add("其他");
        //产品分类
        proTypeList = new ArrayList<>();
        proTypeList.add("普通产品");
        proTypeList.add("主打产品");
    }

    /**
     * 编辑时初始化的方法
     */
    private void initData() {
        // A non-null icon path means the product already has an image. imageFlag is set, and this
        // same path is submitted again unless a new upload replaces it. The image is loaded from
        // HttpUtils.HOST + "/webapp/photo" + path.
        path = pb.getMechProIcon();
        if (path != null) {
            imageFlag = true;
            x.image().bind(proAddProIcon, HttpUtils.HOST + "/webapp/photo" + path
                    , Utils.imageOptions(false, R.drawable.ic_pro_def_icon));
        }

        proAddName.setText(pb.getMechProName());
        proAddType.setText(pb.getMechProType());
        proAddBank.setText(HchlUtilsKt.getBankName(pb.getBankId()));
        proAddAdvantage.setText(pb.getMechProGoodness());
        proAddRate.setText(pb.getTabInterestRate());
        // Stored codes are 1-based positions in the matching list. For example, tabCustomerType
        // "3" selects customerTypeList index 2, the third entry. A null code leaves the view
        // blank.
        if (pb.getTabCustomerType() != null) {
            proAddClientType.setText(customerTypeList.get(Integer.parseInt(pb.getTabCustomerType()) - 1));
        }
        if (pb.getTabReimburSement() != null) {
            proAddRefund.setText(reimburSementList.get(Integer.parseInt(pb.getTabReimburSement()) - 1));
        }
        proAddMinday.setText(pb.getMinDay());
        proAddMaxday.setText(pb.getMaxDay());
        proAddMincash.setText(pb.getMinCash());
        proAddMaxcash.setText(pb.getMaxCash());
        if (pb.getType() != null) {
            proAddClassify.setText(proTypeList.get(Integer.parseInt(pb.getType()) - 1));
        }
        AreaUtil util = new AreaUtil();
        // getProId must be non-null here. The value "1" is shown as the nationwide label. Any
        // other value shows the province, city and district names, joined by spaces.
        if (pb.getProId().equals("1")) {
            proAddAddress.setText("全国");
        } else {
            proAddAddress.setText(
                    util.getNameById(pb.getProId(), AreaUtil.Companion.getPROVINCE()) + " " +
                    util.getNameById(pb.getCityId(), AreaUtil.Companion.getCITY()) + " " +
                    util.getNameById(pb.getAreaId(), AreaUtil.Companion.getDIS()));
        }
        proAddApplyCondition.setText(pb.getAppliCondition());
        proAddApplyMaterial.setText(pb.getAppliMaterials());
        proAddCashExplain.setText(pb.getCostDescription());
        proAddRemarks.setText(pb.getMechProtext());
        //编辑时id传值的初始化
        clientTypeId = pb.getTabCustomerType();
        refundId = pb.getTabReimburSement();
        proId = pb.getProId();
        cityId = pb.getCityId();
        areaId = pb.getAreaId();
        bankId = pb.getBankId() + "";
    }

    /**
     * All ten clickable views share this handler. Each picker has its own request code (11 type,
     * 22 client, 33 refund, 44 classify, 55 bank, 66 area), and onActivityResult switches on that
     * code. Picker launches reuse the intent field, so after a click it no longer holds the intent
     * that started this screen.
     */
    @OnClick({R.id.tv_back, R.id.permission_sure, R.id.pro_add_type,
            R.id.pro_add_refund, R.id.pro_add_address, R.id.pro_add_down,
            R.id.pro_add_bank, R.id.pro_add_classify, R.id.pro_add_pro_icon,
            R.id.pro_add_client_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.permission_sure:
                commitData();
                break;
            case R.id.pro_add_type:
                // ProAddChooseActivity learns which list it shows through isWhat and receives the
                // entries in dataList.
                intent = new Intent(this, ProAddChooseActivity.class);
                intent.putExtra("isWhat", "proType");
                intent.putStringArrayListExtra("dataList", typeList);
                startActivityForResult(intent, 11);
                break;
            case R.id.pro_add_client_type:
                intent = new Intent(this, ProAddChooseActivity.class);
                intent.putExtra("isWhat", "client");
                intent.putStringArrayListExtra("dataList", customerTypeList);
                startActivityForResult(intent, 22);
                break;
            case R.id.pro_add_refund:
                intent = new Intent(this, ProAddChooseActivity.class);
                intent.putExtra("isWhat", "refund");
                intent.putStringArrayListExtra("dataList", reimburSementList);
                startActivityForResult(intent, 33);
                break;
            case R.id.pro_add_classify:
                intent = new Intent(this, ProAddChooseActivity.class);
                intent.putExtra("isWhat", "classify");
                intent.putStringArrayListExtra("dataList", proTypeList);
                startActivityForResult(intent, 44);
                break;
            case R.id.pro_add_bank:
                // The bank picker gets no dataList. Its entries are not supplied from this screen.
                intent = new Intent(this, ProAddChooseActivity.class);
                intent.putExtra("isWhat", "proBank");
                startActivityForResult(intent, 55);
                break;
            case R.id.pro_add_address:
                // The area picker gets an empty gpsCity. It answers with areaName and with integer
                // extras pId, cId and dId.
                intent = new Intent(this, ChooseAreaActivity.class);
                intent.putExtra("gpsCity", "");
                intent.putExtra("chooseType", "PCDUNLIMITED");
                startActivityForResult(intent, 66);
                break;
            case R.id.pro_add_pro_icon:
                // Request codes 1 and 2 read back through icd, so icd must be the dialog created
                // here, or in onCreate when the screen is made again.
                icd = new ImageChooseDialog(this, FILE_SAVEPATH);
                icd.imageChooseItem(view, false);
                break;
            case R.id.pro_add_down:
                // This is set once the take-down is confirmed. The shared callback shows whatever
                // successMessage holds when the reply arrives.
                CustomDialog dialog = new CustomDialog(this,"下架产品", "确认下架该产品吗?","取消","下架") {
                    @Override
                    public void sureBtn() {
                        super.sureBtn();
                        ProductAddActivity.this.successMessage="下架成功";
                        // pb is set whenever this runs, because the take-down button is made
                        // visible only in edit mode.
                        HttpUtils.updown(pb.getId(),eid,"2",addProCallBack);
                    }
                };
                // requestWindowFeature has to be called before show(), which builds the dialog's
                // content, so it comes first.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void commitData() {
        // The form texts are copied into fields here because sureBtn runs later, when the user
        // confirms, and sends those fields.
        type = proAddType.getText().toString();
        mechProName = proAddName.getText().toString();
        minDay = proAddMinday.getText().toString();
        maxDay = proAddMaxday.getText().toString();
        minCash = proAddMincash.getText().toString();
        maxCash = proAddMaxcash.getText().toString();
        mechProGoodness = proAddAdvantage.getText().toString();
        tabInterestRate = proAddRate.getText().toString();
        appliCondition = proAddApplyCondition.getText().toString();
        appliMaterials = proAddApplyMaterial.getText().toString();
        costDescription = proAddCashExplain.getText().toString();
        mechProtext = proAddRemarks.getText().toString();
        // Client type and repayment ids that were never set are sent as empty strings rather than
        // null.
        if (clientTypeId == null) {
            clientTypeId = "";
        }
        if (refundId == null) {
            refundId = "";
        }

        // Checks run in order, and only the first failing one is reported. An image is demanded
        // only when bankId is "0" and nothing has been uploaded. For example, bankId "5" with no
        // image passes straight on to the name check.
        if (!imageFlag &&bankId.equals("0")) {
            Toast.makeText(ProductAddActivity.this, "请上传产品图像", Toast.LENGTH_SHORT).show();
        } else if (Utils.sIsEmpty(mechProName)) {
            //名称不能为空
            Toast.makeText(ProductAddActivity.this, "请输入产品名称", Toast.LENGTH_SHORT).show();
        } else if(bankId==null||bankId.equals("null")||bankId.equals("")){
            //请选择银行
            Toast.makeText(ProductAddActivity.this, "请选择银行/机构", Toast.LENGTH_SHORT).show();
        } else if (Utils.sIsEmpty(type)) {
            Toast.makeText(ProductAddActivity.this, "请选择产品类型", Toast.LENGTH_SHORT).show();
        } else if (Utils.sIsEmpty(proAddClassify.getText())) {
            Toast.makeText(ProductAddActivity.this, "请选择产品分类", Toast.LENGTH_SHORT).show();
        } else if (Utils.sIsEmpty(proAddAddress.getText())) {
            Toast.makeText(ProductAddActivity.this, "请选择产品地址", Toast.LENGTH_SHORT).show();
        } else {
            CustomDialog dialog = new CustomDialog(this, dialogTitle, dialogMessage, dialogCancel, dialogSure) {
                @Override
                public void sureBtn() {
                    // isAdd chooses between addProduct, which includes uid, and updateProduct,
                    // which includes the bean's id. Both report to addProCallBack.
                    if (isAdd) {
                        HttpUtils.addProduct(bankId, eid, uid, mechProName, type, minDay,
                                maxDay, minCash, maxCash, mechProGoodness, classifyId,
                                tabInterestRate, clientTypeId, refundId, appliCondition, appliMaterials,
                                costDescription, mechProtext, proId, cityId, areaId, path, addProCallBack);
                    } else {
                        HttpUtils.updateProduct(bankId, eid, pb.getId(), mechProName, type,
                                minDay, maxDay, minCash, maxCash, mechProGoodness, classifyId,
                                tabInterestRate, clientTypeId, refundId, appliCondition, appliMaterials,
                                costDescription, mechProtext, proId, cityId, areaId, path, addProCallBack);
                    }
                    super.sureBtn();
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
    }

    /**
     * 提交产品及下架的回调
     */
    private CommonCallback<String> addProCallBack = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Log.e("kfdkfdkkk", result);
            // The reply is JSON whose "code" must be the string "200" for success. On success the
            // caller receives RESULT_OK and this screen closes. Any other code leaves the form
            // open so the user can try again.
            if (JSON.parseObject(result).getString("code").equals("200")) {
                Toast.makeText(ProductAddActivity.this, successMessage, Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                Toast.makeText(ProductAddActivity.this, "失败了,请重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A failed request only shows a toast, and every field keeps its value for another
            // attempt.
            Toast.makeText(ProductAddActivity.this, "请求失败,请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // icd is null until the icon has been tapped; in that case only proIconPath is saved.
        // onCreate reads both keys back.
        super.onSaveInstanceState(outState);
        outState.putString("proIconPath", proIconPath);
        if (icd != null) outState.putParcelable("origUri", icd.backOrigUri());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the views and ids keep their earlier values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Request 0 works on the file at proIconPath. It is shown right away and then
                    // uploaded.
                    Bitmap bitmap = BitmapFactory.decodeFile(proIconPath);
                    proAddProIcon.setImageBitmap(bitmap);
                    //上传图片
                    HttpUtils.photoUpdate(new File(proIconPath), new CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // A null reply shows nothing, and imageFlag stays as it was.
                            if (result != null) {
                                BaseBean bean = JSONObject.parseObject(result, BaseBean.class);
                                // The upload reply uses code "1" for failure. Otherwise its
                                // errorMsg carries the stored image path, which becomes path and
                                // sets imageFlag so commitData's image check passes.
                                if (bean.getCode().equals("1")) {
                                    Toast.makeText(ProductAddActivity.this, "图片上传失败,请重试", Toast.LENGTH_SHORT).show();
                                } else {
                                    imageFlag = true;
                                    path = bean.getErrorMsg();
                                	Toast.makeText(ProductAddActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(ProductAddActivity.this, "请求出错,请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                    break;
                case 1:
                    // Request 1 uses the uri that icd kept, while request 2 takes it from the
                    // returned data. Both pass the uri to icd.startActionCrop and keep the
                    // returned file path in proIconPath.
                    Uri uri = icd.backOrigUri();
                    proIconPath = icd.startActionCrop(uri, LENTH, WIDE, 1, 1);
                    break;
                case 2:
                    uri = data.getData();
                    //调用缩放工具
                    proIconPath = icd.startActionCrop(uri, LENTH, WIDE, 1, 1);
                    break;
                case 11:
                    // Only the label is kept for product type, and commitData submits that text.
                    dataString = data.getStringExtra("data");
                    proAddType.setText(dataString);
                    break;
                case 22:
                    dataString = data.getStringExtra("data");
                    proAddClientType.setText(dataString);
                    // Pickers return the label in "data" and its id in "id". The label is what the
                    // form shows, and the id is what gets submitted.
                    clientTypeId = data.getStringExtra("id");
                    break;
                case 33:
                    dataString = data.getStringExtra("data");
                    proAddRefund.setText(dataString);
                    refundId = data.getStringExtra("id");
                    break;
                case 44:
                    dataString = data.getStringExtra("data");
                    proAddClassify.setText(dataString);
                    classifyId = data.getStringExtra("id");

                    break;
                case 55:
                    dataString = data.getStringExtra("data");
                    proAddBank.setText(dataString);
                    bankId = data.getStringExtra("id");
                    // Bank id "0" shows the icon layout and any other id hides it. This matches
                    // commitData, which requires an image only for "0".
                    if (bankId.equals("0")) {
                        proAddProIconLayout.setVisibility(View.VISIBLE);
                    } else {
                        proAddProIconLayout.setVisibility(View.GONE);
                    }
                    break;
                case 66:
                    proAddAddress.setText(data.getStringExtra("areaName"));

                    // Each area level arrives as an int, where -1 means none, and is stored as an
                    // empty string in that case. For example, pId 12 with cId -1 gives proId "12"
                    // and cityId "".
                    proId = data.getIntExtra("pId", -1) == -1 ? "" : data.getIntExtra("pId", -1) + "";

                    cityId = data.getIntExtra("cId", -1) == -1 ? "" : data.getIntExtra("cId", -1) + "";

                    areaId = data.getIntExtra("dId", -1) == -1 ? "" : data.getIntExtra("dId", -1) + "";
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

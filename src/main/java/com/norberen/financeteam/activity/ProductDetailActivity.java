/*
 * Shows one product, passed in as a Parcelable extra, and offers actions that depend on the
 * product's fields and on the signed-in user's mechanism. onCreate reads the extras and decides
 * whether the apply and update buttons appear. initView then picks one of three tool actions (edit
 * pushes, return, push), and getData and setData copy the product's fields into the views. Pushing
 * and editing go through MechanismFriendActivity under PUSH_REQUEST_CODE; onActivityResult updates
 * myPushId and pushedMechIds and reruns initView so the tool icon follows. isRefresh records that
 * pushes changed, and finish turns it into RESULT_OK for the caller.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.NewBaseBean;
import com.norberen.financeteam.bean.ProServiceBean;
import com.norberen.financeteam.bean.ProductsBean;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;

import java.util.ArrayList;

import org.xutils.x;

import zccf.hchl.hchlclient.utils.HchlUtilsKt;

/**
 * 产品详情
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * PUSH_RESULT_CODE is the result onActivityResult expects back from MechanismFriendActivity,
     * together with targetMechId and flag extras.
     */
    private static final int PUSH_REQUEST_CODE = 100;
    private static final int PUSH_RESULT_CODE = 512;

    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.iv_tool)
    ImageView ivTool;
    @Bind(R.id.pro_detail_pic)
    ImageView proDetailPic;
    @Bind(R.id.pro_detail_name)
    TextView proDetailName;
    @Bind(R.id.pro_detail_type)
    TextView proDetailType;
    @Bind(R.id.pro_detail_rate)
    TextView proDetailRate;
    @Bind(R.id.pro_detail_day)
    TextView proDetailDay;
    @Bind(R.id.pro_detaile_cash)
    TextView proDetaileCash;
    @Bind(R.id.pro_detail_conditions_input)
    TextView proDetailConditionsInput;
    @Bind(R.id.pro_detail_mates_input)
    TextView proDetailMatesInput;
    @Bind(R.id.pro_detail_wests_input)
    TextView proDetailWestsInput;
    @Bind(R.id.pro_detail_remark_input)
    TextView proDetailRemarkInput;
    @Bind(R.id.pro_detail_apply)
    Button proDetailApply;
    @Bind(R.id.pro_detail_update)
    TextView proDetailUpdate;
    @Bind(R.id.pro_detail_btn)
    LinearLayout proDetailBtn;
    @Bind(R.id.proUserIcon)
    ImageView proUserIcon;

    /**
     * Starts as the launching intent and is read for extras such as hideIcon, but onClick and
     * connectService overwrite it with outgoing intents, so launch extras are only readable before
     * any such click.
     */
    private Intent intent;
    /**
     * Set only from the updatePro extra; together with a matching mechanism id it makes the update
     * action visible.
     */
    private boolean updatePro = false;
    private ProductsBean pb;
    private String id;
    private String mechProName;
    private String mechProType;
    private String mechProIcon;
    /**
     * Non-null selects the edit icon in initView; onActivityResult sets it to "1" after an add and
     * back to null once the last push is removed.
     */
    private String myPushId;//用户推送编号
    private String mechanName;
    private String minDay;
    private String maxDay;
    private String minCash;
    private String maxCash;
    private String mechProGoodness;
    private String costDescription;
    private String tabInterestRate;
    private String tabCustomerType;
    private String tabReimburSement;
    private String appliMaterials;
    private String appliCondition;
    private String mechProtext;
    private String ptpId;
    /**
     * Set on any push result, and finish then reports RESULT_OK.
     */
    private boolean isRefresh;
    /**
     * Filled by getPushMechs without repeats, changed by onActivityResult, and handed to
     * MechanismFriendActivity as an extra.
     */
    private ArrayList<Integer> pushedMechIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        intent = getIntent();
        // auInfoBean must be set before the visibility checks below and before initView, because
        // both compare its mechanism id.
        auInfoBean = DataFactory.getInstance().getUser().getAuInfo();
        updatePro = intent.getBooleanExtra("updatePro", false);
        pb = intent.getParcelableExtra("ProductsBean");
        // myPushId and ptpId are cached here because initView chooses the tool action from them.
        myPushId = pb.getMyPushId();
        ptpId = pb.getPtpId();
        // Apply appears only when the product has no ptpId, a publicity mech id of "0" and a
        // proId; its container proDetailBtn is shown together with it.
        if (ptpId == null && "0".equals(pb.getPublicity_mech_id()) && pb.getProId() != null) {
            proDetailBtn.setVisibility(View.VISIBLE);
            proDetailApply.setVisibility(View.VISIBLE);
        }

        // Update appears only when the caller set updatePro and the product's mech id equals the
        // user's mechanism id; both this and apply can end up visible.
        if (updatePro && pb.getMechId().equals(auInfoBean.getJrq_mechanism_id()) && pb.getProId() != null) {
            proDetailBtn.setVisibility(View.VISIBLE);
            proDetailUpdate.setVisibility(View.VISIBLE);
        }
        initView();
        if (pb != null) {
            getData();
            setData();
        }
    }

    /**
     * 判断功能是不是能显示，拉取对应的图标
     */
    private void initView() {
        tvTitle.setText("产品详情");
        // The tool icon appears only with power "30" and a publicity mech id other than "0". The
        // first matching branch wins, so a product with both myPushId and ptpId gets the edit
        // icon.
        if (DataFactory.getInstance().hasPower("30") && !"0".equals(pb.getPublicity_mech_id())) {
            ivTool.setVisibility(View.VISIBLE);
            if (myPushId != null) {
                ivTool.setImageResource(R.drawable.ic_product_push_edit);
                // Only the edit branch fetches the already-pushed ids; initView can rerun after a
                // push result, and the contains check below keeps repeated fetches from adding
                // duplicates.
                getPushMechs();
                ivTool.setOnClickListener(editListener);
            } else if (ptpId != null) {
                ivTool.setImageResource(R.drawable.ic_product_back);
                ivTool.setOnClickListener(backListener);
            } else {
                ivTool.setImageResource(R.drawable.ic_product_push);
                ivTool.setOnClickListener(pushListener);
            }
        }
    }

    private User.AuInfoBean auInfoBean;

    /**
     * 获取推送机构id
     */
    private void getPushMechs() {
        // The response is parsed with fastjson, and only code 200 reads the data array, taking
        // each element's mechanism_other_id as an int. Any other code leaves the list unchanged.
        HttpUtils.queryRelationProduct(pb.getId(), auInfoBean.getJrq_mechanism_id(),
                new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject object = JSONObject.parseObject(result);
                        if (object.getIntValue("code") == 200) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                int intValue = jsonArray.getJSONObject(i).getIntValue("mechanism_other_id");
                                if (!pushedMechIds.contains(intValue))
                                    pushedMechIds.add(intValue);
                            }
                        }
                    }
                });
    }

    //初始化数据
    private void getData() {
        // setData takes the text fields from these copies but reads pb directly for the images.
        id = pb.getId();
        mechProName = pb.getMechProName();
        mechProType = pb.getMechProType();
        mechProIcon = pb.getMechProIcon();
        mechanName = pb.getMechanName();
        minDay = pb.getMinDay();
        maxDay = pb.getMaxDay();
        minCash = pb.getMinCash();
        maxCash = pb.getMaxCash();
        mechProGoodness = pb.getMechProGoodness();
        costDescription = pb.getCostDescription();
        tabInterestRate = pb.getTabInterestRate();
        tabCustomerType = pb.getTabCustomerType();
        tabReimburSement = pb.getTabReimburSement();
        appliMaterials = pb.getAppliMaterials();
        appliCondition = pb.getAppliCondition();
        mechProtext = pb.getMechProtext();
    }

    //设置数据
    private void setData() {
        // A getBankLogo result of -1 means the bank id has no logo resource. In that case the icon
        // URL is built from HttpUtils.HOST, the photo path and mechProIcon, with the default
        // drawable passed to the image options. Without an icon, the default drawable is set
        // directly.
        if (HchlUtilsKt.getBankLogo(pb.getBankId()) == -1) {
            if (pb.getMechProIcon() != null) {
                x.image().bind(proDetailPic, HttpUtils.HOST + "/webjrq365/photo" + pb.getMechProIcon(), Utils.imageOptions(false, R.drawable.ic_pro_def_icon));
            } else
                proDetailPic.setImageResource(R.drawable.ic_pro_def_icon);
        } else {
            proDetailPic.setImageResource(HchlUtilsKt.getBankLogo(pb.getBankId()));
        }
        // The service icon shows when the publicity mech id is "0", the product belongs to another
        // mechanism and the caller did not pass hideIcon, or whenever the product has a ptpId. It
        // is bound with a null URL and the service drawable in the options; otherwise GONE removes
        // it from the layout.
        if (
                ("0".equals(pb.getPublicity_mech_id()) && !auInfoBean.getJrq_mechanism_id().equals(pb.getMechId()) && !intent.getBooleanExtra("hideIcon", false))
                        || ptpId != null)
            x.image().bind(proUserIcon, null, Utils.imageOptions(true, R.drawable.ic_pro_service));
        else
            proUserIcon.setVisibility(View.GONE);
        proDetailName.setText(mechProName);
        proDetailType.setText(mechProType);
        // Values are concatenated as they are, so a null field prints as "null". For example,
        // minDay "3" and maxDay "7" give "3 - 7" followed by the day suffix.
        proDetailRate.setText("月利率:" + tabInterestRate + "%");
        proDetailDay.setText(minDay + " - " + maxDay + "天放款");
        proDetaileCash.setText(minCash + " - " + maxCash + "万元");
        proDetailConditionsInput.setText(appliCondition);
        proDetailMatesInput.setText(appliMaterials);
        proDetailWestsInput.setText(costDescription);
        proDetailRemarkInput.setText(mechProtext);
    }


    /**
     * One handler serves the four views bound with onClick; the tv_back id comes from another
     * package's R class.
     */
    @OnClick({com.rongeoa.rongeoa.changyin.R.id.tv_back, R.id.pro_detail_update, R.id.pro_detail_apply, R.id.proUserIcon})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.pro_detail_update:
                // onActivityResult does not check request code 3 itself; a RESULT_OK from this
                // screen closes this activity with RESULT_OK as well.
                intent = new Intent(this, ProductAddActivity.class);
                intent.putExtra("isAdd", false);
                intent.putExtra("ProductsBean", pb);
                startActivityForResult(intent, 3);
                break;
            case R.id.pro_detail_apply:
                intent = new Intent(this, StepActivity.class);
                // id is the product id copied from pb in getData.
                intent.putExtra("status", 3);
                intent.putExtra("mechProId", id);
                startActivity(intent);
                break;
            case R.id.proUserIcon:
                connectService();
                break;
        }
    }

    /**
     * 连接客服
     */
    private void connectService() {
        // The loading dialog is dismissed in onFinished rather than in each outcome branch.
        final LoadingDialog ld = new LoadingDialog(this, "");
        ld.show();
        HttpUtils.queryCustomerService(pb.getMechId(), new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProServiceBean bean = new Gson().fromJson(result, new TypeToken<ProServiceBean>() {
                }.getType());
                // UserDetail opens only when data is present and its id is non-zero, with the id
                // passed as a string uid. The failure toast for this case differs from the
                // network-error toast by a "1".
                if (bean.getData() != null && bean.getData().getId() != 0) {
                    intent = new Intent(ProductDetailActivity.this, UserDetail.class);
                    intent.putExtra("uid", "" + bean.getData().getId());
                    startActivity(intent);
                } else
                    Toast.makeText(ProductDetailActivity.this, "连接客服失败1,请重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                Toast.makeText(ProductDetailActivity.this, "连接客服失败,请重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                ld.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, for example from the update screen, is passed on and finishes the
        // activity. The push check below still runs afterwards because nothing returns here;
        // RESULT_OK is -1, so a 512 push result never takes this branch.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == PUSH_REQUEST_CODE && resultCode == PUSH_RESULT_CODE) {
            String stringExtra = data.getStringExtra("targetMechId");
            isRefresh = true;
            // Flag 1 adds the mechanism, sets myPushId and switches initView to the edit icon.
            // Flag 2 removes by Integer value, not by index, because Integer.valueOf selects
            // remove(Object). For example, with the list [5] and "5", the list empties, myPushId
            // becomes null and initView shows the push or return icon. Any other flag only sets
            // isRefresh.
            switch (data.getIntExtra("flag", 0)) {
                case 1:
                    myPushId = "1";
                    pushedMechIds.add(Integer.valueOf(stringExtra));
                    initView();
                    break;
                case 2:
                    pushedMechIds.remove(Integer.valueOf(stringExtra));
                    if (pushedMechIds.size() == 0) {
                        myPushId = null;
                        initView();
                    }
                    break;
            }
        }
    }

    /**
     * intentFlag is 1 to add and 2 to revoke, matching the dialog buttons, and the current
     * pushedMechIds list is passed along.
     */
    private void goToMFA(int intentFlag) {
        Intent intent = new Intent(this, MechanismFriendActivity.class);
        intent.putExtra("intentFlag", intentFlag);
        intent.putExtra("proId", pb.getId());
        intent.putExtra("pushedMechIds", pushedMechIds);
        startActivityForResult(intent, PUSH_REQUEST_CODE);
    }

    private View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cancel button starts a revoke (flag 2) and the sure button starts an add (flag
            // 1), each before the dialog's own handler runs.
            new CustomDialog(ProductDetailActivity.this, "编辑推送", "撤销或添加推送企业", "撤销", "添加") {
                @Override
                public void cancelBtn() {
                    goToMFA(2);
                    super.cancelBtn();
                }

                @Override
                public void sureBtn() {
                    goToMFA(1);
                    super.sureBtn();
                }
            }.show();
        }
    };

    private View.OnClickListener pushListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToMFA(1);
        }
    };

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm button is overridden. On code 200 the screen finishes with
            // RESULT_OK, and super.sureBtn runs right after the request starts, not after it
            // completes.
            new CustomDialog(ProductDetailActivity.this, "产品退回", "退回由" + pb.getMechanName() + "推送的产品?", "取消", "退回") {
                @Override
                public void sureBtn() {
                    final LoadingDialog ld = new LoadingDialog(ProductDetailActivity.this, "退回中...");
                    ld.show();
                    HttpUtils.delRelationProduct(pb.getId(), auInfoBean.getJrq_mechanism_id(), pb.getMechId(),
                            auInfoBean.getId(), new SimpleCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (JSONObject.parseObject(result, NewBaseBean.class).getCode() == 200) {
                                        Toast.makeText(ProductDetailActivity.this, "退回成功", Toast.LENGTH_SHORT).show();
                                        ProductDetailActivity.this.setResult(RESULT_OK);
                                        ProductDetailActivity.this.finish();
                                    } else
                                        Toast.makeText(ProductDetailActivity.this, "退回失败,请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Throwable e, boolean isOnCallback) {
                                    Toast.makeText(ProductDetailActivity.this, "网络异常,请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFinished() {
                                    ld.dismiss();
                                }
                            });
                    super.sureBtn();
                }
            }.show();
        }
    };

    /**
     * Exits that go through finish, including tv_back, report RESULT_OK once isRefresh is set,
     * even if no other result was set before.
     */
    @Override
    public void finish() {
        if (isRefresh)
            setResult(RESULT_OK);
        super.finish();
    }
}

/*
 * Shows one customer record as a long form of collapsible sections, and lets the user create,
 * edit, delete, re-status, sign-tag or turn the record into an order. getPermission reads the
 * launch extras that pick the mode. In add mode the form starts empty and editable; otherwise
 * getCRMDetailData fetches the record, requstCRMDetailCallback parses it into cdb, and
 * setCRMDetailData copies every value into the views before YNEndable(false) locks them. Radio
 * choices travel as 1-based position strings from getRadioBtnChecked, and setCRMDetailData maps
 * those codes back to buttons. Saving runs judgeWidgetIsEmpty, then getViewData copies the views
 * into String fields, which commitNewCusOrUpdataCus passes positionally to HttpUtils.
 */
package com.norberen.financeteam.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.CRMNewsAdapter;
import com.norberen.financeteam.adapter.CRMRemarkListAdapter;
import com.norberen.financeteam.bean.BaseBean;
import com.norberen.financeteam.bean.CRMDetailBean;
import com.norberen.financeteam.bean.NewBaseBean;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.db.CRMRemindBean;
import com.norberen.financeteam.db.CRMRemindDBDao;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.ui.CustomPopupWindow;
import com.norberen.financeteam.ui.FlowRadioGroup;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;
import com.norberen.financeteam.utils.ZccfUtilsKt;
import com.norberen.financeteam.widget.timeselector.TimeSelector;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class CRMDetailActivity extends BaseActivity {


    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.crm_detail_btn_left)
    TextView crmDetailBtnLeft;
    @Bind(R.id.crm_detail_btn_right)
    TextView crmDetailBtnRight;
    @Bind(R.id.crm_detail_btn_layout)
    LinearLayout crmDetailBtnLayout;
    @Bind(R.id.crm_parent_layout)
    LinearLayout crmParentLayout;
    @Bind(R.id.crm_cus_name)
    ClearableEditTextWithIcon crmCusName;
    @Bind(R.id.crm_cus_mobile)
    ClearableEditTextWithIcon crmCusMobile;
    /**
     * Checking this button shows crmWorkUnitTypeLayout and unchecking it hides that layout,
     * through onCheckedChangeListener. Only this button of the occupation group is watched, so
     * picking option B hides the layout only when the group unchecks A.
     */
    @Bind(R.id.crm_occ_type_rg_a)
    RadioButton crmOccTypeRgA;
    @Bind(R.id.crm_occ_type_rg_b)
    RadioButton crmOccTypeRgB;
    @Bind(R.id.crm_occ_type_rg)
    FlowRadioGroup crmOccTypeRg;
    @Bind(R.id.crm_grbx_term_rg_a)
    RadioButton crmGrbxTermRgA;
    @Bind(R.id.crm_grbx_term_rg_b)
    RadioButton crmGrbxTermRgB;
    @Bind(R.id.crm_grbx_term_rg_c)
    RadioButton crmGrbxTermRgC;
    @Bind(R.id.crm_grbx_term_rg)
    RadioGroup crmGrbxTermRg;
    @Bind(R.id.crm_sex_male)
    RadioButton crmSexMale;
    @Bind(R.id.crm_sex_female)
    RadioButton crmSexFemale;
    @Bind(R.id.crm_papers_idcard)
    RadioButton crmPapersIdcard;
    @Bind(R.id.crm_papers_officer)
    RadioButton crmPapersOfficer;
    @Bind(R.id.crm_papers_protection)
    RadioButton crmPapersProtection;
    @Bind(R.id.crm_card_type_rg)
    FlowRadioGroup crmCardTypeRg;
    @Bind(R.id.crm_marital_married)
    RadioButton crmMaritalMarried;
    @Bind(R.id.crm_marital_alone)
    RadioButton crmMaritalAlone;
    @Bind(R.id.crm_marital_divorce)
    RadioButton crmMaritalDivorce;
    @Bind(R.id.crm_marital_die)
    RadioButton crmMaritalDie;
    @Bind(R.id.crm_marital_rg)
    FlowRadioGroup crmMaritalRg;
    @Bind(R.id.crm_child_have)
    RadioButton crmChildHave;
    @Bind(R.id.crm_child_none)
    RadioButton crmChildNone;
    @Bind(R.id.crm_child_rg)
    RadioGroup crmChildRg;
    @Bind(R.id.crm_culture_a)
    RadioButton crmCultureA;
    @Bind(R.id.crm_culture_b)
    RadioButton crmCultureB;
    @Bind(R.id.crm_culture_c)
    RadioButton crmCultureC;
    @Bind(R.id.crm_culture_d)
    RadioButton crmCultureD;
    @Bind(R.id.crm_culture_rg)
    FlowRadioGroup crmCultureRg;
    @Bind(R.id.crm_fund_y)
    RadioButton crmFundY;
    @Bind(R.id.crm_fund_n)
    RadioButton crmFundN;
    @Bind(R.id.crm_fund_rg)
    RadioGroup crmFundRg;
    @Bind(R.id.crm_fund_rg_rg_A)
    RadioButton crmFundRgRgA;
    @Bind(R.id.crm_fund_rg_rg_B)
    RadioButton crmFundRgRgB;
    @Bind(R.id.crm_fund_rg_rg_C)
    RadioButton crmFundRgRgC;
    @Bind(R.id.crm_fund_rg_rg_D)
    RadioButton crmFundRgRgD;
    @Bind(R.id.crm_fund_rg_rg)
    RadioGroup crmFundRgRg;
    @Bind(R.id.crm_social_y)
    RadioButton crmSocialY;
    @Bind(R.id.crm_social_n)
    RadioButton crmSocialN;
    @Bind(R.id.crm_insure_y)
    RadioButton crmInsureY;
    @Bind(R.id.crm_insure_n)
    RadioButton crmInsureN;
    @Bind(R.id.crm_insure_rg)
    RadioGroup crmInsureRg;
    @Bind(R.id.crm_reverue_y)
    RadioButton crmReverueY;
    @Bind(R.id.crm_reverue_n)
    RadioButton crmReverueN;
    @Bind(R.id.crm_reverue_rg)
    RadioGroup crmReverueRg;
    @Bind(R.id.crm_use_a)
    RadioButton crmUseA;
    @Bind(R.id.crm_use_b)
    RadioButton crmUseB;
    @Bind(R.id.crm_use_rg)
    RadioGroup crmUseRg;
    @Bind(R.id.crm_sex_rg)
    RadioGroup crmSexRg;
    @Bind(R.id.crmsocial_rg)
    RadioGroup crmsocialRg;
    @Bind(R.id.crm_remarks_lv)
    ListView crmRemarksLv;
    @Bind(R.id.crm_state_news_click)
    TextView crmStateNewsClick;
    @Bind(R.id.crm_state_news_lv)
    ListView crmStateNewsLv;
    @Bind(R.id.crm_counselor)
    TextView crmCounselor;
    @Bind(R.id.crm_apply_product)
    TextView crmApplyProduct;
    @Bind(R.id.crm_apply_money)
    ClearableEditTextWithIcon crmApplyMoney;
    @Bind(R.id.crm_apply_product_click)
    LinearLayout crmApplyProductClick;
    @Bind(R.id.crm_papers_num)
    ClearableEditTextWithIcon crmPapersNum;
    @Bind(R.id.crm_remark)
    ClearableEditTextWithIcon crmRemark;
    @Bind(R.id.crm_work_unit_name)
    ClearableEditTextWithIcon crmWorkUnitName;
    @Bind(R.id.crm_work_unit_address_detail)
    ClearableEditTextWithIcon crmWorkUnitAddressDetail;
    @Bind(R.id.crm_qq)
    TextView crmQq;
    @Bind(R.id.crm_email)
    TextView crmEmail;
    @Bind(R.id.crm_house_address)
    TextView crmHouseAddress;
    @Bind(R.id.crm_temphome_add)
    TextView crmTemphomeAdd;
    @Bind(R.id.crm_work_unit_address)
    TextView crmWorkUnitAddress;
    @Bind(R.id.crm_constacts_detail_a_unit_address)
    TextView crmConstactsDetailAUnitAddress;
    @Bind(R.id.crm_constacts_detail_a_home_address)
    TextView crmConstactsDetailAHomeAddress;
    @Bind(R.id.crm_work_unit_type_a)
    RadioButton crmWorkUnitTypeA;
    @Bind(R.id.crm_work_unit_type_b)
    RadioButton crmWorkUnitTypeB;
    @Bind(R.id.crm_work_unit_type_c)
    RadioButton crmWorkUnitTypeC;
    @Bind(R.id.crm_work_unit_type_d)
    RadioButton crmWorkUnitTypeD;
    @Bind(R.id.crm_work_unit_type_e)
    RadioButton crmWorkUnitTypeE;
    @Bind(R.id.crm_work_unit_type_f)
    RadioButton crmWorkUnitTypeF;
    @Bind(R.id.crm_work_unit_type_g)
    RadioButton crmWorkUnitTypeG;
    @Bind(R.id.crm_work_unit_type_rg)
    FlowRadioGroup crmWorkUnitTypeRg;
    @Bind(R.id.crm_work_unit_type_layout)
    LinearLayout crmWorkUnitTypeLayout;
    @Bind(R.id.crm_work_unit_trade)
    ClearableEditTextWithIcon crmWorkUnitTrade;
    @Bind(R.id.crm_work_unit_mobile)
    ClearableEditTextWithIcon crmWorkUnitMobile;
    @Bind(R.id.crm_work_branch)
    ClearableEditTextWithIcon crmWorkBranch;
    @Bind(R.id.crm_work_position)
    ClearableEditTextWithIcon crmWorkPosition;
    @Bind(R.id.crm_work_entry_time)
    TextView crmWorkEntryTime;
    @Bind(R.id.crm_work_entry_time_click)
    LinearLayout crmWorkEntryTimeClick;
    @Bind(R.id.crm_work_salary)
    ClearableEditTextWithIcon crmWorkSalary;
    @Bind(R.id.crm_work_send_salary)
    ClearableEditTextWithIcon crmWorkSendSalary;
    @Bind(R.id.crm_work_send_type_a)
    RadioButton crmWorkSendTypeA;
    @Bind(R.id.crm_work_send_type_b)
    RadioButton crmWorkSendTypeB;
    @Bind(R.id.crm_work_send_type_c)
    RadioButton crmWorkSendTypeC;
    @Bind(R.id.crm_work_send_type_rg)
    FlowRadioGroup crmWorkSendTypeRg;
    @Bind(R.id.crm_cotype_a)
    RadioButton crmCotypeA;
    @Bind(R.id.crm_cotype_b)
    RadioButton crmCotypeB;
    @Bind(R.id.crm_cotype_c)
    RadioButton crmCotypeC;
    @Bind(R.id.crm_cotype_d)
    RadioButton crmCotypeD;
    @Bind(R.id.crm_cotype_rg)
    FlowRadioGroup crmCotypeRg;
    @Bind(R.id.crm_cocreate_time)
    TextView crmCocreateTime;
    @Bind(R.id.crm_cocreate_time_click)
    LinearLayout crmCocreateTimeClick;
    @Bind(R.id.crm_co_member_num)
    ClearableEditTextWithIcon crmCoMemberNum;
    @Bind(R.id.crm_co_profit)
    ClearableEditTextWithIcon crmCoProfit;
    @Bind(R.id.crm_co_area)
    ClearableEditTextWithIcon crmCoArea;
    @Bind(R.id.crm_constacts_detail_a_name)
    ClearableEditTextWithIcon crmConstactsDetailAName;
    @Bind(R.id.crm_constacts_detail_a_idnum)
    ClearableEditTextWithIcon crmConstactsDetailAIdnum;
    @Bind(R.id.crm_constacts_detail_a_mobile)
    ClearableEditTextWithIcon crmConstactsDetailAMobile;
    @Bind(R.id.crm_constacts_detail_a_unitname)
    ClearableEditTextWithIcon crmConstactsDetailAUnitname;
    @Bind(R.id.crm_constacts_detail_a_unit_address_detail)
    ClearableEditTextWithIcon crmConstactsDetailAUnitAddressDetail;
    @Bind(R.id.crm_constacts_detail_a_unit_mobile)
    ClearableEditTextWithIcon crmConstactsDetailAUnitMobile;
    @Bind(R.id.crm_constacts_detail_a_home_address_detail)
    ClearableEditTextWithIcon crmConstactsDetailAHomeAddressDetail;
    @Bind(R.id.crm_constacts_detail_b_name)
    ClearableEditTextWithIcon crmConstactsDetailBName;
    @Bind(R.id.crm_constacts_detail_b_relation)
    ClearableEditTextWithIcon crmConstactsDetailBRelation;
    @Bind(R.id.crm_constacts_detail_b_mobile)
    ClearableEditTextWithIcon crmConstactsDetailBMobile;
    @Bind(R.id.crm_constacts_detail_b_unit_name)
    ClearableEditTextWithIcon crmConstactsDetailBUnitName;
    @Bind(R.id.crm_constacts_detail_c_name)
    ClearableEditTextWithIcon crmConstactsDetailCName;
    @Bind(R.id.crm_constacts_detail_c_position)
    ClearableEditTextWithIcon crmConstactsDetailCPosition;
    @Bind(R.id.crm_constacts_detail_c_mobile)
    ClearableEditTextWithIcon crmConstactsDetailCMobile;
    @Bind(R.id.crm_constacts_detail_c_unit_name)
    ClearableEditTextWithIcon crmConstactsDetailCUnitName;
    @Bind(R.id.crm_constacts_detail_d_name)
    ClearableEditTextWithIcon crmConstactsDetailDName;
    @Bind(R.id.crm_constacts_detail_d_relation)
    ClearableEditTextWithIcon crmConstactsDetailDRelation;
    @Bind(R.id.crm_constacts_detail_d_mobile)
    ClearableEditTextWithIcon crmConstactsDetailDMobile;
    @Bind(R.id.crm_constacts_detail_d_unit_name)
    ClearableEditTextWithIcon crmConstactsDetailDUnitName;
    @Bind(R.id.crm_constacts_e_name)
    ClearableEditTextWithIcon crmConstactsEName;
    @Bind(R.id.crm_constacts_f_together_y)
    RadioButton crmConstactsFTogetherY;
    @Bind(R.id.crm_constacts_f_together_n)
    RadioButton crmConstactsFTogetherN;
    @Bind(R.id.crm_constacts_f_together_rg)
    FlowRadioGroup crmConstactsFTogetherRg;
    @Bind(R.id.crm_constacts_f_together_name)
    ClearableEditTextWithIcon crmConstactsFTogetherName;
    @Bind(R.id.crm_constacts_f_together_name_layout)
    LinearLayout crmConstactsFTogetherNameLayout;
    @Bind(R.id.crm_cus_source_a)
    RadioButton crmCusSourceA;
    @Bind(R.id.crm_cus_source_b)
    RadioButton crmCusSourceB;
    @Bind(R.id.crm_cus_source_c)
    RadioButton crmCusSourceC;
    @Bind(R.id.crm_cus_source_d)
    RadioButton crmCusSourceD;
    @Bind(R.id.crm_cus_source_e)
    RadioButton crmCusSourceE;
    @Bind(R.id.crm_cus_source_f)
    RadioButton crmCusSourceF;
    @Bind(R.id.crm_cus_source_g)
    RadioButton crmCusSourceG;
    @Bind(R.id.crm_cus_source_rg)
    FlowRadioGroup crmCusSourceRg;
    @Bind(R.id.crm_house_detail_add)
    ClearableEditTextWithIcon crmHouseDetailAdd;
    @Bind(R.id.crm_temphome_detail_add)
    ClearableEditTextWithIcon crmTemphomeDetailAdd;
    @Bind(R.id.crm_house_type_a)
    RadioButton crmHouseTypeA;
    @Bind(R.id.crm_house_type_b)
    RadioButton crmHouseTypeB;
    @Bind(R.id.crm_house_type_c)
    RadioButton crmHouseTypeC;
    @Bind(R.id.crm_house_type_d)
    RadioButton crmHouseTypeD;
    @Bind(R.id.crm_house_type_e)
    RadioButton crmHouseTypeE;
    @Bind(R.id.crm_house_type_f)
    RadioButton crmHouseTypeF;
    @Bind(R.id.crm_house_type_g)
    RadioButton crmHouseTypeG;
    @Bind(R.id.crm_house_type_h)
    RadioButton crmHouseTypeH;
    @Bind(R.id.crm_house_type_i)
    RadioButton crmHouseTypeI;
    @Bind(R.id.crm_house_type_rg)
    FlowRadioGroup crmHouseTypeRg;
    @Bind(R.id.crm_refound_num)
    ClearableEditTextWithIcon crmRefoundNum;
    @Bind(R.id.crm_refound_num_layout)
    LinearLayout crmRefoundNumLayout;
    @Bind(R.id.crm_refound_num_tv)
    TextView crmRefoundNumTv;
    @Bind(R.id.crm_house_mobile)
    ClearableEditTextWithIcon crmHouseMobile;
    @Bind(R.id.crm_grbx_term_sum)
    ClearableEditTextWithIcon crmGrbxTermSum;
    @Bind(R.id.crm_fund_num)
    ClearableEditTextWithIcon crmFundNum;
    @Bind(R.id.crm_fund_num_layout)
    LinearLayout crmFundNumLayout;
    @Bind(R.id.crm_fund_layout)
    LinearLayout crmFundLayout;
    @Bind(R.id.crm_counselor_plan)
    ClearableEditTextWithIcon crmCounselorPlan;
    /**
     * The edit, sign and save icons swap visibility as the form moves between read-only and
     * editable. The edit icon is visible only with the updateCRM extra, and the save icon only in
     * add mode or after edit is tapped.
     */
    @Bind(R.id.crm_detail_edit)
    ImageView crmDetailEdit;
    @Bind(R.id.crm_detail_sign)
    ImageView crmDetailSign;
    @Bind(R.id.crm_detail_sure)
    ImageView crmDetailSure;
    @Bind(R.id.crm_personal_detail_chick)
    TextView crmPersonalDetailChick;
    @Bind(R.id.crm_personal_detail_layout)
    LinearLayout crmPersonalDetailLayout;
    @Bind(R.id.crm_coloan_detail_chick)
    TextView crmColoanDetailChick;
    @Bind(R.id.crm_coloan_detail_layout)
    LinearLayout crmColoanDetailLayout;
    @Bind(R.id.crm_constacts_detail_chick)
    TextView crmConstactsDetailChick;
    @Bind(R.id.crm_constacts_detail_layout)
    LinearLayout crmConstactsDetailLayout;
    @Bind(R.id.crm_remark_click)
    TextView crmRemarkClick;
    @Bind(R.id.crm_remark_layout)
    LinearLayout crmRemarkLayout;
    @Bind(R.id.crm_state_news_layout)
    LinearLayout crmStateNewsLayout;
    @Bind(R.id.crm_counselor_plan_layout)
    LinearLayout crmCounselorPlanLayout;
    @Bind(R.id.crm_counselor_plan_click)
    TextView crmCounselorPlanClick;
    @Bind(R.id.crm_asset_detail_chick)
    TextView crmAssetDetailChick;

    /**
     * hideItem sets both containers to GONE, together with the asset section header, when the
     * stored user's type is anything but "1".
     */
    @Bind(R.id.f_i_a)
    LinearLayout fia;
    @Bind(R.id.f_i_b)
    LinearLayout fib;

    @Bind(R.id.crm_work_detail_chick)
    TextView crmWorkDetailChick;
    @Bind(R.id.crm_work_detail_layout)
    LinearLayout crmWorkDetailLayout;
    @Bind(R.id.crm_constacts_detail_a_click)
    TextView crmConstactsDetailAClick;
    @Bind(R.id.crm_constacts_detail_a_layout)
    LinearLayout crmConstactsDetailALayout;
    @Bind(R.id.crm_constacts_detail_b_click)
    TextView crmConstactsDetailBClick;
    @Bind(R.id.crm_constacts_detail_b_layout)
    LinearLayout crmConstactsDetailBLayout;
    @Bind(R.id.crm_constacts_detail_c_click)
    TextView crmConstactsDetailCClick;
    @Bind(R.id.crm_constacts_detail_c_layout)
    LinearLayout crmConstactsDetailCLayout;
    @Bind(R.id.crm_constacts_detail_d_click)
    TextView crmConstactsDetailDClick;
    @Bind(R.id.crm_constacts_detail_d_layout)
    LinearLayout crmConstactsDetailDLayout;
    @Bind(R.id.crm_come_local_time)
    TextView crmComeLocalTime;
    @Bind(R.id.crm_start_end_live_time)
    TextView crmStartEndLiveTime;
    @Bind(R.id.crm_create_per_icon)
    ImageView crmCreatePerIcon;
    @Bind(R.id.crm_asset_balance)
    ClearableEditTextWithIcon crmAssetBalance;
    @Bind(R.id.crm_asset_car)
    ClearableEditTextWithIcon crmAssetCar;
    @Bind(R.id.crm_asset_car_date_rg)
    RadioGroup crmAssetCarDateRg;
    @Bind(R.id.crm_asset_car_date_rg_A)
    RadioButton crmAssetCarDateRgA;
    @Bind(R.id.crm_asset_car_date_rg_B)
    RadioButton crmAssetCarDateRgB;
    @Bind(R.id.crm_asset_car_date_rg_C)
    RadioButton crmAssetCarDateRgC;
    @Bind(R.id.crm_asset_car_buy_time)
    TextView crmAssetCarBuyTime;
    @Bind(R.id.crm_asset_car_buy_time_click)
    LinearLayout crmAssetCarBuyTimeClick;
    @Bind(R.id.crm_asset_car_price)
    ClearableEditTextWithIcon crmAssetCarPrice;
    @Bind(R.id.crm_asset_car_monthly)
    ClearableEditTextWithIcon crmAssetCarMonthly;
    @Bind(R.id.crm_asset_car_monthly_ll)
    LinearLayout crmAssetCarMonthlyLL;
    @Bind(R.id.crm_asset_car_type_rg_A)
    RadioButton crmAssetCarTypeRgA;
    @Bind(R.id.crm_asset_car_type_rg_B)
    RadioButton crmAssetCarTypeRgB;
    @Bind(R.id.crm_asset_car_type_rg)
    FlowRadioGroup crmAssetCarTypeRg;
    @Bind(R.id.crm_asset_car_total_rg_A)
    RadioButton crmAssetCarTotalRgA;
    @Bind(R.id.crm_asset_car_total_rg_B)
    RadioButton crmAssetCarTotalRgB;
    @Bind(R.id.crm_asset_car_total_rg_C)
    RadioButton crmAssetCarTotalRgC;
    @Bind(R.id.crm_asset_car_total_rg_D)
    RadioButton crmAssetCarTotalRgD;
    @Bind(R.id.crm_asset_car_total_rg)
    RadioGroup crmAssetCarTotalRg;
    @Bind(R.id.crm_asset_car_monthly_rg_A)
    RadioButton crmAssetCarMonthlyRgA;
    @Bind(R.id.crm_asset_car_monthly_rg_B)
    RadioButton crmAssetCarMonthlyRgB;
    @Bind(R.id.crm_asset_car_monthly_rg_C)
    RadioButton crmAssetCarMonthlyRgC;
    @Bind(R.id.crm_asset_car_monthly_rg_D)
    RadioButton crmAssetCarMonthlyRgD;
    @Bind(R.id.crm_asset_car_monthly_rg)
    RadioGroup crmAssetCarMonthlyRg;
    @Bind(R.id.crm_asset_car_total_layout)
    LinearLayout crmAssetCarTotalLayout;
    @Bind(R.id.crm_asset_car_monthly_layout)
    LinearLayout crmAssetCarMonthlyLayout;
    @Bind(R.id.crm_asset_house_total)
    ClearableEditTextWithIcon crmAssetHouseTotal;
    @Bind(R.id.crm_asset_house_buy_time)
    TextView crmAssetHouseBuyTime;
    @Bind(R.id.crm_asset_house_buy_time_click)
    LinearLayout crmAssetHouseBuyTimeClick;
    @Bind(R.id.crm_asset_house_ratio)
    ClearableEditTextWithIcon crmAssetHouseRatio;
    @Bind(R.id.crm_asset_limit)
    ClearableEditTextWithIcon crmAssetLimit;
    @Bind(R.id.crm_asset_monthly)
    ClearableEditTextWithIcon crmAssetMonthly;
    @Bind(R.id.crm_asset_house_address)
    TextView crmAssetHouseAddress;
    @Bind(R.id.crm_asset_house_address_detail)
    ClearableEditTextWithIcon crmAssetHouseAddressDetail;
    @Bind(R.id.crm_asset_house_area)
    ClearableEditTextWithIcon crmAssetHouseArea;
    @Bind(R.id.crm_asset_house_type_a)
    RadioButton crmAssetHouseTypeA;
    @Bind(R.id.crm_asset_house_type_b)
    RadioButton crmAssetHouseTypeB;
    @Bind(R.id.crm_asset_house_type_c)
    RadioButton crmAssetHouseTypeC;
    @Bind(R.id.crm_asset_house_type_d)
    RadioButton crmAssetHouseTypeD;
    @Bind(R.id.crm_asset_house_type_rg)
    FlowRadioGroup crmAssetHouseTypeRg;
    @Bind(R.id.crm_asset_house_buy_time_rg_A)
    RadioButton crmAssetHouseBuyTimeRgA;
    @Bind(R.id.crm_asset_house_buy_time_rg_B)
    RadioButton crmAssetHouseBuyTimeRgB;
    @Bind(R.id.crm_asset_house_buy_time_rg_C)
    RadioButton crmAssetHouseBuyTimeRgC;
    @Bind(R.id.crm_asset_house_buy_time_rg)
    RadioGroup crmAssetHouseBuyTimeRg;
    @Bind(R.id.crm_asset_monthly_rg_A)
    RadioButton crmAssetMonthlyRgA;
    @Bind(R.id.crm_asset_monthly_rg_B)
    RadioButton crmAssetMonthlyRgB;
    @Bind(R.id.crm_asset_monthly_rg_C)
    RadioButton crmAssetMonthlyRgC;
    @Bind(R.id.crm_asset_monthly_rg_D)
    RadioButton crmAssetMonthlyRgD;
    @Bind(R.id.crm_asset_monthly_rg)
    RadioGroup crmAssetMonthlyRg;
    @Bind(R.id.crm_asset_detail_layout)
    LinearLayout crmAssetDetailLayout;
    @Bind(R.id.crm_asset_monthly_ll)
    LinearLayout crmAssetMonthlyLL;
    @Bind(R.id.crm_asset_monthly_layout)
    LinearLayout crmAssetMonthlyLayout;
    @Bind(R.id.crm_reverue_layout)
    LinearLayout crmReverueLayout;
    @Bind(R.id.crm_grbx_layout)
    LinearLayout crmGrbxLayout;
    @Bind(R.id.crm_asset_house_total_rg_A)
    RadioButton crmassetHouseTotalRgA;
    @Bind(R.id.crm_asset_house_total_rg_B)
    RadioButton crmassetHouseTotalRgB;
    @Bind(R.id.crm_asset_house_total_rg_C)
    RadioButton crmassetHouseTotalRgC;
    @Bind(R.id.crm_asset_house_total_rg_D)
    RadioButton crmassetHouseTotalRgD;
    @Bind(R.id.crm_asset_house_total_rg)
    RadioGroup crmAssetHouseTotalRg;
    @Bind(R.id.crm_asset_house_total_layout)
    LinearLayout crmAssetHouseTotalLayout;
    /**
     * Shown by setCRMDetailData when the record carries an audio or a video URL. Tapping it opens
     * the video player first, or the audio player if there is no video.
     */
    @Bind(R.id.crm_create_per_music)
    ImageView crmMusic;
    /**
     * Mode flags read from launch extras in getPermission; each defaults to false. addCRM picks
     * the create path, updateCRM shows the edit icon, delCRM shows the delete entry, upStateCRM
     * allows status changes, and createOrderCRM shows the order button, but only for type "1"
     * users.
     */
    private boolean addCRM = false;
    private boolean updateCRM = false;
    private boolean delCRM = false;
    private boolean upStateCRM = false;
    private boolean createOrderCRM = false;
    /**
     * Parsed detail response. It stays null until requstCRMDetailCallback succeeds, is an empty
     * bean in add mode, and holds the product list, remarks, history and customer info that
     * setCRMDetailData reads.
     */
    private CRMDetailBean cdb;
    /**
     * Info bean that photo paths are written into and read from. In add mode it is the standalone
     * bean made in initActivity. Otherwise it is reset to cdb.getCrmInfo() just before each use,
     * so photo edits land in the fetched record.
     */
    private CRMDetailBean.CrmInfoBean cdbCrmInfo;
    /**
     * Shared Intent slot. getPermission stores the launch intent here, and later clicks overwrite
     * it with call, product, employee, material or profile intents. The add branch of initActivity
     * reads "phone" and "name" from it before any click can replace it.
     */
    private Intent intent;
    private String customerId;
    /**
     * Id of the logged-in user, set only when DataFactory has a user. initActivity's view branch
     * calls uid.equals, so viewing a record requires a stored user.
     */
    private String uid;
    /**
     * Loading dialog that getCRMDetailData shows. requstCRMDetailCallback dismisses it in onError
     * and again in onFinished.
     */
    private LoadingDialog ld;
    private List<CRMDetailBean.CusrecordListBean> cusrecordListBeanList = new ArrayList<>();
    private List<CRMDetailBean.RemarkMapsBean> remarkMapsBeanList = new ArrayList<>();
    private CRMNewsAdapter crmNewsAdapter;
    private CRMRemarkListAdapter crmRemarkListAdapter;
    private User u;

    /**
     * Status labels, in the order of the server state codes "1" to "6". setCRMDetailData uses them
     * for the stored code, and leftBtnclick uses them after a successful change.
     */
    private String stateA = "状态:待处理";
    private String stateB = "状态:邀约中";
    private String stateC = "状态:已到访";
    private String stateD = "状态:办理中";
    private String stateE = "状态:公司放弃";
    private String stateF = "状态:客户放弃";

    /**
     * Status picker built in leftBtnclick. The status-change callback dismisses it only when the
     * server accepts the new state.
     */
    private Dialog dialog;
    private String title;
    private String message;
    private String sure;
    /**
     * Scratch value for hideOrShowChildLayout, which overwrites it on every call.
     */
    private int viewState;
    /**
     * When true in add mode, initActivity prefills name and mobile from the "name" and "phone"
     * extras.
     */
    private boolean isCallCard = false;
    /**
     * True while the form is editable. It makes back ask for confirmation and is passed to the
     * material screen as "isEdit". Confirming a save clears it.
     */
    private boolean isEdit = false;
    /**
     * Selected product ids as strings. setCRMDetailData appends them from the product list, and
     * the product picker result replaces the whole list. It is sent to ProductControlActivity as
     * "checkedItem" so the current choice appears preselected.
     */
    private ArrayList<String> appliedProList = new ArrayList<>();
    /**
     * Snapshot of the form for the HTTP calls. getViewData fills most of these, judgeWidgetIsEmpty
     * and setCRMDetailData fill some, and they go positionally into HttpUtils.addCus or
     * updateCustomer. Radio-backed values are "1" to "n" by button position, or null when nothing
     * is checked.
     */
    private String cusState, cusName, cusMobile, money, mechProId, adviserId,
            createPsId, createPsIcon, adviserPlan, remark, idCardNum, hkaddress,
            nowaddress, user_sex, user_id_type, user_marry, user_child,
            user_house_type, user_education, refundNum, user_tel, grbxSum, occType,
            purpose, iscpf, cpfRange, fundNum, special_company_type, special_company_type_other,
            special_company_date, special_company_number, special_net_profit, special_company_area,
            asset_house_type, asset_house_type_other, asset_house_area, asset_house_price,
            asset_house_date, asset_house, asset_house_city_id,
            asset_house_pro_id, asset_house_area_id, carMonthlyRange, carDateRange,
            person_together, person_together_name, work_type, work_industry,
            work_tel, work_part, work_job, work_date, work_address,
            work_address_pro_id, work_address_city_id, work_address_area_id, work_name,
            asset_house_property, asset_house_year, asset_house_month, asset_house_money,
            asset_car, asset_car_price, asset_car_month, person_dear, person_id_card,
            person_mobile, person_company_name, person_company_address, person_company_tel,
            person_address, person_family_name, person_family_ship, person_family_moblie,
            person_family_company, person_colleague_name, person_colleague_work,
            person_colleague_moblie, person_colleague_company, person_other_name,
            person_other_ship, person_other_moblie, person_other_company, person_know,
            work_money, work_money_date, work_money_type, source, asset_car_date,
            carType, carTotalRange, grbxTermRange, houseTotal, houseTotalRange,
            houseMonthlyRange, houseDateRange, isbs, issb, isgrbx;
    /**
     * Text inputs that YNEndable switches together. The list is rebuilt on every YNEndable call.
     */
    private List<ClearableEditTextWithIcon> viewList;// 输入框
    private List<RadioGroup> rgList;
    /**
     * Sign-tag popup from showSignView. signCallback dismisses it only when the server answers
     * code 200.
     */
    private CustomPopupWindow cpw;
    /**
     * Popup buttons indexed so that position 1 to 5 equals the sign level sent to the server.
     * Position 0 is the give-up option, which is sent as "6".
     */
    private ArrayList<RadioButton> radioButtons;
    /**
     * Current sign level, read from the "userSignType" extra with a default of 0. 6 marks give-up,
     * 1 to 5 are cumulative levels, and 0 checks nothing. showSignView expects a value from 0 to
     * 6.
     */
    private int userSignType;
    /**
     * When true, back returns result code 568 with sign level, name and mobile. It is set after a
     * sign tap that differs from the launch value and after a successful update.
     */
    private boolean isSignChange;
    /**
     * Photo paths returned by CRMMaterialActivity under extra keys "0" to "29", in the order
     * declared here. allPhotoToNormal rewrites them before an update is sent.
     */
    private String photo_id_front;
    private String photo_id_back;
    private String photo_registered;
    private String photo_registered2;
    private String photo_registered3;
    private String photo_house;
    private String photo_house2;
    private String photo_house3;
    private String photo_marry;
    private String photo_marry2;
    private String photo_marry3;
    private String photo_work;
    private String photo_work2;
    private String photo_work3;
    private String photo_wages;
    private String photo_wages2;
    private String photo_wages3;
    private String photo_other;
    private String photo_other2;
    private String photo_other3;
    private String photo_credit;
    private String photo_credit2;
    private String photo_credit3;
    private String photo_credit4;
    private String photo_credit5;
    private String photo_credit6;
    private String photo_credit7;
    private String photo_credit8;
    private String photo_credit9;
    private String photo_credit10;

    /**
     * Response handler for the detail query. It parses into cdb and toasts the server error
     * message when the response has a non-null code. Whether the record can be shown is decided in
     * onFinished.
     */
    private Callback.CommonCallback<String> requstCRMDetailCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // A null body leaves cdb unchanged. On the first load cdb is null, so onFinished then
            // closes the screen.
            if (result != null) {
                Log.e("CRMDetailActivity", "onSuccess(): " + result);
                cdb = JSONObject.parseObject(result, CRMDetailBean.class);
                // A response that carries a code is treated here as an error, because only its
                // message is shown. Rendering still depends on whether crmInfo is present.
                if (cdb.getCode() != null) {
                    Toast.makeText(CRMDetailActivity.this, cdb.getErrorMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Only the toast and the dialog are handled here. onFinished still runs afterwards and
            // closes the screen, because cdb is still null.
            Toast.makeText(CRMDetailActivity.this, "请求失败,请重试",
                    Toast.LENGTH_SHORT).show();
            ld.dismiss();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // xUtils calls onFinished after success, error or cancel. It renders when the info
            // block exists and otherwise leaves the screen. For example, an error reply with no
            // crmInfo shows its toast and then finishes.
            if (cdb != null && cdb.getCrmInfo() != null) {
                setCRMDetailData();
            } else {
                finish();
            }
            ld.dismiss();
        }
    };
    /**
     * Handler for the sign update. It extends SimpleCallback, so it implements only success and
     * error. Success here means code 200, whereas the BaseBean handlers below test for the string
     * "0".
     */
    private Callback.CommonCallback<String> signCallback = new SimpleCallback<String>() {
        @Override
        public void onSuccess(String result) {
            NewBaseBean newBaseBean = JSON.parseObject(result, NewBaseBean.class);
            // On failure the popup stays open, but the buttons and userSignType were already
            // changed locally in the click handler.
            if (newBaseBean.getCode() == 200) {
                cpw.dismiss();
            } else {
                Toast.makeText(CRMDetailActivity.this, newBaseBean.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CRMDetailActivity.this, "网络异常,请重试", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * One listener is shared by every watched button that initRadioButton registers. Each branch
     * shows or hides the section that depends on that choice. setChecked calls made in code also
     * fire it, so loading a record through setCRMDetailData opens the same sections a user's taps
     * would.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Moving from A to C fires A with false, which is ignored, then C with true. The
            // labels are always set to the repayment wording first and C overrides them with rent,
            // so moving from C back to A or B restores the repayment wording.
            if (buttonView.equals(crmHouseTypeA)
                    || buttonView.equals(crmHouseTypeB)
                    || buttonView.equals(crmHouseTypeC)) {
                if (isChecked) {
                    crmRefoundNumTv.setText("每月还款");
                    crmRefoundNum.setHint("还款金额");
                    crmRefoundNumLayout.setVisibility(View.VISIBLE);
                    // C is the one option among A to C that relabels the shared amount input for
                    // rent. The value still goes to the same refundNum field.
                    if (buttonView.equals(crmHouseTypeC)) {
                        crmRefoundNumTv.setText("每月租金");
                        crmRefoundNum.setHint("租金金额");
                    }
                }
            } else if (buttonView.equals(crmOccTypeRgA)) {
                if (isChecked) {
                    crmWorkUnitTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    crmWorkUnitTypeLayout.setVisibility(View.GONE);
                }
            } else if (buttonView.equals(crmWorkUnitTypeF)) {
                if (isChecked) {
                    crmReverueLayout.setVisibility(View.VISIBLE);
                } else {
                    crmReverueLayout.setVisibility(View.GONE);
                }
            } else if (buttonView.equals(crmInsureY)) {
                if (isChecked) {
                    crmGrbxLayout.setVisibility(View.VISIBLE);
                } else {
                    crmGrbxLayout.setVisibility(View.GONE);
                }
            } else if (buttonView.equals(crmAssetCarTypeRgA)) {
                if (isChecked) {
                    crmAssetCarMonthlyLL.setVisibility(View.VISIBLE);
                } else {
                    crmAssetCarMonthlyLL.setVisibility(View.GONE);
                }
            } else {
                if (buttonView.equals(crmHouseTypeD)
                        || buttonView.equals(crmHouseTypeE)
                        || buttonView.equals(crmHouseTypeF)
                        || buttonView.equals(crmHouseTypeG)
                        || buttonView.equals(crmHouseTypeH)
                        || buttonView.equals(crmHouseTypeI)) {
                    if (isChecked) {
                        crmRefoundNumLayout.setVisibility(View.GONE);
                    }
                } else if (buttonView.equals(crmAssetHouseTypeA)) {
                    if (isChecked) {
                        crmAssetMonthlyLL.setVisibility(View.VISIBLE);
                    } else {
                        crmAssetMonthlyLL.setVisibility(View.GONE);
                    }
                } else if (buttonView.equals(crmFundY)) {
                    if (isChecked) {
                        crmFundLayout.setVisibility(View.VISIBLE);
                    } else {
                        crmFundLayout.setVisibility(View.GONE);
                    }
                } else if (buttonView.equals(crmFundRgRgD)) {
                    if (isChecked) {
                        crmFundNumLayout.setVisibility(View.VISIBLE);
                    } else {
                        crmFundNumLayout.setVisibility(View.GONE);
                    }
                } else if (buttonView.equals(crmassetHouseTotalRgD)) {
                    if (isChecked) {
                        crmAssetHouseTotalLayout.setVisibility(View.VISIBLE);
                    } else {
                        crmAssetHouseTotalLayout.setVisibility(View.GONE);
                    }
                } else if (buttonView.equals(crmAssetMonthlyRgD)) {
                    if (isChecked) {
                        crmAssetMonthlyLayout.setVisibility(View.VISIBLE);
                    } else {
                        crmAssetMonthlyLayout.setVisibility(View.GONE);
                    }
                } else if (buttonView.equals(crmAssetCarTotalRgD)) {
                    if (isChecked) {
                        crmAssetCarTotalLayout.setVisibility(View.VISIBLE);
                    } else {
                        crmAssetCarTotalLayout.setVisibility(View.GONE);
                    }
                } else if (buttonView.equals(crmAssetCarMonthlyRgD)) {
                    if (isChecked) {
                        crmAssetCarMonthlyLayout.setVisibility(View.VISIBLE);
                    } else {
                        crmAssetCarMonthlyLayout.setVisibility(View.GONE);
                    }
                } else if (buttonView.equals(crmConstactsFTogetherY)) {
                    if (isChecked) {
                        crmConstactsFTogetherNameLayout.setVisibility(View.VISIBLE);
                    } else {
                        crmConstactsFTogetherNameLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
    /**
     * Create-customer handler. A code of "0" means success; it returns RESULT_OK and closes, so
     * the caller can refresh its list.
     */
    private Callback.CommonCallback<String> addCusCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (result != null) {
                BaseBean baseBean = JSONObject.parseObject(result, BaseBean.class);
                // A non-null body whose BaseBean has a null code would throw on equals here. The
                // server is expected to always send a code.
                if (baseBean.getCode().equals("0")) {
                    Toast.makeText(CRMDetailActivity.this, "添加客户信息成功!", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The duration 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(CRMDetailActivity.this,
                            baseBean.getErrorMsg(), 0).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CRMDetailActivity.this, "请求失败,请重试",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
        }
    };
    /**
     * Update handler. On code "0" it puts the screen back into read-only mode, reversing what the
     * edit click did. isEdit was already cleared in the confirm dialog.
     */
    private Callback.CommonCallback<String> updateCusCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (result != null) {
                BaseBean baseBean = JSONObject.parseObject(result, BaseBean.class);
                if (baseBean.getCode().equals("0")) {
                    Toast.makeText(CRMDetailActivity.this, "修改客户信息成功!", Toast.LENGTH_SHORT).show();
                    // Locks every input again and removes the date-picker listeners, just as after
                    // loading.
                    YNEndable(false);
                    crmDetailSure.setVisibility(View.GONE);
                    crmDetailEdit.setVisibility(View.VISIBLE);
                    crmDetailBtnLayout.setVisibility(View.VISIBLE);
                    crmDetailSign.setVisibility(View.VISIBLE);
                    // Marks the record changed, so onBackPressed returns code 568 with the
                    // possibly edited name and mobile.
                    isSignChange = true;
                } else {
                    Toast.makeText(CRMDetailActivity.this,
                            baseBean.getErrorMsg(), 0).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CRMDetailActivity.this, "请求失败,请重试",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };
    /**
     * Order-creation handler. It only reports the outcome, and the screen stays open with no state
     * change.
     */
    private Callback.CommonCallback<String> crmCreateOrder = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (result != null) {
                BaseBean baseBean = JSONObject.parseObject(result, BaseBean.class);
                if (baseBean.getCode().equals("0")) {
                    Toast.makeText(CRMDetailActivity.this, "生成订单成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CRMDetailActivity.this,
                            baseBean.getErrorMsg(), 0).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CRMDetailActivity.this, "请求失败,请重试",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };
    /**
     * Delete handler. On success it also removes the local reminder row keyed by customerId, so no
     * reminder survives the deleted customer, then returns RESULT_OK and closes.
     */
    private Callback.CommonCallback<String> delCRMCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (result != null) {
                BaseBean baseBean = JSONObject.parseObject(result, BaseBean.class);
                if (baseBean.getCode().equals("0")) {
                    Toast.makeText(CRMDetailActivity.this, "删除客户成功", Toast.LENGTH_SHORT).show();
                    // Runs only after the server confirmed deletion, so a failed request leaves
                    // the local reminder in place.
                    CRMRemindDBDao.deleteOne(CRMDetailActivity.this,new CRMRemindBean(customerId));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(CRMDetailActivity.this,
                            baseBean.getErrorMsg(), 0).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CRMDetailActivity.this, "请求失败,请重试",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Startup order matters. bind comes first because all later steps touch views, and
     * getPermission sets u, uid and the mode flags that initActivity reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crmdetail);
        ButterKnife.bind(this);
        tvTitle.setText("信息采集");
        ld = new LoadingDialog(this, "加载中...");
        // getPermission may also call hideItem, which needs the bound views.
        getPermission();
        // Registers the show/hide listener before initActivity starts the detail request, so the
        // setChecked calls in setCRMDetailData also expand their dependent sections.
        initRadioButton();
        // Chooses add mode or view mode and, in view mode, starts the network load.
        initActivity();
    }

    /**
     * 是否显示 资产信息
     */
    private void hideItem() {
        // Users whose type is not "1" lose the two asset containers and the asset header.
        // hideOrShowChildLayout flips the personal section from whatever visibility the layout
        // gave it.
        if (!u.getAuInfo().getType().equals("1")) {
            fia.setVisibility(View.GONE);
            fib.setVisibility(View.GONE);
            crmAssetDetailChick.setVisibility(View.GONE);
            // This is a toggle, not a forced state. If the layout starts the personal section as
            // GONE, this opens it with a down arrow.
            hideOrShowChildLayout(crmPersonalDetailChick, crmPersonalDetailLayout);
        }
    }

    // 读取传入的权限和客户参数
    private void getPermission() {
        // Copies every launch extra into fields once. Missing booleans default to false and a
        // missing userSignType defaults to 0.
        intent = getIntent();
        isCallCard = intent.getBooleanExtra("isCallCard", false);
        customerId = intent.getStringExtra("customerId");
        updateCRM = intent.getBooleanExtra("updateCRM", false);
        addCRM = intent.getBooleanExtra("addCRM", false);
        delCRM = intent.getBooleanExtra("delCRM", false);
        upStateCRM = intent.getBooleanExtra("upStateCRM", false);
        createOrderCRM = intent.getBooleanExtra("createOrderCRM", false);
        userSignType = intent.getIntExtra("userSignType", 0);
        // The user comes from a shared DataFactory instance. Without one, uid stays null and
        // hideItem is skipped.
        u = DataFactory.getInstance().getUser();
        if (u != null) {
            uid = u.getAuInfo().getId();
            hideItem();
        }
    }

    private void initActivity() {
        // Tapping the mobile row dials only a number that Utils.isMobile accepts. Any other text
        // does nothing.
        findViewById(R.id.crm_cus_mobile_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = crmCusMobile.getText().toString();
                if (Utils.isMobile(phone)) {
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    // Without CALL_PHONE it only asks for the permission, with request code 0, and
                    // returns. The user must tap again after granting, because
                    // onRequestPermissionsResult does not place the call.
                    if (ActivityCompat.checkSelfPermission(CRMDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CRMDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        return;
                    } else {
                        // sureBtn reads the shared intent field, so it dials whatever that field
                        // holds at confirm time. That is normally the call intent built just
                        // above.
                        CustomDialog customDialog = new CustomDialog(CRMDetailActivity.this, "拨打电话", phone, "取消", "呼叫") {
                            @Override
                            public void sureBtn() {
                                super.sureBtn();
                                startActivity(intent);
                            }
                        };
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.show();
                    }
                }
            }
        });
        // Add mode starts from empty beans with the save icon shown and the status/order bar
        // hidden. YNEndable is not called, so inputs keep the enabled state they have in the
        // layout.
        if (addCRM) {
            // A caller sets isCallCard to open the form with a phone number and name already
            // filled in, from the "phone" and "name" extras.
            if (isCallCard) {
                crmCusMobile.setText(intent.getStringExtra("phone"));
                crmCusName.setText(intent.getStringExtra("name"));
            }
            // The creator of a new record is the current user. This id is sent as createPsId by
            // addCus.
            createPsId = uid;
            crmDetailSure.setVisibility(View.VISIBLE);
            crmDetailBtnLayout.setVisibility(View.GONE);
            cdb = new CRMDetailBean();
            cdbCrmInfo = new CRMDetailBean.CrmInfoBean();
            // Set so that back asks before discarding the new entry, and so the material screen
            // opens editable.
            isEdit = true;
            setChick();
        } else {
            // View mode: history header and creator icon appear. The sign icon appears only when
            // the current user matches the "createPsId" or "adviserId" extra, and the buttons
            // below depend on the permission flags.
            crmStateNewsClick.setVisibility(View.VISIBLE);
            crmCreatePerIcon.setVisibility(View.VISIBLE);
            //创建人
            if (uid.equals(getIntent().getStringExtra("createPsId")) || uid.equals(getIntent().getStringExtra("adviserId"))) {
                crmDetailSign.setVisibility(View.VISIBLE);
            }
            // Only updateCRM exposes the edit icon, so the update path in commitNewCusOrUpdataCus
            // is reachable only with that flag.
            if (updateCRM) {
                crmDetailEdit.setVisibility(View.VISIBLE);
            }
            // The left button opens the status picker. Delete lives inside that picker, so either
            // flag is enough to show it.
            if (upStateCRM || delCRM) {
                crmDetailBtnLayout.setVisibility(View.VISIBLE);
                crmDetailBtnLeft.setVisibility(View.VISIBLE);
            }
            // Order creation needs both the flag and a type "1" user. u is non-null here because
            // uid was already used above.
            if (createOrderCRM && u.getAuInfo().getType().equals("1")) {
                crmDetailBtnLayout.setVisibility(View.VISIBLE);
                crmDetailBtnRight.setVisibility(View.VISIBLE);
            }
            // Fields are filled later, asynchronously, when the request finishes.
            getCRMDetailData();
        }
    }

    /**
     * Switches the whole form between editable and read-only. Pass true when entering edit mode
     * and false after loading or a successful update. The group and input lists are rebuilt on
     * each call.
     */
    private void YNEndable(boolean endable) {
        rgList = new ArrayList<>();
        rgList.add(crmOccTypeRg);
        rgList.add(crmGrbxTermRg);
        rgList.add(crmSexRg);
        rgList.add(crmCardTypeRg);
        rgList.add(crmMaritalRg);
        rgList.add(crmChildRg);
        rgList.add(crmCultureRg);
        rgList.add(crmHouseTypeRg);
        rgList.add(crmFundRg);
        rgList.add(crmFundRgRg);

        rgList.add(crmAssetHouseTotalRg);
        rgList.add(crmAssetHouseBuyTimeRg);
        rgList.add(crmAssetMonthlyRg);
        rgList.add(crmAssetCarTypeRg);
        rgList.add(crmAssetCarTotalRg);
        rgList.add(crmAssetCarMonthlyRg);
        rgList.add(crmAssetCarDateRg);
        rgList.add(crmsocialRg);

        rgList.add(crmInsureRg);
        rgList.add(crmReverueRg);
        rgList.add(crmAssetHouseTypeRg);
        rgList.add(crmWorkUnitTypeRg);
        rgList.add(crmWorkSendTypeRg);
        rgList.add(crmCotypeRg);
        rgList.add(crmCusSourceRg);
        rgList.add(crmUseRg);
        rgList.add(crmConstactsFTogetherRg);

        // Only direct children of each group are switched, and the group itself stays enabled.
        // Taps are blocked, but setChecked from code still works and still fires the listener.
        for (RadioGroup rg : rgList) {
            for (int i = 0; i < rg.getChildCount(); i++) {
                rg.getChildAt(i).setEnabled(endable);
            }
        }

        // Every free-text input of the form is listed here. An input left out of this list stays
        // editable in read-only mode.
        viewList = new ArrayList<>();
        viewList.add(crmCusName);
        viewList.add(crmCusMobile);
        viewList.add(crmPapersNum);
        viewList.add(crmHouseDetailAdd);
        viewList.add(crmTemphomeDetailAdd);
        viewList.add(crmRefoundNum);
        viewList.add(crmFundNum);
        viewList.add(crmGrbxTermSum);
        viewList.add(crmHouseMobile);
        viewList.add(crmAssetHouseTotal);
        viewList.add(crmAssetHouseAddressDetail);
        viewList.add(crmAssetHouseArea);
        viewList.add(crmAssetHouseRatio);
        viewList.add(crmAssetLimit);
        viewList.add(crmAssetMonthly);
        viewList.add(crmAssetBalance);
        viewList.add(crmAssetCar);
        viewList.add(crmAssetCarPrice);
        viewList.add(crmAssetCarMonthly);
        viewList.add(crmWorkUnitName);
        viewList.add(crmWorkUnitAddressDetail);
        viewList.add(crmWorkUnitTrade);
        viewList.add(crmWorkUnitMobile);
        viewList.add(crmWorkBranch);
        viewList.add(crmWorkPosition);
        viewList.add(crmWorkSalary);
        viewList.add(crmWorkSendSalary);
        viewList.add(crmCoMemberNum);
        viewList.add(crmCoArea);
        viewList.add(crmCoProfit);
        viewList.add(crmConstactsDetailAName);
        viewList.add(crmConstactsDetailAIdnum);
        viewList.add(crmConstactsDetailAMobile);
        viewList.add(crmConstactsDetailAUnitname);
        viewList.add(crmConstactsDetailAUnitAddressDetail);
        viewList.add(crmConstactsDetailAUnitMobile);
        viewList.add(crmConstactsDetailAHomeAddressDetail);
        viewList.add(crmConstactsDetailBName);
        viewList.add(crmConstactsDetailBRelation);
        viewList.add(crmConstactsDetailBMobile);
        viewList.add(crmConstactsDetailBUnitName);
        viewList.add(crmConstactsDetailCName);
        viewList.add(crmConstactsDetailCPosition);
        viewList.add(crmConstactsDetailCMobile);
        viewList.add(crmConstactsDetailCUnitName);
        viewList.add(crmConstactsDetailDName);
        viewList.add(crmConstactsDetailDRelation);
        viewList.add(crmConstactsDetailDMobile);
        viewList.add(crmConstactsDetailDUnitName);
        viewList.add(crmConstactsEName);
        viewList.add(crmConstactsFTogetherName);
        viewList.add(crmCounselorPlan);
        viewList.add(crmApplyMoney);
        viewList.add(crmRemark);
        // Android's setFocusable(false) also clears focusable-in-touch-mode. Only the enabling
        // path therefore needs the extra call below.
        for (ClearableEditTextWithIcon textWithIcon : viewList) {
            textWithIcon.setEnabled(endable);
            textWithIcon.setFocusable(endable);
            // Without this, inputs re-enabled after a lock would not take focus from a touch.
            if (endable) {
                textWithIcon.setFocusableInTouchMode(endable);
            }
        }
        // Entering edit mode hides the status/order bar, focuses the name field, toggles the soft
        // keyboard and attaches the pickers through setChick.
        if (endable) {
            crmDetailBtnLayout.setVisibility(View.GONE);
            crmCusName.requestFocus();
            crmCusName.setFocusableInTouchMode(endable);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, showing it when it is hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            setChick();
        } else {
            crmAssetCarBuyTimeClick.setOnClickListener(null);
            crmAssetHouseBuyTimeClick.setOnClickListener(null);
            crmWorkEntryTimeClick.setOnClickListener(null);
            crmCocreateTimeClick.setOnClickListener(null);
            // In read-only mode the product list opens with the current ids and the "taskPro" and
            // "CRMDetail" flags, and no result is expected.
            crmApplyProductClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(CRMDetailActivity.this, ProductControlActivity.class);
                    intent.putExtra("checkedItem", appliedProList);
                    intent.putExtra("taskPro", true);
                    intent.putExtra("CRMDetail", true);
                    startActivity(intent);
                }
            });
            // The counselor can be changed only while editing, through setChick.
            crmCounselor.setOnClickListener(null);
        }
    }

    /**
     * Attaches the edit-mode pickers. Each date picker writes its text into the TextView that
     * getViewData later reads, so the picked value is what gets submitted.
     */
    private void setChick() {
        crmAssetCarBuyTimeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chooseDate is given the target TextView and fills it directly; no field is
                // updated until getViewData runs.
                ZccfUtilsKt.chooseDate(CRMDetailActivity.this, crmAssetCarBuyTime);
            }
        });
        crmAssetHouseBuyTimeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZccfUtilsKt.chooseDate(CRMDetailActivity.this, crmAssetHouseBuyTime);
            }
        });
        crmWorkEntryTimeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry time uses a date-time selector in year-month-day-hour-minute mode. It
                // is given today's date at "00:00" twice and "1960-1-1 00:00"; what each argument
                // bounds is set inside ZccfUtilsKt.selectTime.
                ZccfUtilsKt.selectTime(crmWorkEntryTime, CRMDetailActivity.this, "请选择时间",
                        TimeSelector.MODE.YMDHM, ZccfUtilsKt.zccfDateFormat("" + System.currentTimeMillis()) + " 00:00",
                        ZccfUtilsKt.zccfDateFormat("" + System.currentTimeMillis()) + " 00:00", "1960-1-1 00:00");
            }
        });
        crmCocreateTimeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZccfUtilsKt.chooseDate(CRMDetailActivity.this,
                        crmCocreateTime);
            }
        });
        // Product selection uses request code 0, which onActivityResult handles in its final else
        // branch.
        crmApplyProductClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(CRMDetailActivity.this, ProductControlActivity.class);
                intent.putExtra("showSelect", true);
                intent.putExtra("checkedItem", appliedProList);
                startActivityForResult(intent, 0);
            }
        });
        // Counselor selection uses request code 1 and asks for a single employee.
        crmCounselor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(CRMDetailActivity.this,
                        ChooseEmployeeActivity.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Only RESULT_OK is handled. Code 1 is the counselor, code 101 is the material screen (started
     * as 0x65, which is 101), and any other code is taken as the product picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                List<Employee> employees = JSON.parseArray(
                        data.getStringExtra("checkResult"),
                        Employee.class);
                // With single selection the list holds one employee. With more than one, the last
                // employee's id and name win.
                for (Employee employee : employees) {
                    adviserId = employee.getId();
                    crmCounselor.setText(employee.getReal_name());
                }
            } else if (requestCode == 101) {
                // In view mode the photo paths are written into the fetched record's info bean. In
                // add mode they go into the standalone bean, so reopening the material screen
                // shows them again.
                if (!addCRM) {
                    cdbCrmInfo = cdb.getCrmInfo();
                }
                // Extra keys "0" to "29" follow the same order the material click uses when
                // sending. Each value is kept in a field for the HTTP call and copied into the
                // bean for the next launch.
                photo_id_front = data.getStringExtra("0");
                photo_id_back = data.getStringExtra("1");

                cdbCrmInfo.setPhoto_id_front(photo_id_front);
                cdbCrmInfo.setPhoto_id_back(photo_id_back);

                photo_registered = data.getStringExtra("2");
                photo_registered2 = data.getStringExtra("3");
                photo_registered3 = data.getStringExtra("4");

                cdbCrmInfo.setPhoto_registered(photo_registered);
                cdbCrmInfo.setPhoto_registered2(photo_registered2);
                cdbCrmInfo.setPhoto_registered3(photo_registered3);

                photo_house = data.getStringExtra("5");
                photo_house2 = data.getStringExtra("6");
                photo_house3 = data.getStringExtra("7");

                cdbCrmInfo.setPhoto_house(photo_house);
                cdbCrmInfo.setPhoto_house2(photo_house2);
                cdbCrmInfo.setPhoto_house3(photo_house3);

                photo_marry = data.getStringExtra("8");
                photo_marry2 = data.getStringExtra("9");
                photo_marry3 = data.getStringExtra("10");

                cdbCrmInfo.setPhoto_marry(photo_marry);
                cdbCrmInfo.setPhoto_marry2(photo_marry2);
                cdbCrmInfo.setPhoto_marry3(photo_marry3);

                photo_work = data.getStringExtra("11");
                photo_work2 = data.getStringExtra("12");
                photo_work3 = data.getStringExtra("13");

                cdbCrmInfo.setPhoto_work(photo_work);
                cdbCrmInfo.setPhoto_work2(photo_work2);
                cdbCrmInfo.setPhoto_work3(photo_work3);

                photo_wages = data.getStringExtra("14");
                photo_wages2 = data.getStringExtra("15");
                photo_wages3 = data.getStringExtra("16");

                cdbCrmInfo.setPhoto_wages(photo_wages);
                cdbCrmInfo.setPhoto_wages2(photo_wages2);
                cdbCrmInfo.setPhoto_wages3(photo_wages3);

                photo_other = data.getStringExtra("17");
                photo_other2 = data.getStringExtra("18");
                photo_other3 = data.getStringExtra("19");

                cdbCrmInfo.setPhoto_other(photo_other);
                cdbCrmInfo.setPhoto_other2(photo_other2);
                cdbCrmInfo.setPhoto_other3(photo_other3);

                // Credit photos use ten consecutive keys, "20" to "29".
                photo_credit = data.getStringExtra("20");
                photo_credit2 = data.getStringExtra("21");
                photo_credit3 = data.getStringExtra("22");
                photo_credit4 = data.getStringExtra("23");
                photo_credit5 = data.getStringExtra("24");
                photo_credit6 = data.getStringExtra("25");
                photo_credit7 = data.getStringExtra("26");
                photo_credit8 = data.getStringExtra("27");
                photo_credit9 = data.getStringExtra("28");
                photo_credit10 = data.getStringExtra("29");

                cdbCrmInfo.setPhoto_credit(photo_credit);
                cdbCrmInfo.setPhoto_credit2(photo_credit2);
                cdbCrmInfo.setPhoto_credit3(photo_credit3);
                cdbCrmInfo.setPhoto_credit4(photo_credit4);
                cdbCrmInfo.setPhoto_credit5(photo_credit5);
                cdbCrmInfo.setPhoto_credit6(photo_credit6);
                cdbCrmInfo.setPhoto_credit7(photo_credit7);
                cdbCrmInfo.setPhoto_credit8(photo_credit8);
                cdbCrmInfo.setPhoto_credit9(photo_credit9);
                cdbCrmInfo.setPhoto_credit10(photo_credit10);
            } else {
                // Product result: "nameSB" holds the display names and "idSB" the id string sent
                // as mechProId.
                crmApplyProduct.setText(data.getStringExtra("nameSB"));
                appliedProList.clear();
                // The returned list replaces the held one, so the next picker launch preselects
                // exactly the returned ids.
                appliedProList = data.getStringArrayListExtra("checkedItem");
                mechProId = data.getStringExtra("idSB");
            }
        }
    }

    /**
     * Runs only before updateCustomer. It replaces each photo path that contains "_min" with
     * Utils.toNormal's result and leaves null or other paths unchanged. The add path sends paths
     * as they are.
     */
    private void allPhotoToNormal() {
        photo_id_front = photoToNormal(photo_id_front);
        photo_id_back = photoToNormal(photo_id_back);
        photo_registered = photoToNormal(photo_registered);
        photo_registered2 = photoToNormal(photo_registered2);
        photo_registered3 = photoToNormal(photo_registered3);
        photo_house = photoToNormal(photo_house);
        photo_house2 = photoToNormal(photo_house2);
        photo_house3 = photoToNormal(photo_house3);
        photo_marry = photoToNormal(photo_marry);
        photo_marry2 = photoToNormal(photo_marry2);
        photo_marry3 = photoToNormal(photo_marry3);
        photo_work = photoToNormal(photo_work);
        photo_work2 = photoToNormal(photo_work2);
        photo_work3 = photoToNormal(photo_work3);
        photo_wages = photoToNormal(photo_wages);
        photo_wages2 = photoToNormal(photo_wages2);
        photo_wages3 = photoToNormal(photo_wages3);
        photo_other = photoToNormal(photo_other);
        photo_other2 = photoToNormal(photo_other2);
        photo_other3 = photoToNormal(photo_other3);
        photo_credit = photoToNormal(photo_credit);
        photo_credit2 = photoToNormal(photo_credit2);
        photo_credit3 = photoToNormal(photo_credit3);
        photo_credit4 = photoToNormal(photo_credit4);
        photo_credit5 = photoToNormal(photo_credit5);
        photo_credit6 = photoToNormal(photo_credit6);
        photo_credit7 = photoToNormal(photo_credit7);
        photo_credit8 = photoToNormal(photo_credit8);
        photo_credit9 = photoToNormal(photo_credit9);
        photo_credit10 = photoToNormal(photo_credit10);
    }

    /**
     * A null photo returns null. A path without "_min" is returned untouched, and a path with it
     * is handed to Utils.toNormal.
     */
    private String photoToNormal(String photo) {
        if (photo != null) {
            if (photo.contains("_min")) {
                return Utils.toNormal(photo);
            }
            return photo;
        }
        return null;
    }

    /**
     * Shows the loader; requstCRMDetailCallback dismisses it and decides between rendering and
     * closing.
     */
    private void getCRMDetailData() {
        ld.show();
        HttpUtils.queryCRMInfo(customerId, requstCRMDetailCallback);
    }

    /**
     * Copies the loaded record into every view and then locks the form. It is called only from
     * onFinished when cdb and crmInfo are both present; getProList is also assumed non-null.
     */
    private void setCRMDetailData() {
        if (cdb == null) {
            cdb = new CRMDetailBean();
        }
        if (cdb != null) {
            // The response value replaces any createPsId, and the concatenation turns it into text
            // for the creator icon click and the update call.
            createPsId = cdb.getCrmInfo().getCreatePsId() + "";
            createPsIcon = cdb.getCrmInfo().getIcon();
            if (createPsIcon != null) {
                // The icon URL is HttpUtils.HOST plus "/app/photo" plus the stored path. A default
                // avatar is used while loading or when there is no path.
                x.image().bind(crmCreatePerIcon, HttpUtils.HOST + "/app/photo" + createPsIcon, Utils.imageOptions(true, R.drawable.ic_empl_def_icon));
            } else {
                crmCreatePerIcon.setImageResource(R.drawable.ic_empl_def_icon);
            }
            // Either URL is enough to show the media icon; the click handler prefers video.
            if (!Utils.isNullOrEmpty(cdb.getCrmInfo().getAudio_url()) || !Utils.isNullOrEmpty(cdb.getCrmInfo().getTepl_url())) {
                crmMusic.setVisibility(View.VISIBLE);
            }
            // Builds both product id forms in one pass. For ids 3, 8 and 12, appliedProList gains
            // "3", "8", "12" and mechProId becomes "3,8,12", with no trailing comma.
            StringBuilder proIds = new StringBuilder();
            for (int i = 0; i < cdb.getProList().size(); i++) {
                appliedProList.add(cdb.getProList().get(i).getMechProId() + "");
                if (i == cdb.getProList().size() - 1) {
                    proIds.append(cdb.getProList().get(i).getMechProId());
                } else {
                    proIds.append(cdb.getProList().get(i).getMechProId());
                    proIds.append(",");
                }
            }
            mechProId = proIds.toString();
            // Maps state codes "1" to "6" onto the six labels. cusState is kept because
            // updateCustomer sends it back, and a status change overwrites it.
            cusState = cdb.getCrmInfo().getState();
            if (cusState != null) {
                if (cusState.equals("1")) {
                    crmDetailBtnLeft.setText(stateA);
                } else if (cusState.equals("2")) {
                    crmDetailBtnLeft.setText(stateB);
                } else if (cusState.equals("3")) {
                    crmDetailBtnLeft.setText(stateC);
                } else if (cusState.equals("4")) {
                    crmDetailBtnLeft.setText(stateD);
                } else if (cusState.equals("5")) {
                    crmDetailBtnLeft.setText(stateE);
                } else if (cusState.equals("6")) {
                    crmDetailBtnLeft.setText(stateF);
                }
            } else {
                // A missing state shows the pending label. An unknown code leaves whatever text
                // the button already has.
                crmDetailBtnLeft.setText("状态:待处理");
            }
            crmCusName.setText(cdb.getCrmInfo().getUser_name());
            crmCusMobile.setText(cdb.getCrmInfo().getUser_mobile());
            // Each coded value below follows one pattern: read the code, keep it in its field, and
            // check the matching button. A null or unknown code checks nothing.
            occType = cdb.getCrmInfo().getOcc_type();
            if (occType != null) {
                if (occType.equals("1")) {
                    crmOccTypeRgA.setChecked(true);
                } else if (occType.equals("2")) {
                    crmOccTypeRgB.setChecked(true);
                }
            }
            grbxTermRange = cdb.getCrmInfo().getGrbx_term_range();
            if (grbxTermRange != null) {
                if (grbxTermRange.equals("1")) {
                    crmGrbxTermRgA.setChecked(true);
                } else if (grbxTermRange.equals("2")) {
                    crmGrbxTermRgB.setChecked(true);
                } else if (grbxTermRange.equals("3")) {
                    crmGrbxTermRgC.setChecked(true);
                }
            }
            crmGrbxTermSum.setText(cdb.getCrmInfo().getGrbx_sum());

            user_sex = cdb.getCrmInfo().getUser_sex();
            if (user_sex != null) {
                if (user_sex.equals("1")) {
                    crmSexMale.setChecked(true);
                } else if (user_sex.equals("2")) {
                    crmSexFemale.setChecked(true);
                }
            }
            // Identity-document codes do not follow button letter order: "2" checks the protection
            // button and "3" the officer button.
            user_id_type = cdb.getCrmInfo().getUser_id_type();
            if (user_id_type != null) {
                if (user_id_type.equals("1")) {
                    crmPapersIdcard.setChecked(true);
                } else if (user_id_type.equals("2")) {
                    crmPapersProtection.setChecked(true);
                } else if (user_id_type.equals("3")) {
                    crmPapersOfficer.setChecked(true);
                }
            }
            crmPapersNum.setText(cdb.getCrmInfo().getUser_id_number());

            user_marry = cdb.getCrmInfo().getUser_marry();
            if (user_marry != null) {
                if (user_marry.equals("1")) {
                    crmMaritalMarried.setChecked(true);
                } else if (user_marry.equals("2")) {
                    crmMaritalAlone.setChecked(true);
                } else if (user_marry.equals("3")) {
                    crmMaritalDivorce.setChecked(true);
                } else if (user_marry.equals("4")) {
                    crmMaritalDie.setChecked(true);
                }
            }

            user_child = cdb.getCrmInfo().getUser_child();
            if (user_child != null) {
                if (user_child.equals("1")) {
                    crmChildHave.setChecked(true);
                } else if (user_child.equals("2")) {
                    crmChildNone.setChecked(true);
                }
            }

            user_education = cdb.getCrmInfo().getUser_education();
            if (user_education != null) {
                if (user_education.equals("1")) {
                    crmCultureA.setChecked(true);
                } else if (user_education.equals("2")) {
                    crmCultureB.setChecked(true);
                } else if (user_education.equals("3")) {
                    crmCultureC.setChecked(true);
                } else if (user_education.equals("4")) {
                    crmCultureD.setChecked(true);
                }
            }

            crmHouseDetailAdd.setText(cdb.getCrmInfo().getHkaddress());
            crmTemphomeDetailAdd.setText(cdb.getCrmInfo().getNowaddress());

            // House type codes map out of letter order, for example "1" to C, "3" to A and "7" to
            // D, and no code selects H. On save, getRadioBtnChecked reports the button's position,
            // so the layout must place the buttons in code order for a value to round-trip.
            user_house_type = cdb.getCrmInfo().getUser_house_type();
            if (user_house_type != null) {
                if (user_house_type.equals("1")) {
                    crmHouseTypeC.setChecked(true);
                } else if (user_house_type.equals("2")) {
                    crmHouseTypeB.setChecked(true);
                } else if (user_house_type.equals("3")) {
                    crmHouseTypeA.setChecked(true);
                } else if (user_house_type.equals("4")) {
                    crmHouseTypeF.setChecked(true);
                } else if (user_house_type.equals("5")) {
                    crmHouseTypeE.setChecked(true);
                } else if (user_house_type.equals("6")) {
                    crmHouseTypeG.setChecked(true);
                } else if (user_house_type.equals("7")) {
                    crmHouseTypeD.setChecked(true);
                } else if (user_house_type.equals("8")) {
                    crmHouseTypeI.setChecked(true);
                }
            }

            // The same input holds either the repayment or the rent amount, depending on which
            // house type is checked above.
            crmRefoundNum.setText(cdb.getCrmInfo().getUser_house_money());
            crmHouseMobile.setText(cdb.getCrmInfo().getUser_tel());

            // Fund "yes" also opens the fund range section through the listener, so cpfRange below
            // is visible when set.
            iscpf = cdb.getCrmInfo().getIscpf();
            if (iscpf != null) {
                if (iscpf.equals("1")) {
                    crmFundY.setChecked(true);
                } else if (iscpf.equals("2")) {
                    crmFundN.setChecked(true);
                }
            }

            cpfRange = cdb.getCrmInfo().getCpfRange();
            if (cpfRange != null) {
                if (cpfRange.equals("1")) {
                    crmFundRgRgA.setChecked(true);
                } else if (cpfRange.equals("2")) {
                    crmFundRgRgB.setChecked(true);
                } else if (cpfRange.equals("3")) {
                    crmFundRgRgC.setChecked(true);
                } else if (cpfRange.equals("4")) {
                    crmFundRgRgD.setChecked(true);
                }
            }

            crmFundNum.setText(cdb.getCrmInfo().getCpfMoney());

            // Range groups such as this one reveal an exact-amount input when their fourth option
            // is checked, through onCheckedChangeListener.
            houseTotalRange = cdb.getCrmInfo().getAsset_house_totalPrice();
            if (houseTotalRange != null) {
                if (houseTotalRange.equals("1")) {
                    crmassetHouseTotalRgA.setChecked(true);
                } else if (houseTotalRange.equals("2")) {
                    crmassetHouseTotalRgB.setChecked(true);
                } else if (houseTotalRange.equals("3")) {
                    crmassetHouseTotalRgC.setChecked(true);
                } else if (houseTotalRange.equals("4")) {
                    crmassetHouseTotalRgD.setChecked(true);
                }
            }

            crmAssetHouseTotal.setText(cdb.getCrmInfo().getAsset_house_totalval());

            houseDateRange = cdb.getCrmInfo().getAsset_house_dateRange();
            if (houseDateRange != null) {
                if (houseDateRange.equals("1")) {
                    crmAssetHouseBuyTimeRgA.setChecked(true);
                } else if (houseDateRange.equals("2")) {
                    crmAssetHouseBuyTimeRgB.setChecked(true);
                } else if (houseDateRange.equals("3")) {
                    crmAssetHouseBuyTimeRgC.setChecked(true);
                }
            }

            houseMonthlyRange = cdb.getCrmInfo().getAsset_house_monRange();
            if (houseMonthlyRange != null) {
                if (houseMonthlyRange.equals("1")) {
                    crmAssetMonthlyRgA.setChecked(true);
                } else if (houseMonthlyRange.equals("2")) {
                    crmAssetMonthlyRgB.setChecked(true);
                } else if (houseMonthlyRange.equals("3")) {
                    crmAssetMonthlyRgC.setChecked(true);
                } else if (houseMonthlyRange.equals("4")) {
                    crmAssetMonthlyRgD.setChecked(true);
                }
            }

            crmAssetMonthly.setText(cdb.getCrmInfo().getAsset_house_month());

            // Car type "1" opens the car monthly-payment row through the listener.
            carType = cdb.getCrmInfo().getAsset_car_type();
            if (carType != null) {
                if (carType.equals("1")) {
                    crmAssetCarTypeRgA.setChecked(true);
                } else if (carType.equals("2")) {
                    crmAssetCarTypeRgB.setChecked(true);
                }
            }

            carTotalRange = cdb.getCrmInfo().getAsset_car_totalRange();
            if (carTotalRange != null) {
                if (carTotalRange.equals("1")) {
                    crmAssetCarTotalRgA.setChecked(true);
                } else if (carTotalRange.equals("2")) {
                    crmAssetCarTotalRgB.setChecked(true);
                } else if (carTotalRange.equals("3")) {
                    crmAssetCarTotalRgC.setChecked(true);
                } else if (carTotalRange.equals("4")) {
                    crmAssetCarTotalRgD.setChecked(true);
                }
            }

            carMonthlyRange = cdb.getCrmInfo().getAsset_car_monRange();
            if (carMonthlyRange != null) {
                if (carMonthlyRange.equals("1")) {
                    crmAssetCarMonthlyRgA.setChecked(true);
                } else if (carMonthlyRange.equals("2")) {
                    crmAssetCarMonthlyRgB.setChecked(true);
                } else if (carMonthlyRange.equals("3")) {
                    crmAssetCarMonthlyRgC.setChecked(true);
                } else if (carMonthlyRange.equals("4")) {
                    crmAssetCarMonthlyRgD.setChecked(true);
                }
            }

            carDateRange = cdb.getCrmInfo().getAsset_car_dateRange();
            if (carDateRange != null) {
                if (carDateRange.equals("1")) {
                    crmAssetCarDateRgA.setChecked(true);
                } else if (carDateRange.equals("2")) {
                    crmAssetCarDateRgB.setChecked(true);
                } else if (carDateRange.equals("3")) {
                    crmAssetCarDateRgC.setChecked(true);
                }
            }

            issb = cdb.getCrmInfo().getIssb();
            if (issb != null) {
                if (issb.equals("1")) {
                    crmSocialY.setChecked(true);
                } else if (issb.equals("2")) {
                    crmSocialN.setChecked(true);
                }
            }

            isgrbx = cdb.getCrmInfo().getIsgrbx();
            if (isgrbx != null) {
                if (isgrbx.equals("1")) {
                    crmInsureY.setChecked(true);
                } else if (isgrbx.equals("2")) {
                    crmInsureN.setChecked(true);
                }
            }

            isbs = cdb.getCrmInfo().getIsbs();
            if (isbs != null) {
                if (isbs.equals("1")) {
                    crmReverueY.setChecked(true);
                } else if (isbs.equals("2")) {
                    crmReverueN.setChecked(true);
                }
            }

            // Asset house type A opens the monthly-payment row, and B to D keep it hidden.
            asset_house_type = cdb.getCrmInfo().getAsset_house_type();
            if (asset_house_type != null) {
                if (asset_house_type.equals("1")) {
                    crmAssetHouseTypeA.setChecked(true);
                } else if (asset_house_type.equals("2")) {
                    crmAssetHouseTypeB.setChecked(true);
                } else if (asset_house_type.equals("3")) {
                    crmAssetHouseTypeC.setChecked(true);
                } else if (asset_house_type.equals("4")) {
                    crmAssetHouseTypeD.setChecked(true);
                }
            }

            crmAssetHouseBuyTime.setText(cdb.getCrmInfo().getAsset_house_date());

            crmAssetHouseAddressDetail.setText(cdb.getCrmInfo().getAsset_house());

            crmAssetHouseArea.setText(cdb.getCrmInfo().getAsset_house_area());

            crmAssetHouseRatio.setText(cdb.getCrmInfo().getAsset_house_property());

            crmAssetLimit.setText(cdb.getCrmInfo().getAsset_house_year());

            crmAssetBalance.setText(cdb.getCrmInfo().getAsset_house_money());

            crmAssetCar.setText(cdb.getCrmInfo().getAsset_car());

            crmAssetCarPrice.setText(cdb.getCrmInfo().getAsset_car_price());

            crmAssetCarMonthly.setText(cdb.getCrmInfo().getAsset_car_month());

            crmAssetCarBuyTime.setText(cdb.getCrmInfo().getAsset_car_date());

            crmWorkUnitName.setText(cdb.getCrmInfo().getWork_name());

            crmWorkUnitAddressDetail.setText(cdb.getCrmInfo().getWork_address());

            // Work unit type "6" checks F, which opens the revenue section through the listener.
            work_type = cdb.getCrmInfo().getWork_type();
            if (work_type != null) {
                if (work_type.equals("1")) {
                    crmWorkUnitTypeA.setChecked(true);
                } else if (work_type.equals("2")) {
                    crmWorkUnitTypeB.setChecked(true);
                } else if (work_type.equals("3")) {
                    crmWorkUnitTypeC.setChecked(true);
                } else if (work_type.equals("4")) {
                    crmWorkUnitTypeD.setChecked(true);
                } else if (work_type.equals("5")) {
                    crmWorkUnitTypeE.setChecked(true);
                } else if (work_type.equals("6")) {
                    crmWorkUnitTypeF.setChecked(true);
                } else if (work_type.equals("7")) {
                    crmWorkUnitTypeG.setChecked(true);
                }
            }

            crmWorkUnitTrade.setText(cdb.getCrmInfo().getWork_industry());

            crmWorkUnitMobile.setText(cdb.getCrmInfo().getWork_tel());

            crmWorkBranch.setText(cdb.getCrmInfo().getWork_part());

            crmWorkPosition.setText(cdb.getCrmInfo().getWork_job());

            crmWorkEntryTime.setText(cdb.getCrmInfo().getWork_date());

            crmWorkSalary.setText(cdb.getCrmInfo().getWork_money());

            crmWorkSendSalary.setText(cdb.getCrmInfo().getWork_money_date());

            work_money_type = cdb.getCrmInfo().getWork_money_type();
            if (work_money_type != null) {
                if (work_money_type.equals("1")) {
                    crmWorkSendTypeA.setChecked(true);
                } else if (work_money_type.equals("2")) {
                    crmWorkSendTypeB.setChecked(true);
                } else if (work_money_type.equals("3")) {
                    crmWorkSendTypeC.setChecked(true);
                }
            }

            special_company_type = cdb.getCrmInfo().getSpecial_company_type();
            if (special_company_type != null) {
                if (special_company_type.equals("1")) {
                    crmCotypeA.setChecked(true);
                } else if (special_company_type.equals("2")) {
                    crmCotypeB.setChecked(true);
                } else if (special_company_type.equals("3")) {
                    crmCotypeC.setChecked(true);
                } else if (special_company_type.equals("4")) {
                    crmCotypeD.setChecked(true);
                }
            }

            crmCocreateTime.setText(cdb.getCrmInfo().getSpecial_company_date());

            crmCoMemberNum.setText(cdb.getCrmInfo().getSpecial_company_number());

            crmCoProfit.setText(cdb.getCrmInfo().getSpecial_net_profit());

            crmCoArea.setText(cdb.getCrmInfo().getSpecial_company_area());

            crmConstactsDetailAName.setText(cdb.getCrmInfo().getPerson_dear());

            crmConstactsDetailAIdnum.setText(cdb.getCrmInfo()
                    .getPerson_id_card());

            crmConstactsDetailAMobile
                    .setText(cdb.getCrmInfo().getPerson_mobile());

            crmConstactsDetailAUnitname.setText(cdb.getCrmInfo()
                    .getPerson_company_name());

            crmConstactsDetailAUnitAddressDetail.setText(cdb.getCrmInfo()
                    .getPerson_company_address());

            crmConstactsDetailAUnitMobile.setText(cdb.getCrmInfo()
                    .getPerson_company_tel());

            crmConstactsDetailAHomeAddressDetail.setText(cdb.getCrmInfo()
                    .getPerson_address());

            crmConstactsDetailBName.setText(cdb.getCrmInfo()
                    .getPerson_family_name());

            crmConstactsDetailBRelation.setText(cdb.getCrmInfo()
                    .getPerson_family_ship());

            crmConstactsDetailBMobile.setText(cdb.getCrmInfo()
                    .getPerson_family_moblie());

            crmConstactsDetailBUnitName.setText(cdb.getCrmInfo()
                    .getPerson_family_company());

            crmConstactsDetailCName.setText(cdb.getCrmInfo()
                    .getPerson_colleague_name());

            crmConstactsDetailCPosition.setText(cdb.getCrmInfo()
                    .getPerson_colleague_work());

            crmConstactsDetailCMobile.setText(cdb.getCrmInfo()
                    .getPerson_colleague_moblie());

            crmConstactsDetailCUnitName.setText(cdb.getCrmInfo()
                    .getPerson_colleague_company());

            crmConstactsDetailDName.setText(cdb.getCrmInfo()
                    .getPerson_other_name());

            crmConstactsDetailDRelation.setText(cdb.getCrmInfo()
                    .getPerson_other_ship());

            crmConstactsDetailDMobile.setText(cdb.getCrmInfo()
                    .getPerson_other_moblie());

            crmConstactsDetailDUnitName.setText(cdb.getCrmInfo()
                    .getPerson_other_company());

            crmConstactsEName.setText(cdb.getCrmInfo().getPerson_know());

            // "1" checks yes and opens the co-borrower name input; the name is filled just below
            // either way.
            person_together = cdb.getCrmInfo().getPerson_together();
            if (person_together != null) {
                if (person_together.equals("1")) {
                    crmConstactsFTogetherY.setChecked(true);
                } else if (person_together.equals("2")) {
                    crmConstactsFTogetherN.setChecked(true);
                }
            }

            crmConstactsFTogetherName.setText(cdb.getCrmInfo()
                    .getPerson_together_name());

            // Source codes "1" to "7" map to buttons A to G in order.
            source = cdb.getCrmInfo().getSource();
            if (source != null) {
                if (source.equals("1")) {
                    crmCusSourceA.setChecked(true);
                } else if (source.equals("2")) {
                    crmCusSourceB.setChecked(true);
                } else if (source.equals("3")) {
                    crmCusSourceC.setChecked(true);
                } else if (source.equals("4")) {
                    crmCusSourceD.setChecked(true);
                } else if (source.equals("5")) {
                    crmCusSourceE.setChecked(true);
                } else if (source.equals("6")) {
                    crmCusSourceF.setChecked(true);
                } else if (source.equals("7")) {
                    crmCusSourceG.setChecked(true);
                }
            }

            // The adviser id is kept, so an update without choosing a new counselor resends the
            // current one.
            adviserId = cdb.getCrmInfo().getAdviserId();

            // The new-remark input is hidden while viewing; the edit click shows it again. Earlier
            // remarks are shown by the list adapter below.
            crmRemark.setVisibility(View.GONE);

            crmCounselor.setText(cdb.getCrmInfo().getReal_name());

            crmCounselorPlan.setText(cdb.getCrmInfo().getAdviserPlan());

            crmApplyMoney.setText(cdb.getCrmInfo().getMoney());

            // Remark and history adapters take the response lists directly, so the lists shown are
            // the ones held in cdb.
            crmRemarkListAdapter = new CRMRemarkListAdapter(cdb.getRemarkMaps(), this);
            crmRemarksLv.setAdapter(crmRemarkListAdapter);
            crmRemarkListAdapter.notifyDataSetChanged();

            crmNewsAdapter = new CRMNewsAdapter(cdb.getCusrecordList(), this);
            crmStateNewsLv.setAdapter(crmNewsAdapter);
            crmNewsAdapter.notifyDataSetChanged();

            // Product names are joined with "、" in the same order as the ids above.
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < cdb.getProList().size(); i++) {
                if (i == cdb.getProList().size() - 1) {
                    s.append(cdb.getProList().get(i).getName());
                } else {
                    s.append(cdb.getProList().get(i).getName() + "、");
                }
            }
            crmApplyProduct.setText(s.toString());

            // Purpose "1" or "2" checks use A or B.
            purpose = cdb.getCrmInfo().getPurpose();
            if (purpose != null) {
                if (purpose.equals("1")) {
                    crmUseA.setChecked(true);
                } else if (purpose.equals("2")) {
                    crmUseB.setChecked(true);
                }
            }
            // Locks the form last. The setChecked calls above have already opened the dependent
            // sections, whatever the enabled state.
            YNEndable(false);
        }
    }

    /**
     * Back behaves differently in three states: editing asks before discarding, a changed sign or
     * saved update returns code 568 with data, and otherwise back works as usual.
     */
    @Override
    public void onBackPressed() {
        // The dialog's cancel-side button carries the discard label, so cancelBtn is the path that
        // closes without saving.
        if (isEdit) {
            CustomDialog customDialog = new CustomDialog(this, "放弃编辑", "您确定要放弃编辑吗?", "放弃编辑", "继续编辑") {
                @Override
                public void cancelBtn() {
                    dismiss();
                    finish();
                    super.cancelBtn();
                }
            };
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customDialog.show();
        } else {
            // Code 568 hands the caller the current sign level plus the displayed name and mobile,
            // so its list row can update without a reload.
            if (isSignChange) {
                Intent intent = new Intent();
                intent.putExtra("userSignType", userSignType);
                intent.putExtra("cusName", crmCusName.getText().toString());
                intent.putExtra("cusMobile", crmCusMobile.getText().toString());
                setResult(568, intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * One handler for every annotated click id. Each case either toggles a section through
     * hideOrShowChildLayout or starts one of the actions below.
     */
    @OnClick({R.id.crm_detail_btn_left, R.id.crm_detail_btn_right,
            R.id.crm_detail_edit, R.id.crm_detail_sure, R.id.crm_personal_detail_chick,
            R.id.crm_coloan_detail_chick, R.id.crm_constacts_detail_chick,
            R.id.crm_asset_detail_chick, R.id.crm_remark_click, R.id.tv_back,
            R.id.crm_state_news_click, R.id.crm_work_detail_chick, R.id.crm_detail_sign,
            R.id.crm_counselor_plan_click, R.id.crm_material, R.id.crm_create_per_icon,
            R.id.crm_create_per_music, R.id.crm_constacts_detail_a_click,
            R.id.crm_constacts_detail_b_click, R.id.crm_constacts_detail_c_click,
            R.id.crm_constacts_detail_d_click})
    public void onClick(View view) {
        // Section headers all go through hideOrShowChildLayout, which flips the layout and swaps
        // the arrow icon.
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.crm_detail_btn_left:
                leftBtnclick();
                break;
            case R.id.crm_detail_btn_right:
                createOrder();
                break;
            // Entering edit mode unlocks the form, marks isEdit for the back prompt, swaps edit
            // for save, hides the sign icon and shows the new-remark input.
            case R.id.crm_detail_edit:
                YNEndable(true);
                isEdit = true;
                crmDetailEdit.setVisibility(View.GONE);
                crmDetailSure.setVisibility(View.VISIBLE);
                crmDetailSign.setVisibility(View.GONE);
                crmRemark.setVisibility(View.VISIBLE);
                break;
            // Nothing is sent unless the required-field checks pass. commitNewCusOrUpdataCus then
            // asks for confirmation before sending.
            case R.id.crm_detail_sure:
                if (judgeWidgetIsEmpty()) {
                    commitNewCusOrUpdataCus();
                }
                break;
            // The section cases below only toggle visibility and change no data.
            case R.id.crm_personal_detail_chick:
                hideOrShowChildLayout(crmPersonalDetailChick,
                        crmPersonalDetailLayout);
                break;
            case R.id.crm_coloan_detail_chick:
                hideOrShowChildLayout(crmColoanDetailChick,
                        crmColoanDetailLayout);
                break;
            case R.id.crm_constacts_detail_chick:
                hideOrShowChildLayout(crmConstactsDetailChick,
                        crmConstactsDetailLayout);
                break;
            case R.id.crm_asset_detail_chick:
                hideOrShowChildLayout(crmAssetDetailChick,
                        crmAssetDetailLayout);
                break;
            case R.id.crm_remark_click:
                hideOrShowChildLayout(crmRemarkClick, crmRemarkLayout);
                break;
            case R.id.crm_state_news_click:
                hideOrShowChildLayout(crmStateNewsClick, crmStateNewsLayout);
                break;
            case R.id.crm_work_detail_chick: // 工作信息
                hideOrShowChildLayout(crmWorkDetailChick, crmWorkDetailLayout);
                break;
            case R.id.crm_constacts_detail_a_click:
                hideOrShowChildLayout(crmConstactsDetailAClick, crmConstactsDetailALayout);
                break;
            case R.id.crm_constacts_detail_b_click:
                hideOrShowChildLayout(crmConstactsDetailBClick, crmConstactsDetailBLayout);
                break;
            case R.id.crm_constacts_detail_c_click:
                hideOrShowChildLayout(crmConstactsDetailCClick, crmConstactsDetailCLayout);
                break;
            case R.id.crm_constacts_detail_d_click:
                hideOrShowChildLayout(crmConstactsDetailDClick, crmConstactsDetailDLayout);
                break;
            case R.id.crm_counselor_plan_click:
                hideOrShowChildLayout(crmCounselorPlanClick, crmCounselorPlanLayout);
                break;
            // The sign popup is reachable only when initActivity made the sign icon visible.
            case R.id.crm_detail_sign:
                showSignView();
                break;
            // Opens the document photo screen with all thirty paths under keys "0" to "29", in the
            // order onActivityResult reads them back.
            case R.id.crm_material:
                intent = new Intent(this, CRMMaterialActivity.class);
                // In view mode the paths come from the fetched info bean. In add mode they come
                // from the standalone bean that earlier results filled.
                if (!addCRM) {
                    cdbCrmInfo = cdb.getCrmInfo();
                }
                // Keys "0" and "1" carry the ID front and back. The groups that follow carry
                // registration, house, marriage, work, wages, other and credit photos.
                intent.putExtra("0", cdbCrmInfo.getPhoto_id_front());
                intent.putExtra("1", cdbCrmInfo.getPhoto_id_back());

                intent.putExtra("2", cdbCrmInfo.getPhoto_registered());
                intent.putExtra("3", cdbCrmInfo.getPhoto_registered2());
                intent.putExtra("4", cdbCrmInfo.getPhoto_registered3());

                intent.putExtra("5", cdbCrmInfo.getPhoto_house());
                intent.putExtra("6", cdbCrmInfo.getPhoto_house2());
                intent.putExtra("7", cdbCrmInfo.getPhoto_house3());

                intent.putExtra("8", cdbCrmInfo.getPhoto_marry());
                intent.putExtra("9", cdbCrmInfo.getPhoto_marry2());
                intent.putExtra("10", cdbCrmInfo.getPhoto_marry3());

                intent.putExtra("11", cdbCrmInfo.getPhoto_work());
                intent.putExtra("12", cdbCrmInfo.getPhoto_work2());
                intent.putExtra("13", cdbCrmInfo.getPhoto_work3());

                intent.putExtra("14", cdbCrmInfo.getPhoto_wages());
                intent.putExtra("15", cdbCrmInfo.getPhoto_wages2());
                intent.putExtra("16", cdbCrmInfo.getPhoto_wages3());

                intent.putExtra("17", cdbCrmInfo.getPhoto_other());
                intent.putExtra("18", cdbCrmInfo.getPhoto_other2());
                intent.putExtra("19", cdbCrmInfo.getPhoto_other3());

                intent.putExtra("20", cdbCrmInfo.getPhoto_credit());
                intent.putExtra("21", cdbCrmInfo.getPhoto_credit2());
                intent.putExtra("22", cdbCrmInfo.getPhoto_credit3());
                intent.putExtra("23", cdbCrmInfo.getPhoto_credit4());
                intent.putExtra("24", cdbCrmInfo.getPhoto_credit5());
                intent.putExtra("25", cdbCrmInfo.getPhoto_credit6());
                intent.putExtra("26", cdbCrmInfo.getPhoto_credit7());
                intent.putExtra("27", cdbCrmInfo.getPhoto_credit8());
                intent.putExtra("28", cdbCrmInfo.getPhoto_credit9());
                intent.putExtra("29", cdbCrmInfo.getPhoto_credit10());

                intent.putExtra("isEdit", isEdit);
                // 0x65 is 101, the value onActivityResult tests for this screen.
                startActivityForResult(intent, 0x65);
                break;
            // Opens the profile of the creator, using createPsId as set by initActivity or
            // setCRMDetailData.
            case R.id.crm_create_per_icon:
                intent = new Intent(this, UserDetail.class);
                intent.putExtra("uid", createPsId);
                startActivity(intent);
                break;
            // Video takes priority. Audio plays only when no video URL exists, and with neither
            // URL nothing opens.
            case R.id.crm_create_per_music:
                if (!Utils.isNullOrEmpty(cdb.getCrmInfo().getTepl_url())) { // 如果有视频地址，直接播放视频
                    Intent intent = new Intent(this, UsingHelpActivity.class);
                    intent.putExtra("isTool", true);
                    intent.putExtra("teplUrl", cdb.getCrmInfo().getTepl_url());
                    startActivity(intent);
                } else if (!Utils.isNullOrEmpty(cdb.getCrmInfo().getAudio_url())) { //如果有音频地址，直接播放音频
                    intent = new Intent(this, MusicPlayerActivity.class);
                    intent.putExtra("cusName", cdb.getCrmInfo().getUser_name());
                    intent.putExtra("url", cdb.getCrmInfo().getAudio_url());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the sign popup centred on the sign icon and checks buttons to match the current
     * level. Each tap then recomputes the checks and sends the new level at once.
     */
    private void showSignView() {
        cpw = new CustomPopupWindow.Builder(this).setContentView(R.layout.pop_crm_sign)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT).setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true).setOutSideCancel(true).builder().showAsLaction(crmDetailSign, Gravity.CENTER, 0, 0);
        // The six views are looked up in the popup layout. Their list order sets the sign value
        // each one represents.
        RadioButton crmGiveUp = (RadioButton) cpw.getItemView(R.id.pop_crm_give_up);
        RadioButton crmSign1 = (RadioButton) cpw.getItemView(R.id.pop_crm_sign_1);
        RadioButton crmSign2 = (RadioButton) cpw.getItemView(R.id.pop_crm_sign_2);
        RadioButton crmSign3 = (RadioButton) cpw.getItemView(R.id.pop_crm_sign_3);
        RadioButton crmSign4 = (RadioButton) cpw.getItemView(R.id.pop_crm_sign_4);
        RadioButton crmSign5 = (RadioButton) cpw.getItemView(R.id.pop_crm_sign_5);
        radioButtons = new ArrayList<>();
        radioButtons.add(crmGiveUp);
        radioButtons.add(crmSign1);
        radioButtons.add(crmSign2);
        radioButtons.add(crmSign3);
        radioButtons.add(crmSign4);
        radioButtons.add(crmSign5);
        // Level 6 checks only the give-up button.
        if (userSignType == 6) {
            radioButtons.get(0).setChecked(true);
        } else {
            // Levels are cumulative: level 3 checks buttons 1, 2 and 3. Level 0 checks none.
            if (userSignType >= 1 || userSignType >= 5) {
                for (int i = 1; i <= userSignType; i++) {
                    radioButtons.get(i).setChecked(true);
                }
            }
        }
        // Each tap recomputes all six check states rather than trusting the button's own toggle.
        for (final RadioButton radioButton : radioButtons) {
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userSign = null;
                    for (RadioButton button : radioButtons) {
                        // Tapping give-up sends "6" and unchecks levels 1 to 5, leaving give-up
                        // checked.
                        if (radioButtons.indexOf(radioButton) == 0) {
                            userSign = 6 + "";
                            if (radioButtons.indexOf(button) != 0) {
                                button.setChecked(false);
                            }
                        } else {
                            // Tapping level k checks 1 to k and unchecks the rest, including
                            // give-up. Tapping level 4 checks 1 to 4, clears 5 and give-up, and
                            // sends "4".
                            if (radioButtons.indexOf(button) <= radioButtons.indexOf(radioButton) && radioButtons.indexOf(button) != 0) {
                                button.setChecked(true);
                                userSign = radioButtons.indexOf(radioButton) + "";
                            } else {
                                button.setChecked(false);
                            }
                        }
                    }
                    // The local level updates before the server answers, so a reopened popup shows
                    // the tapped value even if the request fails.
                    userSignType = Integer.valueOf(userSign);
                    // isSignChange compares with the level the screen was launched with. Returning
                    // to that level clears it, so back no longer reports a change.
                    isSignChange = !String.valueOf(getIntent().getIntExtra("userSignType", 0)).equals(userSign);
                    // A request is sent on every tap, including a tap that repeats the current
                    // level.
                    HttpUtils.updateCrmSign(customerId, userSign, signCallback);
                }
            });
        }
    }

    /**
     * Checks that an identity type is chosen, an identity number is entered and a product is
     * picked, then asks before creating the order. It reads the views directly, so unsaved edits
     * count too.
     */
    private void createOrder() {
        boolean isChecked = false;
        // Only the checked button of the identity-type group enters the body; with none checked
        // the final toast runs.
        for (int i = 0; i < crmCardTypeRg.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) crmCardTypeRg.getChildAt(i);
            if (radioButton.isChecked()) {
                isChecked = true;
                idCardNum = crmPapersNum.getText().toString();// 证件号码
                String applyPro = crmApplyProduct.getText().toString();
                // Both the number and the product label must be non-empty. The product label comes
                // from setCRMDetailData or the picker result.
                if (!idCardNum.equals("") && !applyPro.equals("")) {
                    CustomDialog customDialog = new CustomDialog(this, "客户生成订单", "是否将该客户转为订单?", "取消", "确认") {
                        @Override
                        public void sureBtn() {
                            // The order is made for the user logged in at confirm time, read again
                            // from DataFactory rather than from uid.
                            String userId = DataFactory.getInstance().getUser().getAuInfo().getId();
                            if (userId != null) {
                                HttpUtils.CRMcreateOrder(customerId, userId, crmCreateOrder);
                                Log.e(customerId, userId);
                            } else {
                                Toast.makeText(CRMDetailActivity.this, "登录信息异常,请重新登录!", Toast.LENGTH_SHORT).show();
                            }
                            super.sureBtn();
                        }
                    };
                    customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialog.show();
                } else {
                    // The missing identity number is reported first. Otherwise the product is the
                    // missing part.
                    if (idCardNum.equals("")) {
                        Toast.makeText(this, "请输入 个人信息-->证件号码", Toast.LENGTH_SHORT).show();
                    } else {
                        // Before the product prompt, a chosen house type A to C with an empty
                        // amount gets its own message, worded for rent under C and for repayment
                        // otherwise. The method then returns, so only one toast shows.
                        if (crmHouseTypeA.isChecked() || crmHouseTypeB.isChecked() || crmHouseTypeC.isChecked()) {
                            refundNum = crmRefoundNum.getText().toString();
                            if (Utils.sIsEmpty(refundNum)) {
                                if (crmHouseTypeC.isChecked()) {
                                    Toast.makeText(this, "请填写 个人信息-->每月租金", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, "请填写 个人信息-->每月还款", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                        Toast.makeText(this, "请选择 申请产品", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Reached only when no identity type was checked.
        if (!isChecked) {
            Toast.makeText(this, "请选择 个人信息-->证件类型", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the status picker as a bare dialog with a custom transparent-background view. Every
     * option is then wired to a state code through updateState.
     */
    private void leftBtnclick() {
        dialog = new AlertDialog.Builder(this).create();
        // show() comes first because AlertDialog installs its own content on first show, which
        // would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        View inflate = View.inflate(this, R.layout.update_crmstate_popu, null);
        window.setContentView(inflate);
        window.setBackgroundDrawableResource(R.color.full_transparent);
        // ViewHolder binds the picker's six option views from the inflated layout.
        ViewHolder holder = new ViewHolder(inflate);
        // 根据权限添加状态值
        if (delCRM) {
            holder.crmUpstateDel.setVisibility(View.VISIBLE);
        }
        // Option codes: "5" and "6" are the two give-up states, "2" inviting, "3" visited and "1"
        // pending. "7" stands for delete, and state "4" has no option in this picker.
        updateState(holder.crmUpstateCoGiveup, "5", stateE);
        updateState(holder.crmUpstateCuGiveup, "6", stateF);
        updateState(holder.crmUpstateDel, "7", "");
        updateState(holder.crmUpstateInvite, "2", stateB);
        updateState(holder.crmUpstateVisit, "3", stateC);
        updateState(holder.crmUpstateWait, "1", stateA);
    }

    /**
     * Holds the status picker's option views, filled by ButterKnife from the inflated popup view.
     */
    static class ViewHolder {
        @Bind(R.id.crm_upstate_wait)
        TextView crmUpstateWait;
        @Bind(R.id.crm_upstate_invite)
        TextView crmUpstateInvite;
        @Bind(R.id.crm_upstate_visit)
        TextView crmUpstateVisit;
        @Bind(R.id.crm_upstate_co_giveup)
        TextView crmUpstateCoGiveup;
        @Bind(R.id.crm_upstate_cu_giveup)
        TextView crmUpstateCuGiveup;
        @Bind(R.id.crm_upstate_del)
        TextView crmUpstateDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Wires one picker option. Code "7" deletes after confirmation; any other code changes the
     * status, but only with upStateCRM and valid required fields. On success the label and
     * cusState take stateText and state.
     */
    private void updateState(View v, final String state, final String stateText) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press animation runs before any check, so even a refused option gives
                // feedback.
                iconAnim(v);
                // Delete is confirmed separately and handled by delCRMCallback, which closes the
                // screen on success.
                if (state.equals("7")) {
                    CustomDialog customDialog = new CustomDialog(CRMDetailActivity.this,
                            "删除客户", "是否删除该客户?", "取消", "删除") {
                        @Override
                        public void sureBtn() {
                            HttpUtils.delCRM(customerId, delCRMCallback);
                            super.sureBtn();
                        }
                    };
                    customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialog.show();
                } else {
                    // Without upStateCRM only a toast appears. The picker opens for delCRM alone,
                    // so this refusal is reachable.
                    if (upStateCRM) {
                        title = "修改客户状态";
                        message = "确认修改该客户的状态吗?";
                        // A status change also requires a valid name, mobile and the other
                        // required fields, even though no form data is sent with it.
                        if (judgeWidgetIsEmpty()) {
                            CustomDialog dialog = new CustomDialog(CRMDetailActivity.this, title, message, "取消", "修改") {
                                @Override
                                public void sureBtn() {
                                    // The request sends customer id, acting user, new state code
                                    // and creator id.
                                    HttpUtils.updateCustomerState(customerId, uid, state, createPsId, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            if (result != null) {
                                                BaseBean baseBean = JSONObject
                                                        .parseObject(result,
                                                                BaseBean.class);
                                                if (baseBean.getCode().equals("0")) {
                                                    Toast.makeText(CRMDetailActivity.this, "修改客户状态成功", Toast.LENGTH_SHORT).show();
                                                    // The outer field is named explicitly because the
                                                    // local CustomDialog variable here is also called
                                                    // dialog.
                                                    if (CRMDetailActivity.this.dialog != null) {
                                                        CRMDetailActivity.this.dialog.dismiss();
                                                    }
                                                    // Storing the code keeps a later updateCustomer from
                                                    // sending the old state back.
                                                    cusState = state;
                                                    crmDetailBtnLeft.setText(stateText);
                                                } else {
                                                    Toast.makeText(
                                                            CRMDetailActivity.this,
                                                            baseBean.getErrorMsg(),
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            Toast.makeText(CRMDetailActivity.this, "请求失败,请重试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancelled(CancelledException cex) {

                                        }

                                        @Override
                                        public void onFinished() {
                                        }
                                    });
                                    super.sureBtn();
                                }
                            };
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.show();
                        }
                    } else {
                        Toast.makeText(CRMDetailActivity.this, "您没有修改客户状态的权限", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Shrinks the view to 80% and back in both axes, using the animator's default duration.
     */
    private void iconAnim(View v) {
        ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f)
        ).start();
    }

    // 判断客户信息,调用 增加或修改 客户接口
    private void commitNewCusOrUpdataCus() {
        // Reads every input first, so the dialog's callback sends current values. The save icon
        // appears only in add mode or after edit, which requires updateCRM, so one branch below
        // always sets the texts.
        getViewData();
        // Add mode takes priority when both flags are set.
        if (addCRM) {
            title = "新建客户";
            message = "确认创建该客户吗?";
            sure = "创建";
        } else if (updateCRM) {
            title = "修改客户信息";
            message = "确认修改该客户吗?";
            sure = "确认";
        }
        // Nothing is sent until the user confirms. Cancelling leaves the form editable and isEdit
        // unchanged.
        CustomDialog customDialog = new CustomDialog(this, title, message, "取消", sure) {
            @Override
            public void sureBtn() {
                // Cleared before the request, so back no longer prompts while the result is
                // pending.
                isEdit = false;
                if (addCRM) {
                    // Arguments are positional and must match the HttpUtils.addCus signature order
                    // exactly. A new customer is always sent with state "1", the pending code.
                    HttpUtils.addCus(cusName, cusMobile, occType,
                            grbxTermRange, grbxSum, "1", user_sex, user_id_type,
                            idCardNum, user_marry, user_child, user_education,
                            hkaddress, nowaddress, user_house_type, refundNum,
                            user_tel, iscpf, cpfRange, fundNum, issb,
                            isgrbx, isbs, source, adviserId, adviserPlan,
                            money, mechProId, purpose, createPsId,
                            asset_house_type, asset_house_type_other,
                            asset_house_area, asset_house_price, houseTotalRange,
                            houseTotal, houseMonthlyRange, houseDateRange,
                            asset_house_date, asset_house_property,
                            asset_house_year, asset_house_month,
                            asset_house_money, asset_car, carType,
                            carTotalRange, carMonthlyRange, carDateRange,
                            asset_car_date, asset_car_price, asset_car_month,
                            asset_house_pro_id, asset_house_city_id,// 城市
                            asset_house_area_id, asset_house, person_dear,
                            person_id_card, person_mobile,
                            person_company_name, person_company_address,
                            person_company_tel, person_address,
                            person_family_name, person_family_ship,
                            person_family_moblie, person_family_company,
                            person_colleague_name, person_colleague_work,
                            person_colleague_moblie, person_colleague_company,
                            person_other_name, person_other_ship,
                            person_other_moblie, person_other_company,
                            person_know, person_together,
                            person_together_name, special_company_type,
                            special_company_type_other, special_company_date,
                            special_company_number, special_net_profit,
                            special_company_area, work_name, work_type,
                            work_tel, work_part, work_job, work_date,
                            work_industry, work_money, work_money_date,
                            work_money_type, work_address,
                            work_address_pro_id, work_address_city_id,
                            work_address_area_id,
                            remark,
                            photo_id_front, photo_id_back, photo_registered,
                            photo_registered2, photo_registered3, photo_house,
                            photo_house2, photo_house3, photo_marry,
                            photo_marry2, photo_marry3, photo_work,
                            photo_work2, photo_work3, photo_wages,
                            photo_wages2, photo_wages3, photo_other,
                            photo_other2, photo_other3, photo_credit,
                            photo_credit2, photo_credit3, photo_credit4,
                            photo_credit5, photo_credit6, photo_credit7,
                            photo_credit8, photo_credit9, photo_credit10,
                            addCusCallback);
                } else if (updateCRM) {
                    // Photo paths are rewritten only for updates, right before they are passed
                    // below.
                    allPhotoToNormal();
                    HttpUtils.updateCustomer(customerId, uid, cusName, cusMobile,
                            occType, grbxTermRange, grbxSum, cusState,
                            user_sex, user_id_type, idCardNum, user_marry,
                            user_child, user_education, hkaddress, nowaddress,
                            user_house_type, refundNum, user_tel, iscpf,
                            cpfRange, fundNum, issb, isgrbx, isbs,
                            source, adviserId, adviserPlan, money,
                            mechProId, purpose, createPsId, asset_house_type,
                            asset_house_type_other, asset_house_area,
                            asset_house_price, houseTotalRange, houseTotal,
                            houseMonthlyRange, houseDateRange,
                            asset_house_date, asset_house_property,
                            asset_house_year, asset_house_month, asset_house_money,
                            asset_car, carType, carTotalRange, carMonthlyRange,
                            carDateRange, asset_car_date, asset_car_price,
                            asset_car_month, asset_house_pro_id,
                            asset_house_city_id, asset_house_area_id, asset_house,
                            person_dear, person_id_card, person_mobile,
                            person_company_name, person_company_address,
                            person_company_tel, person_address, person_family_name,
                            person_family_ship, person_family_moblie, person_family_company,
                            person_colleague_name, person_colleague_work, person_colleague_moblie,
                            person_colleague_company, person_other_name, person_other_ship,
                            person_other_moblie, person_other_company, person_know,
                            person_together, person_together_name, special_company_type,
                            special_company_type_other, special_company_date,
                            special_company_number, special_net_profit,
                            special_company_area, work_name, work_type,
                            work_tel, work_part, work_job, work_date,
                            work_industry, work_money, work_money_date,
                            work_money_type, work_address, work_address_pro_id,
                            work_address_city_id, work_address_area_id, remark,
                            photo_id_front, photo_id_back, photo_registered,
                            photo_registered2, photo_registered3, photo_house,
                            photo_house2, photo_house3, photo_marry, photo_marry2,
                            photo_marry3, photo_work, photo_work2, photo_work3,
                            photo_wages, photo_wages2, photo_wages3, photo_other,
                            photo_other2, photo_other3, photo_credit, photo_credit2,
                            photo_credit3, photo_credit4, photo_credit5, photo_credit6,
                            photo_credit7, photo_credit8, photo_credit9, photo_credit10,
                            updateCusCallback);
                }
                // The base sureBtn runs after the request has been queued.
                super.sureBtn();
            }
        };
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.show();
    }

    /**
     * Copies every input into the String fields. Radio groups go through getRadioBtnChecked and
     * are also stored on the info bean before being read back into their fields.
     */
    private void getViewData() {
        cusName = crmCusName.getText().toString();
        cusMobile = crmCusMobile.getText().toString();
        // In add mode cdb already exists but has no info bean. A local one is then made and is
        // used only to pass the values through to the fields.
        if (cdb == null) {
            cdb = new CRMDetailBean();
        }
        if (cdb != null) {
            // In view mode this is the fetched record's bean, so the radio codes written here also
            // change what setCRMDetailData loaded.
            CRMDetailBean.CrmInfoBean crmInfo = cdb.getCrmInfo();
            if (crmInfo == null) {
                crmInfo = new CRMDetailBean.CrmInfoBean();
            }
            if (crmInfo != null) {
                // Each radio value is "1" to "n" by position, or null when the group has nothing
                // checked. For example, the second occupation option yields "2".
                crmInfo.setOcc_type(getRadioBtnChecked(crmOccTypeRg));// 职业类型
                occType = crmInfo.getOcc_type();
                crmInfo.setGrbx_term_range(getRadioBtnChecked(crmGrbxTermRg));// 保险期限
                grbxTermRange = crmInfo.getGrbx_term_range();
                grbxSum = crmGrbxTermSum.getText().toString(); // 保险额度
                crmInfo.setUser_sex(getRadioBtnChecked(crmSexRg));// 性别
                user_sex = crmInfo.getUser_sex();
                crmInfo.setUser_id_type(getRadioBtnChecked(crmCardTypeRg));// 证件类别
                user_id_type = crmInfo.getUser_id_type();
                idCardNum = crmPapersNum.getText().toString(); // 证件号码
                crmInfo.setUser_marry(getRadioBtnChecked(crmMaritalRg));// 婚姻状况
                user_marry = crmInfo.getUser_marry();
                crmInfo.setUser_child(getRadioBtnChecked(crmChildRg));// 小孩选择
                user_child = crmInfo.getUser_child();
                crmInfo.setUser_education(getRadioBtnChecked(crmCultureRg));// 文化水平
                user_education = crmInfo.getUser_education();
                // 户口地址
                hkaddress = crmHouseDetailAdd.getText().toString();
                // 现居地址
                nowaddress = crmTemphomeDetailAdd.getText().toString();
                crmInfo.setUser_house_type(getRadioBtnChecked(crmHouseTypeRg));// 居所类型选择
                user_house_type = crmInfo.getUser_house_type();
                // 每月还贷
                refundNum = crmRefoundNum.getText().toString();
                // 客户电话
                user_tel = crmHouseMobile.getText().toString();
                crmInfo.setIscpf(getRadioBtnChecked(crmFundRg));// 公积金选择
                iscpf = crmInfo.getIscpf();
                crmInfo.setCpfRange(getRadioBtnChecked(crmFundRgRg));//公积金金额范围
                cpfRange = crmInfo.getCpfRange();
                crmInfo.setAsset_house_totalPrice(getRadioBtnChecked(crmAssetHouseTotalRg));//  房总价
                houseTotalRange = crmInfo.getAsset_house_totalPrice();
                crmInfo.setAsset_house_dateRange(getRadioBtnChecked(crmAssetHouseBuyTimeRg));
                houseDateRange = crmInfo.getAsset_house_dateRange();
                crmInfo.setAsset_house_monRange(getRadioBtnChecked(crmAssetMonthlyRg));
                houseMonthlyRange = crmInfo.getAsset_house_monRange();
                crmInfo.setAsset_car_type(getRadioBtnChecked(crmAssetCarTypeRg));
                carType = crmInfo.getAsset_car_type();
                crmInfo.setAsset_car_totalRange(getRadioBtnChecked(crmAssetCarTotalRg));
                carTotalRange = crmInfo.getAsset_car_totalRange();
                crmInfo.setAsset_car_monRange(getRadioBtnChecked(crmAssetCarMonthlyRg));
                carMonthlyRange = crmInfo.getAsset_car_monRange();
                crmInfo.setAsset_car_dateRange(getRadioBtnChecked(crmAssetCarDateRg));
                carDateRange = crmInfo.getAsset_car_dateRange();
                // 公积金金额
                fundNum = crmFundNum.getText().toString();
                crmInfo.setIssb(getRadioBtnChecked(crmsocialRg));// 社保选择
                issb = crmInfo.getIssb();
                crmInfo.setIsgrbx(getRadioBtnChecked(crmInsureRg));// 保险选择
                isgrbx = crmInfo.getIsgrbx();
                crmInfo.setIsbs(getRadioBtnChecked(crmReverueRg));// 保税选择
                isbs = crmInfo.getIsbs();
                crmInfo.setAsset_house_type(getRadioBtnChecked(crmAssetHouseTypeRg));// 类型
                asset_house_type = crmInfo.getAsset_house_type();
                houseTotal = crmAssetHouseTotal.getText().toString();// 房总价
                asset_house_date = crmAssetHouseBuyTime.getText().toString();// 购房时间
                asset_house = crmAssetHouseAddressDetail.getText().toString();// 地址
                asset_house_area = crmAssetHouseArea.getText().toString();// 面积
                asset_house_property = crmAssetHouseRatio.getText().toString();// 按揭
                asset_house_year = crmAssetLimit.getText().toString();// 年限
                asset_house_month = crmAssetMonthly.getText().toString();// 月供
                asset_house_money = crmAssetBalance.getText().toString();// 余额
                asset_car = crmAssetCar.getText().toString();// 车
                asset_car_price = crmAssetCarPrice.getText().toString();// 车
                asset_car_month = crmAssetCarMonthly.getText().toString();// 月供
                asset_car_date = crmAssetCarBuyTime.getText().toString();// 购车时间
                work_name = crmWorkUnitName.getText().toString();// 工作单位
                crmInfo.setWork_type(getRadioBtnChecked(crmWorkUnitTypeRg));// 单位性质
                work_type = crmInfo.getWork_type();
                work_address = crmWorkUnitAddressDetail.getText().toString();// 单位地址
                work_industry = crmWorkUnitTrade.getText().toString();// 行业
                work_tel = crmWorkUnitMobile.getText().toString();// 手机号码
                work_part = crmWorkBranch.getText().toString();// 部门
                work_job = crmWorkPosition.getText().toString();// 职位
                work_date = crmWorkEntryTime.getText().toString();// 入职时间
                work_money = crmWorkSalary.getText().toString();// 月收入
                work_money_date = crmWorkSendSalary.getText().toString();// 发薪日
                crmInfo.setWork_money_type(getRadioBtnChecked(crmWorkSendTypeRg));// 发薪日工资
                work_money_type = crmInfo.getWork_money_type();

                crmInfo.setSpecial_company_type(getRadioBtnChecked(crmCotypeRg));
                special_company_type = crmInfo.getSpecial_company_type();
                special_company_date = crmCocreateTime.getText().toString();// 注册日期
                special_company_number = crmCoMemberNum.getText().toString();// 股东人数
                special_net_profit = crmCoProfit.getText().toString();// 去年净利润
                special_company_area = crmCoArea.getText().toString();// 地区
                person_dear = crmConstactsDetailAName.getText().toString();// 姓名
                person_id_card = crmConstactsDetailAIdnum.getText().toString();// 身份证号

                person_mobile = crmConstactsDetailAMobile.getText()
                        .toString();// 手机号码
                person_company_name = crmConstactsDetailAUnitname.getText()
                        .toString();// 单位名称
                person_company_address = crmConstactsDetailAUnitAddressDetail
                        .getText().toString();// 单位具体地址
                person_company_tel = crmConstactsDetailAUnitMobile.getText()
                        .toString();// 单位电话
                person_address = crmConstactsDetailAHomeAddressDetail.getText()
                        .toString();// 家庭住址地址

                person_family_name = crmConstactsDetailBName.getText()
                        .toString();// 家人姓名
                person_family_ship = crmConstactsDetailBRelation.getText()
                        .toString();// 家人关系
                person_family_moblie = crmConstactsDetailBMobile.getText()
                        .toString();// 家人手机号
                person_family_company = crmConstactsDetailBUnitName.getText()
                        .toString();// 家人单位名称

                person_colleague_name = crmConstactsDetailCName.getText()
                        .toString();// 同事姓名
                person_colleague_work = crmConstactsDetailCPosition.getText()
                        .toString();// 同事职位
                person_colleague_moblie = crmConstactsDetailCMobile.getText()
                        .toString();// 同事手机号
                person_colleague_company = crmConstactsDetailCUnitName
                        .getText().toString();// 同事单位名称

                person_other_name = crmConstactsDetailDName.getText()
                        .toString();// 其他人姓名
                person_other_ship = crmConstactsDetailDRelation.getText()
                        .toString();// 其他人关系
                person_other_moblie = crmConstactsDetailDMobile.getText()
                        .toString();// 其他人手机号
                person_other_company = crmConstactsDetailDUnitName.getText()
                        .toString();// 其他人单位名称

                person_know = crmConstactsEName.getText().toString();// E/熟人姓名
                crmInfo.setPerson_together(getRadioBtnChecked(crmConstactsFTogetherRg));
                person_together = crmInfo.getPerson_together();// 是否有共同借款人
                person_together_name = crmConstactsFTogetherName.getText()
                        .toString();// 共同借款人姓名

                crmInfo.setSource(getRadioBtnChecked(crmCusSourceRg));
                source = crmInfo.getSource();// 客户来源

                adviserPlan = crmCounselorPlan.getText().toString();// 客服建议
                money = crmApplyMoney.getText().toString();// 申请金额

                crmInfo.setPurpose(getRadioBtnChecked(crmUseRg));
                purpose = crmInfo.getPurpose();

                // The remark is sent as a new note. The existing remarks list is not part of the
                // request.
                remark = crmRemark.getText().toString(); // 客户备注
            }
        }
    }

    // 获取RadioGroup中选中项的序号(从1开始),未选中返回null
    private String getRadioBtnChecked(RadioGroup radioGroup) {
        // Returns the 1-based position of the checked button, as a String, among the group's
        // direct children.
        String radioBtnChecked;
        // Every direct child must be a RadioButton, otherwise the cast throws. Buttons nested
        // deeper are not seen.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            if (radioButton.isChecked()) {
                // With the third child checked, i is 2 and the result is "3".
                radioBtnChecked = (i + 1) + "";
                return radioBtnChecked;
            }
        }
        // null means nothing is checked. It reaches the request unchanged and makes the fund check
        // below fail.
        return null;
    }

    // 判断必填项是否填写
    private boolean judgeWidgetIsEmpty() {
        // Checks run in a fixed order and stop at the first failure, which gets one toast: name,
        // mobile presence, mobile format, then the identity number. Fund and co-borrower checks
        // run afterwards as separate steps.
        cusName = crmCusName.getText().toString();
        cusMobile = crmCusMobile.getText().toString();
        if (Utils.sIsEmpty(cusName)) {
            Toast.makeText(this, "请填写客户姓名", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Utils.sIsEmpty(cusMobile)) {
            Toast.makeText(this, "请填写客户手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Utils.isMobile(cusMobile)) {
            Toast.makeText(this, "请填写正确的客户手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (crmPapersIdcard.isChecked() || crmPapersOfficer.isChecked()
                || crmPapersProtection.isChecked()) {
            // Any identity type requires a number, but only the ID card type is format-checked
            // with Utils.isIdCard.
            idCardNum = crmPapersNum.getText().toString(); // 证件号码
            if (Utils.sIsEmpty(idCardNum)) {
                Toast.makeText(this, "请填写 个人信息-->证件号码", Toast.LENGTH_SHORT).show();
                return false;
            } else if (crmPapersIdcard.isChecked()) {
                // Officer and protection numbers pass with any non-empty text.
                if (!Utils.isIdCard(idCardNum)) {
                    Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        // When the fund is "yes", a range is required. The fourth range also requires the amount
        // input, because that option opens the amount field.
        if (crmFundY.isChecked()) {
            fundNum = crmFundNum.getText().toString();
            // Reuses the position helper: null means no range was picked.
            if (getRadioBtnChecked(crmFundRgRg) == null) {
                Toast.makeText(this, "请选择公积金金额范围", Toast.LENGTH_SHORT).show();
                return false;
            } else if (crmFundRgRgD.isChecked()) {
                if (Utils.sIsEmpty(fundNum)) {
                    Toast.makeText(this, "请填写公积金金额", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        // A co-borrower answer of "yes" requires the co-borrower name.
        if (crmConstactsFTogetherY.isChecked()) {
            person_together_name = crmConstactsFTogetherName.getText().toString();
            if (Utils.sIsEmpty(person_together_name)) {
                Toast.makeText(this, "填写 联系人信息-->共同借款人姓名", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Besides validating, the method leaves cusName, cusMobile and possibly idCardNum, fundNum
        // and person_together_name set from the views.
        return true;
    }

    // 客户详情列表
    private void hideOrShowChildLayout(TextView textView,
                                       LinearLayout linearLayout) {
        // Any state other than GONE, including INVISIBLE, counts as open and is hidden.
        viewState = linearLayout.getVisibility();
        if (viewState == View.GONE) {
            Drawable down = getResources().getDrawable(R.mipmap.down_icon);
            // setCompoundDrawables draws nothing without bounds, so each icon gets its natural
            // size first. An open section shows the down arrow and a closed one the up arrow.
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            textView.setCompoundDrawables(null, null, down, null);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            Drawable up = getResources().getDrawable(R.mipmap.up_icon);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            textView.setCompoundDrawables(null, null, up, null);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 为需要联动显示或隐藏布局的选项注册监听
     */
    private void initRadioButton() {
        // Only buttons that drive another section are registered. Options that change nothing else
        // have no listener.
        crmOccTypeRgA.setOnCheckedChangeListener(onCheckedChangeListener);
        crmWorkUnitTypeF.setOnCheckedChangeListener(onCheckedChangeListener);
        crmInsureY.setOnCheckedChangeListener(onCheckedChangeListener);
        crmHouseTypeA.setOnCheckedChangeListener(onCheckedChangeListener);
        crmHouseTypeB.setOnCheckedChangeListener(onCheckedChangeListener);
        crmHouseTypeC.setOnCheckedChangeListener(onCheckedChangeListener);
        crmHouseTypeD.setOnCheckedChangeListener(onCheckedChangeListener);
        crmHouseTypeE.setOnCheckedChangeListener(onCheckedChangeListener);
        crmHouseTypeF.setOnCheckedChangeListener(onCheckedChangeListener);
        crmHouseTypeG.setOnCheckedChangeListener(onCheckedChangeListener);
        crmHouseTypeH.setOnCheckedChangeListener(onCheckedChangeListener);
        crmHouseTypeI.setOnCheckedChangeListener(onCheckedChangeListener);
        crmFundY.setOnCheckedChangeListener(onCheckedChangeListener);
        crmFundRgRgD.setOnCheckedChangeListener(onCheckedChangeListener);
        crmassetHouseTotalRgD.setOnCheckedChangeListener(onCheckedChangeListener);
        crmAssetHouseTypeA.setOnCheckedChangeListener(onCheckedChangeListener);
        crmAssetCarTypeRgA.setOnCheckedChangeListener(onCheckedChangeListener);
        crmAssetMonthlyRgD.setOnCheckedChangeListener(onCheckedChangeListener);
        crmAssetCarTotalRgD.setOnCheckedChangeListener(onCheckedChangeListener);
        crmAssetCarMonthlyRgD.setOnCheckedChangeListener(onCheckedChangeListener);

        // The co-borrower yes button controls the co-borrower name row.
        crmConstactsFTogetherY.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Reached after the CALL_PHONE request from the mobile row. A granted permission does not
     * dial; the user taps the row again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked directly instead of reading grantResults. Only a denial is
        // reported.
        if (ActivityCompat.checkSelfPermission(CRMDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(CRMDetailActivity.this, "通话权限被禁止,请重新打开", Toast.LENGTH_SHORT).show();
        }
    }

}

/*
 * Connects a large detail form's views to fields of a CRMDetailActivity and sends taps on some of
 * those views to the activity's onClick method. bind looks up views by resource id in the object
 * the finder searches, casts each one to the declared type of the field it goes into, and attaches
 * a debouncing click listener to the click sources. unbind later sets the fields back to null.
 * bind needs the activity's view hierarchy to exist already, because any id it can't find aborts
 * the call with an exception. The binder keeps no state of its own; all results are stored on the
 * target.
 */
package com.norberen.financeteam.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter is bounded by CRMDetailActivity so the binder can write straight into that
 * activity's fields. Those fields therefore can't be private, though package visibility is enough
 * because the binder is in the same package. With no instance fields, one binder object can bind
 * and unbind any number of targets in turn without carrying anything over between them.
 */
public class CRMDetailActivity$$ViewBinder<T extends com.norberen.financeteam.activity.CRMDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Takes the finder that matches the kind of source, for instance an activity or a view root, and
   * passes the same source to every lookup, so all ids must resolve inside that one hierarchy.
   * Lookups run strictly from top to bottom. The first id that can't be found throws, leaving the
   * fields before it assigned and the fields after it untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before the variable is overwritten. If a setOnClickListener call were moved below the next
    // findRequiredView, the listener would end up on the wrong view and the intended click source
    // would get none.
    View view;
    // This id comes from the io.rong.imkit R class rather than the app's own. The lookup succeeds
    // only if the inflated layout uses that same integer for its title view. The quoted
    // description is used only to build the exception message when the view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    // tv_back is read from yet another package's R class; like the title, the lookup uses whatever
    // integer that class defines. The description names both the field and onClick because this
    // one view serves both bindings, and a failure message should point at either of them.
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // The debouncing base class keeps one static enabled flag shared by all its instances. A click
    // clears the flag, posts a runnable that sets it again, and then calls doClick. Any further
    // tap on this or any other debounced view before that posted runnable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures the final target parameter, so the listener keeps calling
        // into that activity even after unbind has nulled its fields. onClick gets the tapped view
        // and has to tell the sources apart itself, for example by id, because every click binding
        // in this method ends in this same call.
        target.onClick(p0);
      }
    });
    // The found view is cast and stored, and the same instance then receives the listener, so the
    // field and the click source are one object. Replacing the view later in the activity would
    // not move the listener, which stays on the originally bound instance.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_detail_sign, "field 'crmDetailSign' and method 'onClick'");
    target.crmDetailSign = finder.castView(view, com.norberen.financeteam.R.id.crm_detail_sign, "field 'crmDetailSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the three click sources at the top. Their relative order has no effect on behaviour,
    // since all three end in the same onClick. If any of these ids is absent from the layout, bind
    // stops here and none of the form fields below are assigned.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_detail_sure, "field 'crmDetailSure' and method 'onClick'");
    target.crmDetailSure = finder.castView(view, com.norberen.financeteam.R.id.crm_detail_sure, "field 'crmDetailSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain field binding with no listener: the view is found, cast to the field's declared type
    // and stored. If the field is declared with a class the inflated view isn't an instance of,
    // the assignment fails with an exception instead of storing a mismatched reference.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_name, "field 'crmCusName'");
    target.crmCusName = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_name, "field 'crmCusName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_mobile, "field 'crmCusMobile'");
    target.crmCusMobile = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_mobile, "field 'crmCusMobile'");
    // The container and its two options are stored as three separate fields, and the binder
    // creates no link between them. Any checked-state behaviour comes from the layout nesting and
    // from code in the activity. The same container-then-options pattern comes back below for the
    // grbx term trio.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_occ_type_rg, "field 'crmOccTypeRg'");
    target.crmOccTypeRg = finder.castView(view, com.norberen.financeteam.R.id.crm_occ_type_rg, "field 'crmOccTypeRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_occ_type_rg_a, "field 'crmOccTypeRgA'");
    target.crmOccTypeRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_occ_type_rg_a, "field 'crmOccTypeRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_occ_type_rg_b, "field 'crmOccTypeRgB'");
    target.crmOccTypeRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_occ_type_rg_b, "field 'crmOccTypeRgB'");
    // Layout containers are bound like any other view, which lets the activity show, hide or
    // otherwise change whole regions through these references. The binder itself never touches
    // visibility, enabled state or text on any view it binds.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_type_layout, "field 'crmWorkUnitTypeLayout'");
    target.crmWorkUnitTypeLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_type_layout, "field 'crmWorkUnitTypeLayout'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_reverue_layout, "field 'crmReverueLayout'");
    target.crmReverueLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_reverue_layout, "field 'crmReverueLayout'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_grbx_layout, "field 'crmGrbxLayout'");
    target.crmGrbxLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_grbx_layout, "field 'crmGrbxLayout'");
    // The term container is bound before its options A, B and C and the sum field after them. Each
    // lookup searches the whole source tree, so the order among siblings carries no meaning and
    // these lines could be rearranged without changing the result.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_grbx_term_rg, "field 'crmGrbxTermRg'");
    target.crmGrbxTermRg = finder.castView(view, com.norberen.financeteam.R.id.crm_grbx_term_rg, "field 'crmGrbxTermRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_grbx_term_rg_a, "field 'crmGrbxTermRgA'");
    target.crmGrbxTermRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_grbx_term_rg_a, "field 'crmGrbxTermRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_grbx_term_rg_b, "field 'crmGrbxTermRgB'");
    target.crmGrbxTermRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_grbx_term_rg_b, "field 'crmGrbxTermRgB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_grbx_term_rg_c, "field 'crmGrbxTermRgC'");
    target.crmGrbxTermRgC = finder.castView(view, com.norberen.financeteam.R.id.crm_grbx_term_rg_c, "field 'crmGrbxTermRgC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_grbx_term_sum, "field 'crmGrbxTermSum'");
    target.crmGrbxTermSum = finder.castView(view, com.norberen.financeteam.R.id.crm_grbx_term_sum, "field 'crmGrbxTermSum'");
    // The first of several section views that are both fields and click sources. The field lets
    // the activity change this view later; the listener reports taps on it. The two calls get
    // different descriptions: findRequiredView names both bindings, castView names only the field.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_personal_detail_chick, "field 'crmPersonalDetailChick' and method 'onClick'");
    target.crmPersonalDetailChick = finder.castView(view, com.norberen.financeteam.R.id.crm_personal_detail_chick, "field 'crmPersonalDetailChick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two sex options are bound here, while their container, crmSexRg, is bound much later.
    // Both must exist for bind to finish; if only the container were missing, the failure would
    // come after the options and everything between had been assigned.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_sex_male, "field 'crmSexMale'");
    target.crmSexMale = finder.castView(view, com.norberen.financeteam.R.id.crm_sex_male, "field 'crmSexMale'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_sex_female, "field 'crmSexFemale'");
    target.crmSexFemale = finder.castView(view, com.norberen.financeteam.R.id.crm_sex_female, "field 'crmSexFemale'");
    // Three paper options come first, then the number field; the card-type container is bound
    // later as crmCardTypeRg. Like the other option views, they get no listener from this binder,
    // so any reaction to a change in their state has to be registered by the activity.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_papers_idcard, "field 'crmPapersIdcard'");
    target.crmPapersIdcard = finder.castView(view, com.norberen.financeteam.R.id.crm_papers_idcard, "field 'crmPapersIdcard'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_papers_officer, "field 'crmPapersOfficer'");
    target.crmPapersOfficer = finder.castView(view, com.norberen.financeteam.R.id.crm_papers_officer, "field 'crmPapersOfficer'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_papers_protection, "field 'crmPapersProtection'");
    target.crmPapersProtection = finder.castView(view, com.norberen.financeteam.R.id.crm_papers_protection, "field 'crmPapersProtection'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_papers_num, "field 'crmPapersNum'");
    target.crmPapersNum = finder.castView(view, com.norberen.financeteam.R.id.crm_papers_num, "field 'crmPapersNum'");
    // Four marital options bound one after another. If the layout lacked crm_marital_die, bind
    // would throw right after crmMaritalDivorce was set. crmMaritalDie and every later field would
    // stay null, and none of the later click listeners would be attached.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_marital_married, "field 'crmMaritalMarried'");
    target.crmMaritalMarried = finder.castView(view, com.norberen.financeteam.R.id.crm_marital_married, "field 'crmMaritalMarried'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_marital_alone, "field 'crmMaritalAlone'");
    target.crmMaritalAlone = finder.castView(view, com.norberen.financeteam.R.id.crm_marital_alone, "field 'crmMaritalAlone'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_marital_divorce, "field 'crmMaritalDivorce'");
    target.crmMaritalDivorce = finder.castView(view, com.norberen.financeteam.R.id.crm_marital_divorce, "field 'crmMaritalDivorce'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_marital_die, "field 'crmMaritalDie'");
    target.crmMaritalDie = finder.castView(view, com.norberen.financeteam.R.id.crm_marital_die, "field 'crmMaritalDie'");
    // A two-option child choice with no listener. The matching container, crmChildRg, is bound
    // near the end of the method, after the contact and source blocks.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_child_have, "field 'crmChildHave'");
    target.crmChildHave = finder.castView(view, com.norberen.financeteam.R.id.crm_child_have, "field 'crmChildHave'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_child_none, "field 'crmChildNone'");
    target.crmChildNone = finder.castView(view, com.norberen.financeteam.R.id.crm_child_none, "field 'crmChildNone'");
    // Four culture options, A to D, bound in letter order. The binder gives them no meaning beyond
    // their ids; which letter stands for which choice is settled by the layout and the activity,
    // not here.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_culture_a, "field 'crmCultureA'");
    target.crmCultureA = finder.castView(view, com.norberen.financeteam.R.id.crm_culture_a, "field 'crmCultureA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_culture_b, "field 'crmCultureB'");
    target.crmCultureB = finder.castView(view, com.norberen.financeteam.R.id.crm_culture_b, "field 'crmCultureB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_culture_c, "field 'crmCultureC'");
    target.crmCultureC = finder.castView(view, com.norberen.financeteam.R.id.crm_culture_c, "field 'crmCultureC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_culture_d, "field 'crmCultureD'");
    target.crmCultureD = finder.castView(view, com.norberen.financeteam.R.id.crm_culture_d, "field 'crmCultureD'");
    // A worked case of a partial bind: if crm_qq were absent, the exception would come after
    // crmCultureD. tvTitle through crmCultureD would be assigned and the first four click
    // listeners attached, while crmQq and everything after it stayed null. A caller that catches
    // the exception is left with a half-bound activity.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_qq, "field 'crmQq'");
    target.crmQq = finder.castView(view, com.norberen.financeteam.R.id.crm_qq, "field 'crmQq'");
    // These two LL fields belong to the monthly and car-monthly areas, whose containers, options
    // and layouts are bound much later. No lookup depends on another, so how lines are grouped in
    // this file doesn't mirror how the views are nested in the layout.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_monthly_ll, "field 'crmAssetMonthlyLL'");
    target.crmAssetMonthlyLL = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_monthly_ll, "field 'crmAssetMonthlyLL'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_monthly_ll, "field 'crmAssetCarMonthlyLL'");
    target.crmAssetCarMonthlyLL = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_monthly_ll, "field 'crmAssetCarMonthlyLL'");
    // Email is followed by two address pairs, house and temphome, each with a separate detail
    // field. Nothing here checks content; the binder only resolves references, so any length or
    // format rules belong to the activity.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_email, "field 'crmEmail'");
    target.crmEmail = finder.castView(view, com.norberen.financeteam.R.id.crm_email, "field 'crmEmail'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_address, "field 'crmHouseAddress'");
    target.crmHouseAddress = finder.castView(view, com.norberen.financeteam.R.id.crm_house_address, "field 'crmHouseAddress'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_detail_add, "field 'crmHouseDetailAdd'");
    target.crmHouseDetailAdd = finder.castView(view, com.norberen.financeteam.R.id.crm_house_detail_add, "field 'crmHouseDetailAdd'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_temphome_add, "field 'crmTemphomeAdd'");
    target.crmTemphomeAdd = finder.castView(view, com.norberen.financeteam.R.id.crm_temphome_add, "field 'crmTemphomeAdd'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_temphome_detail_add, "field 'crmTemphomeDetailAdd'");
    target.crmTemphomeDetailAdd = finder.castView(view, com.norberen.financeteam.R.id.crm_temphome_detail_add, "field 'crmTemphomeDetailAdd'");
    // Nine house-type options, A to I, whose container crmHouseTypeRg is bound near the end. With
    // nine required lookups in a row, removing any one of them from the layout aborts bind at that
    // point, and every view bound after it stays null.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_a, "field 'crmHouseTypeA'");
    target.crmHouseTypeA = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_a, "field 'crmHouseTypeA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_b, "field 'crmHouseTypeB'");
    target.crmHouseTypeB = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_b, "field 'crmHouseTypeB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_c, "field 'crmHouseTypeC'");
    target.crmHouseTypeC = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_c, "field 'crmHouseTypeC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_d, "field 'crmHouseTypeD'");
    target.crmHouseTypeD = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_d, "field 'crmHouseTypeD'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_e, "field 'crmHouseTypeE'");
    target.crmHouseTypeE = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_e, "field 'crmHouseTypeE'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_f, "field 'crmHouseTypeF'");
    target.crmHouseTypeF = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_f, "field 'crmHouseTypeF'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_g, "field 'crmHouseTypeG'");
    target.crmHouseTypeG = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_g, "field 'crmHouseTypeG'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_h, "field 'crmHouseTypeH'");
    target.crmHouseTypeH = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_h, "field 'crmHouseTypeH'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_i, "field 'crmHouseTypeI'");
    target.crmHouseTypeI = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_i, "field 'crmHouseTypeI'");
    // The refound group binds a layout, a Tv-suffixed field and a value field separately. The
    // activity can hide the whole row through the layout while still updating the other two views
    // on their own.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_refound_num_layout, "field 'crmRefoundNumLayout'");
    target.crmRefoundNumLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_refound_num_layout, "field 'crmRefoundNumLayout'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_refound_num_tv, "field 'crmRefoundNumTv'");
    target.crmRefoundNumTv = finder.castView(view, com.norberen.financeteam.R.id.crm_refound_num_tv, "field 'crmRefoundNumTv'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_refound_num, "field 'crmRefoundNum'");
    target.crmRefoundNum = finder.castView(view, com.norberen.financeteam.R.id.crm_refound_num, "field 'crmRefoundNum'");
    // Three more field bindings. castView takes no explicit class here; its return type is
    // inferred from the field it is assigned to, so changing a field's declared type changes the
    // cast without touching this file.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_mobile, "field 'crmHouseMobile'");
    target.crmHouseMobile = finder.castView(view, com.norberen.financeteam.R.id.crm_house_mobile, "field 'crmHouseMobile'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_come_local_time, "field 'crmComeLocalTime'");
    target.crmComeLocalTime = finder.castView(view, com.norberen.financeteam.R.id.crm_come_local_time, "field 'crmComeLocalTime'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_start_end_live_time, "field 'crmStartEndLiveTime'");
    target.crmStartEndLiveTime = finder.castView(view, com.norberen.financeteam.R.id.crm_start_end_live_time, "field 'crmStartEndLiveTime'");
    // The fund group: the layout and the Y and N options, followed by the number field. The number
    // field's own layout, crmFundNumLayout, and the second option set, crmFundRgRg with options A
    // to D, are bound later. All of them are required, even if the activity only ever shows some.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_layout, "field 'crmFundLayout'");
    target.crmFundLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_layout, "field 'crmFundLayout'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_y, "field 'crmFundY'");
    target.crmFundY = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_y, "field 'crmFundY'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_n, "field 'crmFundN'");
    target.crmFundN = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_n, "field 'crmFundN'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_num, "field 'crmFundNum'");
    target.crmFundNum = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_num, "field 'crmFundNum'");
    // Social, insure and reverue options come as Y and N pairs. Their containers, crmsocialRg,
    // crmInsureRg and crmReverueRg, are bound later, while the reverue area layout was already
    // bound near the top.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_social_y, "field 'crmSocialY'");
    target.crmSocialY = finder.castView(view, com.norberen.financeteam.R.id.crm_social_y, "field 'crmSocialY'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_social_n, "field 'crmSocialN'");
    target.crmSocialN = finder.castView(view, com.norberen.financeteam.R.id.crm_social_n, "field 'crmSocialN'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_insure_y, "field 'crmInsureY'");
    target.crmInsureY = finder.castView(view, com.norberen.financeteam.R.id.crm_insure_y, "field 'crmInsureY'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_insure_n, "field 'crmInsureN'");
    target.crmInsureN = finder.castView(view, com.norberen.financeteam.R.id.crm_insure_n, "field 'crmInsureN'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_reverue_y, "field 'crmReverueY'");
    target.crmReverueY = finder.castView(view, com.norberen.financeteam.R.id.crm_reverue_y, "field 'crmReverueY'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_reverue_n, "field 'crmReverueN'");
    target.crmReverueN = finder.castView(view, com.norberen.financeteam.R.id.crm_reverue_n, "field 'crmReverueN'");
    // Closes the personal block. This layout and the click source crmPersonalDetailChick bound
    // earlier are independent references; linking a tap on one to the visibility of the other
    // happens only in the activity's onClick.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_personal_detail_layout, "field 'crmPersonalDetailLayout'");
    target.crmPersonalDetailLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_personal_detail_layout, "field 'crmPersonalDetailLayout'");
    // The second section click source, with the same debounced listener as the first. Because the
    // debounce flag is shared, a tap here and a tap on the personal section within one main-loop
    // turn produce a single onClick, for whichever view was tapped first.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_detail_chick, "field 'crmAssetDetailChick' and method 'onClick'");
    target.crmAssetDetailChick = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_detail_chick, "field 'crmAssetDetailChick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four asset house-type options. Their container and the total, buy-time and monthly option
    // sets come much later, after the contact, source and button blocks.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_type_a, "field 'crmAssetHouseTypeA'");
    target.crmAssetHouseTypeA = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_type_a, "field 'crmAssetHouseTypeA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_type_b, "field 'crmAssetHouseTypeB'");
    target.crmAssetHouseTypeB = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_type_b, "field 'crmAssetHouseTypeB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_type_c, "field 'crmAssetHouseTypeC'");
    target.crmAssetHouseTypeC = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_type_c, "field 'crmAssetHouseTypeC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_type_d, "field 'crmAssetHouseTypeD'");
    target.crmAssetHouseTypeD = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_type_d, "field 'crmAssetHouseTypeD'");
    // The buy-time field is bound here. Its click-named companion, crmAssetHouseBuyTimeClick, is
    // bound near the end without any listener, so this binder routes no taps on that area.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_buy_time, "field 'crmAssetHouseBuyTime'");
    target.crmAssetHouseBuyTime = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_buy_time, "field 'crmAssetHouseBuyTime'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_address, "field 'crmAssetHouseAddress'");
    target.crmAssetHouseAddress = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_address, "field 'crmAssetHouseAddress'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_address_detail, "field 'crmAssetHouseAddressDetail'");
    target.crmAssetHouseAddressDetail = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_address_detail, "field 'crmAssetHouseAddressDetail'");
    // Area, ratio, limit, monthly and balance are plain field bindings whose cast types come from
    // the declarations in the activity. A type change in any of them shows up only at bind time,
    // not when this file compiles.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_area, "field 'crmAssetHouseArea'");
    target.crmAssetHouseArea = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_area, "field 'crmAssetHouseArea'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_ratio, "field 'crmAssetHouseRatio'");
    target.crmAssetHouseRatio = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_ratio, "field 'crmAssetHouseRatio'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_limit, "field 'crmAssetLimit'");
    target.crmAssetLimit = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_limit, "field 'crmAssetLimit'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_monthly, "field 'crmAssetMonthly'");
    target.crmAssetMonthly = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_monthly, "field 'crmAssetMonthly'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_balance, "field 'crmAssetBalance'");
    target.crmAssetBalance = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_balance, "field 'crmAssetBalance'");
    // The car fields. crmAssetCarMonthly is a separate view from crmAssetCarMonthlyLL and
    // crmAssetCarMonthlyLayout; the three ids are distinct, and the binder treats them as
    // unrelated references.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car, "field 'crmAssetCar'");
    target.crmAssetCar = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car, "field 'crmAssetCar'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_price, "field 'crmAssetCarPrice'");
    target.crmAssetCarPrice = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_price, "field 'crmAssetCarPrice'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_monthly, "field 'crmAssetCarMonthly'");
    target.crmAssetCarMonthly = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_monthly, "field 'crmAssetCarMonthly'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_buy_time, "field 'crmAssetCarBuyTime'");
    target.crmAssetCarBuyTime = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_buy_time, "field 'crmAssetCarBuyTime'");
    // Closes the asset block with its layout. As in the personal block, the section click source
    // and this layout are tied together only by whatever onClick does.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_detail_layout, "field 'crmAssetDetailLayout'");
    target.crmAssetDetailLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_detail_layout, "field 'crmAssetDetailLayout'");
    // The third section click source. Its layout, crmWorkDetailLayout, is bound after the work
    // fields that follow.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_detail_chick, "field 'crmWorkDetailChick' and method 'onClick'");
    target.crmWorkDetailChick = finder.castView(view, com.norberen.financeteam.R.id.crm_work_detail_chick, "field 'crmWorkDetailChick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Work unit name and address, then a detail field. Like the address pairs above, these are
    // resolved and stored without reading or setting their content.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_name, "field 'crmWorkUnitName'");
    target.crmWorkUnitName = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_name, "field 'crmWorkUnitName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_address, "field 'crmWorkUnitAddress'");
    target.crmWorkUnitAddress = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_address, "field 'crmWorkUnitAddress'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_address_detail, "field 'crmWorkUnitAddressDetail'");
    target.crmWorkUnitAddressDetail = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_address_detail, "field 'crmWorkUnitAddressDetail'");
    // Seven work-unit type options, A to G. The type container crmWorkUnitTypeRg and the region
    // crmWorkUnitTypeLayout are separate bindings; the region was bound near the top and the
    // container comes near the end.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_type_a, "field 'crmWorkUnitTypeA'");
    target.crmWorkUnitTypeA = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_type_a, "field 'crmWorkUnitTypeA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_type_b, "field 'crmWorkUnitTypeB'");
    target.crmWorkUnitTypeB = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_type_b, "field 'crmWorkUnitTypeB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_type_c, "field 'crmWorkUnitTypeC'");
    target.crmWorkUnitTypeC = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_type_c, "field 'crmWorkUnitTypeC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_type_d, "field 'crmWorkUnitTypeD'");
    target.crmWorkUnitTypeD = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_type_d, "field 'crmWorkUnitTypeD'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_type_e, "field 'crmWorkUnitTypeE'");
    target.crmWorkUnitTypeE = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_type_e, "field 'crmWorkUnitTypeE'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_type_f, "field 'crmWorkUnitTypeF'");
    target.crmWorkUnitTypeF = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_type_f, "field 'crmWorkUnitTypeF'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_type_g, "field 'crmWorkUnitTypeG'");
    target.crmWorkUnitTypeG = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_type_g, "field 'crmWorkUnitTypeG'");
    // Trade, unit mobile, branch, position, entry time, salary and send salary are plain bindings.
    // The entry-time field has a click-named companion bound later without a listener.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_trade, "field 'crmWorkUnitTrade'");
    target.crmWorkUnitTrade = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_trade, "field 'crmWorkUnitTrade'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_mobile, "field 'crmWorkUnitMobile'");
    target.crmWorkUnitMobile = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_mobile, "field 'crmWorkUnitMobile'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_branch, "field 'crmWorkBranch'");
    target.crmWorkBranch = finder.castView(view, com.norberen.financeteam.R.id.crm_work_branch, "field 'crmWorkBranch'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_position, "field 'crmWorkPosition'");
    target.crmWorkPosition = finder.castView(view, com.norberen.financeteam.R.id.crm_work_position, "field 'crmWorkPosition'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_entry_time, "field 'crmWorkEntryTime'");
    target.crmWorkEntryTime = finder.castView(view, com.norberen.financeteam.R.id.crm_work_entry_time, "field 'crmWorkEntryTime'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_salary, "field 'crmWorkSalary'");
    target.crmWorkSalary = finder.castView(view, com.norberen.financeteam.R.id.crm_work_salary, "field 'crmWorkSalary'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_send_salary, "field 'crmWorkSendSalary'");
    target.crmWorkSendSalary = finder.castView(view, com.norberen.financeteam.R.id.crm_work_send_salary, "field 'crmWorkSendSalary'");
    // Three send-type options, A to C. Their container, crmWorkSendTypeRg, comes later together
    // with the other containers.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_send_type_a, "field 'crmWorkSendTypeA'");
    target.crmWorkSendTypeA = finder.castView(view, com.norberen.financeteam.R.id.crm_work_send_type_a, "field 'crmWorkSendTypeA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_send_type_b, "field 'crmWorkSendTypeB'");
    target.crmWorkSendTypeB = finder.castView(view, com.norberen.financeteam.R.id.crm_work_send_type_b, "field 'crmWorkSendTypeB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_send_type_c, "field 'crmWorkSendTypeC'");
    target.crmWorkSendTypeC = finder.castView(view, com.norberen.financeteam.R.id.crm_work_send_type_c, "field 'crmWorkSendTypeC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_detail_layout, "field 'crmWorkDetailLayout'");
    target.crmWorkDetailLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_work_detail_layout, "field 'crmWorkDetailLayout'");
    // The fourth section click source, which opens the coloan block. All of these section sources
    // go through the one shared onClick, so adding another section means adding a case to that
    // method as well as a binding here.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_coloan_detail_chick, "field 'crmColoanDetailChick' and method 'onClick'");
    target.crmColoanDetailChick = finder.castView(view, com.norberen.financeteam.R.id.crm_coloan_detail_chick, "field 'crmColoanDetailChick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four cotype options, A to D, followed by create time, member count, profit and area. The
    // create-time field's click-named companion, crmCocreateTimeClick, is bound later without a
    // listener.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cotype_a, "field 'crmCotypeA'");
    target.crmCotypeA = finder.castView(view, com.norberen.financeteam.R.id.crm_cotype_a, "field 'crmCotypeA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cotype_b, "field 'crmCotypeB'");
    target.crmCotypeB = finder.castView(view, com.norberen.financeteam.R.id.crm_cotype_b, "field 'crmCotypeB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cotype_c, "field 'crmCotypeC'");
    target.crmCotypeC = finder.castView(view, com.norberen.financeteam.R.id.crm_cotype_c, "field 'crmCotypeC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cotype_d, "field 'crmCotypeD'");
    target.crmCotypeD = finder.castView(view, com.norberen.financeteam.R.id.crm_cotype_d, "field 'crmCotypeD'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cocreate_time, "field 'crmCocreateTime'");
    target.crmCocreateTime = finder.castView(view, com.norberen.financeteam.R.id.crm_cocreate_time, "field 'crmCocreateTime'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_co_member_num, "field 'crmCoMemberNum'");
    target.crmCoMemberNum = finder.castView(view, com.norberen.financeteam.R.id.crm_co_member_num, "field 'crmCoMemberNum'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_co_profit, "field 'crmCoProfit'");
    target.crmCoProfit = finder.castView(view, com.norberen.financeteam.R.id.crm_co_profit, "field 'crmCoProfit'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_co_area, "field 'crmCoArea'");
    target.crmCoArea = finder.castView(view, com.norberen.financeteam.R.id.crm_co_area, "field 'crmCoArea'");
    // The coloan layout closes its block; it is a field only and receives no listener.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_coloan_detail_layout, "field 'crmColoanDetailLayout'");
    target.crmColoanDetailLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_coloan_detail_layout, "field 'crmColoanDetailLayout'");
    // The contacts section click source. The block that follows binds four sub-blocks, A to D,
    // each with a name field, its own click source and a layout, then single E and F entries with
    // no click source.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_chick, "field 'crmConstactsDetailChick' and method 'onClick'");
    target.crmConstactsDetailChick = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_chick, "field 'crmConstactsDetailChick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_name, "field 'crmConstactsDetailAName'");
    target.crmConstactsDetailAName = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_name, "field 'crmConstactsDetailAName'");
    // A's click source calls the same onClick as the section header above. onClick must therefore
    // tell the header tap apart from the per-contact taps by the view it receives, since nothing
    // else in the call carries that information.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_click, "field 'crmConstactsDetailAClick' and method 'onClick'");
    target.crmConstactsDetailAClick = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_click, "field 'crmConstactsDetailAClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A has more fields than B, C or D: an id number, a unit address with detail, a unit mobile,
    // and a home address with detail. Each one is required, so a layout with a shorter A block
    // fails here.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_idnum, "field 'crmConstactsDetailAIdnum'");
    target.crmConstactsDetailAIdnum = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_idnum, "field 'crmConstactsDetailAIdnum'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_mobile, "field 'crmConstactsDetailAMobile'");
    target.crmConstactsDetailAMobile = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_mobile, "field 'crmConstactsDetailAMobile'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_unitname, "field 'crmConstactsDetailAUnitname'");
    target.crmConstactsDetailAUnitname = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_unitname, "field 'crmConstactsDetailAUnitname'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_unit_address, "field 'crmConstactsDetailAUnitAddress'");
    target.crmConstactsDetailAUnitAddress = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_unit_address, "field 'crmConstactsDetailAUnitAddress'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_unit_address_detail, "field 'crmConstactsDetailAUnitAddressDetail'");
    target.crmConstactsDetailAUnitAddressDetail = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_unit_address_detail, "field 'crmConstactsDetailAUnitAddressDetail'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_unit_mobile, "field 'crmConstactsDetailAUnitMobile'");
    target.crmConstactsDetailAUnitMobile = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_unit_mobile, "field 'crmConstactsDetailAUnitMobile'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_home_address, "field 'crmConstactsDetailAHomeAddress'");
    target.crmConstactsDetailAHomeAddress = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_home_address, "field 'crmConstactsDetailAHomeAddress'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_home_address_detail, "field 'crmConstactsDetailAHomeAddressDetail'");
    target.crmConstactsDetailAHomeAddressDetail = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_home_address_detail, "field 'crmConstactsDetailAHomeAddressDetail'");
    // A's layout is bound last in its sub-block. Order inside a sub-block doesn't affect the
    // lookups; only the point of failure moves if an id is missing.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_a_layout, "field 'crmConstactsDetailALayout'");
    target.crmConstactsDetailALayout = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_a_layout, "field 'crmConstactsDetailALayout'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_b_name, "field 'crmConstactsDetailBName'");
    target.crmConstactsDetailBName = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_b_name, "field 'crmConstactsDetailBName'");
    // B's click source, again routed to onClick with the tapped view as its only argument.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_b_click, "field 'crmConstactsDetailBClick' and method 'onClick'");
    target.crmConstactsDetailBClick = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_b_click, "field 'crmConstactsDetailBClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // B binds relation, mobile and unit name, then its layout. Unlike A it has no id number or
    // address fields.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_b_relation, "field 'crmConstactsDetailBRelation'");
    target.crmConstactsDetailBRelation = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_b_relation, "field 'crmConstactsDetailBRelation'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_b_mobile, "field 'crmConstactsDetailBMobile'");
    target.crmConstactsDetailBMobile = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_b_mobile, "field 'crmConstactsDetailBMobile'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_b_unit_name, "field 'crmConstactsDetailBUnitName'");
    target.crmConstactsDetailBUnitName = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_b_unit_name, "field 'crmConstactsDetailBUnitName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_b_layout, "field 'crmConstactsDetailBLayout'");
    target.crmConstactsDetailBLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_b_layout, "field 'crmConstactsDetailBLayout'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_c_name, "field 'crmConstactsDetailCName'");
    target.crmConstactsDetailCName = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_c_name, "field 'crmConstactsDetailCName'");
    // C's click source uses the same debounced listener type, so it shares the single enabled flag
    // with every other click source in this binder.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_c_click, "field 'crmConstactsDetailCClick' and method 'onClick'");
    target.crmConstactsDetailCClick = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_c_click, "field 'crmConstactsDetailCClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // C binds position where B and D bind relation. Code in onClick that treats contacts alike has
    // to allow for that difference in fields.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_c_position, "field 'crmConstactsDetailCPosition'");
    target.crmConstactsDetailCPosition = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_c_position, "field 'crmConstactsDetailCPosition'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_c_mobile, "field 'crmConstactsDetailCMobile'");
    target.crmConstactsDetailCMobile = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_c_mobile, "field 'crmConstactsDetailCMobile'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_c_unit_name, "field 'crmConstactsDetailCUnitName'");
    target.crmConstactsDetailCUnitName = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_c_unit_name, "field 'crmConstactsDetailCUnitName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_c_layout, "field 'crmConstactsDetailCLayout'");
    target.crmConstactsDetailCLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_c_layout, "field 'crmConstactsDetailCLayout'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_d_name, "field 'crmConstactsDetailDName'");
    target.crmConstactsDetailDName = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_d_name, "field 'crmConstactsDetailDName'");
    // D's click source. D's fields match B's: relation, mobile, unit name and layout.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_d_click, "field 'crmConstactsDetailDClick' and method 'onClick'");
    target.crmConstactsDetailDClick = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_d_click, "field 'crmConstactsDetailDClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_d_relation, "field 'crmConstactsDetailDRelation'");
    target.crmConstactsDetailDRelation = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_d_relation, "field 'crmConstactsDetailDRelation'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_d_mobile, "field 'crmConstactsDetailDMobile'");
    target.crmConstactsDetailDMobile = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_d_mobile, "field 'crmConstactsDetailDMobile'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_d_unit_name, "field 'crmConstactsDetailDUnitName'");
    target.crmConstactsDetailDUnitName = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_d_unit_name, "field 'crmConstactsDetailDUnitName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_d_layout, "field 'crmConstactsDetailDLayout'");
    target.crmConstactsDetailDLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_d_layout, "field 'crmConstactsDetailDLayout'");
    // E binds only a name field, with no click source and no layout of its own.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_e_name, "field 'crmConstactsEName'");
    target.crmConstactsEName = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_e_name, "field 'crmConstactsEName'");
    // The F together Y and N options. The container, crmConstactsFTogetherRg, and the name field
    // with its layout are bound later, after the buttons.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_f_together_y, "field 'crmConstactsFTogetherY'");
    target.crmConstactsFTogetherY = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_f_together_y, "field 'crmConstactsFTogetherY'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_f_together_n, "field 'crmConstactsFTogetherN'");
    target.crmConstactsFTogetherN = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_f_together_n, "field 'crmConstactsFTogetherN'");
    // The contacts detail layout closes the block and, like the other section layouts, receives no
    // listener.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_detail_layout, "field 'crmConstactsDetailLayout'");
    target.crmConstactsDetailLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_detail_layout, "field 'crmConstactsDetailLayout'");
    // Seven customer-source options, A to G. Their container, crmCusSourceRg, is bound among the
    // trailing containers.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_source_a, "field 'crmCusSourceA'");
    target.crmCusSourceA = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_source_a, "field 'crmCusSourceA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_source_b, "field 'crmCusSourceB'");
    target.crmCusSourceB = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_source_b, "field 'crmCusSourceB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_source_c, "field 'crmCusSourceC'");
    target.crmCusSourceC = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_source_c, "field 'crmCusSourceC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_source_d, "field 'crmCusSourceD'");
    target.crmCusSourceD = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_source_d, "field 'crmCusSourceD'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_source_e, "field 'crmCusSourceE'");
    target.crmCusSourceE = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_source_e, "field 'crmCusSourceE'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_source_f, "field 'crmCusSourceF'");
    target.crmCusSourceF = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_source_f, "field 'crmCusSourceF'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_source_g, "field 'crmCusSourceG'");
    target.crmCusSourceG = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_source_g, "field 'crmCusSourceG'");
    // Counselor, plan, apply money and product. The plan's click source and layout, and the
    // product's click-named field, come later.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_counselor, "field 'crmCounselor'");
    target.crmCounselor = finder.castView(view, com.norberen.financeteam.R.id.crm_counselor, "field 'crmCounselor'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_counselor_plan, "field 'crmCounselorPlan'");
    target.crmCounselorPlan = finder.castView(view, com.norberen.financeteam.R.id.crm_counselor_plan, "field 'crmCounselorPlan'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_apply_money, "field 'crmApplyMoney'");
    target.crmApplyMoney = finder.castView(view, com.norberen.financeteam.R.id.crm_apply_money, "field 'crmApplyMoney'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_apply_product, "field 'crmApplyProduct'");
    target.crmApplyProduct = finder.castView(view, com.norberen.financeteam.R.id.crm_apply_product, "field 'crmApplyProduct'");
    // Two use options, A and B, with the container crmUseRg bound later.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_use_a, "field 'crmUseA'");
    target.crmUseA = finder.castView(view, com.norberen.financeteam.R.id.crm_use_a, "field 'crmUseA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_use_b, "field 'crmUseB'");
    target.crmUseB = finder.castView(view, com.norberen.financeteam.R.id.crm_use_b, "field 'crmUseB'");
    // Left and right buttons both go to onClick. For example, a tap on left followed by a tap on
    // right before the posted re-enable runs delivers only the left tap; the right tap is ignored,
    // not queued.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_detail_btn_left, "field 'crmDetailBtnLeft' and method 'onClick'");
    target.crmDetailBtnLeft = finder.castView(view, com.norberen.financeteam.R.id.crm_detail_btn_left, "field 'crmDetailBtnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right button, bound the same way as the left; onClick has to tell the two apart by the
    // view passed in.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_detail_btn_right, "field 'crmDetailBtnRight' and method 'onClick'");
    target.crmDetailBtnRight = finder.castView(view, com.norberen.financeteam.R.id.crm_detail_btn_right, "field 'crmDetailBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button layout is bound between the buttons and the edit control; only the two buttons
    // inside it get listeners.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_detail_btn_layout, "field 'crmDetailBtnLayout'");
    target.crmDetailBtnLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_detail_btn_layout, "field 'crmDetailBtnLayout'");
    // The edit control is a field and a click source. Like the other click sources, it stays wired
    // to the activity passed to bind for as long as the view exists.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_detail_edit, "field 'crmDetailEdit' and method 'onClick'");
    target.crmDetailEdit = finder.castView(view, com.norberen.financeteam.R.id.crm_detail_edit, "field 'crmDetailEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The F together name and its layout, bound long after the F Y and N options, which lets the
    // activity show or hide the name row separately from the options.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_f_together_name, "field 'crmConstactsFTogetherName'");
    target.crmConstactsFTogetherName = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_f_together_name, "field 'crmConstactsFTogetherName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_f_together_name_layout, "field 'crmConstactsFTogetherNameLayout'");
    target.crmConstactsFTogetherNameLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_f_together_name_layout, "field 'crmConstactsFTogetherNameLayout'");
    // A run of containers and layouts begins here: sex, parent layout, card type, marital, child,
    // culture, house type and fund. None of them gets a listener from this binder.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_sex_rg, "field 'crmSexRg'");
    target.crmSexRg = finder.castView(view, com.norberen.financeteam.R.id.crm_sex_rg, "field 'crmSexRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_parent_layout, "field 'crmParentLayout'");
    target.crmParentLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_parent_layout, "field 'crmParentLayout'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_card_type_rg, "field 'crmCardTypeRg'");
    target.crmCardTypeRg = finder.castView(view, com.norberen.financeteam.R.id.crm_card_type_rg, "field 'crmCardTypeRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_marital_rg, "field 'crmMaritalRg'");
    target.crmMaritalRg = finder.castView(view, com.norberen.financeteam.R.id.crm_marital_rg, "field 'crmMaritalRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_child_rg, "field 'crmChildRg'");
    target.crmChildRg = finder.castView(view, com.norberen.financeteam.R.id.crm_child_rg, "field 'crmChildRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_culture_rg, "field 'crmCultureRg'");
    target.crmCultureRg = finder.castView(view, com.norberen.financeteam.R.id.crm_culture_rg, "field 'crmCultureRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_house_type_rg, "field 'crmHouseTypeRg'");
    target.crmHouseTypeRg = finder.castView(view, com.norberen.financeteam.R.id.crm_house_type_rg, "field 'crmHouseTypeRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_rg, "field 'crmFundRg'");
    target.crmFundRg = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_rg, "field 'crmFundRg'");
    // crmFundRgRg and its four options, A to D. These ids end in an uppercase letter, unlike most
    // options above, which use lowercase. Resource ids are case-sensitive Java identifiers, so the
    // spelling must match the layout exactly.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_rg_rg, "field 'crmFundRgRg'");
    target.crmFundRgRg = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_rg_rg, "field 'crmFundRgRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_rg_rg_A, "field 'crmFundRgRgA'");
    target.crmFundRgRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_rg_rg_A, "field 'crmFundRgRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_rg_rg_B, "field 'crmFundRgRgB'");
    target.crmFundRgRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_rg_rg_B, "field 'crmFundRgRgB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_rg_rg_C, "field 'crmFundRgRgC'");
    target.crmFundRgRgC = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_rg_rg_C, "field 'crmFundRgRgC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_rg_rg_D, "field 'crmFundRgRgD'");
    target.crmFundRgRgD = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_rg_rg_D, "field 'crmFundRgRgD'");
    // The fund number layout, bound separately from crmFundNum so the activity can toggle the row
    // without touching the value field.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_fund_num_layout, "field 'crmFundNumLayout'");
    target.crmFundNumLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_fund_num_layout, "field 'crmFundNumLayout'");
    // The id crmsocial_rg and the field crmsocialRg keep this exact spelling. crm_social_rg would
    // be a different identifier, so renaming needs matching changes in the layout, this line and
    // unbind.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crmsocial_rg, "field 'crmsocialRg'");
    target.crmsocialRg = finder.castView(view, com.norberen.financeteam.R.id.crmsocial_rg, "field 'crmsocialRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_insure_rg, "field 'crmInsureRg'");
    target.crmInsureRg = finder.castView(view, com.norberen.financeteam.R.id.crm_insure_rg, "field 'crmInsureRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_reverue_rg, "field 'crmReverueRg'");
    target.crmReverueRg = finder.castView(view, com.norberen.financeteam.R.id.crm_reverue_rg, "field 'crmReverueRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_type_rg, "field 'crmAssetHouseTypeRg'");
    target.crmAssetHouseTypeRg = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_type_rg, "field 'crmAssetHouseTypeRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_total_rg, "field 'crmAssetHouseTotalRg'");
    target.crmAssetHouseTotalRg = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_total_rg, "field 'crmAssetHouseTotalRg'");
    // The option fields here start with lowercase crmasset, while the container is
    // crmAssetHouseTotalRg. Java names are case-sensitive, so renaming either set means changing
    // bind, unbind and the activity's declarations together.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_total_rg_A, "field 'crmassetHouseTotalRgA'");
    target.crmassetHouseTotalRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_total_rg_A, "field 'crmassetHouseTotalRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_total_rg_B, "field 'crmassetHouseTotalRgB'");
    target.crmassetHouseTotalRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_total_rg_B, "field 'crmassetHouseTotalRgB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_total_rg_C, "field 'crmassetHouseTotalRgC'");
    target.crmassetHouseTotalRgC = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_total_rg_C, "field 'crmassetHouseTotalRgC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_total_rg_D, "field 'crmassetHouseTotalRgD'");
    target.crmassetHouseTotalRgD = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_total_rg_D, "field 'crmassetHouseTotalRgD'");
    // The house total value field and its layout, bound after the total options.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_total, "field 'crmAssetHouseTotal'");
    target.crmAssetHouseTotal = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_total, "field 'crmAssetHouseTotal'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_total_layout, "field 'crmAssetHouseTotalLayout'");
    target.crmAssetHouseTotalLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_total_layout, "field 'crmAssetHouseTotalLayout'");
    // The house buy-time container and its three options, A to C. The field crmAssetHouseBuyTime
    // and its click-named companion are separate bindings.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_buy_time_rg, "field 'crmAssetHouseBuyTimeRg'");
    target.crmAssetHouseBuyTimeRg = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_buy_time_rg, "field 'crmAssetHouseBuyTimeRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_buy_time_rg_A, "field 'crmAssetHouseBuyTimeRgA'");
    target.crmAssetHouseBuyTimeRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_buy_time_rg_A, "field 'crmAssetHouseBuyTimeRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_buy_time_rg_B, "field 'crmAssetHouseBuyTimeRgB'");
    target.crmAssetHouseBuyTimeRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_buy_time_rg_B, "field 'crmAssetHouseBuyTimeRgB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_buy_time_rg_C, "field 'crmAssetHouseBuyTimeRgC'");
    target.crmAssetHouseBuyTimeRgC = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_buy_time_rg_C, "field 'crmAssetHouseBuyTimeRgC'");
    // The monthly container and its four options, A to D, followed by the monthly layout. The LL
    // field for the same area was bound near the top.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_monthly_rg, "field 'crmAssetMonthlyRg'");
    target.crmAssetMonthlyRg = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_monthly_rg, "field 'crmAssetMonthlyRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_monthly_rg_A, "field 'crmAssetMonthlyRgA'");
    target.crmAssetMonthlyRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_monthly_rg_A, "field 'crmAssetMonthlyRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_monthly_rg_B, "field 'crmAssetMonthlyRgB'");
    target.crmAssetMonthlyRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_monthly_rg_B, "field 'crmAssetMonthlyRgB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_monthly_rg_C, "field 'crmAssetMonthlyRgC'");
    target.crmAssetMonthlyRgC = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_monthly_rg_C, "field 'crmAssetMonthlyRgC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_monthly_rg_D, "field 'crmAssetMonthlyRgD'");
    target.crmAssetMonthlyRgD = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_monthly_rg_D, "field 'crmAssetMonthlyRgD'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_monthly_layout, "field 'crmAssetMonthlyLayout'");
    target.crmAssetMonthlyLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_monthly_layout, "field 'crmAssetMonthlyLayout'");
    // The car monthly layout, distinct from crmAssetCarMonthlyLL and the crmAssetCarMonthly field
    // bound earlier.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_monthly_layout, "field 'crmAssetCarMonthlyLayout'");
    target.crmAssetCarMonthlyLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_monthly_layout, "field 'crmAssetCarMonthlyLayout'");
    // The car type container with options A and B. The total, monthly and date sets follow, each
    // with its own container.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_type_rg, "field 'crmAssetCarTypeRg'");
    target.crmAssetCarTypeRg = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_type_rg, "field 'crmAssetCarTypeRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_type_rg_A, "field 'crmAssetCarTypeRgA'");
    target.crmAssetCarTypeRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_type_rg_A, "field 'crmAssetCarTypeRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_type_rg_B, "field 'crmAssetCarTypeRgB'");
    target.crmAssetCarTypeRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_type_rg_B, "field 'crmAssetCarTypeRgB'");
    // The car total container, its four options, A to D, and its layout.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_total_rg, "field 'crmAssetCarTotalRg'");
    target.crmAssetCarTotalRg = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_total_rg, "field 'crmAssetCarTotalRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_total_rg_A, "field 'crmAssetCarTotalRgA'");
    target.crmAssetCarTotalRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_total_rg_A, "field 'crmAssetCarTotalRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_total_rg_B, "field 'crmAssetCarTotalRgB'");
    target.crmAssetCarTotalRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_total_rg_B, "field 'crmAssetCarTotalRgB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_total_rg_C, "field 'crmAssetCarTotalRgC'");
    target.crmAssetCarTotalRgC = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_total_rg_C, "field 'crmAssetCarTotalRgC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_total_rg_D, "field 'crmAssetCarTotalRgD'");
    target.crmAssetCarTotalRgD = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_total_rg_D, "field 'crmAssetCarTotalRgD'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_total_layout, "field 'crmAssetCarTotalLayout'");
    target.crmAssetCarTotalLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_total_layout, "field 'crmAssetCarTotalLayout'");
    // The car monthly container and options A to D.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg, "field 'crmAssetCarMonthlyRg'");
    target.crmAssetCarMonthlyRg = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg, "field 'crmAssetCarMonthlyRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg_A, "field 'crmAssetCarMonthlyRgA'");
    target.crmAssetCarMonthlyRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg_A, "field 'crmAssetCarMonthlyRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg_B, "field 'crmAssetCarMonthlyRgB'");
    target.crmAssetCarMonthlyRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg_B, "field 'crmAssetCarMonthlyRgB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg_C, "field 'crmAssetCarMonthlyRgC'");
    target.crmAssetCarMonthlyRgC = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg_C, "field 'crmAssetCarMonthlyRgC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg_D, "field 'crmAssetCarMonthlyRgD'");
    target.crmAssetCarMonthlyRgD = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_monthly_rg_D, "field 'crmAssetCarMonthlyRgD'");
    // The car date container with three options, A to C, unlike the four-option sets just above.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_date_rg, "field 'crmAssetCarDateRg'");
    target.crmAssetCarDateRg = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_date_rg, "field 'crmAssetCarDateRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_date_rg_A, "field 'crmAssetCarDateRgA'");
    target.crmAssetCarDateRgA = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_date_rg_A, "field 'crmAssetCarDateRgA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_date_rg_B, "field 'crmAssetCarDateRgB'");
    target.crmAssetCarDateRgB = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_date_rg_B, "field 'crmAssetCarDateRgB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_date_rg_C, "field 'crmAssetCarDateRgC'");
    target.crmAssetCarDateRgC = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_date_rg_C, "field 'crmAssetCarDateRgC'");
    // The remaining containers, for work unit type, send type, cotype, customer source, use and F
    // together. They are bound last among the option structures and receive no listeners.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_unit_type_rg, "field 'crmWorkUnitTypeRg'");
    target.crmWorkUnitTypeRg = finder.castView(view, com.norberen.financeteam.R.id.crm_work_unit_type_rg, "field 'crmWorkUnitTypeRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_send_type_rg, "field 'crmWorkSendTypeRg'");
    target.crmWorkSendTypeRg = finder.castView(view, com.norberen.financeteam.R.id.crm_work_send_type_rg, "field 'crmWorkSendTypeRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cotype_rg, "field 'crmCotypeRg'");
    target.crmCotypeRg = finder.castView(view, com.norberen.financeteam.R.id.crm_cotype_rg, "field 'crmCotypeRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cus_source_rg, "field 'crmCusSourceRg'");
    target.crmCusSourceRg = finder.castView(view, com.norberen.financeteam.R.id.crm_cus_source_rg, "field 'crmCusSourceRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_use_rg, "field 'crmUseRg'");
    target.crmUseRg = finder.castView(view, com.norberen.financeteam.R.id.crm_use_rg, "field 'crmUseRg'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_constacts_f_together_rg, "field 'crmConstactsFTogetherRg'");
    target.crmConstactsFTogetherRg = finder.castView(view, com.norberen.financeteam.R.id.crm_constacts_f_together_rg, "field 'crmConstactsFTogetherRg'");
    // Five click-named fields follow that get a field binding only. This binder attaches no
    // listener to them, so taps on them reach onClick only if the activity registers a handler
    // itself.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_car_buy_time_click, "field 'crmAssetCarBuyTimeClick'");
    target.crmAssetCarBuyTimeClick = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_car_buy_time_click, "field 'crmAssetCarBuyTimeClick'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_asset_house_buy_time_click, "field 'crmAssetHouseBuyTimeClick'");
    target.crmAssetHouseBuyTimeClick = finder.castView(view, com.norberen.financeteam.R.id.crm_asset_house_buy_time_click, "field 'crmAssetHouseBuyTimeClick'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_work_entry_time_click, "field 'crmWorkEntryTimeClick'");
    target.crmWorkEntryTimeClick = finder.castView(view, com.norberen.financeteam.R.id.crm_work_entry_time_click, "field 'crmWorkEntryTimeClick'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_cocreate_time_click, "field 'crmCocreateTimeClick'");
    target.crmCocreateTimeClick = finder.castView(view, com.norberen.financeteam.R.id.crm_cocreate_time_click, "field 'crmCocreateTimeClick'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_apply_product_click, "field 'crmApplyProductClick'");
    target.crmApplyProductClick = finder.castView(view, com.norberen.financeteam.R.id.crm_apply_product_click, "field 'crmApplyProductClick'");
    // Unlike the five fields just before it, the counselor plan click source does get the
    // debounced listener.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_counselor_plan_click, "field 'crmCounselorPlanClick' and method 'onClick'");
    target.crmCounselorPlanClick = finder.castView(view, com.norberen.financeteam.R.id.crm_counselor_plan_click, "field 'crmCounselorPlanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The counselor plan layout, bound as a plain field.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_counselor_plan_layout, "field 'crmCounselorPlanLayout'");
    target.crmCounselorPlanLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_counselor_plan_layout, "field 'crmCounselorPlanLayout'");
    // The remark click source. Together with the state-news and icon sources below, it reaches the
    // same onClick as the section headers.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_remark_click, "field 'crmRemarkClick' and method 'onClick'");
    target.crmRemarkClick = finder.castView(view, com.norberen.financeteam.R.id.crm_remark_click, "field 'crmRemarkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark field, stored for the activity to read or fill.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_remark, "field 'crmRemark'");
    target.crmRemark = finder.castView(view, com.norberen.financeteam.R.id.crm_remark, "field 'crmRemark'");
    // The state news click source, with its list and layout bound right after.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_state_news_click, "field 'crmStateNewsClick' and method 'onClick'");
    target.crmStateNewsClick = finder.castView(view, com.norberen.financeteam.R.id.crm_state_news_click, "field 'crmStateNewsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two list views are bound as fields only. The binder sets no adapter or listener on them,
    // so their content depends entirely on the activity.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_state_news_lv, "field 'crmStateNewsLv'");
    target.crmStateNewsLv = finder.castView(view, com.norberen.financeteam.R.id.crm_state_news_lv, "field 'crmStateNewsLv'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_remarks_lv, "field 'crmRemarksLv'");
    target.crmRemarksLv = finder.castView(view, com.norberen.financeteam.R.id.crm_remarks_lv, "field 'crmRemarksLv'");
    // The remark and state news layouts close these two areas.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_remark_layout, "field 'crmRemarkLayout'");
    target.crmRemarkLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_remark_layout, "field 'crmRemarkLayout'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_state_news_layout, "field 'crmStateNewsLayout'");
    target.crmStateNewsLayout = finder.castView(view, com.norberen.financeteam.R.id.crm_state_news_layout, "field 'crmStateNewsLayout'");
    // The create per icon is a field and a click source, bound the same way as the section
    // headers.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_create_per_icon, "field 'crmCreatePerIcon' and method 'onClick'");
    target.crmCreatePerIcon = finder.castView(view, com.norberen.financeteam.R.id.crm_create_per_icon, "field 'crmCreatePerIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two fields whose names differ from their ids, f_i_a and f_i_b. The descriptions use the
    // field names, so error messages for them mention fia and fib, not the id spellings.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.f_i_a, "field 'fia'");
    target.fia = finder.castView(view, com.norberen.financeteam.R.id.f_i_a, "field 'fia'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.f_i_b, "field 'fib'");
    target.fib = finder.castView(view, com.norberen.financeteam.R.id.f_i_b, "field 'fib'");
    // The field crmMusic is bound from the id crm_create_per_music. An error message here names
    // crmMusic, so searching for the id's name in a failure message won't find it.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_create_per_music, "field 'crmMusic' and method 'onClick'");
    target.crmMusic = finder.castView(view, com.norberen.financeteam.R.id.crm_create_per_music, "field 'crmMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click binding with no field: the view is looked up only to attach the listener. unbind has
    // nothing to clear for it, and the listener stays on the view for as long as the view exists.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_material, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets the activity's fields to null in the same sequence bind assigned them. It doesn't remove
   * listeners or change any view, so a tap on a view that still exists still calls target.onClick,
   * while the fields that method may read are now null.
   */
  @Override
  public void unbind(T target) {
    // The nulling order doesn't matter, since no step reads another field. Calling unbind after a
    // bind that failed part way is harmless here: fields that were never assigned are simply set
    // to null again.
    target.tvTitle = null;
    target.tvBack = null;
    target.crmDetailSign = null;
    target.crmDetailSure = null;
    target.crmCusName = null;
    target.crmCusMobile = null;
    target.crmOccTypeRg = null;
    target.crmOccTypeRgA = null;
    target.crmOccTypeRgB = null;
    target.crmWorkUnitTypeLayout = null;
    target.crmReverueLayout = null;
    target.crmGrbxLayout = null;
    target.crmGrbxTermRg = null;
    target.crmGrbxTermRgA = null;
    target.crmGrbxTermRgB = null;
    target.crmGrbxTermRgC = null;
    target.crmGrbxTermSum = null;
    // The personal section field is cleared here, but its debounced listener stays on the view and
    // still holds the target.
    target.crmPersonalDetailChick = null;
    target.crmSexMale = null;
    target.crmSexFemale = null;
    target.crmPapersIdcard = null;
    target.crmPapersOfficer = null;
    target.crmPapersProtection = null;
    target.crmPapersNum = null;
    target.crmMaritalMarried = null;
    target.crmMaritalAlone = null;
    target.crmMaritalDivorce = null;
    target.crmMaritalDie = null;
    target.crmChildHave = null;
    target.crmChildNone = null;
    target.crmCultureA = null;
    target.crmCultureB = null;
    target.crmCultureC = null;
    target.crmCultureD = null;
    target.crmQq = null;
    target.crmAssetMonthlyLL = null;
    target.crmAssetCarMonthlyLL = null;
    target.crmEmail = null;
    target.crmHouseAddress = null;
    target.crmHouseDetailAdd = null;
    target.crmTemphomeAdd = null;
    target.crmTemphomeDetailAdd = null;
    target.crmHouseTypeA = null;
    target.crmHouseTypeB = null;
    target.crmHouseTypeC = null;
    target.crmHouseTypeD = null;
    target.crmHouseTypeE = null;
    target.crmHouseTypeF = null;
    target.crmHouseTypeG = null;
    target.crmHouseTypeH = null;
    target.crmHouseTypeI = null;
    target.crmRefoundNumLayout = null;
    target.crmRefoundNumTv = null;
    target.crmRefoundNum = null;
    target.crmHouseMobile = null;
    target.crmComeLocalTime = null;
    target.crmStartEndLiveTime = null;
    target.crmFundLayout = null;
    // Fund, social, insure and reverue options are cleared in the order bind assigned them. Their
    // containers are cleared much later, in step with where bind assigned those containers.
    target.crmFundY = null;
    target.crmFundN = null;
    target.crmFundNum = null;
    target.crmSocialY = null;
    target.crmSocialN = null;
    target.crmInsureY = null;
    target.crmInsureN = null;
    target.crmReverueY = null;
    target.crmReverueN = null;
    target.crmPersonalDetailLayout = null;
    target.crmAssetDetailChick = null;
    target.crmAssetHouseTypeA = null;
    target.crmAssetHouseTypeB = null;
    target.crmAssetHouseTypeC = null;
    target.crmAssetHouseTypeD = null;
    target.crmAssetHouseBuyTime = null;
    target.crmAssetHouseAddress = null;
    target.crmAssetHouseAddressDetail = null;
    target.crmAssetHouseArea = null;
    target.crmAssetHouseRatio = null;
    target.crmAssetLimit = null;
    target.crmAssetMonthly = null;
    target.crmAssetBalance = null;
    target.crmAssetCar = null;
    target.crmAssetCarPrice = null;
    target.crmAssetCarMonthly = null;
    target.crmAssetCarBuyTime = null;
    target.crmAssetDetailLayout = null;
    target.crmWorkDetailChick = null;
    target.crmWorkUnitName = null;
    target.crmWorkUnitAddress = null;
    target.crmWorkUnitAddressDetail = null;
    target.crmWorkUnitTypeA = null;
    target.crmWorkUnitTypeB = null;
    target.crmWorkUnitTypeC = null;
    target.crmWorkUnitTypeD = null;
    target.crmWorkUnitTypeE = null;
    target.crmWorkUnitTypeF = null;
    target.crmWorkUnitTypeG = null;
    target.crmWorkUnitTrade = null;
    target.crmWorkUnitMobile = null;
    target.crmWorkBranch = null;
    target.crmWorkPosition = null;
    target.crmWorkEntryTime = null;
    target.crmWorkSalary = null;
    target.crmWorkSendSalary = null;
    target.crmWorkSendTypeA = null;
    target.crmWorkSendTypeB = null;
    target.crmWorkSendTypeC = null;
    target.crmWorkDetailLayout = null;
    target.crmColoanDetailChick = null;
    target.crmCotypeA = null;
    target.crmCotypeB = null;
    target.crmCotypeC = null;
    target.crmCotypeD = null;
    target.crmCocreateTime = null;
    target.crmCoMemberNum = null;
    target.crmCoProfit = null;
    target.crmCoArea = null;
    target.crmColoanDetailLayout = null;
    // The contacts section field and A's click field are cleared here; their listeners, like the
    // others, remain attached to the views.
    target.crmConstactsDetailChick = null;
    target.crmConstactsDetailAName = null;
    target.crmConstactsDetailAClick = null;
    target.crmConstactsDetailAIdnum = null;
    target.crmConstactsDetailAMobile = null;
    target.crmConstactsDetailAUnitname = null;
    target.crmConstactsDetailAUnitAddress = null;
    target.crmConstactsDetailAUnitAddressDetail = null;
    target.crmConstactsDetailAUnitMobile = null;
    target.crmConstactsDetailAHomeAddress = null;
    target.crmConstactsDetailAHomeAddressDetail = null;
    target.crmConstactsDetailALayout = null;
    target.crmConstactsDetailBName = null;
    target.crmConstactsDetailBClick = null;
    target.crmConstactsDetailBRelation = null;
    target.crmConstactsDetailBMobile = null;
    target.crmConstactsDetailBUnitName = null;
    target.crmConstactsDetailBLayout = null;
    target.crmConstactsDetailCName = null;
    target.crmConstactsDetailCClick = null;
    target.crmConstactsDetailCPosition = null;
    target.crmConstactsDetailCMobile = null;
    target.crmConstactsDetailCUnitName = null;
    target.crmConstactsDetailCLayout = null;
    target.crmConstactsDetailDName = null;
    target.crmConstactsDetailDClick = null;
    target.crmConstactsDetailDRelation = null;
    target.crmConstactsDetailDMobile = null;
    target.crmConstactsDetailDUnitName = null;
    target.crmConstactsDetailDLayout = null;
    // E's name and the F together options are cleared; the F container and the F name with its
    // layout are cleared further down, matching their later place in bind.
    target.crmConstactsEName = null;
    target.crmConstactsFTogetherY = null;
    target.crmConstactsFTogetherN = null;
    target.crmConstactsDetailLayout = null;
    target.crmCusSourceA = null;
    target.crmCusSourceB = null;
    target.crmCusSourceC = null;
    target.crmCusSourceD = null;
    target.crmCusSourceE = null;
    target.crmCusSourceF = null;
    target.crmCusSourceG = null;
    target.crmCounselor = null;
    target.crmCounselorPlan = null;
    target.crmApplyMoney = null;
    target.crmApplyProduct = null;
    target.crmUseA = null;
    target.crmUseB = null;
    // The two button fields are cleared, but their listeners stay, so a tap that arrives after
    // unbind still reaches onClick on the same activity.
    target.crmDetailBtnLeft = null;
    target.crmDetailBtnRight = null;
    target.crmDetailBtnLayout = null;
    target.crmDetailEdit = null;
    target.crmConstactsFTogetherName = null;
    target.crmConstactsFTogetherNameLayout = null;
    target.crmSexRg = null;
    target.crmParentLayout = null;
    target.crmCardTypeRg = null;
    target.crmMaritalRg = null;
    target.crmChildRg = null;
    target.crmCultureRg = null;
    target.crmHouseTypeRg = null;
    target.crmFundRg = null;
    target.crmFundRgRg = null;
    target.crmFundRgRgA = null;
    target.crmFundRgRgB = null;
    target.crmFundRgRgC = null;
    target.crmFundRgRgD = null;
    target.crmFundNumLayout = null;
    // The lowercase field names must match the activity's declarations exactly, here as in bind,
    // or this class no longer compiles.
    target.crmsocialRg = null;
    target.crmInsureRg = null;
    target.crmReverueRg = null;
    target.crmAssetHouseTypeRg = null;
    target.crmAssetHouseTotalRg = null;
    // The crmasset-prefixed option fields are cleared one after another, following the same casing
    // as in bind.
    target.crmassetHouseTotalRgA = null;
    target.crmassetHouseTotalRgB = null;
    target.crmassetHouseTotalRgC = null;
    target.crmassetHouseTotalRgD = null;
    target.crmAssetHouseTotal = null;
    target.crmAssetHouseTotalLayout = null;
    target.crmAssetHouseBuyTimeRg = null;
    target.crmAssetHouseBuyTimeRgA = null;
    target.crmAssetHouseBuyTimeRgB = null;
    target.crmAssetHouseBuyTimeRgC = null;
    target.crmAssetMonthlyRg = null;
    target.crmAssetMonthlyRgA = null;
    target.crmAssetMonthlyRgB = null;
    target.crmAssetMonthlyRgC = null;
    target.crmAssetMonthlyRgD = null;
    target.crmAssetMonthlyLayout = null;
    target.crmAssetCarMonthlyLayout = null;
    target.crmAssetCarTypeRg = null;
    target.crmAssetCarTypeRgA = null;
    target.crmAssetCarTypeRgB = null;
    target.crmAssetCarTotalRg = null;
    target.crmAssetCarTotalRgA = null;
    target.crmAssetCarTotalRgB = null;
    target.crmAssetCarTotalRgC = null;
    target.crmAssetCarTotalRgD = null;
    target.crmAssetCarTotalLayout = null;
    target.crmAssetCarMonthlyRg = null;
    target.crmAssetCarMonthlyRgA = null;
    target.crmAssetCarMonthlyRgB = null;
    target.crmAssetCarMonthlyRgC = null;
    target.crmAssetCarMonthlyRgD = null;
    target.crmAssetCarDateRg = null;
    target.crmAssetCarDateRgA = null;
    target.crmAssetCarDateRgB = null;
    target.crmAssetCarDateRgC = null;
    target.crmWorkUnitTypeRg = null;
    target.crmWorkSendTypeRg = null;
    target.crmCotypeRg = null;
    target.crmCusSourceRg = null;
    target.crmUseRg = null;
    target.crmConstactsFTogetherRg = null;
    // The five click-named fields without listeners are cleared like the rest; with no listener to
    // leave behind, clearing the field drops every tie this binder made to those views.
    target.crmAssetCarBuyTimeClick = null;
    target.crmAssetHouseBuyTimeClick = null;
    target.crmWorkEntryTimeClick = null;
    target.crmCocreateTimeClick = null;
    target.crmApplyProductClick = null;
    target.crmCounselorPlanClick = null;
    target.crmCounselorPlanLayout = null;
    target.crmRemarkClick = null;
    target.crmRemark = null;
    target.crmStateNewsClick = null;
    target.crmStateNewsLv = null;
    target.crmRemarksLv = null;
    target.crmRemarkLayout = null;
    target.crmStateNewsLayout = null;
    target.crmCreatePerIcon = null;
    // fia and fib are cleared in the same order they were assigned.
    target.fia = null;
    target.fib = null;
    // The final field is cleared. The crm_material view needs no entry here because bind never
    // stored it in a field; its listener remains on that view.
    target.crmMusic = null;
  }
}

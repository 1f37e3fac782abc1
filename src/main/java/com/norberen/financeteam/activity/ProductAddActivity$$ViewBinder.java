/*
 * Connects ProductAddActivity's view fields to the views in its layout and sends clicks to its
 * single onClick handler. bind looks up each id in source through the finder, casts the found view
 * to the field's type and stores it on target. For ten of the views it also attaches a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, which tells them apart
 * by id. unbind clears the same twenty-three fields that bind fills, so the activity stops holding
 * its views.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norberen.financeteam.R;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;

/**
 * T is bounded by ProductAddActivity so bind can assign its package-private view fields directly.
 * That direct access works only because this class is in the same package as the activity.
 */
public class ProductAddActivity$$ViewBinder<T extends ProductAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one. If the layout lacks any of these ids, bind stops with an error
   * rather than leaving that field null, so the whole screen needs all twenty-three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup. A view's click listener must therefore
    // be attached before the next findRequiredView call overwrites the variable.
    View view;
    // The third argument only describes the field, and the method where there is one, in the error
    // reported when the id is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_back both fills a field and gets a click handler, so its description names the method as
    // well as the field.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has run again after an earlier debounced click. A fast double tap therefore reaches onClick
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener forwards to the same target.onClick, and p0 is the view that was
          // tapped. Adding a clickable view means adding both a listener here and a case for its
          // id in onClick.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.permission_sure, "field 'permissionSure' and method 'onClick'");
    target.permissionSure = (ImageView) finder.castView(view, R.id.permission_sure, "field 'permissionSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Text inputs get no listener. Their contents are only read when the form is submitted.
    view = finder.findRequiredView(source, R.id.pro_add_name, "field 'proAddName'");
    target.proAddName = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_name, "field 'proAddName'");
    view = finder.findRequiredView(source, R.id.pro_add_type, "field 'proAddType' and method 'onClick'");
    target.proAddType = (TextView) finder.castView(view, R.id.pro_add_type, "field 'proAddType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pro_add_advantage, "field 'proAddAdvantage'");
    target.proAddAdvantage = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_advantage, "field 'proAddAdvantage'");
    view = finder.findRequiredView(source, R.id.pro_add_rate, "field 'proAddRate'");
    target.proAddRate = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_rate, "field 'proAddRate'");
    view = finder.findRequiredView(source, R.id.pro_add_client_type, "field 'proAddClientType' and method 'onClick'");
    target.proAddClientType = (TextView) finder.castView(view, R.id.pro_add_client_type, "field 'proAddClientType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pro_add_bank, "field 'proAddBank' and method 'onClick'");
    target.proAddBank = (TextView) finder.castView(view, R.id.pro_add_bank, "field 'proAddBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pro_add_refund, "field 'proAddRefund' and method 'onClick'");
    target.proAddRefund = (TextView) finder.castView(view, R.id.pro_add_refund, "field 'proAddRefund'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pro_add_minday, "field 'proAddMinday'");
    target.proAddMinday = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_minday, "field 'proAddMinday'");
    view = finder.findRequiredView(source, R.id.pro_add_maxday, "field 'proAddMaxday'");
    target.proAddMaxday = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_maxday, "field 'proAddMaxday'");
    view = finder.findRequiredView(source, R.id.pro_add_mincash, "field 'proAddMincash'");
    target.proAddMincash = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_mincash, "field 'proAddMincash'");
    view = finder.findRequiredView(source, R.id.pro_add_maxcash, "field 'proAddMaxcash'");
    target.proAddMaxcash = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_maxcash, "field 'proAddMaxcash'");
    view = finder.findRequiredView(source, R.id.pro_add_classify, "field 'proAddClassify' and method 'onClick'");
    target.proAddClassify = (TextView) finder.castView(view, R.id.pro_add_classify, "field 'proAddClassify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pro_add_address, "field 'proAddAddress' and method 'onClick'");
    target.proAddAddress = (TextView) finder.castView(view, R.id.pro_add_address, "field 'proAddAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pro_add_apply_condition, "field 'proAddApplyCondition'");
    target.proAddApplyCondition = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_apply_condition, "field 'proAddApplyCondition'");
    view = finder.findRequiredView(source, R.id.pro_add_apply_material, "field 'proAddApplyMaterial'");
    target.proAddApplyMaterial = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_apply_material, "field 'proAddApplyMaterial'");
    view = finder.findRequiredView(source, R.id.pro_add_cash_explain, "field 'proAddCashExplain'");
    target.proAddCashExplain = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_cash_explain, "field 'proAddCashExplain'");
    view = finder.findRequiredView(source, R.id.pro_add_remarks, "field 'proAddRemarks'");
    target.proAddRemarks = (ClearableEditTextWithIcon) finder.castView(view, R.id.pro_add_remarks, "field 'proAddRemarks'");
    view = finder.findRequiredView(source, R.id.pro_add_down, "field 'proAddDown' and method 'onClick'");
    target.proAddDown = (TextView) finder.castView(view, R.id.pro_add_down, "field 'proAddDown'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The icon image is clickable and opens the image chooser. The layout around it, bound just
    // below, only has its visibility switched by the activity.
    view = finder.findRequiredView(source, R.id.pro_add_pro_icon, "field 'proAddProIcon' and method 'onClick'");
    target.proAddProIcon = (ImageView) finder.castView(view, R.id.pro_add_pro_icon, "field 'proAddProIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pro_add_pro_icon_layout, "field 'proAddProIconLayout'");
    target.proAddProIconLayout = (LinearLayout) finder.castView(view, R.id.pro_add_pro_icon_layout, "field 'proAddProIconLayout'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity no longer references its
   * destroyed view tree. Click listeners are not removed and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.permissionSure = null;
    target.proAddName = null;
    target.proAddType = null;
    target.proAddAdvantage = null;
    target.proAddRate = null;
    target.proAddClientType = null;
    target.proAddBank = null;
    target.proAddRefund = null;
    target.proAddMinday = null;
    target.proAddMaxday = null;
    target.proAddMincash = null;
    target.proAddMaxcash = null;
    target.proAddClassify = null;
    target.proAddAddress = null;
    target.proAddApplyCondition = null;
    target.proAddApplyMaterial = null;
    target.proAddCashExplain = null;
    target.proAddRemarks = null;
    target.proAddDown = null;
    target.proAddProIcon = null;
    target.proAddProIconLayout = null;
  }
}

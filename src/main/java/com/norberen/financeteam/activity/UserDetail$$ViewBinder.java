/*
 * Connects a UserDetail screen to its layout. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. It also wires the back, call
 * and send views so that their clicks reach target.onClick. unbind clears the same eleven fields,
 * so bind must run before the fields are read and unbind only after the views are no longer
 * needed.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class UserDetail$$ViewBinder<T extends UserDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names the field and, where there is one, the click method. The Finder reports
   * it when a view is missing or has the wrong type, so a layout without one of these ids fails
   * here rather than later on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_tool, "field 'tvTool'");
    target.tvTool = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_tool, "field 'tvTool'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.iv_tool, "field 'ivTool'");
    target.ivTool = finder.castView(view, com.norberen.financeteam.R.id.iv_tool, "field 'ivTool'");
    // The listener goes on the found view rather than the cast field; both are the same object.
    // The debouncing base class ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap does not finish the screen twice.
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.user_detail_ic, "field 'userDetailIc'");
    target.userDetailIc = finder.castView(view, com.norberen.financeteam.R.id.user_detail_ic, "field 'userDetailIc'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.user_detail_section_title, "field 'userDetailNameTitle'");
    target.userDetailNameTitle = finder.castView(view, com.norberen.financeteam.R.id.user_detail_section_title, "field 'userDetailNameTitle'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.user_detail_name, "field 'userDetailName'");
    target.userDetailName = finder.castView(view, com.norberen.financeteam.R.id.user_detail_name, "field 'userDetailName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.user_detail_phone, "field 'userDetailPhone'");
    target.userDetailPhone = finder.castView(view, com.norberen.financeteam.R.id.user_detail_phone, "field 'userDetailPhone'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.user_detail_section, "field 'userDetailSection'");
    target.userDetailSection = finder.castView(view, com.norberen.financeteam.R.id.user_detail_section, "field 'userDetailSection'");
    // Call and send share one onClick method with back, and the target tells them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.user_detail_call, "field 'userDetailCall' and method 'onClick'");
    target.userDetailCall = finder.castView(view, com.norberen.financeteam.R.id.user_detail_call, "field 'userDetailCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.user_detail_send, "field 'userDetailSend' and method 'onClick'");
    target.userDetailSend = finder.castView(view, com.norberen.financeteam.R.id.user_detail_send, "field 'userDetailSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target keeps no view references. The click listeners
   * stay on the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTool = null;
    target.ivTool = null;
    target.tvBack = null;
    target.userDetailIc = null;
    target.userDetailNameTitle = null;
    target.userDetailName = null;
    target.userDetailPhone = null;
    target.userDetailSection = null;
    target.userDetailCall = null;
    target.userDetailSend = null;
  }
}

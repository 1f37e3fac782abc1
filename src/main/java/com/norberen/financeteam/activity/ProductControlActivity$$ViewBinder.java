/*
 * Wires ProductControlActivity's views through ButterKnife: bind looks up each required view by id
 * in the given source and casts it into the matching field of the target. For the back button, the
 * add button and the confirm button, it also attaches a click listener that forwards to
 * target.onClick. unbind clears the same eight fields so the target no longer holds the views. The
 * ids come from three different R classes, matching the ones named in the activity's annotations.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class ProductControlActivity$$ViewBinder<T extends com.norberen.financeteam.activity.ProductControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the inflated layout, so a missing view shows up at bind time rather than as a null
    // field later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_ctrl_add_per, "field 'proCtrlAddPer' and method 'onClick'");
    target.proCtrlAddPer = finder.castView(view, com.norberen.financeteam.R.id.pro_ctrl_add_per, "field 'proCtrlAddPer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_ctrl_lv, "field 'proCtrlLv'");
    target.proCtrlLv = finder.castView(view, com.norberen.financeteam.R.id.pro_ctrl_lv, "field 'proCtrlLv'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_ctrl_tv, "field 'proCtrlTv'");
    target.proCtrlTv = finder.castView(view, com.norberen.financeteam.R.id.pro_ctrl_tv, "field 'proCtrlTv'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_ctrl_tv1, "field 'proCtrlTv1'");
    target.proCtrlTv1 = finder.castView(view, com.norberen.financeteam.R.id.pro_ctrl_tv1, "field 'proCtrlTv1'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_ctrl_select_sure, "field 'proCtrlSelectSure' and method 'onClick'");
    target.proCtrlSelectSure = finder.castView(view, com.norberen.financeteam.R.id.pro_ctrl_select_sure, "field 'proCtrlSelectSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_ctrl_tv2, "field 'proCtrlTv2'");
    target.proCtrlTv2 = finder.castView(view, com.norberen.financeteam.R.id.pro_ctrl_tv2, "field 'proCtrlTv2'");
  }

  /**
   * Must mirror bind field for field; a field bound above but not cleared here keeps its view
   * reachable from the target after unbind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.proCtrlAddPer = null;
    target.proCtrlLv = null;
    target.proCtrlTv = null;
    target.proCtrlTv1 = null;
    target.proCtrlSelectSure = null;
    target.proCtrlTv2 = null;
  }
}

/*
 * Binds PaySuccessActivity's title, back label and two result labels by id, and routes back clicks
 * through a debouncing listener to target.onClick(), which takes no view argument. unbind sets the
 * same four fields to null.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // No view is passed, since back is the only click this screen handles.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.activity_pay_success_time, "field 'activityPaySuccessTime'");
    target.activityPaySuccessTime = finder.castView(view, com.norberen.financeteam.R.id.activity_pay_success_time, "field 'activityPaySuccessTime'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.activity_pay_success_stop_time, "field 'activityPaySuccessStopTime'");
    target.activityPaySuccessStopTime = finder.castView(view, com.norberen.financeteam.R.id.activity_pay_success_stop_time, "field 'activityPaySuccessStopTime'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.activityPaySuccessTime = null;
    target.activityPaySuccessStopTime = null;
  }
}

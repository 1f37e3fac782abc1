/*
 * Binds the views of a ProductDetailActivity layout to that activity's fields, wires up click
 * handling, and later clears those fields again. bind looks up each view by id in the source
 * through the ButterKnife Finder. It casts each view to the field's declared type and stores it on
 * the target. Four of the views (back, apply, update and user icon) also get a
 * DebouncingOnClickListener that forwards to the target's single onClick. unbind nulls the same
 * seventeen fields that bind sets, so it pairs with a prior bind.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not found in the source, and the quoted description names
   * the field in that failure, so the inflated layout must contain every id looked up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from the io.rong.imkit R class and the back id from another package's R
    // class, so these two views are resolved through those resource tables rather than the app's
    // own R.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // The debouncing listener drops clicks that arrive before the previously accepted click has
    // been released, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The iv_tool view gets no listener here; the activity attaches editListener, backListener or
    // pushListener to ivTool at runtime.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.iv_tool, "field 'ivTool'");
    target.ivTool = finder.castView(view, com.norberen.financeteam.R.id.iv_tool, "field 'ivTool'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_pic, "field 'proDetailPic'");
    target.proDetailPic = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_pic, "field 'proDetailPic'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_name, "field 'proDetailName'");
    target.proDetailName = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_name, "field 'proDetailName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_type, "field 'proDetailType'");
    target.proDetailType = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_type, "field 'proDetailType'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_rate, "field 'proDetailRate'");
    target.proDetailRate = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_rate, "field 'proDetailRate'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_day, "field 'proDetailDay'");
    target.proDetailDay = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_day, "field 'proDetailDay'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detaile_cash, "field 'proDetaileCash'");
    target.proDetaileCash = finder.castView(view, com.norberen.financeteam.R.id.pro_detaile_cash, "field 'proDetaileCash'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_conditions_input, "field 'proDetailConditionsInput'");
    target.proDetailConditionsInput = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_conditions_input, "field 'proDetailConditionsInput'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_mates_input, "field 'proDetailMatesInput'");
    target.proDetailMatesInput = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_mates_input, "field 'proDetailMatesInput'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_wests_input, "field 'proDetailWestsInput'");
    target.proDetailWestsInput = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_wests_input, "field 'proDetailWestsInput'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_remark_input, "field 'proDetailRemarkInput'");
    target.proDetailRemarkInput = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_remark_input, "field 'proDetailRemarkInput'");
    // All four listeners forward to the same onClick, which tells the views apart by their id.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_apply, "field 'proDetailApply' and method 'onClick'");
    target.proDetailApply = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_apply, "field 'proDetailApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_update, "field 'proDetailUpdate' and method 'onClick'");
    target.proDetailUpdate = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_update, "field 'proDetailUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container gets no click handler; the activity only toggles its visibility.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_detail_btn, "field 'proDetailBtn'");
    target.proDetailBtn = finder.castView(view, com.norberen.financeteam.R.id.pro_detail_btn, "field 'proDetailBtn'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.proUserIcon, "field 'proUserIcon' and method 'onClick'");
    target.proUserIcon = finder.castView(view, com.norberen.financeteam.R.id.proUserIcon, "field 'proUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Drops the references so the activity no longer holds the views; until bind runs again, any
   * call through these fields throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.ivTool = null;
    target.proDetailPic = null;
    target.proDetailName = null;
    target.proDetailType = null;
    target.proDetailRate = null;
    target.proDetailDay = null;
    target.proDetaileCash = null;
    target.proDetailConditionsInput = null;
    target.proDetailMatesInput = null;
    target.proDetailWestsInput = null;
    target.proDetailRemarkInput = null;
    target.proDetailApply = null;
    target.proDetailUpdate = null;
    target.proDetailBtn = null;
    target.proUserIcon = null;
  }
}

/*
 * Connects PayActivity's view fields to the views in its layout and lets them go again. bind looks
 * up each view by id in source through the ButterKnife Finder, casts it to the field's type and
 * stores it on target. The back label and the pay button also get a debouncing click listener that
 * forwards to target.onClick(View), which tells the two apart by id. unbind sets the same thirteen
 * fields to null, so the activity holds no view references afterwards.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norberen.financeteam.ui.ClearableEditTextWithIcon;

import io.rong.imkit.R;

/**
 * T may be PayActivity or a subclass; fields are assigned directly, so they must stay non-private
 * and in this package.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, rather than
    // handing back null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The title and back ids come from other R classes than the pay views; the layout must use
    // those same ids or the lookup fails.
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // The listener goes on the view just found; it passes the clicked view on so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Each lookup is independent, so the order of these pairs does not matter; the five duration
    // buttons and their group come first, then the custom month input, amount label and payment
    // method views.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_radio_a, "field 'payRadioA'");
    target.payRadioA = finder.castView(view, com.norberen.financeteam.R.id.pay_radio_a, "field 'payRadioA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_radio_b, "field 'payRadioB'");
    target.payRadioB = finder.castView(view, com.norberen.financeteam.R.id.pay_radio_b, "field 'payRadioB'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_radio_c, "field 'payRadioC'");
    target.payRadioC = finder.castView(view, com.norberen.financeteam.R.id.pay_radio_c, "field 'payRadioC'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_radio_d, "field 'payRadioD'");
    target.payRadioD = finder.castView(view, com.norberen.financeteam.R.id.pay_radio_d, "field 'payRadioD'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_radio_e, "field 'payRadioE'");
    target.payRadioE = finder.castView(view, com.norberen.financeteam.R.id.pay_radio_e, "field 'payRadioE'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_radio_group, "field 'payRadioGroup'");
    target.payRadioGroup = finder.castView(view, com.norberen.financeteam.R.id.pay_radio_group, "field 'payRadioGroup'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_custom_month, "field 'payCustomMonth'");
    target.payCustomMonth = finder.castView(view, com.norberen.financeteam.R.id.pay_custom_month, "field 'payCustomMonth'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, com.norberen.financeteam.R.id.pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_way_radio_a, "field 'payWayRadioA'");
    target.payWayRadioA = finder.castView(view, com.norberen.financeteam.R.id.pay_way_radio_a, "field 'payWayRadioA'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pay_way_radio_group, "field 'payWayRadioGroup'");
    target.payWayRadioGroup = finder.castView(view, com.norberen.financeteam.R.id.pay_way_radio_group, "field 'payWayRadioGroup'");
    // The pay button's id is filterBtn while the field is payButton, so onClick must test
    // R.id.filterBtn to recognise it.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.filterBtn, "field 'payButton' and method 'onClick'");
    target.payButton = finder.castView(view, com.norberen.financeteam.R.id.filterBtn, "field 'payButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Runs when the binding is released; after this, any use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.payRadioA = null;
    target.payRadioB = null;
    target.payRadioC = null;
    target.payRadioD = null;
    target.payRadioE = null;
    target.payRadioGroup = null;
    target.payCustomMonth = null;
    target.payMoney = null;
    target.payWayRadioA = null;
    target.payWayRadioGroup = null;
    target.payButton = null;
  }
}

/*
 * Connects a RechargeActivity's layout views to its fields. bind looks up each view by id in the
 * source, casts it into the matching field, and sends pay-button clicks through a debouncing
 * listener to the activity's onClick. unbind sets the same nine fields back to null. bind has to
 * run before the activity reads any of these fields, and after unbind they are null again.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norberen.financeteam.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is not found in source. The quoted text only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.recharge_money, "field 'rechargeMoney'");
    target.rechargeMoney = finder.castView(view, R.id.recharge_money, "field 'rechargeMoney'");
    // One lookup serves two purposes: it fills the payButton field and it gives the view that the
    // click listener is attached to.
    view = finder.findRequiredView(source, R.id.payBtn, "field 'payButton' and method 'onClick'");
    target.payButton = finder.castView(view, R.id.payBtn, "field 'payButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.consigneeAddressLL, "field 'consigneeAddressLL'");
    target.consigneeAddressLL = finder.castView(view, R.id.consigneeAddressLL, "field 'consigneeAddressLL'");
    view = finder.findRequiredView(source, R.id.payCountLL, "field 'payCountLL'");
    target.payCountLL = finder.castView(view, R.id.payCountLL, "field 'payCountLL'");
    view = finder.findRequiredView(source, R.id.consigneeName, "field 'consigneeName'");
    target.consigneeName = finder.castView(view, R.id.consigneeName, "field 'consigneeName'");
    view = finder.findRequiredView(source, R.id.consigneePhone, "field 'consigneePhone'");
    target.consigneePhone = finder.castView(view, R.id.consigneePhone, "field 'consigneePhone'");
    view = finder.findRequiredView(source, R.id.consigneeArea, "field 'consigneeArea'");
    target.consigneeArea = finder.castView(view, R.id.consigneeArea, "field 'consigneeArea'");
    view = finder.findRequiredView(source, R.id.consigneeDetail, "field 'consigneeDetail'");
    target.consigneeDetail = finder.castView(view, R.id.consigneeDetail, "field 'consigneeDetail'");
    view = finder.findRequiredView(source, R.id.rechargeLine, "field 'line'");
    target.line = finder.castView(view, R.id.rechargeLine, "field 'line'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.rechargeMoney = null;
    target.payButton = null;
    target.consigneeAddressLL = null;
    target.payCountLL = null;
    target.consigneeName = null;
    target.consigneePhone = null;
    target.consigneeArea = null;
    target.consigneeDetail = null;
    target.line = null;
  }
}

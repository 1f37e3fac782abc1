/*
 * Fills a CRMListAdapter.ViewHolder from one inflated list-item view. bind finds each of the eight
 * required views by id, casts it to the field's type and stores it, and unbind sets the same eight
 * fields back to null. The holder's constructor calls ButterKnife.bind, so the fields are ready
 * before getView writes to them.
 */
package com.norberen.financeteam.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

public class CRMListAdapter$ViewHolder$$ViewBinder<T extends CRMListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a mismatched view type stops binding with an error that names the field from
   * the quoted text, so the item layout must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crm_listitem_name, "field 'crmListitemName'");
    target.crmListitemName = finder.castView(view, R.id.crm_listitem_name, "field 'crmListitemName'");
    view = finder.findRequiredView(source, R.id.crm_listitem_mobile, "field 'crmListitemMobile'");
    target.crmListitemMobile = finder.castView(view, R.id.crm_listitem_mobile, "field 'crmListitemMobile'");
    view = finder.findRequiredView(source, R.id.crm_listitem_create_per, "field 'crmListitemCreatePer'");
    target.crmListitemCreatePer = finder.castView(view, R.id.crm_listitem_create_per, "field 'crmListitemCreatePer'");
    view = finder.findRequiredView(source, R.id.crm_listitem_create_time, "field 'crmListitemCreateTime'");
    target.crmListitemCreateTime = finder.castView(view, R.id.crm_listitem_create_time, "field 'crmListitemCreateTime'");
    view = finder.findRequiredView(source, R.id.crm_listitem_state, "field 'crmListitemState'");
    target.crmListitemState = finder.castView(view, R.id.crm_listitem_state, "field 'crmListitemState'");
    view = finder.findRequiredView(source, R.id.crm_listitem_sex, "field 'crmListitemSex'");
    target.crmListitemSex = finder.castView(view, R.id.crm_listitem_sex, "field 'crmListitemSex'");
    view = finder.findRequiredView(source, R.id.crm_allocation, "field 'crmAllocation'");
    target.crmAllocation = finder.castView(view, R.id.crm_allocation, "field 'crmAllocation'");
    view = finder.findRequiredView(source, R.id.crm_sign, "field 'crmSign'");
    target.crmSign = finder.castView(view, R.id.crm_sign, "field 'crmSign'");
  }

  /**
   * Leaves the holder without view references. This binder sets no listeners, so there are none to
   * clear.
   */
  @Override public void unbind(T target) {
    target.crmListitemName = null;
    target.crmListitemMobile = null;
    target.crmListitemCreatePer = null;
    target.crmListitemCreateTime = null;
    target.crmListitemState = null;
    target.crmListitemSex = null;
    target.crmAllocation = null;
    target.crmSign = null;
  }
}

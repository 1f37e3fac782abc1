/*
 * Fills the six status-option fields of CRMDetailActivity.ViewHolder from the given source. Each
 * field is looked up as a required view and cast to its declared type; unbind resets all six to
 * null. No click listeners are attached here.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

/**
 * ButterKnife 生成的视图绑定类
 */
public class CRMDetailActivity$ViewHolder$$ViewBinder<T extends CRMDetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The same local holds each looked-up view in turn before it is cast into its field; the
        // description string names the field in the error raised when the view is missing.
        View view;
        view = finder.findRequiredView(source, R.id.crm_upstate_co_giveup, "field 'crmUpstateCoGiveup'");
        target.crmUpstateCoGiveup = finder.castView(view, R.id.crm_upstate_co_giveup, "field 'crmUpstateCoGiveup'");
        view = finder.findRequiredView(source, R.id.crm_upstate_cu_giveup, "field 'crmUpstateCuGiveup'");
        target.crmUpstateCuGiveup = finder.castView(view, R.id.crm_upstate_cu_giveup, "field 'crmUpstateCuGiveup'");
        view = finder.findRequiredView(source, R.id.crm_upstate_visit, "field 'crmUpstateVisit'");
        target.crmUpstateVisit = finder.castView(view, R.id.crm_upstate_visit, "field 'crmUpstateVisit'");
        view = finder.findRequiredView(source, R.id.crm_upstate_invite, "field 'crmUpstateInvite'");
        target.crmUpstateInvite = finder.castView(view, R.id.crm_upstate_invite, "field 'crmUpstateInvite'");
        view = finder.findRequiredView(source, R.id.crm_upstate_wait, "field 'crmUpstateWait'");
        target.crmUpstateWait = finder.castView(view, R.id.crm_upstate_wait, "field 'crmUpstateWait'");
        view = finder.findRequiredView(source, R.id.crm_upstate_del, "field 'crmUpstateDel'");
        target.crmUpstateDel = finder.castView(view, R.id.crm_upstate_del, "field 'crmUpstateDel'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields is all that unbinding does for the holder.
        target.crmUpstateCoGiveup = null;
        target.crmUpstateCuGiveup = null;
        target.crmUpstateVisit = null;
        target.crmUpstateInvite = null;
        target.crmUpstateWait = null;
        target.crmUpstateDel = null;
    }
}

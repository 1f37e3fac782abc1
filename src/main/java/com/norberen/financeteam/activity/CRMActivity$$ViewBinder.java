/*
 * Looks up each of CRMActivity's six view fields in the source and casts it to the field's
 * declared type; ButterKnife's findRequiredView fails with the given description when a view is
 * missing. The back, add and search views also get a click listener that calls target.onClick.
 * unbind sets the same six fields back to null, so bind has to run before the fields are used.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

/**
 * ButterKnife 生成的视图绑定类
 */
public class CRMActivity$$ViewBinder<T extends CRMActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each view in turn so that the listener is set on the same view that was
        // just cast into the field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
        // The listener passes the clicked view on to target.onClick, which tells the three
        // clickable views apart by id; the debouncing base class lets only one of several rapid
        // clicks through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_add, "field 'crmAdd' and method 'onClick'");
        target.crmAdd = finder.castView(view, com.norberen.financeteam.R.id.crm_add, "field 'crmAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and the empty-text view get no listener here; the activity sets the list's
        // listeners in initActivity.
        view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_listitem, "field 'crmListView'");
        target.crmListView = finder.castView(view, com.norberen.financeteam.R.id.crm_listitem, "field 'crmListView'");
        view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_empty_tv, "field 'crmEmptyTv'");
        target.crmEmptyTv = finder.castView(view, com.norberen.financeteam.R.id.crm_empty_tv, "field 'crmEmptyTv'");
        view = finder.findRequiredView(source, com.norberen.financeteam.R.id.crm_search, "field 'crmSearch' and method 'onClick'");
        target.crmSearch = finder.castView(view, com.norberen.financeteam.R.id.crm_search, "field 'crmSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on their views.
        target.tvTitle = null;
        target.tvBack = null;
        target.crmAdd = null;
        target.crmListView = null;
        target.crmEmptyTv = null;
        target.crmSearch = null;
    }
}

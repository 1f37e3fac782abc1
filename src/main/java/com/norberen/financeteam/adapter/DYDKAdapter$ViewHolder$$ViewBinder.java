/*
 * Binds the six view fields of DYDKAdapter.ViewHolder from a row view by resource id, and clears
 * them again on unbind.
 */
package com.norberen.financeteam.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

public class DYDKAdapter$ViewHolder$$ViewBinder<T extends DYDKAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> { 
    /**
     * ButterKnife's findRequiredView throws if an id is absent from the row layout, and castView
     * casts to each field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) { 
        View view;
        // The field xyBank is bound to the view with id dyBank, and that name appears in the error
        // message.
        view = finder.findRequiredView(source, R.id.dyBank, "field 'xyBank'");
        target.xyBank = finder.castView(view, R.id.dyBank, "field 'xyBank'");
        view = finder.findRequiredView(source, R.id.dyLimit, "field 'dyLimit'");
        target.dyLimit = finder.castView(view, R.id.dyLimit, "field 'dyLimit'");
        view = finder.findRequiredView(source, R.id.dySurplusLimit, "field 'dySurplusLimit'");
        target.dySurplusLimit = finder.castView(view, R.id.dySurplusLimit, "field 'dySurplusLimit'");
        view = finder.findRequiredView(source, R.id.dyTime, "field 'dyTime'");
        target.dyTime = finder.castView(view, R.id.dyTime, "field 'dyTime'");
        view = finder.findRequiredView(source, R.id.dyMonth, "field 'dyMonth'");
        target.dyMonth = finder.castView(view, R.id.dyMonth, "field 'dyMonth'");
        view = finder.findRequiredView(source, R.id.dydkItemDel, "field 'dydkItemDel'");
        target.dydkItemDel = finder.castView(view, R.id.dydkItemDel, "field 'dydkItemDel'");
    }

    /**
     * Drops every view reference so that the holder no longer points at the row's views.
     */
    @Override public void unbind(T target) { 
        target.xyBank = null;
        target.dyLimit = null;
        target.dySurplusLimit = null;
        target.dyTime = null;
        target.dyMonth = null;
        target.dydkItemDel = null;
    }
}

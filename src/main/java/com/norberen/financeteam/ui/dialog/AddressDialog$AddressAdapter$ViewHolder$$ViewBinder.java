/*
 * Binds the address TextView from a row layout into an address-list ViewHolder through
 * ButterKnife's finder, failing if the view is absent, and clears that field on unbind.
 */
package com.norberen.financeteam.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

public class AddressDialog$AddressAdapter$ViewHolder$$ViewBinder<T extends AddressDialog.AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field drops the holder's reference to the row view.
        target.address = null;
    }
}

/*
 * Fills a CRMRemindAdapter.ViewHolder from one reminder row. bind finds the six required views by
 * id, casts each to its field's type and stores it, and unbind sets the same six fields back to
 * null.
 */
package com.norberen.financeteam.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

public class CRMRemindAdapter$ViewHolder$$ViewBinder<T extends CRMRemindAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or wrong view type stops binding with an error that names the field from the
   * quoted text, so the reminder item layout must hold all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crciIC, "field 'crciIC'");
    target.crciIC = finder.castView(view, R.id.crciIC, "field 'crciIC'");
    view = finder.findRequiredView(source, R.id.crciICFN, "field 'crciICFN'");
    target.crciICFN = finder.castView(view, R.id.crciICFN, "field 'crciICFN'");
    view = finder.findRequiredView(source, R.id.crci_name, "field 'crciName'");
    target.crciName = finder.castView(view, R.id.crci_name, "field 'crciName'");
    view = finder.findRequiredView(source, R.id.crci_time, "field 'crciTime'");
    target.crciTime = finder.castView(view, R.id.crci_time, "field 'crciTime'");
    view = finder.findRequiredView(source, R.id.crci_content, "field 'crciContent'");
    target.crciContent = finder.castView(view, R.id.crci_content, "field 'crciContent'");
    view = finder.findRequiredView(source, R.id.crci_del, "field 'crciDel'");
    target.crciDel = finder.castView(view, R.id.crci_del, "field 'crciDel'");
  }

  @Override public void unbind(T target) {
    target.crciIC = null;
    target.crciICFN = null;
    target.crciName = null;
    target.crciTime = null;
    target.crciContent = null;
    target.crciDel = null;
  }
}

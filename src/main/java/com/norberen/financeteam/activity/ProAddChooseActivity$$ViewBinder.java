/*
 * Assigns ProAddChooseActivity's title text view and choice list from the inflated layout in bind,
 * and sets both fields back to null in unbind. Neither view gets a click listener here.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.rong.imkit.R;

public class ProAddChooseActivity$$ViewBinder<T extends com.norberen.financeteam.activity.ProAddChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from the imported io.rong.imkit R class; the list id comes from the app's
    // own R class.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.pro_add_choose_listview, "field 'proAddChooseListview'");
    target.proAddChooseListview = finder.castView(view, com.norberen.financeteam.R.id.pro_add_choose_listview, "field 'proAddChooseListview'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the two fields bind set, so the activity no longer refers to the old views.
    target.tvTitle = null;
    target.proAddChooseListview = null;
  }
}

/*
 * Binds the views of the search layout into SearchCoActivity's fields and routes clicks on its
 * three clickable views to the target's single onClick, which switches on the view id. Every
 * lookup is required, so bind fails on a layout that lacks any of these ids.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norberen.financeteam.R;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;

public class SearchCoActivity$$ViewBinder<T extends SearchCoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et_input, "field 'searchEtInput'");
    target.searchEtInput = finder.castView(view, R.id.search_et_input, "field 'searchEtInput'");
    view = finder.findRequiredView(source, R.id.search_btn_back, "field 'searchBtnBack' and method 'onClick'");
    target.searchBtnBack = finder.castView(view, R.id.search_btn_back, "field 'searchBtnBack'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn_search, "field 'searchBtnSearch' and method 'onClick'");
    target.searchBtnSearch = finder.castView(view, R.id.search_btn_search, "field 'searchBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_lv, "field 'searchLv'");
    target.searchLv = finder.castView(view, R.id.search_lv, "field 'searchLv'");
    // search_co_back has a click listener but no field on the target, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.search_co_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners stay on the views and still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.searchEtInput = null;
    target.searchBtnBack = null;
    target.searchBtnSearch = null;
    target.searchLv = null;
  }
}

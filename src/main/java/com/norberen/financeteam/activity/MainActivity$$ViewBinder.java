/*
 * Binds seven views of MainActivity by id: the fragment area, the chat, work, contacts and me
 * buttons, the add button and the bar. Unbind sets all of them back to null. Only the add button
 * gets a click listener from this binder, which forwards taps to target.onClick.
 */
package com.norberen.financeteam.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norberen.financeteam.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_fragment, "field 'mainFragment'");
    target.mainFragment = finder.castView(view, R.id.main_fragment, "field 'mainFragment'");
    view = finder.findRequiredView(source, R.id.main_chat_btn, "field 'mainChatBtn'");
    target.mainChatBtn = finder.castView(view, R.id.main_chat_btn, "field 'mainChatBtn'");
    view = finder.findRequiredView(source, R.id.main_work_btn, "field 'mainWorkBtn'");
    target.mainWorkBtn = finder.castView(view, R.id.main_work_btn, "field 'mainWorkBtn'");
    view = finder.findRequiredView(source, R.id.main_constacts_btn, "field 'mainConstactsBtn'");
    target.mainConstactsBtn = finder.castView(view, R.id.main_constacts_btn, "field 'mainConstactsBtn'");
    view = finder.findRequiredView(source, R.id.main_me_btn, "field 'mainMeBtn'");
    target.mainMeBtn = finder.castView(view, R.id.main_me_btn, "field 'mainMeBtn'");
    view = finder.findRequiredView(source, R.id.main_add_btn, "field 'mainAddBtn' and method 'onClick'");
    target.mainAddBtn = finder.castView(view, R.id.main_add_btn, "field 'mainAddBtn'");
    // The listener is debounced, so a quick double tap on add reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every lookup is required. If any id is missing from the layout, bind throws there, and the
    // fields after it stay unset.
    view = finder.findRequiredView(source, R.id.main_bar, "field 'mainBar'");
    target.mainBar = finder.castView(view, R.id.main_bar, "field 'mainBar'");
  }

  /**
   * Clears the same seven fields. The add button's listener stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.mainFragment = null;
    target.mainChatBtn = null;
    target.mainWorkBtn = null;
    target.mainConstactsBtn = null;
    target.mainMeBtn = null;
    target.mainAddBtn = null;
    target.mainBar = null;
  }
}

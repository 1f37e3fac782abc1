/*
 * Binds the task-template screen's title, back link and three template entries to the activity's
 * fields, and sends clicks on the back link and the three entries to the activity's single onClick
 * handler. bind must run after the layout is set, because every view is looked up in it. unbind
 * clears the same five fields, so the activity must not touch them afterwards.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

/**
 * The type parameter lets one binder serve the activity and any subclass, since fields are written
 * through T.
 */
public class TasksChooseTypeActivity$$ViewBinder<T extends com.norberen.financeteam.activity.TasksChooseTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and uses the quoted text to
    // name the field in the error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not open two task screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // All four listeners call the same onClick, which tells the views apart by their id.
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.tasks_choose_common, "field 'tasksChooseCommon' and method 'onClick'");
    target.tasksChooseCommon = finder.castView(view, com.norberen.financeteam.R.id.tasks_choose_common, "field 'tasksChooseCommon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.tasks_choose_tel, "field 'tasksChooseTel' and method 'onClick'");
    target.tasksChooseTel = finder.castView(view, com.norberen.financeteam.R.id.tasks_choose_tel, "field 'tasksChooseTel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.tasks_choose_sell, "field 'tasksChooseSell' and method 'onClick'");
    target.tasksChooseSell = finder.castView(view, com.norberen.financeteam.R.id.tasks_choose_sell, "field 'tasksChooseSell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * After this runs the view fields are null, so any later access to them throws.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.tasksChooseCommon = null;
    target.tasksChooseTel = null;
    target.tasksChooseSell = null;
  }
}

/*
 * Binds TasksActivity's five view fields to views found in the given source and routes clicks on
 * the back and add views to target.onClick through DebouncingOnClickListener. findRequiredView
 * takes a description naming the field, and for the clickable views the method as well, for use
 * when the view is absent. unbind clears the same five fields.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class TasksActivity$$ViewBinder<T extends com.norberen.financeteam.activity.TasksActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up, cast to the field's type and stored on the target; the two clickable
   * ones also get a listener, while the list and empty hint get none here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // The debouncing listener passes the clicked view itself to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.tasks_add_task, "field 'tasksAddTask' and method 'onClick'");
    target.tasksAddTask = finder.castView(view, com.norberen.financeteam.R.id.tasks_add_task, "field 'tasksAddTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.tasks_listitem, "field 'tasksListitem'");
    target.tasksListitem = finder.castView(view, com.norberen.financeteam.R.id.tasks_listitem, "field 'tasksListitem'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.task_empty_tv, "field 'taskEmptyTv'");
    target.taskEmptyTv = finder.castView(view, com.norberen.financeteam.R.id.task_empty_tv, "field 'taskEmptyTv'");
  }

  /**
   * Clears the fields without removing the click listeners from the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.tasksAddTask = null;
    target.tasksListitem = null;
    target.taskEmptyTv = null;
  }
}

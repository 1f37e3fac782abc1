/*
 * Connects the four view fields of a TasksListAdapter row holder to the views with matching ids in
 * the row layout. bind sets them through findRequiredView and castView, and unbind sets the same
 * four to null.
 */
package com.norberen.financeteam.adapter;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

public class TasksListAdapter$ViewHolder$$ViewBinder<T extends TasksListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tasksTaskName = finder.castView(finder.findRequiredView(source, R.id.tasks_task_name, "field 'tasksTaskName'"), R.id.tasks_task_name, "field 'tasksTaskName'");
    target.tasksContent = finder.castView(finder.findRequiredView(source, R.id.tasks_content, "field 'tasksContent'"), R.id.tasks_content, "field 'tasksContent'");
    target.tasksCreateTime = finder.castView(finder.findRequiredView(source, R.id.tasks_create_time, "field 'tasksCreateTime'"), R.id.tasks_create_time, "field 'tasksCreateTime'");
    target.tasksCreatePIc = finder.castView(finder.findRequiredView(source, R.id.tasks_create_p_ic, "field 'tasksCreatePIc'"), R.id.tasks_create_p_ic, "field 'tasksCreatePIc'");
  }

  /**
   * Drops the view references once the row is unbound.
   */
  @Override public void unbind(T target) {
    target.tasksTaskName = null;
    target.tasksContent = null;
    target.tasksCreateTime = null;
    target.tasksCreatePIc = null;
  }
}

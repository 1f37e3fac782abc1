/*
 * Wires the permission screen's views to a CreateOrEditPermissionActivity and unwires them again.
 * bind looks up each required view in source through the Finder, casts it to the field's type and
 * stores it on the target. For the back, confirm and delete views it also adds a click listener
 * that forwards to target.onClick. unbind sets the same eight fields back to null, so the activity
 * may use those fields only between the two calls.
 */
package com.norberen.financeteam.activity;

import android.view.View;

import io.rong.imkit.R;

public class CreateOrEditPermissionActivity$$ViewBinder<T extends com.norberen.financeteam.activity.CreateOrEditPermissionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent from
    // source, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This id constant comes from a different R class than the others, and it must equal the
    // constant that the activity's onClick switch tests for the back case.
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // Confirm and delete share the one target.onClick, which tells them apart by the view id.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.permission_sure, "field 'permissionSure' and method 'onClick'");
    target.permissionSure = finder.castView(view, com.norberen.financeteam.R.id.permission_sure, "field 'permissionSure'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.edit_permission_delete, "field 'editPermissionDelete' and method 'onClick'");
    target.editPermissionDelete = finder.castView(view, com.norberen.financeteam.R.id.edit_permission_delete, "field 'editPermissionDelete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.permission_tasks, "field 'permissionTasks'");
    target.permissionTasks = finder.castView(view, com.norberen.financeteam.R.id.permission_tasks, "field 'permissionTasks'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.permission_select_all, "field 'permissionSelectAll'");
    target.permissionSelectAll = finder.castView(view, com.norberen.financeteam.R.id.permission_select_all, "field 'permissionSelectAll'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.permission_name, "field 'permissionName'");
    target.permissionName = finder.castView(view, com.norberen.financeteam.R.id.permission_name, "field 'permissionName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.permission_users, "field 'permissionUsers'");
    target.permissionUsers = finder.castView(view, com.norberen.financeteam.R.id.permission_users, "field 'permissionUsers'");
  }

  /**
   * Only the field references are cleared here, and the click listeners set in bind stay attached
   * to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.permissionSure = null;
    target.editPermissionDelete = null;
    target.permissionTasks = null;
    target.permissionSelectAll = null;
    target.permissionName = null;
    target.permissionUsers = null;
  }
}

/*
 * Attaches PermissionActivity's annotated fields to views in its inflated layout and sends clicks
 * on the back text and the add-permission image to its onClick. bind looks up each view by id,
 * casts it into the matching target field and attaches a click listener where a method is bound.
 * unbind nulls the same five fields so the activity stops holding the views.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class PermissionActivity$$ViewBinder<T extends com.norberen.financeteam.activity.PermissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from the io.rong.imkit R class imported above; every other id uses a
    // fully qualified R class from one of two other packages.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.permission_add_per, "field 'permissionAddPer' and method 'onClick'");
    target.permissionAddPer = finder.castView(view, com.norberen.financeteam.R.id.permission_add_per, "field 'permissionAddPer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The list and the plain text view get no listener here; item clicks on the list are wired by
    // the activity itself.
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.permissions_lv, "field 'permissionsLv'");
    target.permissionsLv = finder.castView(view, com.norberen.financeteam.R.id.permissions_lv, "field 'permissionsLv'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.permission_tv, "field 'permissionTv'");
    target.permissionTv = finder.castView(view, com.norberen.financeteam.R.id.permission_tv, "field 'permissionTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so a detached view tree is not reachable through
    // the target after unbinding.
    target.tvTitle = null;
    target.tvBack = null;
    target.permissionAddPer = null;
    target.permissionsLv = null;
    target.permissionTv = null;
  }
}

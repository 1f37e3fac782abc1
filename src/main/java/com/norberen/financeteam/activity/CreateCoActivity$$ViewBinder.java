/*
 * Attaches a CreateCoActivity's views to its fields and sends taps on the back and confirm views
 * to its onClick. bind looks up each view by id through the finder, casts it into the matching
 * target field, and gives the two clickable views a debouncing listener. unbind clears the same
 * six fields, so the activity no longer holds the views.
 */
package com.norberen.financeteam.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreateCoActivity$$ViewBinder<T extends com.norberen.financeteam.activity.CreateCoActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // The debouncing listener lets one tap through and ignores further taps until it re-enables.
    // Rapid taps on back therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.create_co_sure, "field 'createCoSure' and method 'onClick'");
    target.createCoSure = finder.castView(view, com.norberen.financeteam.R.id.create_co_sure, "field 'createCoSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.input_co_name, "field 'inputCoName'");
    target.inputCoName = finder.castView(view, com.norberen.financeteam.R.id.input_co_name, "field 'inputCoName'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.input_co_invitation, "field 'inputInvitationCode'");
    target.inputInvitationCode = finder.castView(view, com.norberen.financeteam.R.id.input_co_invitation, "field 'inputInvitationCode'");
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.chooseCOType, "field 'chooseCoTypesp'");
    target.chooseCoTypesp = finder.castView(view, com.norberen.financeteam.R.id.chooseCOType, "field 'chooseCoTypesp'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.createCoSure = null;
    target.inputCoName = null;
    target.inputInvitationCode = null;
    target.chooseCoTypesp = null;
  }
}

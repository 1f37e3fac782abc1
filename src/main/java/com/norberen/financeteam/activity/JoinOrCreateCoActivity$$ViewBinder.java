/*
 * Binds the five views of JoinOrCreateCoActivity from the source view to the activity's fields,
 * and sends clicks on four of them to the activity's single onClick method. Each lookup uses
 * findRequiredView, so a missing id makes bind throw at that point instead of leaving a null
 * field.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class JoinOrCreateCoActivity$$ViewBinder<T extends JoinOrCreateCoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    // The back, join, create and tool views all call the same target.onClick, which tells them
    // apart by view id. The debouncing listener ignores a quick repeat tap, so one press cannot
    // start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.join_co, "field 'joinCo' and method 'onClick'");
    target.joinCo = finder.castView(view, com.norberen.financeteam.R.id.join_co, "field 'joinCo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.norberen.financeteam.R.id.create_co, "field 'createCo' and method 'onClick'");
    target.createCo = finder.castView(view, com.norberen.financeteam.R.id.create_co, "field 'createCo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_tool, "field 'tvTool' and method 'onClick'");
    target.tvTool = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_tool, "field 'tvTool'");
    // The tool view gets a listener here even though the activity only shows it in onCreate, after
    // binding has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field bound above back to null so the activity no longer holds these views. The
   * click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.joinCo = null;
    target.createCo = null;
    target.tvTool = null;
  }
}

/*
 * Wires the views of MainMeDetailActivity for ButterKnife. bind looks up each view by its resource
 * id in the source and casts it into the matching target field. It also attaches click listeners
 * to four of the views, and each listener forwards to the target's single onClick, which switches
 * on the view id. unbind clears the same eight fields, so the fields are usable only between bind
 * and unbind.
 */
package com.norberen.financeteam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norberen.financeteam.R;

public class MainMeDetailActivity$$ViewBinder<T extends MainMeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view surfaces at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on back or a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_detail_ic, "field 'meDetailIc'");
    target.meDetailIc = finder.castView(view, R.id.me_detail_ic, "field 'meDetailIc'");
    view = finder.findRequiredView(source, R.id.me_detail_itema, "field 'meDetailItema' and method 'onClick'");
    target.meDetailItema = finder.castView(view, R.id.me_detail_itema, "field 'meDetailItema'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_detail_name, "field 'meDetailName'");
    target.meDetailName = finder.castView(view, R.id.me_detail_name, "field 'meDetailName'");
    view = finder.findRequiredView(source, R.id.me_detail_itemb, "field 'meDetailItemb' and method 'onClick'");
    target.meDetailItemb = finder.castView(view, R.id.me_detail_itemb, "field 'meDetailItemb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_detail_mobile, "field 'meDetailMobile'");
    target.meDetailMobile = finder.castView(view, R.id.me_detail_mobile, "field 'meDetailMobile'");
    view = finder.findRequiredView(source, R.id.me_detail_itemc, "field 'meDetailItemc' and method 'onClick'");
    target.meDetailItemc = finder.castView(view, R.id.me_detail_itemc, "field 'meDetailItemc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.tvTitle = null;
    target.tvBack = null;
    target.meDetailIc = null;
    target.meDetailItema = null;
    target.meDetailName = null;
    target.meDetailItemb = null;
    target.meDetailMobile = null;
    target.meDetailItemc = null;
  }
}

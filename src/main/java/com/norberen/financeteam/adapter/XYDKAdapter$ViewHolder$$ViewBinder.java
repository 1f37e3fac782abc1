/*
 * Connects the six fields of an XYDKAdapter row holder to their views: a bank Spinner, three text
 * inputs, a date label and a delete icon. bind finds each view by id and casts it to the field
 * type, and unbind clears the same six.
 */
package com.norberen.financeteam.adapter;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

public class XYDKAdapter$ViewHolder$$ViewBinder<T extends XYDKAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required; a missing id fails with the quoted field description.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.xyBank = finder.castView(finder.findRequiredView(source, R.id.xyBank, "field 'xyBank'"), R.id.xyBank, "field 'xyBank'");
    target.xyLimit = finder.castView(finder.findRequiredView(source, R.id.xyLimit, "field 'xyLimit'"), R.id.xyLimit, "field 'xyLimit'");
    target.xySurplusLimit = finder.castView(finder.findRequiredView(source, R.id.xySurplusLimit, "field 'xySurplusLimit'"), R.id.xySurplusLimit, "field 'xySurplusLimit'");
    target.xyTime = finder.castView(finder.findRequiredView(source, R.id.xyTime, "field 'xyTime'"), R.id.xyTime, "field 'xyTime'");
    target.xyMonth = finder.castView(finder.findRequiredView(source, R.id.xyMonth, "field 'xyMonth'"), R.id.xyMonth, "field 'xyMonth'");
    target.xydkItemDel = finder.castView(finder.findRequiredView(source, R.id.xydkItemDel, "field 'xydkItemDel'"), R.id.xydkItemDel, "field 'xydkItemDel'");
  }

  /**
   * Only the view fields are cleared; binding and the index fields keep their values.
   */
  @Override public void unbind(T target) {
    target.xyBank = null;
    target.xyLimit = null;
    target.xySurplusLimit = null;
    target.xyTime = null;
    target.xyMonth = null;
    target.xydkItemDel = null;
  }
}

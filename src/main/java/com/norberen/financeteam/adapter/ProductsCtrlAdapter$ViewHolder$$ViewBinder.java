/*
 * Connects each view field of a ProductsCtrlAdapter row holder to its view in the row layout, and
 * lets go of them again. bind assigns all eleven fields by resource id, and unbind sets the same
 * eleven to null, so the holder stops keeping the row's views once it is unbound.
 */
package com.norberen.financeteam.adapter;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

public class ProductsCtrlAdapter$ViewHolder$$ViewBinder<T extends ProductsCtrlAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up in source with findRequiredView, which in ButterKnife fails with the
   * quoted field description in its message when the id is absent. castView then casts the found
   * view to the field's declared type, such as CheckBox for prosSelect.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.prosPic = finder.castView(finder.findRequiredView(source, R.id.pros_pic, "field 'prosPic'"), R.id.pros_pic, "field 'prosPic'");
    target.prosName = finder.castView(finder.findRequiredView(source, R.id.pros_name, "field 'prosName'"), R.id.pros_name, "field 'prosName'");
    target.prosType = finder.castView(finder.findRequiredView(source, R.id.pros_type, "field 'prosType'"), R.id.pros_type, "field 'prosType'");
    target.prosRate = finder.castView(finder.findRequiredView(source, R.id.pros_rate, "field 'prosRate'"), R.id.pros_rate, "field 'prosRate'");
    target.prosDay = finder.castView(finder.findRequiredView(source, R.id.pros_day, "field 'prosDay'"), R.id.pros_day, "field 'prosDay'");
    target.prosCash = finder.castView(finder.findRequiredView(source, R.id.pros_cash, "field 'prosCash'"), R.id.pros_cash, "field 'prosCash'");
    target.prosSelect = finder.castView(finder.findRequiredView(source, R.id.pros_select, "field 'prosSelect'"), R.id.pros_select, "field 'prosSelect'");
    target.rb = finder.castView(finder.findRequiredView(source, R.id.pros_select_radio, "field 'rb'"), R.id.pros_select_radio, "field 'rb'");
    target.prosPushInFlag = finder.castView(finder.findRequiredView(source, R.id.pros_push_in_flag, "field 'prosPushInFlag'"), R.id.pros_push_in_flag, "field 'prosPushInFlag'");
    target.prosPushOutFlag = finder.castView(finder.findRequiredView(source, R.id.pros_push_out_flag, "field 'prosPushOutFlag'"), R.id.pros_push_out_flag, "field 'prosPushOutFlag'");
    target.prosOfficial = finder.castView(finder.findRequiredView(source, R.id.pros_official, "field 'prosOfficial'"), R.id.pros_official, "field 'prosOfficial'");
  }

  /**
   * Clears the references in the same order bind set them; bind must run again before the holder's
   * views are used.
   */
  @Override public void unbind(T target) {
    target.prosPic = null;
    target.prosName = null;
    target.prosType = null;
    target.prosRate = null;
    target.prosDay = null;
    target.prosCash = null;
    target.prosSelect = null;
    target.rb = null;
    target.prosPushInFlag = null;
    target.prosPushOutFlag = null;
    target.prosOfficial = null;
  }
}

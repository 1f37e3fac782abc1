/*
 * Binds the views of a MainWorkF's inflated layout to its fields and sends clicks on thirteen
 * views to the target's single onClick(View) handler. bind looks up each id through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on the target.
 * Nine of these views get both a field and a DebouncingOnClickListener, and four more are looked
 * up only to attach a listener. unbind clears the thirteen view fields after the fragment's view
 * is gone, and it leaves the click listeners on the views.
 */
package com.norberen.financeteam.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norberen.financeteam.R;

public class MainWorkF$$ViewBinder<T extends MainWorkF> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root passed in by ButterKnife.bind(this, view). If an id is missing,
   * findRequiredView fails with an error that quotes the description string, so every id used here
   * must exist in the layout or binding stops at that view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused by each view that needs both a field and a listener, so one lookup serves the cast
    // and the setOnClickListener call.
    View view;
    // Plain field binding with no listener: the view is cast to the field's TextView type, and a
    // view of another type fails here.
    target.workDateDay = finder.castView(finder.findRequiredView(source, R.id.work_date_day, "field 'workDateDay'"), R.id.work_date_day, "field 'workDateDay'");
    target.workDateWeek = finder.castView(finder.findRequiredView(source, R.id.work_date_week, "field 'workDateWeek'"), R.id.work_date_week, "field 'workDateWeek'");
    target.workLocationMsg = finder.castView(finder.findRequiredView(source, R.id.main_work_loc_msg, "field 'workLocationMsg'"), R.id.main_work_loc_msg, "field 'workLocationMsg'");
    // The description names both the field and the method, so an error about a missing view says
    // which of the two needed it.
    view = finder.findRequiredView(source, R.id.main_work_loc_layout, "field 'mainWorkLocLayout' and method 'onClick'");
    target.mainWorkLocLayout = finder.castView(view, R.id.main_work_loc_layout, "field 'mainWorkLocLayout'");
    // The debouncing listener drops a click that arrives right after another handled click, then
    // passes the view to target.onClick, which switches on the view id to pick the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This field is bound here, in the middle of the clickable views; the order of lookups does
    // not matter because each one uses its own id.
    target.workDateMonthYear = finder.castView(finder.findRequiredView(source, R.id.work_date_month_year, "field 'workDateMonthYear'"), R.id.work_date_month_year, "field 'workDateMonthYear'");
    view = finder.findRequiredView(source, R.id.work_product, "field 'workProduct' and method 'onClick'");
    target.workProduct = finder.castView(view, R.id.work_product, "field 'workProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_task, "field 'workTask' and method 'onClick'");
    target.workTask = finder.castView(view, R.id.work_task, "field 'workTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_permission, "field 'workPermission' and method 'onClick'");
    target.workPermission = finder.castView(view, R.id.work_permission, "field 'workPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_crm, "field 'workCrm' and method 'onClick'");
    target.workCrm = finder.castView(view, R.id.work_crm, "field 'workCrm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_order, "field 'workOrder' and method 'onClick'");
    target.workOrder = finder.castView(view, R.id.work_order, "field 'workOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_notice, "field 'workNotice' and method 'onClick'");
    target.workNotice = finder.castView(view, R.id.work_notice, "field 'workNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_execution, "field 'workExecution' and method 'onClick'");
    target.workExecution = finder.castView(view, R.id.work_execution, "field 'workExecution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_employee_manage, "field 'workEmployeeManage' and method 'onClick'");
    target.workEmployeeManage = finder.castView(view, R.id.work_employee_manage, "field 'workEmployeeManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, with no field, because the fragment never reads this view; for the
    // same reason unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.work_co_finance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_sign_in, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last click-only binding; its id is the tools case in onClick.
    view = finder.findRequiredView(source, R.id.tools, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets to null each field that bind assigned, so code that runs after the view is destroyed
   * finds null instead of a stale view. The location callback in MainWorkF tests workLocationMsg
   * for null for this reason.
   */
  @Override public void unbind(T target) {
    target.workDateDay = null;
    target.workDateWeek = null;
    target.workLocationMsg = null;
    target.mainWorkLocLayout = null;
    target.workDateMonthYear = null;
    target.workProduct = null;
    target.workTask = null;
    target.workPermission = null;
    target.workCrm = null;
    target.workOrder = null;
    target.workNotice = null;
    target.workExecution = null;
    target.workEmployeeManage = null;
  }
}

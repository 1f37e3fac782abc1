/*
 * Binds the views of TasksDetailActivity.ViewHolder from a layout and releases them again. bind
 * looks up each id in source through the ButterKnife Finder, casts the found view to the holder
 * field's declared type and stores it. The quoted field text is used only to name the field when a
 * view is absent or has the wrong type. unbind sets each of the same fields back to null. The
 * title and back ids come from other modules' R classes and the rest from the app's own R, so the
 * inflated layout must carry all of them.
 */
package com.norberen.financeteam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

/**
 * The type bound on T is what lets every assignment below reach the holder's package-private
 * fields directly from this same package.
 */
public class TasksDetailActivity$ViewHolder$$ViewBinder<T extends TasksDetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail instead of
   * leaving a null field. An id removed from activity_tasks_detail must also be removed here and
   * from the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_title and tv_back resolve through io.rong.imkit.R and com.rongeoa.rongeoa.changyin.R
    // rather than the app's R. The same ids appear in the holder's @Bind annotations and in the
    // activity's onClick switch, so they must stay in step.
    view = finder.findRequiredView(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tasks_detail_sure, "field 'tasksDetailSure'");
    target.tasksDetailSure = finder.castView(view, R.id.tasks_detail_sure, "field 'tasksDetailSure'");
    view = finder.findRequiredView(source, R.id.task_detail_type, "field 'taskDetailType'");
    target.taskDetailType = finder.castView(view, R.id.task_detail_type, "field 'taskDetailType'");
    view = finder.findRequiredView(source, R.id.detail_sell_name, "field 'detailSellName'");
    target.detailSellName = finder.castView(view, R.id.detail_sell_name, "field 'detailSellName'");
    view = finder.findRequiredView(source, R.id.detail_sell_num, "field 'detailSellNum'");
    target.detailSellNum = finder.castView(view, R.id.detail_sell_num, "field 'detailSellNum'");
    view = finder.findRequiredView(source, R.id.task_detail_pro_layout, "field 'taskDetailProLayout'");
    target.taskDetailProLayout = finder.castView(view, R.id.task_detail_pro_layout, "field 'taskDetailProLayout'");
    view = finder.findRequiredView(source, R.id.detail_sell_pro, "field 'detailSellPro'");
    target.detailSellPro = finder.castView(view, R.id.detail_sell_pro, "field 'detailSellPro'");
    view = finder.findRequiredView(source, R.id.task_detail_sell_layout, "field 'taskDetailSellLayout'");
    target.taskDetailSellLayout = finder.castView(view, R.id.task_detail_sell_layout, "field 'taskDetailSellLayout'");
    view = finder.findRequiredView(source, R.id.task_detail_client, "field 'taskDetailClient'");
    target.taskDetailClient = finder.castView(view, R.id.task_detail_client, "field 'taskDetailClient'");
    view = finder.findRequiredView(source, R.id.task_detail_client_layout, "field 'taskDetailClientLayout'");
    target.taskDetailClientLayout = finder.castView(view, R.id.task_detail_client_layout, "field 'taskDetailClientLayout'");
    view = finder.findRequiredView(source, R.id.tasks_detail_content, "field 'tasksDetailContent'");
    target.tasksDetailContent = finder.castView(view, R.id.tasks_detail_content, "field 'tasksDetailContent'");
    view = finder.findRequiredView(source, R.id.task_detail_principals, "field 'taskDetailPrincipals'");
    target.taskDetailPrincipals = finder.castView(view, R.id.task_detail_principals, "field 'taskDetailPrincipals'");
    // The principal and time rows are bound twice: as the inner text view and as the surrounding
    // item layout. The activity puts its click listeners on the item layouts and writes the chosen
    // text into the inner views.
    view = finder.findRequiredView(source, R.id.task_detail_principal_item, "field 'taskDetailPrincipalItem'");
    target.taskDetailPrincipalItem = finder.castView(view, R.id.task_detail_principal_item, "field 'taskDetailPrincipalItem'");
    view = finder.findRequiredView(source, R.id.task_detail_time, "field 'taskDetailTime'");
    target.taskDetailTime = finder.castView(view, R.id.task_detail_time, "field 'taskDetailTime'");
    view = finder.findRequiredView(source, R.id.task_detail_time_item, "field 'taskDetailTimeItem'");
    target.taskDetailTimeItem = finder.castView(view, R.id.task_detail_time_item, "field 'taskDetailTimeItem'");
    view = finder.findRequiredView(source, R.id.tasks_detail_users, "field 'tasksDetailUsers'");
    target.tasksDetailUsers = finder.castView(view, R.id.tasks_detail_users, "field 'tasksDetailUsers'");
    view = finder.findRequiredView(source, R.id.task_detail_del_btn, "field 'taskDetailDelBtn'");
    target.taskDetailDelBtn = finder.castView(view, R.id.task_detail_del_btn, "field 'taskDetailDelBtn'");
    view = finder.findRequiredView(source, R.id.task_detail_start_time, "field 'taskDetailStartTime'");
    target.taskDetailStartTime = finder.castView(view, R.id.task_detail_start_time, "field 'taskDetailStartTime'");
    view = finder.findRequiredView(source, R.id.task_detail_start_time_item, "field 'taskDetailStartTimeItem'");
    target.taskDetailStartTimeItem = finder.castView(view, R.id.task_detail_start_time_item, "field 'taskDetailStartTimeItem'");
    // The CRM client-state row is bound both as its layout, whose visibility the activity sets,
    // and as the Spinner inside it.
    view = finder.findRequiredView(source, R.id.task_detail_client_state_layout, "field 'taskDetailClientStateLayout'");
    target.taskDetailClientStateLayout = finder.castView(view, R.id.task_detail_client_state_layout, "field 'taskDetailClientStateLayout'");
    view = finder.findRequiredView(source, R.id.task_detail_client_state, "field 'taskDetailClientState'");
    target.taskDetailClientState = finder.castView(view, R.id.task_detail_client_state, "field 'taskDetailClientState'");
  }

  /**
   * Clears exactly the fields assigned in bind, so the holder stops referencing the inflated
   * views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.tasksDetailSure = null;
    target.taskDetailType = null;
    target.detailSellName = null;
    target.detailSellNum = null;
    target.taskDetailProLayout = null;
    target.detailSellPro = null;
    target.taskDetailSellLayout = null;
    target.taskDetailClient = null;
    target.taskDetailClientLayout = null;
    target.tasksDetailContent = null;
    target.taskDetailPrincipals = null;
    target.taskDetailPrincipalItem = null;
    target.taskDetailTime = null;
    target.taskDetailTimeItem = null;
    target.tasksDetailUsers = null;
    target.taskDetailDelBtn = null;
    target.taskDetailStartTime = null;
    target.taskDetailStartTimeItem = null;
    target.taskDetailClientStateLayout = null;
    target.taskDetailClientState = null;
  }
}

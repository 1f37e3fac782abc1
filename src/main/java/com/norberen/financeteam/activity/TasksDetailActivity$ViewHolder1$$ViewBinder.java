/*
 * Binds the views of TasksDetailActivity.ViewHolder1, the read-only task layout, and releases
 * them. bind finds each required id in source with the ButterKnife Finder, casts the view to the
 * field's type and assigns it, using the quoted field name only in the failure message. unbind
 * nulls the same fields. Unlike the editable holder, it binds no confirm button, principal picker
 * or time pickers, but it adds the participant-state list and the product row layout.
 */
package com.norberen.financeteam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;

public class TasksDetailActivity$ViewHolder1$$ViewBinder<T extends TasksDetailActivity.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so activity_tasks_detail_show must contain each of these ids,
   * including the title and back ids taken from the two other modules' R classes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, com.rongeoa.rongeoa.changyin.R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.task_detail_type_show, "field 'taskDetailTypeShow'");
    target.taskDetailTypeShow = finder.castView(view, R.id.task_detail_type_show, "field 'taskDetailTypeShow'");
    view = finder.findRequiredView(source, R.id.detail_sell_name_show, "field 'detailSellNameShow'");
    target.detailSellNameShow = finder.castView(view, R.id.detail_sell_name_show, "field 'detailSellNameShow'");
    view = finder.findRequiredView(source, R.id.detail_sell_num_show, "field 'detailSellNumShow'");
    target.detailSellNumShow = finder.castView(view, R.id.detail_sell_num_show, "field 'detailSellNumShow'");
    view = finder.findRequiredView(source, R.id.detail_sell_pro_show, "field 'detailSellProShow'");
    target.detailSellProShow = finder.castView(view, R.id.detail_sell_pro_show, "field 'detailSellProShow'");
    view = finder.findRequiredView(source, R.id.task_detail_sell_layout_show, "field 'taskDetailSellLayoutShow'");
    target.taskDetailSellLayoutShow = finder.castView(view, R.id.task_detail_sell_layout_show, "field 'taskDetailSellLayoutShow'");
    view = finder.findRequiredView(source, R.id.task_detail_client_show, "field 'taskDetailClientShow'");
    target.taskDetailClientShow = finder.castView(view, R.id.task_detail_client_show, "field 'taskDetailClientShow'");
    view = finder.findRequiredView(source, R.id.task_detail_client_layout_show, "field 'taskDetailClientLayoutShow'");
    target.taskDetailClientLayoutShow = finder.castView(view, R.id.task_detail_client_layout_show, "field 'taskDetailClientLayoutShow'");
    view = finder.findRequiredView(source, R.id.tasks_detail_content_show, "field 'tasksDetailContentShow'");
    target.tasksDetailContentShow = finder.castView(view, R.id.tasks_detail_content_show, "field 'tasksDetailContentShow'");
    view = finder.findRequiredView(source, R.id.task_detail_principals_show, "field 'taskDetailPrincipalsShow'");
    target.taskDetailPrincipalsShow = finder.castView(view, R.id.task_detail_principals_show, "field 'taskDetailPrincipalsShow'");
    view = finder.findRequiredView(source, R.id.task_detail_time_show, "field 'taskDetailTimeShow'");
    target.taskDetailTimeShow = finder.castView(view, R.id.task_detail_time_show, "field 'taskDetailTimeShow'");
    view = finder.findRequiredView(source, R.id.tasks_detail_users_show, "field 'tasksDetailUsersShow'");
    target.tasksDetailUsersShow = finder.castView(view, R.id.tasks_detail_users_show, "field 'tasksDetailUsersShow'");
    // Here the delete control is cast to the holder's TextView field, while the editable holder
    // uses a Button. Both satisfy the TextView parameter of initActivity.
    view = finder.findRequiredView(source, R.id.task_detail_del_btn_show, "field 'taskDetailDelBtnShow'");
    target.taskDetailDelBtnShow = finder.castView(view, R.id.task_detail_del_btn_show, "field 'taskDetailDelBtnShow'");
    // The field name does not follow the id here: the id tasks_detail_users_task_state fills
    // taskStateLv, the ListView that the activity gives a TaskUserStateAdapter.
    view = finder.findRequiredView(source, R.id.tasks_detail_users_task_state, "field 'taskStateLv'");
    target.taskStateLv = finder.castView(view, R.id.tasks_detail_users_task_state, "field 'taskStateLv'");
    // detail_sell_pro_layout_show is the clickable product row. The activity registers itself as
    // its click listener and opens the product list from it.
    view = finder.findRequiredView(source, R.id.detail_sell_pro_layout_show, "field 'detailSellProLayoutShow'");
    target.detailSellProLayoutShow = finder.castView(view, R.id.detail_sell_pro_layout_show, "field 'detailSellProLayoutShow'");
    view = finder.findRequiredView(source, R.id.task_detail_start_time_show, "field 'taskDetailStartTimeShow'");
    target.taskDetailStartTimeShow = finder.castView(view, R.id.task_detail_start_time_show, "field 'taskDetailStartTimeShow'");
    // Client state has both a text view for the value and a layout whose visibility initActivity
    // sets for CRM tasks.
    view = finder.findRequiredView(source, R.id.task_detail_client_state_show, "field 'taskDetailClientStateShow'");
    target.taskDetailClientStateShow = finder.castView(view, R.id.task_detail_client_state_show, "field 'taskDetailClientStateShow'");
    view = finder.findRequiredView(source, R.id.task_detail_client_state_layout_show, "field 'taskDetailClientStateLayoutShow'");
    target.taskDetailClientStateLayoutShow = finder.castView(view, R.id.task_detail_client_state_layout_show, "field 'taskDetailClientStateLayoutShow'");
  }

  /**
   * Nulls every field assigned in bind, in the same order, so the holder no longer holds the
   * inflated views. Keep this list in step with bind when a binding is added or removed.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.taskDetailTypeShow = null;
    target.detailSellNameShow = null;
    target.detailSellNumShow = null;
    target.detailSellProShow = null;
    target.taskDetailSellLayoutShow = null;
    target.taskDetailClientShow = null;
    target.taskDetailClientLayoutShow = null;
    target.tasksDetailContentShow = null;
    target.taskDetailPrincipalsShow = null;
    target.taskDetailTimeShow = null;
    target.tasksDetailUsersShow = null;
    target.taskDetailDelBtnShow = null;
    target.taskStateLv = null;
    target.detailSellProLayoutShow = null;
    target.taskDetailStartTimeShow = null;
    target.taskDetailClientStateShow = null;
    target.taskDetailClientStateLayoutShow = null;
  }
}

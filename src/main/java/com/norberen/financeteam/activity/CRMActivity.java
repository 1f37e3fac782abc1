/*
 * Shows the user's CRM customers as a paged list, ten rows per HttpUtils.queryCRM request, with
 * each successful response appended to dataList and the page counter advanced. Rows with a
 * reminder in the local CRMRemindDBDao table are flagged; a long press opens a dialog to add,
 * change or cancel that row's reminder and to browse every stored reminder. Tapping a row or a
 * reminder opens CRMDetailActivity and passes on the permission flags from the launching intent;
 * its result either reloads from page 0 or patches the tapped row. A search screen returns JSON
 * criteria that replace cb and restart paging.
 */
package com.norberen.financeteam.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.CRMListAdapter;
import com.norberen.financeteam.adapter.CRMRemindAdapter;
import com.norberen.financeteam.bean.CRMListBean;
import com.norberen.financeteam.bean.CRMQueryBean;
import com.norberen.financeteam.bean.DataBean;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.db.CRMRemindBean;
import com.norberen.financeteam.db.CRMRemindDBDao;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.ui.dialog.DateDialog;
import com.norberen.financeteam.ui.dialog.TimeDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;

import org.xutils.common.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CRMActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so nothing may read them before
     * that call.
     */
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.crm_add)
    ImageView crmAdd;
    @Bind(R.id.crm_listitem)
    ListView crmListView;
    @Bind(R.id.crm_empty_tv)
    TextView crmEmptyTv;
    @Bind(R.id.crm_search)
    ImageView crmSearch;
    /**
     * Reused for the launching intent and then for every intent this screen starts.
     */
    private Intent intent;
    /**
     * Reminder list of the most recent long-press dialog; it shares crmRemindadapter, and through
     * it remindBeanList.
     */
    private ListView lv;
    private Dialog dialog;
    /**
     * The five permission flags come from the launching intent; toCRMDetail passes four of them
     * on, and addCRM decides whether the add icon is shown.
     */
    private boolean addCRM;
    private boolean delCRM;
    private boolean updateCRM;
    private boolean upStateCRM;
    private boolean createOrderCRM;
    private String uid;
    private String customerId;
    /**
     * Index of the next page to request; it starts at 0, rises by one after each successful page
     * and goes back to 0 when the list is reloaded.
     */
    private int page;//数据的页码
    /**
     * Row the user last opened; its creator, adviser and sign go to the detail screen, and a
     * result of 568 patches it in place.
     */
    private CRMListBean clb;
    /**
     * Search criteria sent with each page request; null until the search screen returns a result.
     */
    private CRMQueryBean cb;
    private String rows;
    /**
     * Raw JSON from the search screen; once it is non-null, an empty result shows the no-match
     * text.
     */
    private String dataString;
    private String state;
    private LoadingDialog ld;
    /**
     * Reminder time picked in the dialog, in epoch milliseconds; 0 until a date and a time have
     * both been picked.
     */
    private long chooseTime;
    /**
     * Total row count reported by the server, compared with the loaded row count to decide whether
     * another page exists.
     */
    private int dataTotal;
    /**
     * True while a page request is in flight, so that the scroll listener does not start a second
     * request for the same page.
     */
    private boolean loading;
    /**
     * Index in dataList of the row last opened, used together with clb when a 568 result patches
     * that row.
     */
    private int clickItemPostion;
    private LinearLayout footView;
    private List<CRMListBean> dataList = new ArrayList<>();
    private CRMListAdapter adapter;
    private List<CRMRemindBean> remindBeanList = new ArrayList<>();
    private CRMRemindAdapter crmRemindadapter;
    /**
     * Whether the reminder list in the open dialog is expanded; it drives the toggle on the manage
     * button.
     */
    private boolean lvFlag=false;
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The footer is added as non-selectable and there is no header, so the position maps
            // directly onto dataList.
            final CRMListBean cb = dataList.get(position);
            View contentView = View.inflate(CRMActivity.this, R.layout.crm_remind_dialog, null);
            lv = (ListView) contentView.findViewById(R.id.cldLV);
            // Reset for each new dialog, so that the first tap on manage expands the list.
            lvFlag = false;
            //提醒列表
            lv.setAdapter(crmRemindadapter);
            contentView.setBackgroundResource(R.color.full_transparent);
            AlertDialog dialog = new AlertDialog.Builder(CRMActivity.this).create();
            //把布局设置给Dialog
            dialog.setView(contentView);
            dialog.show();
            TextView addTv = (TextView) contentView.findViewById(R.id.crdAdd);
            TextView cancelTv = (TextView) contentView.findViewById(R.id.crdCancel);
            // A row that already has a reminder gets the edit label and the cancel option with its
            // divider.
            if (cb.isRemind()) {
                addTv.setText("修改提醒");
                cancelTv.setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.crdCancelLine).setVisibility(View.VISIBLE);
            }
            // A final alias so that the nested listeners can dismiss the outer dialog once a
            // reminder is saved or cancelled.
            final Dialog dialog1 = dialog;
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The EditText handed to setView lets the dialog window accept keyboard input;
                    // after show() the window's content is replaced by the real layout, whose own
                    // EditText takes the message.
                    final AlertDialog adb = new AlertDialog.Builder(CRMActivity.this).create();
                    // Cleared for each new dialog, so a time picked earlier cannot pass the
                    // future-time check; when a reminder is edited, its old time is only
                    // displayed, and a new time must be picked before OK is accepted.
                    chooseTime = 0;
                    View view = new EditText(CRMActivity.this);
                    //把布局设置给Dialog
                    adb.setView(view);
                    adb.show();
                    Window window = adb.getWindow();
                    window.setContentView(R.layout.crm_remind_add_dialog);
                    window.setBackgroundDrawableResource(R.color.full_transparent);
                    final EditText etv = (EditText) window.findViewById(R.id.crad_remessage);
                    final TextView timeTV = (TextView) window.findViewById(R.id.crad_retime);
                    //判断当前条目是否有提醒了
                    if (cb.isRemind()) {
                        //在数据库中把原来的数据找出来
                        for (CRMRemindBean remindBean : remindBeanList) {
                            if (remindBean.getCrmid().equals(cb.getId())) {
                                etv.setText(remindBean.getMessage());
                                timeTV.setText(remindBean.getTime());
                            }
                        }
                    }
                    //为时间文本框设置点击事件
                    timeTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The current hour and minute seed the time picker.
                            Calendar instance = Calendar.getInstance();
                            final int h = instance.get(Calendar.HOUR_OF_DAY);
                            final int m = instance.get(Calendar.MINUTE);

                            DateDialog dateDialog = new DateDialog(CRMActivity.this) {
                                @Override
                                public void onPositiveButton(final String date, String sig) {
                                    // The date from the first picker and the time from the second
                                    // are joined with a space and must parse as yyyy-MM-dd
                                    // HH:mm:ss; if parsing fails, chooseTime keeps its value and
                                    // only the label changes.
                                    TimeDialog timeDialog = new TimeDialog(CRMActivity.this, h, m) {
                                        @Override
                                        public void onPositiveButton(String time, int h, int m) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            try {
                                                chooseTime = sdf.parse(date + " " + time).getTime();
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            timeTV.setText(date + " " + time);
                                        }
                                    };
                                    timeDialog.show();
                                }
                            };
                            dateDialog.show();
                        }
                    });

                    window.findViewById(R.id.crad_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks run in order (message, then time text, then a time strictly
                            // in the future), and the first failure stops with a toast.
                            if (Utils.sIsEmpty(etv.getText())) {
                                Toast.makeText(CRMActivity.this, "请输入提醒内容", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (Utils.sIsEmpty(timeTV.getText())) {
                                Toast.makeText(CRMActivity.this, "请设置提醒时间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (chooseTime <= System.currentTimeMillis()) {
                                Toast.makeText(CRMActivity.this, "提醒时间必须大于当前时间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A reminder keeps the customer id, the message, the customer's name
                            // and mobile, and the displayed time text.
                            CRMRemindBean bean = new CRMRemindBean(cb.getId(),
                                    etv.getText().toString(),
                                    cb.getUser_name(),
                                    cb.getUser_mobile(),
                                    timeTV.getText().toString());
                            CRMRemindDBDao.save(bean, CRMActivity.this);
                            adb.dismiss();
                            dialog1.dismiss();
                            // refreshItem then clears remindBeanList and refills it from the
                            // database, so the list ends up matching the stored rows.
                            remindBeanList.add(bean);
                            refreshItem();
                        }
                    });
                    window.findViewById(R.id.crad_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adb.dismiss();
                        }
                    });
                }
            });
            //取消提醒
            cancelTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Deletes the stored reminder by customer id only.
                                                // The row's flag is cleared here because refreshItem
                                                // only ever sets flags to true.
                                                CRMRemindDBDao.deleteOne(CRMActivity.this, new CRMRemindBean(cb.getId()));
                                                cb.setRemind(false);
                                                dialog1.dismiss();
                                                refreshItem();
                                            }
                                        }
            );
            final ImageView iv = (ImageView) contentView.findViewById(R.id.crdManage_ic);
            //管理提醒
            contentView.findViewById(R.id.crdManage).setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                // Each tap flips the list between hidden and shown
                                                                                // and swaps the arrow icon to match.
                                                                                if (lvFlag) {
                                                                                    iv.setImageResource(R.mipmap.up_icon);
                                                                                    lv.setVisibility(View.GONE);
                                                                                    lvFlag = false;
                                                                                } else {
                                                                                    iv.setImageResource(R.mipmap.down_icon);
                                                                                    lv.setVisibility(View.VISIBLE);
                                                                                    lvFlag = true;
                                                                                }
                                                                            }
                                                                        }
            );
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Finds the loaded row for the tapped reminder so that its details and
                    // position can be used; if that customer's page is not loaded yet, clb stays
                    // null and only the id and flags are sent.
                    String crmid = remindBeanList.get(position).getCrmid();
                    clb = null;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId().equals(crmid)) {
                            clb = dataList.get(i);
                            clickItemPostion = i;
                        }
                    }
                    toCRMDetail(crmid);
                }
            });
            // Returning true consumes the long press, so the item click listener does not also
            // open the detail screen.
            return true;
        }
    };
    private Callback.CommonCallback<String> getCRMListCallBack = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // A code of 200 counts as success; any other code only shows a toast.
            CRMListBean crmListBean = JSONObject.parseObject(result, CRMListBean.class);
            int code = crmListBean.getCode();
            if (code == 200) {
                dataTotal = crmListBean.getData().getTotal();
                // The rows are serialised back to JSON and then parsed one element at a time into
                // CRMListBean.
                JSONArray array = JSON.parseArray(JSON.toJSONString(((DataBean) crmListBean.getData()).getRows()));
                for (int i = 0; i < array.size(); i++) {
                    CRMListBean bean = JSONObject.parseObject(array.getJSONObject(i).toString(), CRMListBean.class);
                    // Each new row is flagged if any stored reminder carries its id.
                    if (remindBeanList != null) {
                        for (CRMRemindBean remindBean : remindBeanList) {
                            if (remindBean.getCrmid().equals(bean.getId())) {
                                bean.setRemind(true);
                            }
                        }
                    }
                    dataList.add(bean);
                }
                // The page only advances on success, so after a failure the next scroll to the end
                // asks for the same page again.
                page++;
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(CRMActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CRMActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Runs after success and after failure alike: it clears the in-flight flag, hides the
            // loading dialog and shows the empty text when no rows exist.
            loading = false;
            ld.dismiss();
            if (dataList.size() < 1) {
                crmEmptyTv.setVisibility(View.VISIBLE);
                // The no-match text is used only once a search has returned criteria; otherwise
                // the layout's own text stays.
                if (dataString != null) {
                    crmEmptyTv.setText("没有符合查询条件的客户");
                }
            } else {
                crmEmptyTv.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm);
        ButterKnife.bind(this);
        intent = getIntent();
        addCRM = intent.getBooleanExtra("addCRM", false);
        delCRM = intent.getBooleanExtra("delCRM", false);
        updateCRM = intent.getBooleanExtra("updateCRM", false);
        upStateCRM = intent.getBooleanExtra("upStateCRM", false);
        createOrderCRM = intent.getBooleanExtra("createOrderCRM", false);
        // The adapter wraps dataList itself, so rows appended by the callback appear after
        // notifyDataSetChanged.
        adapter = new CRMListAdapter(dataList, this);
        footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.load_more, null);
        // The footer starts hidden and non-selectable and is added before setAdapter; the scroll
        // listener reveals it only when more rows exist.
        footView.setVisibility(View.GONE);
        crmListView.addFooterView(footView, null, false);
        crmListView.setAdapter(adapter);
        // ld must exist before initData, which shows it, and before the callback, which dismisses
        // it.
        ld = new LoadingDialog(this, "加载中...");
        initActivity();
        initData();
    }

    /**
     * 显示加载框并加载数据
     */
    private void initData() {
        // Only the first load and reloads show the loading dialog; scroll-triggered pages call
        // loadData directly.
        ld.show();
        loadData();
    }

    /**
     * 按页查询客户列表，每页10条
     */
    private void loadData() {
        // Set before the request, so that a scroll event arriving before onFinished does not
        // request the same page twice.
        loading = true;
        HttpUtils.queryCRM(uid, cb, page, "10", getCRMListCallBack);
    }

    /**
     * 初始化Activity
     */
    private void initActivity() {
        tvTitle.setText("客户");
        remindBeanList = CRMRemindDBDao.findAll(this);
        if (remindBeanList == null) {
            // findAll gives null while the reminder table does not exist yet.
            remindBeanList = new ArrayList<>();
        }
        // refreshItem later changes this same list in place with clear and addAll rather than
        // replacing it.
        crmRemindadapter = new CRMRemindAdapter(remindBeanList, this);
        User user = DataFactory.getInstance().getUser();
        // Without a logged-in user, uid stays null and is sent as is.
        if (user != null) {
            uid = user.getAuInfo().getId();
        }
        if (addCRM) {
            crmAdd.setVisibility(View.VISIBLE);
        } else {
            // Without add permission the add icon stays as laid out, and the search icon is moved
            // to the parent's right edge.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) crmSearch.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.crm_search);
        }
        crmListView.setOnItemLongClickListener(itemLongClickListener);
        crmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clb = dataList.get(position);
                clickItemPostion = position;
                toCRMDetail(clb.getId());
            }
        });
        //为列表添加滑动监听,用于上拉加载更多
        crmListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling stops with the last position visible. getCount includes
                // the footer, so getCount() - 1 is the number of loaded rows: with 10 rows the
                // count is 11, and if dataTotal is 25, then 25 > 10 and the next page is
                // requested.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (dataTotal > (view.getCount() - 1)) {
                        footView.setVisibility(View.VISIBLE);
                        if (!loading) {
                            loadData();
                        }
                    } else {
                        // When everything is loaded, the footer stops its progress view and shows
                        // the end-of-list text.
                        footView.findViewById(com.rongeoa.rongeoa.changyin.R.id.progress).setVisibility(View.GONE);
                        TextView noMore = (TextView) footView.findViewById(R.id.tv);
                        noMore.setText("亲,没有更多数据了...");
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * 跳转至CRM详情
     *
     * @param id CRM记录ID
     */
    private void toCRMDetail(String id) {
        // Request code 0 is shared with the add button, so both come back through the same reload
        // branch.
        intent = new Intent(CRMActivity.this, CRMDetailActivity.class);
        intent.putExtra("customerId", id);
        intent.putExtra("updateCRM", updateCRM);
        intent.putExtra("delCRM", delCRM);
        intent.putExtra("upStateCRM", upStateCRM);
        intent.putExtra("createOrderCRM", createOrderCRM);
        // Creator, adviser and sign are read from clb, the customer's row when it is loaded.
        if (clb != null) {
            intent.putExtra("createPsId", clb.getCreatePsId());
            intent.putExtra("adviserId", clb.getAdviserId());
            intent.putExtra("userSignType", clb.getUserSign());
        }
        startActivityForResult(intent, 0);
    }

    /**
     * 根据数据库中的提醒刷新列表条目的提醒状态
     */
    private void refreshItem() {
        // Reloads all reminders from the database and flags the matching rows. It never clears a
        // flag, so rows lose their marker only through the cancel action.
        remindBeanList.clear();
        remindBeanList.addAll(CRMRemindDBDao.findAll(this));
        for (CRMListBean bean : dataList) {
            for (CRMRemindBean remindBean : remindBeanList) {
                if (bean.getId().equals(remindBean.getCrmid())) {
                    bean.setRemind(true);
                }
            }
        }
        //通知CRM列表更新
        adapter.notifyDataSetChanged();
        //通知提醒列表更新
        crmRemindadapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 comes from the detail screen, opened either for a row or for a new customer.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                //清空原来的数据，重新加载
                dataList.clear();
                // The list is emptied and redrawn at once so that stale rows do not stay visible
                // while page 0 loads again with the current search criteria.
                adapter.notifyDataSetChanged();
                page = 0;
                dataTotal = 0;
                initData();
            }else if(resultCode==568 && clb != null){
                dataList.get(clickItemPostion).setUserSign
                        (data.getIntExtra("userSignType",0));
                dataList.get(clickItemPostion).setUser_name
                        (data.getStringExtra("cusName"));
                dataList.get(clickItemPostion).setUser_mobile
                        (data.getStringExtra("cusMobile"));
                adapter.updateSingleRow(crmListView,clb.getId());
            }
        } else if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // Request 10 comes from the search screen; its JSON becomes the new criteria and
                // paging restarts from page 0.
                dataString = data.getStringExtra("CRMQueryBean");
                if (dataString != null) {
                    cb = new Gson().fromJson(dataString, new TypeToken<CRMQueryBean>() {
                    }.getType());
                    //清空原来的数据，重新加载
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    page = 0;
                    dataTotal = 0;
                    initData();
                }
            }
        }
    }

    @OnClick({com.rongeoa.rongeoa.changyin.R.id.tv_back, R.id.crm_add, R.id.crm_search})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the screen. Add opens the detail screen in add mode under request 0, so
            // an OK result reloads the list. Search uses request 10.
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.crm_add:
                intent = new Intent(CRMActivity.this, CRMDetailActivity.class);
                intent.putExtra("addCRM", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.crm_search:
                intent = new Intent(CRMActivity.this, CrmSearchActivity.class);
                startActivityForResult(intent, 10);
                break;
        }
    }
}

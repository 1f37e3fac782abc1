/*
 * Shows a paged list of orders fetched over HTTP, in one of two modes chosen by the two buttons,
 * optionally filtered by criteria returned from the search screen. Every reload goes through
 * changeButton or onActivityResult: these reset the paging state, then call getOrder, which shows
 * the loading dialog and calls loadData. loadData tags each request with a sequence number, so
 * only the newest response reaches orderCallback, which appends rows to dataList, advances page
 * and stores the server total. The scroll listener calls loadData again while the total exceeds
 * the loaded rows. Tapping a row opens the detail screen with permission flags derived from that
 * row's fields.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.OrderBean;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import zccf.hchl.hchlclient.utils.HchlUtilsKt;

@ContentView(R.layout.activity_order_manager)
public class OrderManagerActivity extends BaseActivity
{
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_tool)
    private TextView tv_tool;
    @ViewInject(R.id.lv_order)
    private ListView lv_order;
    @ViewInject(R.id.btn_order_me)
    private Button btn_order_me;
    @ViewInject(R.id.btn_order_examine)
    private Button btn_order_examine;

    private OrderAdapter adapter;
    private LinearLayout footView;
    /**
     * Zero-based index of the next page to request; reset to 0 on every reload and advanced only
     * after a successful response.
     */
    private int page;
    /**
     * Total row count reported by the server, compared with the loaded row count to decide whether
     * more pages exist.
     */
    private int dataTotal;
    /**
     * Set when a search result arrives, so the first successful response replaces the list instead
     * of extending it.
     */
    private boolean isSearch;
    /**
     * True while an order request is pending; bumping requestSeq makes older responses ignored.
     */
    private boolean loading;
    private int requestSeq;

    /**
     * Backing data for the adapter and for item clicks; rows are appended page by page in
     * orderCallback.
     */
    private JSONArray dataList = new JSONArray();
    private JSONArray meArray = null;
    private JSONArray array = null;
    /**
     * Selects which list the server returns; read by loadData on every request and passed on to
     * the detail screen.
     */
    private boolean isMe = true;

    private LoadingDialog loadingDialog;

    /**
     * Search filters sent with every request; null means no filter, and changeButton always drops
     * them.
     */
    private HashMap<String, String> extarParams = null;

    /**
     * Current user's id, read once in onCreate and sent with each order request.
     */
    String id = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        tv_title.setText("订单管理");
        tv_tool.setText("高级搜索");
        tv_tool.setVisibility(View.VISIBLE);

        loadingDialog = new LoadingDialog(this, "加载中...");

        id = DataFactory.getInstance().getUser().getAuInfo().getId();
        adapter = new OrderAdapter();
        footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.load_more, null);
        footView.setVisibility(View.GONE);
        // The footer is added as non-selectable before setAdapter, which older platform versions
        // require. It still counts in the list's item count, which is why the scroll check
        // subtracts one.
        lv_order.addFooterView(footView, null, false);
        lv_order.setAdapter(this.adapter);
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions map straight onto dataList; the footer is not clickable, so position
                // never points past the loaded rows.
                JSONObject jsonObject = dataList.getJSONObject(position);
                String oid = jsonObject.getString("id");
                String speed = jsonObject.getString("speed");
                String delId = jsonObject.getString("delId");

                if (oid != null)
                {
                    Intent intent = new Intent(OrderManagerActivity.this, OrderDetailActivity.class);
                    intent.putExtra("oid", oid);
                    intent.putExtra("isMe", isMe);
                    intent.putExtra("isMyPushed",!StringUtils.isEmpty(jsonObject.getString("myPushId")));
                    intent.putExtra("isPtp",!StringUtils.isEmpty(jsonObject.getString("ptpId")));
                    intent.putExtra("mechanism_other_id",jsonObject.getString("mechanism_other_id"));
                    intent.putExtra("jrq_mechanism_id",jsonObject.getString("jrq_mechanism_id"));
                    intent.putExtra("delId",delId);
                    // Derived from the row's speed string: "1" or "2" or "7" allow going back, "2"
                    // or "3" or "7" allow examining. For example, speed "2" sets both flags true
                    // and isCanDistribute false.
                    intent.putExtra("isCanBack", "1".equals(speed) || "2".equals(speed) || "7".equals(speed));
                    intent.putExtra("isCanExamine", "2".equals(speed) || "3".equals(speed) || "7".equals(speed));
                    // Distribution needs both this screen's own isCanDistribute extra and speed
                    // "1".
                    intent.putExtra("isCanDistribute", getIntent().getBooleanExtra("isCanDistribute", false) && "1".equals(speed));
                    // Public only when publicity_mech_id is exactly the string "0"; a missing
                    // value counts as not public.
                    intent.putExtra("isPublic","0".equals(jsonObject.getString("publicity_mech_id")) );
                    // True when the row belongs to the current user's own mechanism.
                    intent.putExtra("isMPro",DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id().equals(jsonObject.getString("jrq_mechanism_id")));
                    intent.putExtra("ptpMechUserId",jsonObject.getString("ptpMechUserId"));
                    intent.putExtra("ptpMechId",jsonObject.getString("ptpMechId"));
                    intent.putExtra("ptpMechUserIcon",jsonObject.getString("ptpMechUserIcon"));
                    // Request code 119 is shared with the search screen; onActivityResult tells
                    // them apart by resultCode only.
                    startActivityForResult(intent, 119);
                }
                else
                {
                    Toast.makeText(OrderManagerActivity.this, "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        lv_order.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                if (scrollState == ListView.OnScrollListener.SCROLL_STATE_IDLE)
                {
                    // getCount includes the footer. With 10 rows loaded the count is 11 and the
                    // last position is 10; if dataTotal is 25, then 25 > 10 and the next page
                    // loads.
                    if (view.getLastVisiblePosition() == view.getCount() - 1)
                    {
                        TextView tv = footView.findViewById(R.id.tv);
                        if (dataTotal > view.getCount() - 1)
                        {
                            footView.setVisibility(View.VISIBLE);
                            // The loading flag stops repeated idle scroll events from firing
                            // duplicate requests for the same page.
                            if (!loading) loadData();
                        }
                        else
                        {
                            // No more pages: the footer stays shown, with its spinner hidden and
                            // an end-of-list message.
                            footView.findViewById(R.id.progress).setVisibility(View.GONE);
                            tv.setText("亲,没有更多数据了...");
                        }
                    }
                    else
                    {
                        footView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            }
        });

        changeButton(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the list and filters untouched.
        if (resultCode == RESULT_CANCELED)
        {
            return;
        }
        // Clears the cached arrays and returns to the first mode through changeButton(true), which
        // also drops any search filters.
        if(resultCode == 130)
        {
            meArray = null;
            array = null;
            changeButton(true);
        }
        else if(resultCode == 131)//搜索结果
        {
            // Keeps the current mode and replaces the filters with the map the search screen sent
            // as a JSON string; a missing string clears them.
            isSearch = true;
            String searchResult = data.getStringExtra("searchMap");
            if(searchResult != null)
            {
                extarParams = JSON.parseObject(searchResult,new TypeReference<HashMap<String,String>>(){});
            }
            else
            {
                extarParams = null;
            }
            meArray = null;
            array = null;
            dataList.clear();
            page = 0;
            dataTotal = 0;
            footView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            getOrder();
        }
        else if(resultCode == RESULT_OK)
        {
            meArray = null;
            array = null;
            dataList.clear();
            page = 0;
            dataTotal = 0;
            adapter.notifyDataSetChanged();
            getOrder();
        }

    }

    private void getOrder()
    {
        // Only full reloads show the dialog; scroll-triggered pages call loadData directly. The
        // latest request's onFinished dismisses it in either case.
        loadingDialog.show();
        loadData();
    }


    private void loadData()
    {
        // Bumping requestSeq marks any request still in flight as stale, for example when the user
        // switches modes mid-load. Only the newest request can clear loading or reach
        // orderCallback, so a stale finish cannot reopen the door to duplicate loads.
        final int seq = ++requestSeq;
        loading = true;
        // Asks for page number page with a page size of "10", using the current mode, user id and
        // filters.
        HttpUtils.getOrderExamine(isMe, id, page, "10", extarParams, new CommonCallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                if (seq == requestSeq) orderCallback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                if (seq == requestSeq) orderCallback.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex)
            {
                if (seq == requestSeq) orderCallback.onCancelled(cex);
            }

            @Override
            public void onFinished()
            {
                if (seq == requestSeq)
                {
                    loading = false;
                    orderCallback.onFinished();
                }
            }
        });
    }

    private CommonCallback<String>  orderCallback = new CommonCallback<String>()
    {
        @Override
        public void onSuccess(String result)
        {
            try
            {
                // The response is parsed twice: once into OrderBean for the total, once raw to
                // pull data.rows as a JSON array. Any exception here, including a response without
                // data, shows a toast and closes the screen.
                OrderBean orderBean = JSONObject.parseObject(result,OrderBean.class);
                String dataListStr = null;
                if (orderBean.getData() != null) dataListStr = JSON.parseObject(result).getJSONObject("data").getString("rows");
                if(isSearch)
                {
                    dataList.clear();
                    isSearch = false;
                }
                // page advances only on success, so the next scroll load asks for the following
                // page.
                page++;
                dataTotal = orderBean.getData().getTotal();
                dataList.addAll(JSON.parseArray(dataListStr));
                adapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                Toast.makeText(OrderManagerActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                finish();
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback)
        {
            // A network error also closes the screen rather than leaving a partial list.
            Toast.makeText(OrderManagerActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onCancelled(CancelledException cex)
        {

        }

        @Override public void onFinished()
        {
            // Runs only for the latest request, via the sequence check in loadData.
            loadingDialog.dismiss();
        }
    };

    @Event(type = View.OnClickListener.class, value = {R.id.tv_back, R.id.tv_tool, R.id.btn_order_me, R.id.btn_order_examine})
    private void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_back:
                finish();
                break;
            // Opens the search screen; its result comes back through onActivityResult with
            // resultCode 131.
            case R.id.tv_tool://查找
                Intent intent = new Intent(this, OrderSearchActivity.class);
                startActivityForResult(intent,119);
                break;
            case R.id.btn_order_me:
                changeButton(true);
                break;
            case R.id.btn_order_examine:
                changeButton(false);
                break;
        }
    }

    /**
     * Resets paging and the visible list, restyles both buttons, clears filters and sets isMe
     * before getOrder, because loadData reads isMe when it builds the request.
     */
    private void changeButton(boolean isMe)
    {
        dataList.clear();
        page = 0;
        dataTotal = 0;
        footView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        btn1(btn_order_me, isMe);
        btn1(btn_order_examine, !isMe);
        extarParams = null;
        this.isMe = isMe;
        getOrder();
    }

    private void btn1(Button button, boolean light)
    {
        // Swaps text and background colours: the selected button gets title_color text on a
        // colorPrimary background, the other the reverse.
        button.setTextColor(getResources().getColor(light ? R.color.title_color : R.color.colorPrimary));
        button.setBackgroundColor(getResources().getColor(!light ? R.color.title_color : R.color.colorPrimary));
    }

    private class OrderAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public JSONObject getItem(int position)
        {
            return dataList.getJSONObject(position);

        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Rows are recycled: a holder is created once per inflated view and fetched from its
            // tag afterwards.
            if(convertView == null)
            {
                convertView = LayoutInflater.from(OrderManagerActivity.this).inflate(R.layout.item_order, null);
                holder = new ViewHolder();

                holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
                holder.tv_title_s = (TextView) convertView.findViewById(R.id.tv_title_s);
                holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
                holder.tv_creator = (TextView) convertView.findViewById(R.id.tv_creator);
                holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);

                holder.iv_push_out = (ImageView) convertView.findViewById(R.id.orders_push_out_flag);
                holder.iv_push_in = (ImageView) convertView.findViewById(R.id.orders_push_in_flag);
                holder.iv_public = (ImageView) convertView.findViewById(R.id.orders_public_flag);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            JSONObject data = getItem(position);

            // A result of -1 from getBankLogo means no bank logo. fastjson's getIntValue yields 0
            // for a missing bankId. Without a logo, the row shows the server icon if present,
            // otherwise the default drawable.
            if(HchlUtilsKt.getBankLogo(data.getIntValue("bankId"))==-1){

            if(data.getString("icon")!=null){
                x.image().bind(
                        holder.iv_head,
                        HttpUtils.HOST + "/webjrq365/photo"+data.getString("icon"),
                        Utils.imageOptions(false,R.drawable.ic_pro_def_icon));
            }else{
            holder.iv_head.setImageResource(R.drawable.ic_pro_def_icon);
            }
            }else {
            holder.iv_head.setImageResource(HchlUtilsKt.getBankLogo(data.getIntValue("bankId")));
            }
            holder.tv_title_s.setText(data.getString("name") == null ? "未命名" : data.getString("name"));
            holder.tv_description.setText(data.getString("number_id") == null ? "订单号：未知" : "订单号：" + data.getString("number_id"));
            holder.tv_creator.setText(data.getString("real_name") == null ? "未知" : data.getString("real_name"));
            // speed must be a numeric string here, because Integer.parseInt throws on null or
            // non-digits.
            Utils.setStatus(holder.tv_status, Integer.parseInt(data.getString("speed")));

            // Every flag is set on both branches so a recycled row never keeps the previous row's
            // markers.
            if(!StringUtils.isEmpty(data.getString("myPushId")))
            {
                holder.iv_push_out.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.iv_push_out.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(data.getString("ptpId")))
            {
                holder.iv_push_in.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.iv_push_in.setVisibility(View.GONE);
            }
            // The public marker shows only for rows with neither push id and a publicity_mech_id
            // of "0", so it never appears alongside either push marker.
            if(StringUtils.isEmpty(data.getString("myPushId")) && StringUtils.isEmpty(data.getString("ptpId")) && "0".equals(data.getString("publicity_mech_id")))
            {
                holder.iv_public.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.iv_public.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder
        {
            ImageView iv_head;
            TextView tv_title_s;
            TextView tv_description;
            TextView tv_creator;
            TextView tv_status;
            ImageView iv_push_out;
            ImageView iv_push_in;
            ImageView iv_public;
        }
    }
}

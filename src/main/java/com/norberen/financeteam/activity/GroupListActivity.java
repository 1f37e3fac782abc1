/*
 * Lists the chat groups the current user belongs to and opens a group conversation when one is
 * tapped. The list is fetched again on every onResume, so it picks up groups created, edited or
 * left in GroupDetailActivity. The add button opens GroupDetailActivity in create mode.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.EasyHolder;
import com.norberen.financeteam.adapter.JsonArrayAdapter;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.holder.LabelHolder1;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import io.rong.imkit.RongIM;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_bbs)
public class GroupListActivity extends BaseActivity {
    @ViewInject(R.id.lv_bbs)
    private ListView lv_bbs;

    @ViewInject(R.id.iv_tool)
    private ImageView iv_tool;
    @ViewInject(io.rong.imkit.R.id.tv_title)
    private TextView tv_title;

    /**
     * Backing data for the list adapter. It is cleared and refilled on each query, then the
     * adapter is notified.
     */
    private JSONArray dataList = new JSONArray();
    private JsonArrayAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        tv_title.setText("我的群聊");
        iv_tool.setImageResource(R.drawable.ic_add);
        iv_tool.setVisibility(View.VISIBLE);
        lv_bbs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.getInstance().startGroupChat(GroupListActivity.this, dataList.getJSONObject(position).getString("Id"), dataList.getJSONObject(position).getString("name"));
            }
        });
        adapter = new JsonArrayAdapter(this, dataList) {
            @Override
            public EasyHolder getHolder(int position) {
                return new LabelHolder1();
            }
        };
        lv_bbs.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries again each time the screen returns to the foreground, so changes made in other
        // screens show up.
        queryGroupList();
    }

    private void queryGroupList() {
        String id = DataFactory.getInstance().getUser().getAuInfo().getId();
        // With no user id, no request is sent and the list keeps its last contents.
        if (id != null) {
            HttpUtils.queryGroupList(id, new SimpleCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    dataList.clear();
                    try {
                        // A response that fails to parse leaves the list empty instead of showing
                        // an error.
                        dataList.addAll(JSON.parseArray(result));
                    } catch (Exception e) {
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(GroupListActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Event(type = View.OnClickListener.class, value = {R.id.tv_back, R.id.iv_tool})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_tool:
                Intent intent = new Intent(this, GroupDetailActivity.class);
                // The isCreate extra switches GroupDetailActivity into create mode with an empty
                // member grid.
                intent.putExtra("isCreate", true);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows the permissions the current user may manage as a list and opens an editor to create one or
 * change one. onCreate binds views, wires item clicks and attaches a SimpleAdapter over arrayList
 * before requestTaskList fills that list from the server asynchronously. Tapping a row or the add
 * image starts CreateOrEditPermissionActivity for a result. When the editor returns result code 1,
 * the list is emptied and fetched again. arrayList is shared between the adapter and the network
 * callback, so the callback only appends to it and then notifies the adapter.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionActivity extends BaseActivity {

    @Bind(R.id.permission_add_per)
    ImageView permissionAddPer;
    @Bind(R.id.permissions_lv)
    ListView permissionsLv;
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.permission_tv)
    TextView permissionTv;
    /**
     * Reused for each editor launch; each click builds a fresh Intent and overwrites it.
     */
    private Intent intent;
    private LoadingDialog ld;
    private User u;
    private SimpleAdapter adapter;
    /**
     * Holds only the row built most recently; each row added to arrayList is its own new map.
     */
    private HashMap<String, Object> map;
    /**
     * Backing list of the adapter; it must be changed in place, never replaced, or the adapter
     * keeps showing the old list.
     */
    private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);
        tvTitle.setText("权限管理");
        ld = new LoadingDialog(this, "加载中...");
        // Sets the item listener before the adapter exists; the listener reads row views only when
        // a click happens, so this order is fine.
        itemClick();
        // Each row map's "id" value goes into the permission_id view and its "name" value into the
        // permission_name view of the row layout.
        adapter = new SimpleAdapter(this
                , arrayList
                , R.layout.permissions_manager_listitem
                , new String[]{"id", "name"}
                , new int[]{R.id.permission_id, R.id.permission_name});
        permissionsLv.setAdapter(adapter);
        requestTaskList();
    }

    //初始化界面数据
    private void requestTaskList() {
        // With no user the method does nothing: no dialog is shown and the list stays empty.
        u = DataFactory.getInstance().getUser();
        if (u != null) {
            ld.show();
            // The query is keyed by the id of the user's auth info; results arrive later in the
            // callbacks below.
            HttpUtils.queryPower(u.getAuInfo().getId()
                    , new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (result != null) {
                                // The result is read as a JSON array of objects, each carrying an
                                // "id" and a "qxname"; null entries are skipped.
                                JSONArray jsonArray = JSON.parseArray(result);
                                if (jsonArray != null) {
                                    // Rows are appended, not replaced, so callers that reload must
                                    // clear arrayList first, as onActivityResult does.
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        if (jsonObject != null) {
                                            map = new HashMap<>();
                                            String powerId = jsonObject.getString("id");
                                            String powerName = jsonObject.getString("qxname");
                                            Log.e(powerName, powerId);
                                            map.put("id", powerId);
                                            map.put("name", powerName);
                                            arrayList.add(map);
                                        }
                                    }
                                    // A single notify after the loop redraws the list once for the
                                    // whole batch.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Only a toast is shown; the dialog is still closed by onFinished.
                            Toast.makeText(PermissionActivity.this, "请求出错,请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            // Runs after success, error or cancel alike, so the dialog shown
                            // before the request is always closed.
                            ld.dismiss();
                        }
                    });
        }
    }

    //list item 点击事件
    private void itemClick() {
        permissionsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(PermissionActivity.this, CreateOrEditPermissionActivity.class);
                // The id and name are read back from the tapped row's text views rather than from
                // arrayList, so they are what the adapter displayed.
                String powerId = ((TextView) view.findViewById(R.id.permission_id)).getText().toString();
                String powerName = ((TextView) view.findViewById(R.id.permission_name)).getText().toString();
                // false tells the editor to edit the permission named by powerId and powerName
                // instead of creating one.
                intent.putExtra("isCreatePer", false);
                intent.putExtra("powerId", powerId);
                intent.putExtra("powerName", powerName);
                // Request code 0 is the same for edit and create; onActivityResult does not tell
                // the two apart.
                startActivityForResult(intent, 0);
            }
        });
    }


    @OnClick({R.id.permission_add_per, com.rongeoa.rongeoa.changyin.R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.permission_add_per:      //add
                intent = new Intent(this, CreateOrEditPermissionActivity.class);
                intent.putExtra("isCreatePer", true);
                startActivityForResult(intent, 0);
                break;
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:                //返回
                finish();
                break;
        }
    }

    //接收从CreateOrEditPermissionActivity传过来的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a reload; other codes, including cancel, leave the list as
        // it is.
        if (requestCode == 0 && resultCode == 1) {
            // Clearing and notifying first empties the list on screen, and keeps the append-only
            // fetch from duplicating rows that were already shown.
            arrayList.clear();
            adapter.notifyDataSetChanged();
            requestTaskList();
        }
    }
}

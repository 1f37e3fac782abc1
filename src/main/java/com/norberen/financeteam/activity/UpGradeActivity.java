/*
 * Shows the people attached to the current user's mechanism id. It loads them from the server into
 * a JSON array that backs a ListView, and the first row is labelled as the creator. When started
 * with isCanEdit, an add icon opens an employee picker; after the user confirms, addLevelUser is
 * called and the chosen people are appended. A long press on any row except the first offers
 * removal through delLevelUser. dataList is the shared state read by the adapter, the filter
 * builder and every callback, and each change to it is followed by notifyDataSetChanged. The
 * screen closes if there is no mechanism id or the load fails.
 */
package com.norberen.financeteam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能:权限人员调整
 */

@ContentView(R.layout.activity_bbs)
public class UpGradeActivity extends BaseActivity {

    @ViewInject(R.id.lv_bbs)
    private ListView lv_bbs;

    @ViewInject(io.rong.imkit.R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.iv_tool)
    private ImageView iv_tool;

    private UpGradeAdapter adapter;

    /**
     * Index 0 is the creator row taken from CJRMap, followed by the allList rows and any later
     * additions. Each element is a JSONObject carrying id, icon and real_name.
     */
    private JSONArray dataList = new JSONArray();

    private LoadingDialog ld;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // xUtils applies the @ContentView layout, fills the @ViewInject fields and wires the
        // @Event handler. It must run before tv_title or any other view is used.
        x.view().inject(this);

        tv_title.setText("人员列表");

        ld = new LoadingDialog(this,"加载中...");


        // Defaults to false, so without the extra the list is read-only: no add icon and no
        // long-press removal.
        boolean isCanEdit = getIntent().getBooleanExtra("isCanEdit", false);

        if (isCanEdit) {
            iv_tool.setImageResource(R.drawable.ic_add);
            iv_tool.setVisibility(View.VISIBLE);
            lv_bbs.setOnItemLongClickListener(longClickListener);
        }

        adapter = new UpGradeAdapter();
        lv_bbs.setAdapter(adapter);

        String jrq_mechanism_id = DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id();
        if (jrq_mechanism_id != null) {
            // The loading dialog stays up until queryCallback dismisses it on either outcome.
            ld.show();
            HttpUtils.queryLevel(jrq_mechanism_id, queryCallback);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any non-cancelled result is read as a "checkResult"
        // JSON array of Employee, and only the first entry is named in the prompt and sent to the
        // server, matching the isSingle picker.
        if (resultCode == RESULT_CANCELED) return;
        String data1 = data.getStringExtra("checkResult");
        final List<Employee> resultList = JSON.parseArray(data1, Employee.class);
        new AlertDialog.Builder(this)
                .setMessage(Html.fromHtml("确认提升 <font color=\"red\">" + resultList.get(0).getReal_name() + "</font> 的权限吗？"))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = resultList.get(0).getId();
                        if (id != null) {
                            HttpUtils.addLevelUser(id, new SimpleCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    // A code of "0" means the server accepted. Each parsed
                                    // employee is then appended with the same three keys that the
                                    // adapter and getFilterList read.
                                    String code = JSON.parseObject(data).getString("code");
                                    if ("0".equals(code)) {
                                        for (Employee employee : resultList) {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("id", employee.getId());
                                            jsonObject.put("icon", employee.getIcon());
                                            jsonObject.put("real_name", employee.getReal_name());
                                            dataList.add(jsonObject);
                                        }
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(UpGradeActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(UpGradeActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    Toast.makeText(UpGradeActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                })
                .create().show();
    }

    @Event(type = View.OnClickListener.class, value = {R.id.iv_tool, com.rongeoa.rongeoa.changyin.R.id.tv_back})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tool:
                Intent intent = new Intent(this, ChooseEmployeeActivity.class);
                intent.putExtra("isSingle",true);
                // Passes the ids already listed, creator included, as a JSON array string.
                intent.putExtra("filterList",getFilterList());
                startActivityForResult(intent, 119);
                break;
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
        }
    }

    private String getFilterList(){
        // The list is sized to dataList so it never regrows. For example, rows with ids "7" and
        // "9" produce ["7","9"].
        ArrayList<String> filterList = new ArrayList<>(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            filterList.add(dataList.getJSONObject(i).getString("id"));
        }
        return JSON.toJSONString(filterList);
    }

    private class UpGradeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public JSONObject getItem(int position) {
            return dataList.getJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are inflated once and recycled. The holder stored in the tag saves repeating
            // findViewById for each bind.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(UpGradeActivity.this).inflate(R.layout.item_upgrade, null);
                vh.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
                vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                vh.tv_right = (TextView) convertView.findViewById(R.id.tv_right);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            JSONObject item = getItem(position);
            // Images are cropped to a circle, and the default employee icon is shown when loading
            // fails.
            ImageOptions options = new ImageOptions.Builder()
                    .setCircular(true)
                    .setFailureDrawableId(R.drawable.ic_empl_def_icon)
                    .build();
            // The icon value is appended directly to HOST plus "/webapp/photo" with no separator
            // added. For example, icon "/a.jpg" gives HOST/webapp/photo/a.jpg.
            x.image().bind(vh.iv_head, HttpUtils.HOST + "/webapp/photo" + item.getString("icon"), options);
            vh.tv_name.setText(item.getString("real_name"));
            // The else branch matters because a recycled view from row 0 would otherwise keep its
            // creator label visible.
            if (position == 0) {
                vh.tv_right.setText("创建人");
                vh.tv_right.setVisibility(View.VISIBLE);
            } else {
                vh.tv_right.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_head;
            TextView tv_name;
            TextView tv_right;
        }
    }


    private SimpleCallback<String> queryCallback = new SimpleCallback<String>() {
        @Override
        public void onSuccess(String data) {
            JSONObject result = JSON.parseObject(data);
            // Here success is signalled by the absence of any code, unlike add and delete where
            // "0" means success. The creator is added first into an empty array, so it lands at
            // index 0, which the adapter and long-press guard rely on.
            if (result.getString("code") == null) {
                JSONObject cjx = result.getJSONObject("CJRMap");
                dataList.add(cjx);
                JSONArray array = result.getJSONArray("allList");
                dataList.addAll(array);
                adapter.notifyDataSetChanged();
                ld.dismiss();
            } else {
                Toast.makeText(UpGradeActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                ld.dismiss();
                // On failure the screen closes rather than showing an empty list.
                finish();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(UpGradeActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
            ld.dismiss();
            finish();
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // Returning false leaves the press unhandled and shows no dialog, so the creator row
            // can never be removed.
            if (position == 0) return false;
            new AlertDialog.Builder(UpGradeActivity.this)
                    .setMessage("确认删除？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is read by position when the user confirms, and that same
                            // row is removed after the server accepts.
                            final JSONObject row = dataList.getJSONObject(position);
                            String id = row.getString("id");
                            // The mechanism id is read again at confirm time. If either id is
                            // null, nothing is sent and the dialog just closes.
                            String jrq_mechanism_id = DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id();
                            if (id != null && jrq_mechanism_id != null) {
                                HttpUtils.delLevelUser(id,jrq_mechanism_id,new SimpleCallback<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        String code = JSON.parseObject(data).getString("code");
                                        if ("0".equals(code)){
                                            // The row is removed as an object rather than by
                                            // index, so rows shifting in the meantime do not
                                            // change which one goes. Any code other than "0"
                                            // leaves the list unchanged.
                                            dataList.remove(row);
                                            adapter.notifyDataSetChanged();
                                            Toast.makeText(UpGradeActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                        }else {
                                            Toast.makeText(UpGradeActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        Toast.makeText(UpGradeActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    })
                    .create()
                    .show();
            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        }
    };
}

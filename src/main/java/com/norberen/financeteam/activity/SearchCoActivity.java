/*
 * Lets the user search organisations by keyword and then either apply to join one or add it as a
 * friendly organisation, chosen by the isMFA intent extra. A search from the keyboard or the
 * search button goes through searchCo, which starts GetCoTask and shows a loading dialog. The task
 * sends an HTTP request whose callback turns the JSON reply into row maps in hashMapList. Its
 * onFinished then builds a SimpleAdapter whose rows each carry a button wired to the request for
 * the current mode. The input, hashMapList and isMFA fields are shared between the activity and
 * these callbacks.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.norberen.financeteam.bean.NewBaseBean;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索企业
 */
public class SearchCoActivity extends BaseActivity {
    /**
     * Rows of the latest search, one map per organisation keyed id, name, user_id and real_name.
     * It stays null until a search returns rows, and it is cleared, not replaced, when a later
     * search finds nothing.
     */
    private List<HashMap<String, Object>> hashMapList;
    private SimpleAdapter sAdapter;
    private LoadingDialog ld;
    private String input;
    private HashMap<String, Object> map;
    @Bind(R.id.search_et_input)
    ClearableEditTextWithIcon searchEtInput;
    @Bind(R.id.search_btn_back)
    TextView searchBtnBack;
    @Bind(R.id.search_btn_search)
    TextView searchBtnSearch;
    @Bind(R.id.search_lv)
    ListView searchLv;
    /**
     * Read once in onCreate with a default of false. When true, both the request and the row
     * button switch to the friendly-organisation flow.
     */
    private boolean isMFA;  //哪里的搜索跳转过来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_co);
        ButterKnife.bind(this);
        showOrHide();
        ld = new LoadingDialog(this, "加载中...");
        Intent intent = getIntent();
        isMFA = intent.getBooleanExtra("isMFA", false);
    }

    private void showOrHide() {
        searchEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //编辑框里没有内容时显示返回,有内容时显示搜索
                if (s.toString().equals("")) {
                    searchBtnBack.setVisibility(View.VISIBLE);
                    searchBtnSearch.setVisibility(View.GONE);
                } else {
                    searchBtnSearch.setVisibility(View.VISIBLE);
                    searchBtnBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设置软键盘输入完成回车
        searchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a query. Returning false leaves the event
                // unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCo(v);
                }
                return false;
            }
        });

    }

    //查询
    private void searchCo(View v) {
        // The text is trimmed, so whitespace-only input such as "   " counts as empty. It is
        // stored in a field because GetCoTask reads it later on its background thread.
        input = searchEtInput.getText().toString().trim();
        if (input.equals("")) {
            Toast.makeText(this, "请输入要搜索的关键字", Toast.LENGTH_SHORT).show();
        } else {
            // The task dereferences the stored user, so no task starts without one.
            if (DataFactory.getInstance().getUser() != null) {
                // The dialog is dismissed in the request callback's onSuccess or onError.
                new GetCoTask().execute();
                ld.show();
            } else {
                Toast.makeText(SearchCoActivity.this, "查询失败,请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.search_co_back, R.id.search_btn_back, R.id.search_btn_search})
    public void onClick(View view) {
        // Both back views close the screen, and the search button runs the same path as the
        // keyboard action.
        switch (view.getId()) {
            case R.id.search_co_back:
                this.finish();
                break;
            case R.id.search_btn_back:
                this.finish();
                break;
            case R.id.search_btn_search:
                searchCo(view);
                break;
        }
    }

    /**
     * Only doInBackground runs on the task's thread, and it merely starts the HTTP request.
     * Parsing and list building happen later in commonCallback, whose onFinished calls
     * onProgressUpdate directly rather than through publishProgress.
     */
    private class GetCoTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // A fresh adapter is built after every finished request, failed ones included. While
            // no search has produced rows the list keeps no adapter, and a cleared hashMapList
            // empties the list.
            if (hashMapList != null) {
                // Each map key fills the view at the same position in the id array; for example,
                // "name" goes into search_co_name.
                sAdapter = new SimpleAdapter(SearchCoActivity.this, hashMapList, R.layout.search_co_listitem, new String[]{"id", "name", "user_id", "real_name"}, new
                        int[]{R.id.search_co_id, R.id.search_co_name, R.id.search_co_uid, R.id.search_co_manager}) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // The id and name are read back from the TextViews the superclass just
                        // filled, so the button acts on the organisation shown in this row. The
                        // listener is set on every call because convertView may be a recycled row.
                        View row = super.getView(position, convertView, parent);
                        TextView tvCoName = (TextView) row.findViewById(R.id.search_co_name);
                        final String coName = tvCoName.getText().toString();
                        TextView tvCoId = (TextView) row.findViewById(R.id.search_co_id);
                        final String id = tvCoId.getText().toString();
                        TextView tvCoUid = (TextView) row.findViewById(R.id.search_co_uid);
                        String uid = tvCoUid.getText().toString();
                        Button btnCoJoin = (Button) row.findViewById(R.id.search_co_join_btn);
                        if (!isMFA) {
                            btnCoJoin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The join request is sent only when the dialog's confirm
                                    // button is pressed. super.sureBtn runs right after the
                                    // request is launched, before its result arrives.
                                    CustomDialog cd = new CustomDialog(SearchCoActivity.this, "加入企业", "是否确认加入 " + coName + "?", "取消", "确定") {
                                        @Override
                                        public void sureBtn() {
                                            HttpUtils.applyJoinCo(DataFactory.getInstance().getUser().getAuInfo().getId(), id, new SimpleCallback<String>() {
                                                @Override
                                                public void onSuccess(String data) {
                                                    User user = JSONObject.parseObject(data, User.class);
                                                    // A join reply is parsed as a User, where code 0
                                                    // means accepted; any other code shows the server's
                                                    // error message.
                                                    if (user.getCode() == 0) {
                                                        Toast.makeText(SearchCoActivity.this, "已申请,等待审核!", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(SearchCoActivity.this, user.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable ex, boolean isOnCallback) {
                                                    Toast.makeText(SearchCoActivity.this, "申请失败,请重试!", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            super.sureBtn();
                                        }
                                    };
                                    cd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    cd.show();
                                }
                            });
                        } else {
                            btnCoJoin.setText("添加机构");
                            btnCoJoin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CustomDialog cd = new CustomDialog(SearchCoActivity.this, "添加友好企业", "确认添加 " + coName + " 为友好企业?", "取消", "确定") {
                                        @Override
                                        public void sureBtn() {
                                            // Sends the user's organisation id, the chosen
                                            // organisation's id and the user's id. Here success is
                                            // code 200 in a NewBaseBean, unlike the join flow.
                                            HttpUtils.addMechanFriends(DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id(), id, DataFactory.getInstance().getUser().getAuInfo().getId(),
                                                    new SimpleCallback<String>() {
                                                        @Override
                                                        public void onSuccess(String data) {
                                                            NewBaseBean baseBean = JSONObject.parseObject(data, NewBaseBean.class);
                                                            if (baseBean.getCode() == 200) {
                                                                Toast.makeText(SearchCoActivity.this, "申请成功!", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(SearchCoActivity.this, "申请失败,请重试!", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable ex, boolean isOnCallback) {
                                                            Toast.makeText(SearchCoActivity.this, "申请失败,请重试!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                            super.sureBtn();
                                        }
                                    };
                                    cd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    cd.show();
                                }
                            });
                        }
                        return row;
                    }
                };
                searchLv.setAdapter(sAdapter);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            User.AuInfoBean ab = DataFactory.getInstance().getUser().getAuInfo();
            String id = ab.getId();
            String mId = ab.getJrq_mechanism_id();
            // With no user id no request is sent, so commonCallback never runs for this task.
            if (id != null) {
                if (isMFA) {
                    // isMFA picks which endpoint answers into the same callback, and onSuccess
                    // parses the reply according to the same flag.
                    HttpUtils.getMechanNotFriends(mId, input, commonCallback);
                } else {
                    HttpUtils.searchCo(input, commonCallback);
                }
            }
            return null;
        }

        private CommonCallback<String> commonCallback = new CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ld.dismiss();
                JSONArray jArray = null;
                // The plain search replies with a bare JSON array. The isMFA endpoint wraps the
                // array in a NewBaseBean, whose data is cast to JSONArray only when the code is
                // 200.
                if (!isMFA) {
                    jArray = JSON.parseArray(data);
                } else {
                    NewBaseBean baseBean = JSONObject.parseObject(data, NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        jArray = (JSONArray) baseBean.getData();
                    } else {
                        // jArray stays null here, so the empty-result branch below also runs and a
                        // second toast follows.
                        Toast.makeText(SearchCoActivity.this, "网络连接异常!", Toast.LENGTH_SHORT).show();
                    }
                }
                if (jArray != null && jArray.size() > 0) {
                    // A new list replaces the old one, so rows from an earlier search are dropped.
                    // Entries that come back as null objects are skipped.
                    hashMapList = new ArrayList<>();
                    for (int i = 0; i < jArray.size(); i++) {
                        JSONObject jb = jArray.getJSONObject(i);
                        if (jb != null) {
                            String id = jb.getString("id");
                            String cname = jb.getString("name");
                            String uid = jb.getString("user_id");
                            String manage = jb.getString("real_name");
                            map = new HashMap<>();
                            map.put("id", id);
                            map.put("name", cname);
                            map.put("user_id", uid);
                            // A missing manager name leaves only the label; for example, real_name
                            // null gives a row that shows just the responsible-person prefix.
                            if (manage == null) {
                                manage = "";
                            }
                            map.put("real_name", "负责人:" + manage);
                            hashMapList.add(map);
                        }
                    }
                } else {
                    // Clearing rather than nulling makes onProgressUpdate still build an adapter,
                    // so earlier results disappear from the list.
                    if (hashMapList != null) {
                        hashMapList.clear();
                    }
                    Toast.makeText(SearchCoActivity.this, "没有查询到相关团队/企业", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onFinished still runs after an error, so the adapter is rebuilt from the
                // previous hashMapList.
                ld.dismiss();
                Toast.makeText(SearchCoActivity.this, "查询失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // This runs after success, error or cancellation, so the list is refreshed once
                // per request.
                onProgressUpdate();
            }
        };

    }

}

/*
 * Lets the user pick one entry from a list and returns its text and an id string to the calling
 * activity. The "isWhat" extra chooses the title and the data source. "proBank" loads bank names
 * from the server into dataList, and any other value takes the list from the "dataList" extra. A
 * tap sends the row's text under "data" and an index under "id" with RESULT_OK, then closes the
 * screen.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.BankBean;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import java.util.ArrayList;

public class ProAddChooseActivity extends BaseActivity {


    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pro_add_choose_listview)
    ListView proAddChooseListview;
    private Intent intent;
    /**
     * Must be present in the starting intent; it is compared with "proBank" in onCreate and in the
     * item listener.
     */
    private String isWhat;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Starts empty so the adapter can be created before bank names arrive; in the non-bank case
     * this list is replaced by the intent's list.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_add_choose);
        ButterKnife.bind(this);
        intent = getIntent();
        isWhat = intent.getStringExtra("isWhat");
        setTitle();
        // Bank names come from a network query, shown with a loading dialog and filled into
        // dataList asynchronously.
        if (isWhat.equals("proBank")) {
            final LoadingDialog loadingDialog = new LoadingDialog(this, "加载中....");
            loadingDialog.show();
            HttpUtils.queryBanks(new SimpleCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    BankBean bean = JSONObject.parseObject(result, BankBean.class);
                    // Rows are added only when the response code is 200; otherwise the list stays
                    // empty but is still refreshed.
                    if (bean.getCode() == 200) {
                        // The double cast reads the untyped data list as a list of BankBean so
                        // each item's bank name can be taken.
                        ArrayList<BankBean> banks = (ArrayList<BankBean>) (ArrayList) bean.getData();
                        for (BankBean item: banks) {
                            dataList.add(item.getBankName());
                        }
                    }
                    arrayAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(ProAddChooseActivity.this, "网络出现异常,请重试!", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    // On a network error the screen closes, so the caller gets no result.
                    finish();
                }

                @Override
                public void onFinished() {
                    loadingDialog.dismiss();
                }
            });
        } else {
            dataList = intent.getStringArrayListExtra("dataList");
        }
        // The adapter wraps whichever list dataList holds now, so later bank additions show up
        // after notifyDataSetChanged.
        arrayAdapter = new ArrayAdapter<>(ProAddChooseActivity.this,
                R.layout.activity_pro_add_choose_listitem,
                R.id.pro_add_choose_item_message,
                dataList);
        proAddChooseListview.setAdapter(arrayAdapter);
        returnData();
    }

    //返回所选数据
    private void returnData() {
        proAddChooseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent();
                TextView title = (TextView) view.findViewById(R.id.pro_add_choose_item_message);
                intent.putExtra("data", title.getText().toString());
                // The returned id depends on the source: for intent lists it starts at 1, so the
                // third row gives "3"; for banks it starts at 0, so the third row gives "2".
                if (!isWhat.equals("proBank")) {
                    intent.putExtra("id", "" + (position + 1));
                } else {
                    intent.putExtra("id", "" + (position));
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    //设置标题栏
    private ArrayList<String> setTitle() {
        // Unknown isWhat values leave the title unchanged; the returned list is always null and
        // the caller ignores it.
        switch (isWhat) {
            case "proBank":
                tvTitle.setText("所属银行/机构");
                break;
            case "proType":
                tvTitle.setText("产品类型");
                break;
            case "client":
                tvTitle.setText("客户类型");
                break;
            case "refund":
                tvTitle.setText("还款方式");
                break;
            case "classify":
                tvTitle.setText("产品分类");
                break;
        }
        return null;
    }
}

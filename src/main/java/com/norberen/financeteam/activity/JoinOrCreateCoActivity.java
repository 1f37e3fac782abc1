/*
 * This screen offers to search for and join an organization, create one, switch account or go
 * back, and LoginActivity opens it when the user has no organization id. onCreate binds the views
 * through ButterKnife before it touches them. Join and create open child screens with request
 * codes 0 and 1, and only a successful create closes this screen. Leaving the screen in any way
 * disconnects the RongIM client in onDestroy.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norberen.financeteam.R;

import io.rong.imlib.RongIMClient;

public class JoinOrCreateCoActivity extends BaseActivity {

    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.join_co)
    TextView joinCo;
    @Bind(R.id.create_co)
    TextView createCo;
    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_tool)
    TextView tvTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_or_create_co);

        // This has to run after setContentView so the views exist, and before the field accesses
        // below, which would otherwise throw on null.
        ButterKnife.bind(this);

        tvTool.setVisibility(View.VISIBLE);
        tvTool.setText("切换账号");
        tvTitle.setText("创建/加入企业");
    }

    @OnClick({com.rongeoa.rongeoa.changyin.R.id.tv_back, R.id.join_co, R.id.create_co,
            com.rongeoa.rongeoa.changyin.R.id.tv_tool})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.join_co:
                startActivityForResult(new Intent(this, SearchCoActivity.class), 0);
                break;
            case R.id.create_co:
                // onActivityResult checks for request code 1. The join search uses code 0, so
                // coming back from it keeps this screen open.
                startActivityForResult(new Intent(this, CreateCoActivity.class), 1);
                break;
            case com.rongeoa.rongeoa.changyin.R.id.tv_tool:
                // Switching account opens PrepareActivity with isLogin set to true, then finishes
                // this screen, which also triggers the chat disconnect.
                Intent intent = new Intent(this, PrepareActivity.class);
                intent.putExtra("isLogin", true);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including after a successful create or an account switch, so
        // the chat connection is dropped whenever this screen goes away.
        RongIMClient.getInstance().disconnect();
    }
}

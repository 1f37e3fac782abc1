/*
 * Base row holder: init must run first to inflate getLayout() without a parent, after which
 * createView returns that view and refreshView fills it from an item.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表行的 Holder：init 时按 getLayout() 填充 view，createView 找控件，refreshView 填数据。
 */
public abstract class EasyHolder {

    protected View view;
    protected Context mContext;

    public void init(Context context) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(getLayout(), null);
    }

    public View createView() {
        return view;
    }

    public abstract void refreshView(Object o);

    public abstract int getLayout();
}

/*
 * A title-less dialog showing the given message in the dialog_loading layout. Touching outside
 * does not close it, while the back key keeps the default cancel behavior.
 */
package com.norberen.financeteam.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.norberen.financeteam.R;

/**
 * 加载中对话框：转圈加一行文字，点外面不关闭。
 */
public class LoadingDialog extends Dialog {

    private String message;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.loading_msg)).setText(message);
    }
}

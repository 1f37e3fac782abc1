/*
 * Builds a confirm dialog whose texts are stored by the constructors and applied in onCreate, once
 * the layout exists. A null title hides the title view. A null cancel text hides both the cancel
 * button and its divider, which is how the four-argument constructor yields a single-button
 * dialog. Button taps go to sureBtn and cancelBtn, which subclasses override; by default both only
 * dismiss the dialog.
 */
package com.norberen.financeteam.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norberen.financeteam.R;

/**
 * 确认对话框：标题、内容，左边取消、右边确定两个按钮；只给一个按钮文字时只有确定按钮。
 * 子类重写 sureBtn()/cancelBtn()，默认都是关闭对话框。
 */
public class CustomDialog extends Dialog {

    private String title;
    private String message;
    private String cancelText;
    private String sureText;

    public CustomDialog(Context context, String title, String message, String cancelText, String sureText) {
        super(context);
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.sureText = sureText;
    }

    /**
     * 单按钮
     */
    public CustomDialog(Context context, String title, String message, String sureText) {
        this(context, title, message, null, sureText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        TextView tvTitle = (TextView) findViewById(R.id.custom_dialog_title);
        TextView tvMessage = (TextView) findViewById(R.id.custom_dialog_message);
        TextView tvCancel = (TextView) findViewById(R.id.custom_dialog_cancel);
        TextView tvSure = (TextView) findViewById(R.id.custom_dialog_sure);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        // The sure button is never hidden; a null sureText leaves it blank.
        tvSure.setText(sureText);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureBtn();
            }
        });
        if (cancelText == null) {
            tvCancel.setVisibility(View.GONE);
            findViewById(R.id.custom_dialog_divider).setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelBtn();
                }
            });
        }
    }

    /**
     * 确定
     */
    public void sureBtn() {
        dismiss();
    }

    /**
     * 取消
     */
    public void cancelBtn() {
        dismiss();
    }
}

/*
 * Shows a message box with cancel and OK buttons. Cancel just closes it, and OK passes the dialog
 * to the subclass's onPositionButton.
 */
package com.norberen.financeteam.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class SimpleDialog {
    public void show(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback receives the dialog, so it can use or close it. AlertDialog also
                // closes itself after a button click.
                onPositionButton(dialog);
            }
        }).create().show();
    }

    public abstract void onPositionButton(DialogInterface dialog);
}

/*
 * Shows an approval dialog for an OrderDetail. The user picks one of three outcomes, codes "2",
 * "3" and "7", fills in the matching text field and submits through onPositiveButton. When the
 * dialog first shows, it records the hint's starting x position and applies the order's current
 * status code, prefilling the matching field. The field speed holds the chosen code. The proStatus
 * method switches between the chooser view and the view for a chosen outcome, and animateHint
 * slides the hint text between its starting spot and a spot beside the result icon.
 */
package com.norberen.financeteam.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.OrderDetail;
import com.norberen.financeteam.utils.Utils;

public abstract class ExamineDialog {
    private OrderDetail orderDetail;
    private Dialog dialog;

    private Context mContext;
    private ImageView iv_current;
    private TextView tv_hint;
    private LinearLayout v_choose;
    private View v_examine1;
    private TextView tv_title1;
    private EditText et_description1;
    private View v_examine2;
    private EditText et_description2;

    public ExamineDialog(Context context, OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_examine, null);
        iv_current = (ImageView) view.findViewById(R.id.iv_current);
        iv_current.setOnClickListener(clickListener);
        // The icon stays disabled until an outcome is chosen; tapping it when enabled returns to
        // the chooser.
        iv_current.setEnabled(false);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);

        v_choose = (LinearLayout) view.findViewById(R.id.v_choose);
        View s1 = view.findViewById(R.id.v_status1);
        View s2 = view.findViewById(R.id.v_status2);
        View s3 = view.findViewById(R.id.v_status3);
        s1.setOnClickListener(clickListener);
        s2.setOnClickListener(clickListener);
        s3.setOnClickListener(clickListener);

        v_examine1 = view.findViewById(R.id.v_examine1);
        tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        et_description1 = (EditText) view.findViewById(R.id.et_description1);
        v_examine2 = view.findViewById(R.id.v_examine2);
        et_description2 = (EditText) view.findViewById(R.id.et_description2);

        Button btn_left = (Button) view.findViewById(R.id.btn_left);
        // Both buttons go to one listener: "取消" (cancel) just dismisses and "提交" (submit)
        // validates and reports.
        btn_left.setText("取消");
        Button btn_right = (Button) view.findViewById(R.id.btn_right);
        btn_right.setText("提交");
        btn_left.setOnClickListener(clickListener);
        btn_right.setOnClickListener(clickListener);

        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Taken at show time, after layout, so the value is a real position. animateHint
                // later uses it as the hint's home position.
                centerX = tv_hint.getLeft();
                init();
            }
        });
    }

    /**
     * Codes 2 and 7 prefill the shared first field with examine info or failure cause, and code 3
     * prefills the quota field. Codes other than 2, 3 and 7 prefill nothing and leave the layout
     * unchanged.
     */
    private void init() {
        speed = orderDetail.getTabSpeed();
        if (!Utils.isNullOrEmpty(speed)) {
            if ("2".equals(speed)) {
                Utils.setText(et_description1, orderDetail.getExamineInfo());
            } else if ("3".equals(speed)) {
                Utils.setText(et_description2, orderDetail.getTabQuota());
            } else if ("7".equals(speed)) {
                Utils.setText(et_description1, orderDetail.getFailureCause());
            }
            proStatus(Integer.parseInt(speed));
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Stays -1 until the dialog has shown.
     */
    private float centerX = -1;
    /**
     * Returning to the chooser does not clear this. Submit is blocked by the chooser's visibility
     * instead.
     */
    private String speed = null;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_current:
                    proStatus(-1);
                    break;
                // Each choice updates the layout before recording speed, and the submit branch
                // reads speed.
                case R.id.v_status1:
                    proStatus(2);
                    speed = "2";
                    break;
                case R.id.v_status2:
                    proStatus(3);
                    speed = "3";
                    break;
                case R.id.v_status3:
                    proStatus(7);
                    speed = "7";
                    break;
                case R.id.btn_left:
                    dialog.dismiss();
                    break;
                case R.id.btn_right:
                    // While the chooser is visible no outcome is active, so submit shows "please
                    // choose an approval result" and stops.
                    if (v_choose.getVisibility() == View.VISIBLE) {
                        Toast.makeText(mContext, "请选择审批结果", Toast.LENGTH_SHORT).show();
                        return;
                    } else if ("3".equals(speed) && "".equals(et_description2.getText().toString())) {
                        Toast.makeText(mContext, "请输入审批额度", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each code fills one callback slot and sends null in the others: code 2 sends
                    // the remark as description1, code 3 the quota as description2 and code 7 the
                    // failure reason from the first field as description3. The dialog is passed
                    // along, not dismissed here.
                    if ("2".equals(speed)) {
                        onPositiveButton(dialog, speed, et_description1.getText().toString(), null, null);
                    } else if ("3".equals(speed)) {
                        onPositiveButton(dialog, speed, null, et_description2.getText().toString(), null);
                    } else if ("7".equals(speed)) {
                        onPositiveButton(dialog, speed, null, null, et_description1.getText().toString());
                    }
                    break;
            }
        }
    };

    /**
     * Kind -1 shows the chooser, hides the icon and centres the hint. Kinds 2, 3 and 7 show that
     * outcome's icon and its form, and move the hint beside the icon. Codes 2 and 7 share the
     * first form with different titles. Any other kind changes nothing.
     */
    private void proStatus(int kind) {
        switch (kind) {
            case -1:
                iv_current.setEnabled(false);
                tv_hint.setText("请选择审批结果");
                iv_current.setVisibility(View.GONE);
                animateHint(true);
                v_choose.setVisibility(View.VISIBLE);
                v_examine1.setVisibility(View.GONE);
                v_examine2.setVisibility(View.GONE);
                break;
            case 2:
                iv_current.setEnabled(true);
                iv_current.setImageResource(R.mipmap.examine_in);
                iv_current.setVisibility(View.VISIBLE);
                tv_hint.setText("点击左侧重新选择");
                animateHint(false);
                v_choose.setVisibility(View.GONE);
                tv_title1.setText("审批备注：");
                v_examine1.setVisibility(View.VISIBLE);
                v_examine2.setVisibility(View.GONE);

                break;
            case 3:
                iv_current.setEnabled(true);
                iv_current.setImageResource(R.mipmap.examine_suc);
                iv_current.setVisibility(View.VISIBLE);
                tv_hint.setText("点击左侧重新选择");
                animateHint(false);
                v_choose.setVisibility(View.GONE);
                v_examine1.setVisibility(View.GONE);
                v_examine2.setVisibility(View.VISIBLE);
                break;
            case 7:
                iv_current.setEnabled(true);
                iv_current.setImageResource(R.mipmap.examine_fail);
                iv_current.setVisibility(View.VISIBLE);
                tv_hint.setText("点击左侧重新选择");
                animateHint(false);
                v_choose.setVisibility(View.GONE);
                tv_title1.setText("失败原因：");
                v_examine1.setVisibility(View.VISIBLE);
                v_examine2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both moves use xBy, so the offset is target minus current x. For example, with the icon at x
     * 20, width 40, a space_10 gap of 10 and the hint at x 100, xBy(-30) lands the hint at 70.
     */
    private void animateHint(boolean isCenter) {
        if (!isCenter) {
            tv_hint.animate().xBy(
                    iv_current.getX() + iv_current.getWidth() + mContext.getResources().getDimensionPixelSize(R.dimen.space_10) - tv_hint.getX()
            ).start();
        } else {
            tv_hint.animate().xBy(centerX - tv_hint.getX()).start();
        }
    }

    public abstract void onPositiveButton(Dialog dialog, String kind, String description1, String description2, String description3);
}

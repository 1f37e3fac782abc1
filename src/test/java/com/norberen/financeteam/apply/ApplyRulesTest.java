/*
 * Checks the refusals of the approval form and its pictures. Each of the ten types refuses a
 * commit without a flow and then names its first empty field. A leave cannot start without the
 * company's working hours, withdrawing is refused once the first approver has acted, and a failed
 * picture upload can be retried and the picture then deleted.
 */
package com.norberen.financeteam.apply;

import android.view.View;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.apply.ApplyManageActivity;
import com.norberen.financeteam.activity.apply.EditApplyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

import static org.junit.Assert.assertEquals;

public class ApplyRulesTest extends ApplyTestBase {

    /**
     * The first refusal per type, at index type - 1; types 3 and 4 share a message, and so do
     * types 6 and 10.
     */
    private static final String[] FIRST_REFUSAL = {"请选择报销类别", "请选择请假类型", "请输入职位", "请输入职位", "请选择开始时间",
            "请输入地址", "请选补打卡日期", "请输入预算金额", "请输入标题", "请输入地址"};

    @Test
    public void eachTypeRefusesItsEmptyFieldsAfterTheFlow() {
        company("13811000601", "13811000602", "13811000603");
        workingHours();
        // Every type needs a flow of its own for chooseFlow to find.
        for (int type = 1; type <= 10; type++) flow(boss, type, li, "李四");
        ApplyManageActivity manage = approvals("13811000601");
        for (int type = 1; type <= 10; type++) {
            EditApplyActivity edit = start(manage, type - 1);
            // Only the first type checks the missing-flow refusal, which comes before any field is
            // checked.
            if (type == 1) {
                click(edit, R.id.applyCommit);
                assertEquals("请选择审批流程", ShadowToast.getTextOfLatestToast());
            }
            chooseFlow(edit);
            // Reset so the assertion reads the toast this commit shows and not an older one.
            ShadowToast.reset();
            click(edit, R.id.applyCommit);
            assertEquals(FIRST_REFUSAL[type - 1], ShadowToast.getTextOfLatestToast());
            // Type 9 has a second required field after the title, the description (说明).
            if (type == 9) {
                type(edit, R.id.positionET, "标题");
                click(edit, R.id.applyCommit);
                assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
            }
            // Finish both the form and the type grid, so the next start begins again from the
            // manage screen.
            edit.finish();
            adding.finish();
        }
    }

    @Test
    public void aLeaveNeedsTheCompanysWorkingHours() {
        // A company with only its creator and no working hours set.
        createCompany(signUp("13811000701", "老板"), "13811000701", "公司13811000701");
        start(approvals("13811000701"), 1);
        // The dialog's message view can appear after the dialog itself, so wait for both.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message) != null);
        assertEquals("企业暂未设置工作时间,无法创建请假审批,请联系企业相关负责人设置工作时间后再发起审批",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_dialog_message));
    }

    @Test
    public void withdrawIsRefusedOnceTheFirstApproverHasDecidedAndThenNoLongerOffered() {
        company("13811000801", "13811000802", "13811000803");
        String id = apply(boss, 9, 3, flow(boss, 9, li, "李四", wang, "王五"), "\"title\":\"报名\",\"leave_reason\":\"说明\"");
        ApplyManageActivity manage = approvals("13811000801");
        EditApplyActivity edit = open(manage, 1, 0);
        // The form is already open when li acts through the server, so the screen still offers
        // withdrawing but the server refuses it.
        call("insertNextApproval", "id", id, "seq_id", "1", "mech_id", mechId, "userId", li, "content", "", "stateType", "3");
        click(edit, R.id.applyNo);
        dialog(true);
        waitForToast("该审批已经受理,无法撤回");
        edit.finish();
        // Reopened, the application no longer shows its operation buttons.
        assertEquals(View.GONE, open(manage, 1, 0).findViewById(R.id.applyOperationLL).getVisibility());
    }

    @Test
    public void aFailedUploadIsRetriedFromTheProgressViewAndAPictureCanBeDeleted() throws Exception {
        company("13811000901", "13811000902", "13811000903");
        EditApplyActivity edit = start(approvals("13811000901"), 8);
        // Stopping the server makes the upload fail; it restarts on the same port, so the retry
        // reaches the same address.
        int port = server.port();
        server.stop();
        addPicture(edit, picture("retry.jpg"));
        waitFor("the failure", () -> "上传失败,点击重试".equals(text(edit, R.id.applyPicProgress)));
        server = Server.start(port);
        // Tapping the failed progress text retries the upload.
        click(edit, R.id.applyPicProgress);
        waitFor("the upload", () -> edit.getPicList().size() == 1 && edit.findViewById(R.id.applyPicProgressLL).getVisibility() == View.GONE);

        // The first cell is the uploaded picture, and its delete button removes it from the list.
        row(edit.findViewById(R.id.applyPicRV), 0).findViewById(R.id.picDel).performClick();
        waitForToast("已删除");
        assertEquals(0, edit.getPicList().size());
    }
}

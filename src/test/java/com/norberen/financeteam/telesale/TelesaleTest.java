/*
 * Tests the telesale screen's dial and contacts pages: tab switching, listing and deleting stored
 * numbers, importing numbers from an Excel file, and dialling with its call log. Numbers are
 * stored through the shared base or imported via ChooseExcelActivity, whose result importFile
 * hands back by hand; lists are read with rows and row menus driven with menu. Deletions that
 * finish later are awaited through their visible effect rather than assumed.
 */
package com.norberen.financeteam.telesale;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ChooseExcelActivity;
import com.norberen.financeteam.db.CallLogDao;
import com.norberen.financeteam.db.TelContactsDBDao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TelesaleTest extends TelesaleTestBase {

    @Test
    public void workToolsTileOpensTelesaleWithDialAndContactsTabs() {
        open("13815000001");
        assertEquals("营销电话", ((TextView) telesale.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = telesale.findViewById(R.id.myVP);
        click(telesale, R.id.tvContacts);
        // The contacts tab is page 1 and the dial tab page 0.
        assertEquals(1, pager.getCurrentItem());
        click(telesale, R.id.tvDial);
        assertEquals(0, pager.getCurrentItem());
        telesale.onBackPressed();
        assertTrue(telesale.isFinishing());
    }

    @Test
    public void storedNumbersAreListedAndDeleted() {
        store("15600000001", "15600000002", "15600000003", "15600000004");
        open("13815000002");
        View page = telesale.getConF().getView();
        ListView list = page.findViewById(R.id.telLV);
        // Stored numbers are listed newest first.
        assertEquals(Arrays.asList("15600000004", "15600000003", "15600000002", "15600000001"), rows(list, R.id.telMobile));
        assertEquals(Collections.nCopies(4, "未拨"), rows(list, R.id.telState));

        menu(list, 0, R.id.cldDel);                 // 删除号码
        assertEquals(Arrays.asList("15600000003", "15600000002", "15600000001"), rows(list, R.id.telMobile));

        // The menu's multi-delete checks row 0 (…03) and tapping position 2 checks …01, leaving
        // …02.
        menu(list, 0, R.id.cldDels);                // 多选删除: this row checked, then one more
        assertEquals(View.VISIBLE, page.findViewById(R.id.delCLAllActionBar).getVisibility());
        tap(list, 2);
        page.findViewById(R.id.delCLBtn).performClick();
        // the rows go on the worker thread; the screen is done when it has closed the action bar
        waitFor("the multi-delete", () -> page.findViewById(R.id.delCLAllActionBar).getVisibility() == View.GONE);
        assertEquals(Collections.singletonList("15600000002"), rows(list, R.id.telMobile));
        assertEquals(View.GONE, page.findViewById(R.id.delCLAllActionBar).getVisibility());
        assertEquals(1, TelContactsDBDao.findAll(app).size());

        menu(list, 0, R.id.cldDelAll);              // 全部清空
        // An emptied store may come back as null or as an empty list, so both count as done.
        waitFor("the store emptied", () -> TelContactsDBDao.findAll(app) == null || TelContactsDBDao.findAll(app).isEmpty());
    }

    private static File xls(String name, String... cells) throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File file = new File(dir, name);
        // Each cell goes to column 0, row i, so an empty string leaves a blank row in the sheet.
        WritableWorkbook book = Workbook.createWorkbook(file);
        WritableSheet sheet = book.createSheet("号码", 0);
        for (int i = 0; i < cells.length; i++) sheet.addCell(new Label(0, i, cells[i]));
        book.write();
        book.close();
        return file;
    }

    /** Taps 导入Excel号码, searches the storage, picks the file and hands the result back to the contacts page. */
    private void importFile(File file) {
        telesale.getConF().getView().findViewById(R.id.exportConstacts).performClick();
        // The import button starts ChooseExcelActivity; its Intent is reused to build that screen
        // and as the request when the result is delivered.
        Intent pick = shadowOf(telesale).getNextStartedActivity();
        ChooseExcelActivity choose = Robolectric.buildActivity(ChooseExcelActivity.class, pick).setup().get();
        click(choose, R.id.autoSearchExcel);
        // The result count text beginning with 搜索到 marks the search as finished.
        waitFor("the search", () -> ((TextView) choose.findViewById(R.id.seReNum)).getText().toString().startsWith("搜索到"));
        // The row position is the file's index in the screen's own list of found files.
        int position = choose.getExcelDataList().indexOf(file);
        ((ListView) choose.findViewById(R.id.excelLV)).performItemClick(null, position, 0);
        assertTrue(choose.isFinishing());
        shadowOf(telesale).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void excelImportStoresTheFileNumbersAndASecondImportReplacesThem() throws Exception {
        File first = xls("first.xls", "15600000011", "", "15600000012");
        File second = xls("second.xls", "15600000021");
        open("13815000003");
        ListView list = telesale.getConF().getView().findViewById(R.id.telLV);

        importFile(first);
        // The blank middle row is skipped and the two numbers are listed newest first: …12 then
        // …11.
        waitFor("the first import", () -> rows(list, R.id.telMobile).equals(Arrays.asList("15600000012", "15600000011")));
        // An imported number starts in call state 1; dialling it moves it to 2.
        assertEquals(1, TelContactsDBDao.findAll(app).get(0).getCallState());

        importFile(second);
        waitFor("the second import", () -> rows(list, R.id.telMobile).equals(Collections.singletonList("15600000021")));
        // The second import leaves one row, so it replaced the first file's numbers rather than
        // adding to them.
        assertEquals(1, TelContactsDBDao.findAll(app).size());
    }

    @Test
    public void aFileThatIsNoWorkbookIsRefused() throws Exception {
        // An empty workbook is written and then overwritten with plain bytes, so the file keeps
        // its .xls name but is no workbook.
        File bad = xls("bad.xls");
        java.nio.file.Files.write(bad.toPath(), "15600000061".getBytes());
        open("13815000005");
        importFile(bad);
        waitForToast("导入文件格式有误,请修改后重新导入");
    }

    @Test
    public void dialingANumberCallsItAndTheLogListsRedialsAndDeletes() {
        store("15600000031");
        open("13815000004");
        ListView contacts = telesale.getConF().getView().findViewById(R.id.telLV);
        tap(contacts, 0);
        assertEquals("15600000031", called());
        // Dialling from the contacts page marks that contact called, state 2.
        assertEquals(2, TelContactsDBDao.findAll(app).get(0).getCallState());

        back();
        ListView log = telesale.getDialF().getView().findViewById(R.id.callLogList);
        assertEquals(Collections.singletonList("15600000031"), rows(log, R.id.logName));
        tap(log, 0);                                // redial from the log
        assertEquals("15600000031", called());
        back();
        // The redial adds a second entry for the same number, so the log holds one row per call.
        assertEquals(2, rows(log, R.id.logName).size());

        menu(log, 0, R.id.cldDel);                  // 删除
        assertEquals(1, rows(log, R.id.logName).size());
        assertEquals(1, CallLogDao.findAll(app).size());
        menu(log, 0, R.id.cldDelAll);               // 全部清空
        waitFor("the log emptied", () -> CallLogDao.findAll(app) == null || CallLogDao.findAll(app).isEmpty());
    }
}

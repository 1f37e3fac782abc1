/*
 * Tests the friendly-company flow between two companies: one owner finds the other by name and
 * asks, the other owner accepts from system messages, and the first owner then opens the friend's
 * details and ends the link. friends waits until the friend list holds the given count and returns
 * the list, so each call is both a wait and a check.
 */
package com.norberen.financeteam.staff;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.SearchCoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FriendsTest extends StaffTestBase {

    private RecyclerView friends(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.mechanFriendLV);
        waitFor("the friendly companies", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void askAcceptViewAndEndAFriendship() {
        createCompany(signUp("13700001401", "甲老板"), "13700001401", "甲友好公司");
        createCompany(signUp("13700001402", "乙老板"), "13700001402", "乙友好公司");
        Activity mine = contacts("13700001401", 1);
        friends(mine, 0);
        click(mine, R.id.addMechanFriend);
        SearchCoActivity search = (SearchCoActivity) next(mine);
        type(search, R.id.search_et_input, "友好公司");
        click(search, R.id.search_btn_search);
        ListView found = search.findViewById(R.id.search_lv);
        // Both company names contain the search text, yet one row is awaited, so the searcher's
        // own company is not offered.
        waitFor("the other company", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.getAdapter().getView(0, null, found).findViewById(R.id.search_co_join_btn).performClick();
        sure();
        waitForToast("申请成功!");

        Activity messages = systemMessages(home("13700001402"));
        ListView requests = messages.findViewById(R.id.lv_sysmsg);
        waitFor("the request", () -> requests.getCount() == 1);
        View request = requests.getAdapter().getView(0, null, requests);
        assertEquals("申请添加友好企业", text(request, R.id.tv_description));
        request.findViewById(R.id.btn_agree).performClick();
        waitForToast("该企业已经添加为友好企业");

        // The friends tab is opened again so the list is loaded after the acceptance.
        mine = contacts("13700001401", 1);
        tapRow(friends(mine, 1), 0);
        Activity detail = next(mine);
        waitFor("the company", () -> text(detail, R.id.coDetailName).equals("乙友好公司"));
        assertEquals("乙老板", text(detail, R.id.coDetailManager));
        click(detail, R.id.coDetailDel);
        sure();
        waitForToast("友好机构关系已解除");
        returnTo(mine, detail);
        // After the link is ended, the reloaded list must be empty again.
        friends(mine, 0);
    }

    /**
     * Reads the text of a view inside a row, such as a system-message row built from its adapter,
     * rather than from a whole screen.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}

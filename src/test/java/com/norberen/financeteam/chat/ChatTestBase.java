package com.norberen.financeteam.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the chat tests: another user's message through the IM cloud, the lists' rows, implicit starts. */
abstract class ChatTestBase extends AppTest {

    /** The IM token that login hands the user. */
    protected String token(String phone) {
        JSONObject auInfo = JSON.parseObject(call("login", "phone", phone, "pwd", "123456")).getJSONObject("auInfo");
        return JSON.parseObject(auInfo.getString("token")).getString("token");
    }

    /** The user of the phone sends a text, as that user's IM client does. */
    protected void send(String phone, String type, String targetId, String text) {
        call("imSend", "token", token(phone), "type", type, "targetId", targetId, "objectName", "RC:TxtMsg",
                "content", JSON.toJSONString(java.util.Collections.singletonMap("content", text)));
    }

    /** A system message in the user's inbox, as the other areas' endpoints leave it. */
    protected void systemMessage(String userId, int flag, String message) {
        JSONObject row = new JSONObject();
        row.put("toUserId", userId);
        row.put("flag", flag);
        row.put("message", message);
        row.put("time", System.currentTimeMillis());
        server.table("messages").insert(row);
    }

    /** The Chat tab's conversation list. */
    protected ListView chatTab(Activity main) {
        click(main, R.id.main_chat_btn);
        return (ListView) main.findViewById(R.id.conversationlist);
    }

    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(String.valueOf(list.getAdapter().getItem(i)));
        return rows;
    }

    /** Waits until a row of the list holds the text and returns its position. */
    protected int waitForRow(ListView list, String text) {
        int[] at = {-1};
        waitFor("a row with " + text, () -> {
            List<String> rows = rows(list);
            for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) at[0] = i;
            return at[0] >= 0;
        });
        return at[0];
    }

    protected void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Launches what the Intent (explicit, or implicit like the IM's conversation Intent) resolves to. */
    protected Activity open(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            return launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected Activity opened(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && !"org.robolectric.permissioncontroller".equals(next[0].getPackage()));
        return open(next[0]);
    }

    /** Types into the conversation's text box and taps send. */
    protected void say(Activity conversation, String text) {
        List<View> views = new ArrayList<>();
        collect(conversation.findViewById(R.id.rong_content), views);
        for (View v : views) if (v instanceof android.widget.EditText) ((android.widget.EditText) v).setText(text);
        for (View v : views) if (v instanceof android.widget.Button) v.performClick();
    }

    protected static ListView messages(Activity conversation) {
        List<View> views = new ArrayList<>();
        collect(conversation.findViewById(R.id.rong_content), views);
        for (View v : views) if (v instanceof ListView) return (ListView) v;
        throw new AssertionError("no message list");
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
    }

    /** Another login in the same test: what earlier screens started (e.g. the permission request) is passed over. */
    protected Activity relogin(String phone) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return login(phone);
    }
}

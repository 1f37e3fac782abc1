// Stand-in for RongCloud IM kit 2.x io.rong.imkit.fragment.ConversationFragment (the SDK is not served): the
// messages of one conversation of the in-process IM (uri .../conversation/<type>?targetId=..) as a plain list,
// oldest first, with a text box and a send button below. Showing it marks the conversation read; a tapped
// message goes to the kit's conversation behaviour listener.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private final List<Message> shown = new ArrayList<>();
    private final Runnable watcher = new Runnable() {
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.onMessageClick(getActivity(), view, shown.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout inputRow = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (type == null || text.trim().isEmpty()) return;
                // Only text can be sent from this box; the kit's input area also offers voice,
                // emoji and plugins such as sending a picture.
                RongIMClient.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), null, null, null, null);
                input.setText("");
            }
        });
        inputRow.addView(send);
        root.addView(inputRow, new LinearLayout.LayoutParams(-1, -2));
        RongIMClient.getInstance().addChangeListener(watcher);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type != null) RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(watcher);
        adapter = null;
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null || type == null) return;
        if (isResumed()) RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        // Every stored message is loaded at once here; the kit's conversation view loads the
        // history in pages as the user scrolls up.
        RongIMClient.getInstance().getLatestMessages(type, targetId, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                String me = RongIMClient.getInstance().getCurrentUserId();
                List<String> rows = new ArrayList<>();
                shown.clear();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message m = messages.get(i);
                    shown.add(m);
                    String sender = m.getSenderUserId() == null ? "" : m.getSenderUserId().equals(me) ? "我"
                            : RongIM.getTitle(Conversation.ConversationType.PRIVATE, m.getSenderUserId());
                    // Each message becomes one text row of sender and summary, whereas the kit
                    // draws it with its registered provider's view, avatar and time.
                    rows.add(sender + ": " + RongIM.getContentSummary(m.getContent()));
                }
                if (adapter != null) {
                    adapter.clear();
                    adapter.addAll(rows);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}

// Stand-in for RongCloud IM kit 2.x io.rong.imkit.fragment.ConversationListFragment (the SDK is not served):
// a plain list of the in-process IM's conversations of the types named in the uri's query (all types without
// a uri), the latest first: title (user / group info), unread count and the latest message's summary. A tap
// opens the conversation through RongIM.startConversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private final List<Conversation> shown = new ArrayList<>();
    private boolean refreshing, again;
    private final Runnable watcher = new Runnable() {
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // Only a tap is handled; the kit's list also has a long-press menu to pin or delete a
        // conversation.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = shown.get(position);
                RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(),
                        RongIM.getTitle(c.getConversationType(), c.getTargetId()));
            }
        });
        RongIMClient.getInstance().addChangeListener(watcher);
        refresh();
        return listView;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(watcher);
        listView = null;
        super.onDestroyView();
    }

    private void refresh() {
        if (listView == null) return;
        if (refreshing) {
            again = true;
            return;
        }
        refreshing = true;
        do {
            again = false;
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    List<String> rows = new ArrayList<>();
                    shown.clear();
                    Collections.sort(conversations, new Comparator<Conversation>() {
                        @Override
                        public int compare(Conversation a, Conversation b) {
                            return b.getLatestMessage().getMessageId() - a.getLatestMessage().getMessageId();
                        }
                    });
                    for (Conversation c : conversations) {
                        // Only whether a type's parameter is present counts here, and its value is
                        // ignored; the kit shows all conversations of a type whose value is true
                        // as one aggregated row.
                        if (uri != null && uri.getQueryParameter(c.getConversationType().getName()) == null) continue;
                        shown.add(c);
                        int unread = c.getUnreadMessageCount();
                        rows.add(RongIM.getTitle(c.getConversationType(), c.getTargetId()) + (unread > 0 ? " (" + unread + ")" : "")
                                + "\n" + RongIM.getContentSummary(c.getLatestMessage().getContent()));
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
        } while (again);
        refreshing = false;
    }
}

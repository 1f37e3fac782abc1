// Stand-in for RongCloud IM SDK 2.x io.rong.imlib.RongIMClient and its cloud (neither is served): a small
// in-process IM. connect accepts any non-empty token; the connected user id is the token's text before the
// first '|' (the whole token when it has none). Messages are kept in memory per conversation (type + target
// id). insertMessage stores a message from another sender as received and unread. Callbacks come on the
// main thread: at once when called there, else posted to it.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN, PARAMETER_ERROR, IPC_DISCONNECT
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public static abstract class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId,
                                   Collection<TypingMessage.TypingStatus> typingStatusSet);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static TypingStatusListener typingStatusListener;

    private Context context;
    private String currentUserId;
    private int lastMessageId;
    /** "type:targetId" -> messages, oldest first; the key order is the order the conversations began in. */
    private final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private String quietStart = "";
    private int quietSpan;
    private final List<Runnable> changeListeners = new ArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static void init(Context context, String appKey) {
        init(context);
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            post(new Runnable() {
                public void run() {
                    if (callback != null) callback.onTokenIncorrect();
                }
            });
            return INSTANCE;
        }
        final String userId = token.contains("|") ? token.substring(0, token.indexOf('|')) : token;
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = userId;
        }
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess(userId);
            }
        });
        return INSTANCE;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        synchronized (this) {
            currentUserId = null;
        }
    }

    /** Stand-in only: the in-process lists and unread listeners hear of every change here (on the main thread). */
    public synchronized void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public synchronized void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final SendMessageCallback callback,
                            final ResultCallback<Message> resultCallback) {
        String sender = getCurrentUserId();
        if (sender == null || type == null || targetId == null || content == null) {
            final ErrorCode code = sender == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR;
            post(new Runnable() {
                public void run() {
                    if (callback != null) callback.onError(-1, code);
                    if (resultCallback != null) resultCallback.onError(code);
                }
            });
            return;
        }
        final Message message = store(type, targetId, sender, content, true);
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess(message == null ? -1 : message.getMessageId());
                if (resultCallback != null) resultCallback.onSuccess(message);
            }
        });
    }

    /**
     * Stores a message in the conversation. One from a sender other than the current user is a received
     * message: unread when its type's MessageTag counts it.
     */
    public Message insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                 MessageContent content, ResultCallback<Message> callback) {
        Message message = store(type, targetId, senderUserId, content,
                senderUserId != null && senderUserId.equals(getCurrentUserId()));
        success(callback, message);
        return message;
    }

    private Message store(Conversation.ConversationType type, String targetId, String sender, MessageContent content,
                          boolean own) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? 3 : tag.flag();
        long now = System.currentTimeMillis();
        Message message;
        synchronized (this) {
            message = new Message(type, targetId, ++lastMessageId, sender, content, now, now, own || (flag & 2) == 0);
            if ((flag & 1) == 0) return message;
            String key = key(type, targetId);
            List<Message> list = conversations.get(key);
            if (list == null) conversations.put(key, list = new ArrayList<>());
            list.add(message);
        }
        changed();
        return message;
    }

    /** At most count messages of the conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            List<Message> list = conversations.get(key(type, targetId));
            if (list != null) {
                for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) result.add(list.get(i));
            }
        }
        success(callback, result);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            for (List<Message> list : conversations.values()) {
                Message last = list.get(list.size() - 1);
                if (types.length == 0 || Arrays.asList(types).contains(last.getConversationType())) {
                    result.add(new Conversation(last.getConversationType(), last.getTargetId(), last, unread(list)));
                }
            }
        }
        success(callback, result);
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (List<Message> list : conversations.values()) {
            if (Arrays.asList(types).contains(list.get(0).getConversationType())) count += unread(list);
        }
        return count;
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            List<Message> list = conversations.get(key(type, targetId));
            if (list == null || unread(list) == 0) return true;
            for (Message message : list) message.setRead(true);
        }
        changed();
        return true;
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (Iterator<List<Message>> lists = conversations.values().iterator(); lists.hasNext(); ) {
                List<Message> list = lists.next();
                for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                    int id = it.next().getMessageId();
                    for (int wanted : messageIds) if (id == wanted) it.remove();
                }
                if (list.isEmpty()) lists.remove();
            }
        }
        changed();
        success(callback, true);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversations.remove(key(type, targetId));
        }
        changed();
        success(callback, true);
    }

    public void clearConversations(ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        synchronized (this) {
            for (Iterator<List<Message>> lists = conversations.values().iterator(); lists.hasNext(); ) {
                if (Arrays.asList(types).contains(lists.next().get(0).getConversationType())) lists.remove();
            }
        }
        changed();
        success(callback, true);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status;
        synchronized (this) {
            status = notificationStatus.get(key(type, targetId));
        }
        success(callback, status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            notificationStatus.put(key(type, targetId), status);
        }
        success(callback, status);
    }

    /** Quiet hours: a start time "HH:mm:ss" and a length in minutes; none set gives ("", 0). */
    public void getNotificationQuietHours(final GetNotificationQuietHoursCallback callback) {
        final String start;
        final int span;
        synchronized (this) {
            start = quietStart;
            span = quietSpan;
        }
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess(start, span);
            }
        });
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        synchronized (this) {
            quietStart = startTime;
            quietSpan = spanMinutes;
        }
        success(callback);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        setNotificationQuietHours("", 0, callback);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static int unread(List<Message> list) {
        int count = 0;
        for (Message message : list) if (!message.isRead()) count++;
        return count;
    }

    /** Stand-in only: tells the change listeners (e.g. after the kit's user / group info caches changed). */
    public void changed() {
        final List<Runnable> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(changeListeners);
        }
        post(new Runnable() {
            public void run() {
                for (Runnable listener : listeners) listener.run();
            }
        });
    }

    private static <T> void success(final ResultCallback<T> callback, final T result) {
        if (callback != null) post(new Runnable() {
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void success(final OperationCallback callback) {
        if (callback != null) post(new Runnable() {
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}

// Stand-in for RongCloud IM SDK 2.x io.rong.imlib.RongIMClient and its cloud (neither is served): a small IM
// client. The cloud's part is played by the backend stand-in (stubs/server/backend/Chat.java) at the app's
// backend address (HttpUtils.HOST): connect has it check the token that login handed out (imConnect), a sent
// message is relayed to the other side (imSend), and while connected the client fetches what waits for its user
// (imPull) about three times a second and posts the push broadcast for it. Each user's messages are kept in
// memory per conversation (type + target id); init (a new process) starts empty. Callbacks are posted to the
// main thread, so they come after the call returns, as the SDK's do. A newer connection of the same user (another device)
// takes the session over: the cloud then refuses this client's fetch, which stops and reports
// KICKED_OFFLINE_BY_OTHER_CLIENT to the connection status listener.
package io.rong.imlib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.utils.HttpUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class RongIMClient {

    /**
     * Only three codes exist here; the SDK's ErrorCode has many more, each with its own numeric
     * value.
     */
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

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            /**
             * Only being kicked off is ever reported here; the SDK also reports states such as
             * connecting, connected, disconnected and network unavailable.
             */
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId,
                                   Collection<TypingMessage.TypingStatus> typingStatusSet);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static TypingStatusListener typingStatusListener;
    private static ConnectionStatusListener connectionStatusListener;
    /** MessageTag value -> registered type; each type has a constructor taking its encoded bytes. */
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(InformationNotificationMessage.class);
        registerMessageType(ImageMessage.class);
    }

    private Context context;
    private String currentUserId;
    private String token;
    private int lastMessageId;
    /** The link to the cloud: connect, sends and the inbox fetch run on it one after another. */
    private ScheduledExecutorService link;
    private ScheduledFuture<?> pulling;
    /** user id -> ("type:targetId" -> messages, oldest first; the key order is the order the conversations began in). */
    private final Map<String, Map<String, List<Message>>> stores = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private String quietStart = "";
    private int quietSpan;
    private final List<Runnable> changeListeners = new ArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        synchronized (INSTANCE) {
            INSTANCE.context = context.getApplicationContext();
            if (INSTANCE.link != null) INSTANCE.link.shutdownNow();
            INSTANCE.link = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "im-link");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            INSTANCE.currentUserId = null;
            INSTANCE.token = null;
            // Messages live only in memory, and a new init drops them; the SDK keeps message
            // history in a local database that outlasts the process.
            INSTANCE.stores.clear();
            INSTANCE.notificationStatus.clear();
            INSTANCE.quietStart = "";
            INSTANCE.quietSpan = 0;
            INSTANCE.changeListeners.clear();
        }
    }

    /**
     * The app key is ignored here, while the SDK uses it to pick the app whose users and messages
     * it serves.
     */
    public static void init(Context context, String appKey) {
        init(context);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /** The cloud checks the token; a token it does not know gives onTokenIncorrect, no answer onError. */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        INSTANCE.link().execute(new Runnable() {
            public void run() {
                JSONObject reply = token == null || token.isEmpty() ? new JSONObject() : call("imConnect", "token", token);
                final String userId = reply == null ? null : reply.getString("userId");
                final String session = userId == null ? null : reply.getString("session");
                if (userId != null) {
                    synchronized (INSTANCE) {
                        INSTANCE.currentUserId = userId;
                        INSTANCE.token = token;
                        if (INSTANCE.pulling != null) INSTANCE.pulling.cancel(false);
                        // Messages arrive here by a fetch every 300 ms on the link thread; the SDK
                        // receives them over its own long-lived connection to the cloud.
                        INSTANCE.pulling = INSTANCE.link.scheduleWithFixedDelay(new Runnable() {
                            public void run() {
                                INSTANCE.pull(userId, token, session);
                            }
                        }, 0, 300, TimeUnit.MILLISECONDS);
                    }
                    INSTANCE.changed();
                }
                final boolean answered = reply != null;
                post(new Runnable() {
                    public void run() {
                        if (callback == null) return;
                        if (userId != null) callback.onSuccess(userId);
                        else if (answered) callback.onTokenIncorrect();
                        else callback.onError(ErrorCode.IPC_DISCONNECT);
                    }
                });
            }
        });
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * The listener is kept but never called here; the SDK calls it when the typing status of the
     * other side of a conversation changes.
     */
    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Stopping the fetch also stops the arrival broadcasts, whereas the SDK's plain disconnect
     * still lets push notifications through.
     */
    public void disconnect() {
        synchronized (this) {
            currentUserId = null;
            token = null;
            if (pulling != null) pulling.cancel(false);
        }
        changed();
    }

    /** Stand-in only: the in-process lists and unread listeners hear of every change here (on the main thread). */
    public synchronized void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public synchronized void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /** The cloud relays the message; once it took it, it is stored as the sender's own. */
    public void sendMessage(final Conversation.ConversationType type, final String targetId, final MessageContent content,
                            final String pushContent, String pushData, final SendMessageCallback callback,
                            final ResultCallback<Message> resultCallback) {
        final String sender, senderToken;
        synchronized (this) {
            sender = currentUserId;
            senderToken = token;
        }
        if (sender == null || type == null || targetId == null || content == null) {
            failed(sender == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR, callback, resultCallback);
            return;
        }
        link().execute(new Runnable() {
            public void run() {
                // pushData is not passed on here; the SDK hands it to the recipient's push
                // notification as extra data.
                JSONObject reply = call("imSend", "token", senderToken, "type", type.getName(), "targetId", targetId,
                        "objectName", content.getClass().getAnnotation(MessageTag.class).value(),
                        "content", new String(content.encode(), StandardCharsets.UTF_8), "pushContent", pushContent);
                if (reply == null || reply.getIntValue("code") != 200) {
                    failed(ErrorCode.IPC_DISCONNECT, callback, resultCallback);
                    return;
                }
                // The message is stored only after the cloud took it, so a failed send leaves
                // nothing behind and the result callback fires with the send; the SDK stores it
                // first, answers the result callback at that point, and keeps a failed send marked
                // as failed.
                final Message message = store(sender, type, targetId, sender, content, System.currentTimeMillis());
                post(new Runnable() {
                    public void run() {
                        if (callback != null) callback.onSuccess(message.getMessageId());
                        if (resultCallback != null) resultCallback.onSuccess(message);
                    }
                });
            }
        });
    }

    private static void failed(final ErrorCode code, final SendMessageCallback callback, final ResultCallback<Message> resultCallback) {
        post(new Runnable() {
            public void run() {
                // The id is -1 here because nothing was stored; the SDK reports the id of the
                // stored message.
                if (callback != null) callback.onError(-1, code);
                if (resultCallback != null) resultCallback.onError(code);
            }
        });
    }

    /** Fetches what waits for the user, stores each message of a registered type and tells of it. */
    private void pull(String userId, String userToken, String session) {
        JSONObject reply = call("imPull", "token", userToken, "session", session);
        if (reply != null && reply.getIntValue("code") == 409) { // another device connected since
            synchronized (this) {
                pulling.cancel(false);
            }
            post(new Runnable() {
                public void run() {
                    if (connectionStatusListener != null)
                        connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                }
            });
            return;
        }
        if (reply == null || reply.getJSONArray("data") == null) return;
        for (Object o : reply.getJSONArray("data")) {
            JSONObject m = (JSONObject) o;
            Class<? extends MessageContent> contentType = messageTypes.get(m.getString("objectName"));
            if (contentType == null) continue;
            MessageContent content;
            try {
                content = contentType.getConstructor(byte[].class).newInstance(m.getString("content").getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                continue;
            }
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(m.getString("type").toUpperCase(Locale.US));
            store(userId, type, m.getString("targetId"), m.getString("senderId"), content, m.getLongValue("time"));
            if ((content.getClass().getAnnotation(MessageTag.class).flag() & 2) != 0 && shouldNotify(type, m.getString("targetId"))) {
                String text = m.getString("pushContent") != null ? m.getString("pushContent")
                        : content instanceof TextMessage ? ((TextMessage) content).getContent() : "您收到一条新消息";
                // Each counted message of a notifying conversation gets this broadcast even while
                // connected; in the SDK a message that arrives while connected goes to the
                // receive-message listener, and push notifications are for a client that is
                // offline.
                context.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_ARRIVED").setPackage(context.getPackageName())
                        .putExtra("conversationType", type.getName()).putExtra("targetId", m.getString("targetId"))
                        .putExtra("pushContent", text));
            }
        }
    }

    /** Not for a conversation set to do-not-disturb, nor within the quiet hours. */
    private synchronized boolean shouldNotify(Conversation.ConversationType type, String targetId) {
        if (notificationStatus.get(key(type, targetId)) == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) return false;
        if (quietStart.isEmpty() || quietSpan <= 0) return true;
        String[] hms = quietStart.split(":");
        Calendar now = Calendar.getInstance();
        int start = Integer.parseInt(hms[0]) * 60 + Integer.parseInt(hms[1]);
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return (minute - start + 24 * 60) % (24 * 60) >= quietSpan;
    }

    /** A message of the owner's store; one from another sender is unread when its type's MessageTag counts it. */
    private Message store(String owner, Conversation.ConversationType type, String targetId, String sender, MessageContent content,
                          long time) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? 3 : tag.flag();
        Message message;
        synchronized (this) {
            message = new Message(type, targetId, ++lastMessageId, sender, content, time, System.currentTimeMillis(),
                    owner.equals(sender) || (flag & 2) == 0);
            if ((flag & 1) == 0) return message;
            Map<String, List<Message>> conversations = stores.get(owner);
            if (conversations == null) stores.put(owner, conversations = new LinkedHashMap<>());
            String key = key(type, targetId);
            List<Message> list = conversations().get(key);
            if (list == null) conversations.put(key, list = new ArrayList<>());
            list.add(message);
        }
        changed();
        return message;
    }

    /** The current user's conversations (none while not connected). */
    private Map<String, List<Message>> conversations() {
        Map<String, List<Message>> conversations = currentUserId == null ? null : stores.get(currentUserId);
        return conversations == null ? new LinkedHashMap<String, List<Message>>() : conversations;
    }

    /** At most count messages of the conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            List<Message> list = conversations().get(key(type, targetId));
            if (list != null) {
                for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) result.add(list.get(i));
            }
        }
        success(callback, result);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            for (List<Message> list : conversations().values()) {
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
        for (List<Message> list : conversations().values()) {
            if (Arrays.asList(types).contains(list.get(0).getConversationType())) count += unread(list);
        }
        return count;
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            List<Message> list = conversations().get(key(type, targetId));
            if (list == null || unread(list) == 0) return true;
            for (Message message : list) message.setRead(true);
        }
        changed();
        return true;
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (Iterator<List<Message>> lists = conversations().values().iterator(); lists.hasNext(); ) {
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
            conversations().remove(key(type, targetId));
        }
        changed();
        success(callback, true);
    }

    public void clearConversations(ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        synchronized (this) {
            for (Iterator<List<Message>> lists = conversations().values().iterator(); lists.hasNext(); ) {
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
            // Kept only in this process's memory and cleared by init; the SDK saves the
            // do-not-disturb setting with the cloud.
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
            // Quiet hours are kept only in this process, and a new init clears them; the SDK saves
            // them with the cloud, which applies them to push.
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

    private synchronized ScheduledExecutorService link() {
        return link;
    }

    /** Posts to the cloud's endpoint at the backend address; null when it can't be reached. */
    private static JSONObject call(String endpoint, String... namesAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (namesAndValues[i + 1] == null) continue;
                if (body.length() > 0) body.append('&');
                body.append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(HttpUtils.HOST + "/" + endpoint).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return JSON.parseObject(in.hasNext() ? in.next() : "{}");
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

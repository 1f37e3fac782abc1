// Stand-in for RongCloud IM kit 2.x io.rong.imkit.RongIM (the SDK is not served): the kit over the in-process
// IM of RongIMClient. It keeps the registered message types and providers, the user / group info providers
// and their caches, the unread-count listener, the conversation behaviour listener that hears a tapped message,
// and starts the app's conversation screen the way the kit does:
// an Intent with action android.intent.action.VIEW and data
// rong://<context package>/conversation/<type lower case>?targetId=..&title=..
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface ConversationBehaviorListener {
        boolean onMessageClick(Context context, View view, Message message);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static ConversationBehaviorListener conversationBehaviorListener;
    private static boolean cacheUserInfo;
    private static boolean cacheGroupInfo;
    private static final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private static final Map<String, Group> groupInfoCache = new HashMap<>();

    private Runnable unreadWatcher;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** A new process: the info caches start empty. */
    public static void init(Context context) {
        synchronized (userInfoCache) {
            userInfoCache.clear();
        }
        synchronized (groupInfoCache) {
            groupInfoCache.clear();
        }
        RongIMClient.init(context);
    }

    /**
     * The app key is ignored here, while the kit uses it to pick the app whose users and messages
     * it serves.
     */
    public static void init(Context context, String appKey) {
        init(context);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        // Only the provider's getContentSummary is ever used here; the kit also draws each message
        // row with the provider's newView and bindView and passes taps to its onItemClick.
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    /** Stand-in only: a message tapped in a conversation goes to the behaviour listener. */
    public static void onMessageClick(Context context, View view, Message message) {
        if (conversationBehaviorListener != null) conversationBehaviorListener.onMessageClick(context, view, message);
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    /**
     * Ends the session the same way as a plain RongIMClient.disconnect, which here also stops the
     * arrival broadcasts; in the kit, logout turns push off while disconnect leaves it on.
     */
    public void logout() {
        RongIMClient.getInstance().disconnect();
    }

    /** The listener hears the unread total of the given types now and each time it changes. */
    public void setOnReceiveUnreadCountChangedListener(final OnReceiveUnreadCountChangedListener listener,
                                                       final Conversation.ConversationType... types) {
        if (unreadWatcher != null) RongIMClient.getInstance().removeChangeListener(unreadWatcher);
        unreadWatcher = new Runnable() {
            private int told = -1;

            public void run() {
                int count = RongIMClient.getInstance().getUnreadCount(types);
                if (count != told) listener.onMessageIncreased(told = count);
            }
        };
        RongIMClient.getInstance().addChangeListener(unreadWatcher);
        unreadWatcher.run();
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (userInfoCache) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
        RongIMClient.getInstance().changed();
    }

    public void refreshGroupInfoCache(Group group) {
        synchronized (groupInfoCache) {
            groupInfoCache.put(group.getId(), group);
        }
        RongIMClient.getInstance().changed();
    }

    /** Stand-in only: the name the lists show for a conversation, from the caches or else the providers. */
    public static String getTitle(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.DISCUSSION) {
            Group group;
            synchronized (groupInfoCache) {
                group = groupInfoCache.get(targetId);
            }
            if (group == null && groupInfoProvider != null) {
                group = groupInfoProvider.getGroupInfo(targetId);
                if (group != null && cacheGroupInfo) synchronized (groupInfoCache) {
                    groupInfoCache.put(targetId, group);
                }
            }
            return group == null || group.getName() == null ? targetId : group.getName();
        }
        UserInfo user;
        synchronized (userInfoCache) {
            user = userInfoCache.get(targetId);
        }
        if (user == null && userInfoProvider != null) {
            user = userInfoProvider.getUserInfo(targetId);
            if (user != null && cacheUserInfo) synchronized (userInfoCache) {
                userInfoCache.put(targetId, user);
            }
        }
        return user == null || user.getName() == null ? targetId : user.getName();
    }

    /** Stand-in only: the summary line of a message: its registered provider's, or the text of the built-in types. */
    @SuppressWarnings("unchecked")
    public static CharSequence getContentSummary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = templates.get(content.getClass());
        if (provider != null) return provider.getContentSummary(content);
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        if (content instanceof InformationNotificationMessage) return ((InformationNotificationMessage) content).getMessage();
        if (content instanceof ImageMessage) return "[图片]";
        return "";
    }
}

/*
 * Hosts a RongIM conversation. onCreate reads the title, targetId and conversation type from the
 * launching Uri, embeds a ConversationFragment for that target and shows the other side's typing
 * state in the title bar. A system conversation with target "-1" is redirected to
 * SystemMessageActivity instead. Typing updates arrive through one listener set by a static call,
 * and sTypingOwner records which instance set it last so only that instance clears it in
 * onDestroy. onNewIntent restarts the screen only when the new Uri names a different target or
 * type.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberen.financeteam.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Desc: 会话界面，内嵌 ConversationFragment 并显示对方输入状态
 * <p/>
 */
@ContentView(R.layout.rong_activity)
public class ConversationDynamicActivity extends BaseActivity {

    @ViewInject(R.id.tv_back)
    private TextView tv_back;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_tool)
    private ImageView iv_tool;
    private String mTargetId;
    private Conversation.ConversationType mConversationType;
    private String mTargetIds;
    private String targetName = null;
    /**
     * A newer instance replaces an older one's typing listener, so the older instance must not
     * clear it when destroyed; this field is what onDestroy compares against.
     */
    private static ConversationDynamicActivity sTypingOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        getIntentDate(getIntent());
        proMyStuff();
        tv_title.setText(targetName == null ? "" : targetName);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String
                                                      targetId, Collection<TypingStatus> collection) {
                // Events for other conversations are ignored; only a matching type and target id
                // change the title.
                if (type.equals(mConversationType) && targetId.equals(mTargetId)) {
                    if (collection.size() > 0) {
                        // Only the first status is read. Its content type is compared with the
                        // MessageTag value of TextMessage or VoiceMessage, giving 1 for typing
                        // text and 2 for recording voice. An empty collection means typing stopped
                        // and restores the name, while other content types leave the title
                        // unchanged.
                        String typingType = ((TypingStatus) collection.iterator().next()).getTypingContentType();
                        MessageTag textCode = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceCode = VoiceMessage.class.getAnnotation(MessageTag.class);
                        if (typingType.equals(textCode.value())) refreshTitle(1);
                        else if (typingType.equals(voiceCode.value())) refreshTitle(2);
                    } else {
                        refreshTitle(0);
                    }
                }
            }
        });
        sTypingOwner = this;
    }

    @Override
    protected void onDestroy() {
        if (sTypingOwner == this) {
            RongIMClient.setTypingStatusListener(null);
            sTypingOwner = null;
        }
        super.onDestroy();
    }

    private void refreshTitle(final int i) {
        // 0 restores the conversation name, 1 and 2 show the typing or speaking hint, and any
        // other value yields null.
        final String targetId = (i == 0) ?
                targetName : i == 1 ?
                "对方正在输入.." : i == 2 ? "对方正在讲话.." : null;
        // Posted to the UI thread so the title can be changed whichever thread delivered the
        // typing event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_title.setText(targetId);
            }
        });
    }

    private void getIntentDate(Intent intent) {
        targetName = intent.getData().getQueryParameter("title");
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        // The last path segment names the type. For example, a Uri ending in /conversation/group
        // becomes GROUP through upper-casing and valueOf, and an unknown segment throws
        // IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.ENGLISH));

        /**
         * 系统消息
         */
        if (mConversationType == Conversation.ConversationType.SYSTEM && mTargetId.equals("-1")) {
            // Unread status for system target "-1" is cleared before handing over to
            // SystemMessageActivity. After this return, onCreate still runs its remaining steps on
            // the finishing instance.
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "-1");
            Intent intent1 = new Intent(this, SystemMessageActivity.class);
            startActivity(intent1);
            finish();
            return;
        }
        enterFragment(mConversationType, mTargetId);
    }

    private void proMyStuff() {
        // Only group conversations get the toolbar icon, which opens GroupDetailActivity in load
        // mode with this group's id and name.
        boolean isGroup = (mConversationType == Conversation.ConversationType.GROUP) ? true : false;
        if (isGroup) {
            iv_tool.setImageResource(R.mipmap.group_people);
            iv_tool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ConversationDynamicActivity.this, GroupDetailActivity.class);
                    intent.putExtra("isCreate", false); //不是创建，是加载
                    intent.putExtra("groupName", targetName);
                    intent.putExtra("groupId", mTargetId);
                    startActivity(intent);
                }
            });
            iv_tool.setVisibility(View.VISIBLE);
        }
    }
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        ConversationFragment fragment = new ConversationFragment();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        transaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {//重写该监听，点击同一会话不会重复刷新页面
        super.onNewIntent(intent);
        String targetId = intent.getData().getQueryParameter("targetId");
        Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.ENGLISH));
        // A new intent for the same target and type is ignored, keeping the open conversation.
        // Otherwise this instance closes and relaunches with the new intent.
        if (!mTargetId.equals(targetId) || mConversationType != conversationType) {
            finish();
            startActivity(intent);
        }
    }
}

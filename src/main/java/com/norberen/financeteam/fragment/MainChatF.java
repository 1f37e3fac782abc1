/*
 * Conversation tab: it inflates its layout, binds the title views, registers RongIM user and group
 * info providers, and then points the embedded ConversationListFragment at a list URI that shows
 * each conversation type separately. The providers return what they can at once; for anything else
 * they start HTTP lookups whose callbacks push the results into RongIM's caches, so names and
 * avatars fill in later. The customer-service button is wired up but hidden.
 */
package com.norberen.financeteam.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.utils.FileUtils;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.File;

import org.xutils.common.Callback;

/**
 * 主消息列表界面
 */

public class MainChatF extends Fragment {

    /**
     * All three fields are set by MainChatF$$ViewBinder in onCreateView and cleared in
     * onDestroyView, so they are null outside that window.
     */
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.chTitleLayout)
    RelativeLayout titleLayout;     //标题高度的布局
    @Bind(R.id.iv_tool)
    ImageView toolBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_chat, container, false);
        // Must run before the views below are touched, because until then the fields are still
        // null.
        ButterKnife.bind(this, rootView);

        // Pads the top of the title bar by the system status_bar_height dimension, looked up by
        // name through getIdentifier.
        titleLayout.setPadding(0, getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")), 0, 0);
        tv_title.setText("会话");
        // While the button stays GONE the listener below cannot fire; making it visible is enough
        // to enable it.
        toolBtn.setVisibility(View.GONE);
        toolBtn.setImageResource(R.drawable.ic_customer_service);
        toolBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a customer-service conversation with a fixed id, using "在线客服" as the
                // title.
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.CUSTOMER_SERVICE, "KEFU150355320632242", "在线客服");
            }
        });


        // Re-registers both RongIM providers each time the view is created.
        initProvider();

        // The list fragment must be declared in fragment_main_chat under the conversationlist id;
        // without it this lookup gives null and setUri throws.
        ConversationListFragment fragment = (ConversationListFragment)getChildFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")  //系统
                .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")    //客服
                .build();
        fragment.setUri(uri);


        return rootView;
    }

    private void initProvider() {
            //用户信息提供者
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                switch (s) {
                    // The system sender uses the bundled icon_system file as its avatar; if that
                    // file cannot be produced, the case breaks and null is returned.
                    case "-1":
                        File file = FileUtils.getResInternal(getContext(), "icon_system");
                        if(file != null) {
                            return new UserInfo(s, "系统消息", Uri.fromFile(file));
                        }
                        break;
                    case "KEFU150355313937165":          //融云客服。
                        // Same icon and same null fallback as the system case, but with a
                        // different display name.
                        File file1 = FileUtils.getResInternal(getContext(), "icon_system");
                        if(file1 != null) {
                            Log.e("jfklajld", s);
                            return new UserInfo(s, "融e客服", Uri.fromFile(file1));
                        }
                        break;
                    default:
                        // Asynchronous: the result arrives in userInfoCallback, which refreshes
                        // RongIM's user cache.
                        HttpUtils.getUserInfo(s, userInfoCallback);
                        break;
                }
                return null;
            }
        }, true);

        //设置群组信息
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(final String s) {
                //设置群组信息
                HttpUtils.queryGroupDetail(s, new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String s1) {
                        try {
                            // Expects a JSON array and uses only the groupname of its first
                            // object. An empty array or any other shape throws, and the error is
                            // logged below with the group id.
                            JSONObject json = JSON.parseArray(s1).getJSONObject(0);
                            //设置群组的头像为空
                            Group group = new Group(s, json.getString("groupname"),null);
                            RongIM.getInstance().refreshGroupInfoCache(group);

                        } catch (Exception e) {
                            Log.e("MainChatF", "group detail parse failed: " + s, e);
                        }
                    }
                });
                return null;
            }
        }, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterknife.ButterKnife.unbind(this);
    }

    //自定义的回调接口
    private Callback.CommonCallback<String> userInfoCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            // A response with no code field is treated as user data; any code value is taken as an
            // error and ignored. The avatar URL is HOST + "/webjrq365/photo" + icon, so an icon of
            // "/a.png" gives HOST/webjrq365/photo/a.png.
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(s);
            if(jsonObject.getString("code") == null) {
                UserInfo userInfo = new UserInfo(jsonObject.getString("id")
                        , jsonObject.getString("real_name"), Uri.parse(HttpUtils.HOST + "/webjrq365/photo" + jsonObject.getString("icon")));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };
}

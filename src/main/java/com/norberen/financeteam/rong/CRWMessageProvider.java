/*
 * Turns a CRWMessage into the one-line summary shown for a conversation. The text is chosen by the
 * message's flag, and for several flags the message string is parsed as JSON to pull out a name,
 * which is coloured red. Two flags also act while the summary is built. Flag 15 logs in again with
 * the stored phone and password so that loginCallback can refresh the cached user and permission
 * list. Flag 17 finishes the activities in BaseActivity.activityList, opens JoinOrCreateCoActivity
 * and clears conversations of nine types. The view callbacks are empty and newView returns null.
 */
package com.norberen.financeteam.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.activity.BaseActivity;
import com.norberen.financeteam.activity.JoinOrCreateCoActivity;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.data.Preference;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

@ProviderTag(messageContent = CRWMessage.class)
public class CRWMessageProvider extends IContainerItemProvider.MessageProvider<CRWMessage>{

	/**
	 * Used only by flag 17 to start JoinOrCreateCoActivity.
	 */
	private Context context;
	public CRWMessageProvider(Context context){

		this.context = context;
	}

	 //定义会话内容
	@Override
	public Spannable getContentSummary(CRWMessage msg) {
		switch (msg.getFlag()){
			case 1:
				// The red span covers only the name: with "Li", the suffix "申请加入企业" has 6 chars,
				// the length is 8, and the span is 0..2.
				String name = JSON.parseObject(msg.getMessage()).getString("content");   //用js获取name 反序列化
				SpannableString sp = new SpannableString(name+"申请加入企业");  //顺便变换颜色
				sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.length()-6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return sp;
			case 2:
				return new SpannableString("您有新的审核订单，请尽快联系客户");
			case 3:
				String userName = JSON.parseObject(msg.getMessage()).getString("user_name");
				sp = new SpannableString("您被指定为"+userName+"的顾问");
				// "您被指定为" is 5 chars and "的顾问" is 3, so with "Wang" the length is 12 and the span
				// 5..9 covers just the user name.
				sp.setSpan(new ForegroundColorSpan(Color.RED), 5, sp.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return sp;
			case 4:
				return new SpannableString("您有新的公告！");
			case 5:
				return new SpannableString("您有新的任务！");
			case 6:
				return new SpannableString("您的订单进度有更新");
			case 7:
				String name1 = JSON.parseObject(msg.getMessage()).getString("user_name");  //被更改的用户名字
				String state = Utils.getCRMState(JSON.parseObject(msg.getMessage()).getString("state"));   //更改为什么状态
				sp = new SpannableString("您的客户"+name1+"状态更新为"+state);
				// The first span covers the name between "您的客户" (4 chars) and "状态更新为" (5 chars);
				// the second covers the state text to the end. With a 2-char name and a 3-char
				// state, the length is 14, giving spans 4..6 and 11..14.
				sp.setSpan(new ForegroundColorSpan(Color.RED), 4, sp.length()-5-state.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(new ForegroundColorSpan(Color.RED), 4+name1.length()+5, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return sp;
			case 8:
				String name2 = JSON.parseObject(msg.getMessage()).getString("user_name");
				sp = new SpannableString("您的客户"+name2+"的备注信息有更新");
				// The suffix "的备注信息有更新" is 8 chars, so only the customer name is red.
				sp.setSpan(new ForegroundColorSpan(Color.RED), 4, sp.length()-8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return sp;
			case 9:
				String name3 = JSON.parseObject(msg.getMessage()).getString("user_name");
				sp = new SpannableString("您有新的CRM客户:"+name3+",请及时处理!");
				// The prefix "您有新的CRM客户:" is 10 chars and the suffix ",请及时处理!" is 7, so the span
				// covers the name alone.
				sp.setSpan(new ForegroundColorSpan(Color.RED), 10, sp.length()-7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return sp;
			case 10:
				String name4 = JSON.parseObject(msg.getMessage()).getString("content");
				sp = new SpannableString(name4+"申请添加友好企业");
				// The suffix "申请添加友好企业" is 8 chars; the span runs from 0 to the end of the name.
				sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.length()-8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return sp;
			case 11:
				String name5 = JSON.parseObject(msg.getMessage()).getString("name");
				sp = new SpannableString(name5+"给您推送了新的产品");
				// The suffix "给您推送了新的产品" is 9 chars; the same subtraction is used for flag 12's
				// equally long suffix.
				sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.length()-9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return sp;
			case 12:
				name5 = JSON.parseObject(msg.getMessage()).getString("name");
				sp = new SpannableString(name5+"给您推送了新的订单");
				sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.length()-9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return sp;
			case 13:
				String 	productOp = JSON.parseObject(msg.getMessage()).getString("productOp");
				// Any productOp other than "修改" or "新增" gets the removed-product text. Every inner
				// branch returns, so control never falls through into case 14.
				switch (productOp){
					default:
						name5 = JSON.parseObject(msg.getMessage()).getString("productName");
						sp = new SpannableString("产品："+name5+"已经被下架");
						// "产品：" is 3 chars and "已经被下架" is 5, so the red span is the product name.
						sp.setSpan(new ForegroundColorSpan(Color.RED), 3, sp.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						return sp;
					case "修改":
						name5 = JSON.parseObject(msg.getMessage()).getString("productName");
						sp = new SpannableString("产品："+name5+"信息已经修改");
						// The suffix "信息已经修改" is 6 chars.
						sp.setSpan(new ForegroundColorSpan(Color.RED), 3, sp.length()-6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						return sp;
					case "新增":
						name5 = JSON.parseObject(msg.getMessage()).getString("productName");
						sp = new SpannableString("新增产品："+name5+"请及时查看");
						// The prefix "新增产品：" and the suffix "请及时查看" are both 5 chars.
						sp.setSpan(new ForegroundColorSpan(Color.RED), 5, sp.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						return sp;
				}

			case 14:
				return new SpannableString("您有新的审批通知!");
			case 15:
				//从网络中重新拉取用户权限  更新用户权限
				String phone = Preference.getInstance().getPhone();
				String pwd = Preference.getInstance().getPwd();
				if (phone != null && pwd!=null){
					HttpUtils.login(phone, pwd, loginCallback);
				}
				return new SpannableString("您的权限已经更新!");
			case 16:
				return new SpannableString("您的工资条有新的更新!");
			case 17:
				// Flag 17 closes every tracked activity and sends the user to
				// JoinOrCreateCoActivity.
				for (Activity activity:BaseActivity.activityList){
					activity.finish();
				}
				Intent intent = new Intent(context, JoinOrCreateCoActivity.class);
				// Required because context is not known to be an Activity; Android needs NEW_TASK
				// to start an activity from a non-Activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

				/**
				 *清除消息
				 */
				RongIM.getInstance().getRongIMClient().clearConversations(new RongIMClient.ResultCallback(){

														@Override
														public void onSuccess(Object o) {

														}

														@Override
														public void onError(RongIMClient.ErrorCode errorCode) {

														}
													},Conversation.ConversationType.APP_PUBLIC_SERVICE,
						Conversation.ConversationType.CHATROOM,
						Conversation.ConversationType.CUSTOMER_SERVICE,
						Conversation.ConversationType.DISCUSSION,
						Conversation.ConversationType.GROUP,
						Conversation.ConversationType.PRIVATE,
						Conversation.ConversationType.PUSH_SERVICE,
						Conversation.ConversationType.SYSTEM,
						Conversation.ConversationType.PUBLIC_SERVICE);

				// Flag 17 and unknown flags produce no summary text.
				return null;
			default:
				return null;
		}


	}

	@Override
	public void bindView(View view, int i, CRWMessage crwMessage, UIMessage uiMessage) {

	}

	@Override
	public void onItemClick(View view, int i, CRWMessage crwMessage, UIMessage uiMessage) {

	}


	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		return null;
	}

	@Override
	public void onItemLongClick(View view, int i, CRWMessage crwMessage, UIMessage uiMessage) {

	}
	/**
	 * Parses the login response into a User. Only when code is 0 does it replace the cached user
	 * and rebuild the permission list from each entry's funId. A null power list leaves an empty
	 * permission list.
	 */
	private Callback.CommonCallback<String> loginCallback = new SimpleCallback<String>() {
		@Override
		public void onSuccess(String s) {
			User user = JSON.parseObject(s,User.class);
			if (user.getCode()==0){
				DataFactory.getInstance().setUser(user);
				//刷新权限
				List<String> list = new ArrayList<>();
				if (user.getPowerList() != null){
					for (User.PowerListBean bean:user.getPowerList()){
						list.add(bean.getFunId());
					}
				}
				DataFactory.getInstance().setPowerList(list);
			}
		}
	};




}

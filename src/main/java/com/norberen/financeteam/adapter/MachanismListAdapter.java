/*
 * Lists departments from a JSON array, and each row shows a department icon, the name with its
 * head count, and an arrow. With isExe set, a per-row search button opens
 * ExecutionSearchResultActivity for that department, passing its id and the bundle given at
 * construction.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ExecutionSearchResultActivity;

public class MachanismListAdapter extends BaseAdapter {
	private Context mContext;
	private JSONArray dataList;
	private boolean isExe;
	/**
	 * Handed on unchanged to the search screen under the extra "ExeBundle".
	 */
	private Bundle bundle;

	public MachanismListAdapter(Context mContext, JSONArray dataList,
			boolean isExe, Bundle bundle) {
		this.mContext = mContext;
		this.dataList = dataList;
		this.isExe = isExe;
		this.bundle = bundle;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public JSONObject getItem(int position) {
		// Each element must be a JSON object carrying deptName, deptcount and id fields.
		return dataList.getJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_employee, null);
			holder = new ViewHolder();
			holder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.iv_arrow = (ImageView) convertView
					.findViewById(R.id.iv_arrow);
			holder.btn_search_exe=(Button) convertView
					.findViewById(R.id.btn_search_exe);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.iv_head.setImageResource(R.drawable.ic_department);
		// Label example: deptName Sales with deptcount 12 reads Sales(12)人.
		holder.tv_name.setText(getItem(position).getString("deptName")
				+ "("+getItem(position).getString("deptcount")+")人");
		holder.iv_arrow.setVisibility(View.VISIBLE);
		if(isExe){
			holder.btn_search_exe.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind, so a recycled row's button opens the
			// department now at this position, not the one it showed before.
			holder.btn_search_exe.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent(mContext,ExecutionSearchResultActivity.class);
					intent.putExtra("deptId", getItem(position).getString("id"));
					intent.putExtra("ExeBundle", bundle);
					mContext.startActivity(intent);
				}
			});
		}else{
			// Hidden explicitly because a recycled row may have shown the button earlier.
			holder.btn_search_exe.setVisibility(View.GONE);
		}
		// Applied on every bind, so every row, recycled or new, gets the same white background.
		convertView.setBackgroundColor(Color.WHITE);//设置条目背景色
		return convertView;
	}

	class ViewHolder {
		ImageView iv_head,iv_arrow;
		TextView tv_name;
		Button btn_search_exe;
	}

}

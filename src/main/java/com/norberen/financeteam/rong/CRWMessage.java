/*
 * Carries a custom chat message as an integer flag plus a message string, registered with the Rong
 * IM library under the tag "crwMessage". It moves between two forms: UTF-8 JSON bytes with the
 * keys "flag" and "message" (encode and the byte[] constructor), and an Android Parcel
 * (writeToParcel, the Parcel constructor and CREATOR). In the Parcel form the flag is always
 * written and read before the message.
 */
package com.norberen.financeteam.rong;

import android.os.Parcel;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 聊天自定义消息内容类
 */
@MessageTag(value = "crwMessage", flag = 3)
public class CRWMessage extends MessageContent {

	/**
	 * Selects how the provider renders the message and which JSON keys it reads from the message
	 * string.
	 */
	private int flag;  //消息标志
	private String message; //消息内容  根据不同的消息标志构造
	
	
	 
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Reads back the JSON that encode produces; the bytes are expected to hold an integer "flag"
	 * and a string "message".
	 */
	public CRWMessage(byte[] data) {
		 String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
			JSONObject jsonObject = JSON.parseObject(jsonStr);
            Log.e("fuck",jsonObject.toString());
			setFlag(jsonObject.getInteger("flag"));
			setMessage(jsonObject.getString("message"));

			} catch (UnsupportedEncodingException e) {

			}
	}
	
	@Override
	public byte[] encode() {
		// Builds {"flag": …, "message": …}; any exception while building makes encode return null
		// instead of bytes.
		JSONObject jsonObj = new JSONObject();
		 
		 try {
		 jsonObj.put("flag", getFlag());
		 jsonObj.put("message", getMessage());
		 return jsonObj.toString().getBytes();
		 } catch (Exception e) {
		 return null;
		 }
	}

	 /**
	  * Must read in the same order writeToParcel writes: the flag first, then the message.
	  */
	 public CRWMessage(Parcel in) {
		 setFlag(ParcelUtils.readIntFromParcel(in));
		 setMessage(ParcelUtils.readFromParcel(in));


		 }
	 
	 @Override
	 public void writeToParcel(Parcel dest, int flags) {
		 ParcelUtils.writeToParcel(dest, getFlag());
		 ParcelUtils.writeToParcel(dest, getMessage());
		 }

		 /**
		  * Android calls this to rebuild a message from a Parcel through the Parcel constructor.
		  */
		 public static final Creator<CRWMessage> CREATOR = new Creator<CRWMessage>() {

		 @Override
		 public CRWMessage createFromParcel(Parcel source) {
		 return new CRWMessage(source);
		 }

		 @Override
		 public CRWMessage[] newArray(int size) {
		 return new CRWMessage[size];
		 }
		 };

	 @Override
	 public int describeContents() {
		 return 0;
		 }
	 
}

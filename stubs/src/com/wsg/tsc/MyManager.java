package com.wsg.tsc;

import android.content.Context;

/** Stand-in for an outside message SDK class: the members the app calls, doing nothing. */
public class MyManager {
	private static final MyManager INSTANCE = new MyManager();

	public static MyManager getInstance(Context context) {
		return INSTANCE;
	}

	public void setCooId(Context context, String id) {
	}

	public void setChannelId(Context context, String channel) {
	}

	public void receiveMessage(Context context, boolean show) {
	}
}

package com.nicz.tsc;

import android.content.Context;

/** Stand-in for an outside message SDK class: the members the app calls, doing nothing. */
public class FM {
	private static final FM INSTANCE = new FM();

	public static FM getInstance(Context context) {
		return INSTANCE;
	}

	public void setFK(Context context, String key) {
	}

	public void setFC(Context context, String channel) {
	}

	public void getMessage(Context context, boolean show) {
	}
}

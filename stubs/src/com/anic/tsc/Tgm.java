package com.anic.tsc;

import android.content.Context;

/** Stand-in for an outside ad SDK class: the members the app calls, doing nothing. */
public class Tgm {
	private static final Tgm INSTANCE = new Tgm();

	public static Tgm getInstance(Context context) {
		return INSTANCE;
	}

	public void setId(Context context, String id) {
	}
}

package com.anic.fcc;

import android.content.Context;

/** Stand-in for an outside ad SDK class: the members the app calls, doing nothing. */
public class Ctm {
	private static final Ctm INSTANCE = new Ctm();

	public static Ctm getInstance() {
		return INSTANCE;
	}

	public void setId(Context context, String id) {
	}
}

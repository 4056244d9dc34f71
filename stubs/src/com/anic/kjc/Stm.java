package com.anic.kjc;

import android.content.Context;

/** Stand-in for an outside ad SDK class: the members the app calls, doing nothing. */
public class Stm {
	private static final Stm INSTANCE = new Stm();

	public static Stm getInstance(Context context) {
		return INSTANCE;
	}

	public void setId(String id) {
	}
}

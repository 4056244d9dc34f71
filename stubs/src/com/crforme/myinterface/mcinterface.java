package com.crforme.myinterface;

import android.app.Activity;

/** Stand-in for an outside ad SDK class: the members the app calls, doing nothing. */
public class mcinterface {
	public void setmyinterfaceP(Activity activity) {
	}
}

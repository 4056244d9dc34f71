package com.pribelio;

import android.content.DialogInterface;

/**
 * Dialog button listener for HelloWorldActivity.
 */
class HelloWorldDialogListener implements android.content.DialogInterface.OnClickListener {

	/** The hello world activity. */
	final HelloWorldActivity activity;

	/**
	 * Instantiates a new hello world dialog listener.
	 *
	 * @param helloWorld the owning activity
	 */
	HelloWorldDialogListener(HelloWorldActivity helloWorld) {
		// Keeps the owning activity. A click does nothing here, and an AlertDialog button
		// dismisses the dialog on its own.
		this.activity = helloWorld;
	}

	/**
	 * Does nothing when a dialog button is clicked.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}

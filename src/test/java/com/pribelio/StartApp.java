/*
 * Finds the launcher activity for package com.pribelio through the package manager instead of
 * naming it, and builds it with the same launch intent. It then prints the title, the activity's
 * class name, the text area's text and hint, and the labels of buttons 1 to 30.
 */
package com.pribelio;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric
 * and prints what its screen shows. Not part of the test run.
 */
public class StartApp extends AppTest {
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.pribelio");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		assertNotNull("no launcher activity", info);
		// If the manifest's launcher is not an Activity, asSubclass throws ClassCastException.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(launcher, launch).setup().get();
		idle();
		TextView textArea = a.findViewById(R.id.editText1);
		StringBuilder keys = new StringBuilder();
		// Each label is wrapped in brackets so an empty label still shows. The loop expects ids
		// button1 through button30 to exist.
		for (int i = 1; i <= 30; i++) {
			keys.append('[').append(text(a, id("button" + i))).append("] ");
		}
		System.out.println("\n=== " + a.getTitle() + " (" + launcher.getSimpleName() + ") ===\n"
				+ "text area: \"" + textArea.getText() + "\", hint \"" + textArea.getHint() + "\"\n"
				+ "keys: " + keys + "\n");
	}
}

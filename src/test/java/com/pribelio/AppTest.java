package com.pribelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared setup: the app's data folder exists and holds no XmlFiles from another test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final File XML_FILES = new File("/data/data/com.pribelio/XmlFiles");

	@Before
	public void clearXmlFiles() {
		XML_FILES.getParentFile().mkdirs();
		File[] files = XML_FILES.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

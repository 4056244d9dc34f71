package com.pribelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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

	static int id(String name) {
		return id(name, R.id.class);
	}

	static int id(String name, Class<?> type) {
		try {
			return type.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Presses the main screen's keys for s: each character's key, "()" for '(' and the
	 * cursor-right key for ')'.
	 */
	static void type(HelloWorldActivity a, String s) {
		for (char c : s.toCharArray()) {
			if (c == '(') {
				click(a, R.id.button24);
			} else if (c == ')') {
				click(a, R.id.button10);
			} else if (c == '\n') {
				click(a, R.id.button18);
			} else {
				click(a, key(a, String.valueOf(c)));
			}
		}
	}

	static int key(Activity a, String label) {
		for (int i = 1; i <= 30; i++) {
			if (text(a, id("button" + i)).equals(label)) {
				return id("button" + i);
			}
		}
		throw new AssertionError("no key " + label);
	}

	/** Clears the text area, types the equation, presses = and returns the first line. */
	static String eval(HelloWorldActivity a, String equation) {
		click(a, R.id.button28);
		type(a, equation);
		click(a, R.id.button30);
		return a.text.getText().toString().split("\n")[0];
	}
}

/*
 * Exercises HelloWorldActivity, the calculator screen, through its on-screen keys, hardware keys,
 * options menu, pickers and lifecycle. Each test builds a fresh activity with Robolectric and
 * idles the main looper so posted work runs. Keys are driven by id or, through AppTest's type and
 * eval helpers, by label. The tests check what keys insert and their colours, what = computes, the
 * editing and undo keys, both pickers, saved text, first-start seeding of the XmlFiles
 * definitions, each menu entry, rotation and the empty-field hints.
 */
package com.pribelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {
	/**
	 * Idling after setup lets anything posted during start-up run before the test reads the
	 * screen.
	 */
	static HelloWorldActivity start() {
		HelloWorldActivity a = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
		idle();
		return a;
	}

	@Test
	public void keysTypeAtTheCursorWithColours() {
		HelloWorldActivity a = start();
		type(a, "12");
		click(a, R.id.button9);
		// After 12, one cursor-left leaves the cursor between 1 and 2. Typing ( inserts a pair
		// with the cursor inside, so +(5 gives 1+(5)2.
		type(a, "+(5");
		assertEquals("1+(5)2", a.text.getText().toString());
		Spanned text = a.text.getText();
		// Index 1 holds the + and index 2 the opening bracket, each with its own colour span.
		ForegroundColorSpan[] plus = text.getSpans(1, 2, ForegroundColorSpan.class);
		assertEquals(Color.parseColor("#0066CC"), plus[0].getForegroundColor());
		ForegroundColorSpan[] bracket = text.getSpans(2, 3, ForegroundColorSpan.class);
		assertEquals(Color.parseColor("#00BB00"), bracket[0].getForegroundColor());
		// a released key's green fades out
		a.button1.mAnimStart = System.currentTimeMillis() - 250;
		a.button1.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		assertTrue(Color.alpha(a.button1.mPaint.getColor()) < 255);
	}

	@Test
	public void equalsComputesTheCursorLine() {
		HelloWorldActivity a = start();
		assertEquals("1+2×3=7", eval(a, "1+2×3"));
		// = writes =7 after the equation and puts the bare result on a new line.
		assertEquals("1+2×3=7\n7", a.text.getText().toString());
		assertEquals("2×(3+4)=14", eval(a, "2×(3+4)"));
		assertEquals("5!=120", eval(a, "5!"));
		assertEquals("3√8=2", eval(a, "3√8"));
		assertEquals("2^10=1024", eval(a, "2^10"));
		for (String call : new String[] { "sin(30)=0.5", "avg(1,2,3)=2", "C(2,5)=10" }) {
			click(a, R.id.button28);
			a.addStrToText(call.split("=")[0]);
			click(a, R.id.button30);
			assertEquals(call, a.text.getText().toString().split("\n")[0]);
		}
		// = on the first of two lines computes that line only
		click(a, R.id.button28);
		type(a, "1+1\n2×2");
		// From the end of 1+1, newline, 2×2 (7 characters), four left moves put the cursor at 3,
		// the end of the first line. = then inserts =2 and a result line there and leaves 2×2
		// below.
		for (int i = 0; i < 4; i++) {
			click(a, R.id.button9);
		}
		click(a, R.id.button30);
		assertEquals("1+1=2\n2\n2×2", a.text.getText().toString());
	}

	@Test
	public void badLineShowsTheSyntaxError() {
		HelloWorldActivity a = start();
		// A line that fails to parse stays as typed, and a syntax_error toast appears.
		assertEquals("2+×", eval(a, "2+×"));
		assertEquals(a.getString(R.string.syntax_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editingKeys() {
		HelloWorldActivity a = start();
		type(a, "123");
		click(a, R.id.button9);
		// With 123 and the cursor before 3, button5 removes the 2 before the cursor and button4
		// then removes what follows it, leaving 1. One left and one right move return the cursor
		// to 1, and button28 empties the field.
		click(a, R.id.button5);
		assertEquals("13", a.text.getText().toString());
		click(a, R.id.button4);
		assertEquals("1", a.text.getText().toString());
		click(a, R.id.button9);
		click(a, R.id.button10);
		assertEquals(1, a.text.getSelectionStart());
		click(a, R.id.button28);
		assertEquals("", a.text.getText().toString());
	}

	@Test
	public void undoAndRedoEveryEdit() {
		HelloWorldActivity a = start();
		// an edit after undoing the only one replaces it in the history
		type(a, "1");
		// 1 typed and undone leaves an empty field; 2 and 3 are then typed, and one undo takes
		// back only the 3.
		click(a, R.id.button26);
		type(a, "23");
		click(a, R.id.button26);
		assertEquals("2", a.text.getText().toString());
		eval(a, "1+2");
		// Undo takes back the = step as one edit, and redo restores its result; undoing the clear
		// key brings the whole text back.
		click(a, R.id.button26);
		assertEquals("1+2", a.text.getText().toString());
		click(a, R.id.button27);
		assertEquals("1+2=3\n3", a.text.getText().toString());
		click(a, R.id.button28);
		click(a, R.id.button26);
		assertEquals("1+2=3\n3", a.text.getText().toString());
		// a new edit after an undo drops what could have been redone
		click(a, R.id.button26);
		click(a, R.id.button26);
		type(a, "5");
		click(a, R.id.button27);
		assertEquals("1+25", a.text.getText().toString());
	}

	static ListView openPicker(HelloWorldActivity a, int key, int category) {
		// Each picker is the latest dialog. setSelection without animation picks the Gallery
		// category, and idling lets that category's list show before it is returned.
		click(a, key);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		Gallery g = d.findViewById(R.id.gallery);
		g.setSelection(category, false);
		idle();
		return d.findViewById(R.id.ListView01);
	}

	@Test
	public void constantPickerInsertsTheCodeAndRemembersTheCategory() {
		HelloWorldActivity a = start();
		ListView list = openPicker(a, R.id.button23, 1);
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals("π", a.text.getText().toString());
		// the user-defined group comes first and holds the seeded constants
		list = openPicker(a, R.id.button23, 0);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals("πpi", a.text.getText().toString());
		click(a, R.id.button23);
		// Reopening shows the Gallery at category 0, the one used last.
		Gallery g = ShadowAlertDialog.getLatestDialog().findViewById(R.id.gallery);
		assertEquals(0, g.getSelectedItemPosition());
	}

	@Test
	public void functionPickerInsertsTheCallWithTheCursorInside() {
		HelloWorldActivity a = start();
		ListView list = openPicker(a, R.id.button29, 2);
		// Category 2's entry 15 inserts atan2(,) with the cursor at 6, just after the opening
		// bracket. Category 0's first entry then inserts csc() there, and the cursor lands at 6 +
		// 4 = 10, inside csc's brackets.
		list.performItemClick(null, 15, 15);
		idle();
		assertEquals("atan2(,)", a.text.getText().toString());
		assertEquals(6, a.text.getSelectionStart());
		list = openPicker(a, R.id.button29, 0);
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals("atan2(csc(),)", a.text.getText().toString());
		assertEquals(10, a.text.getSelectionStart());
	}

	@Test
	public void hardwareKeysDoWhatTheKeysDo() {
		HelloWorldActivity a = start();
		// STAR types ×, DEL removes the 4, and EQUALS computes, just as the on-screen keys would.
		int[] codes = { KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_3,
				KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_EQUALS };
		for (int code : codes) {
			a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		}
		assertEquals("2×3=6\n6", a.text.getText().toString());
	}

	@Test
	public void closingTheScreenStopsTheCursorBlink() {
		Robolectric.buildActivity(HelloWorldActivity.class).setup().pause().stop().destroy();
		idle();
		// After destroy, the main looper must hold no scheduled task, so no blink callback is left
		// running.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void backAsksBeforeExit() {
		HelloWorldActivity a = start();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(a.getString(R.string.do_you_want_exit),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void savedTextComesBackWhenAutoSaveIsOn() {
		Context c = RuntimeEnvironment.getApplication();
		// Text saved under savedText in the HelloWorldActivity preferences comes back only once
		// auto_save_text_check_box is on.
		c.getSharedPreferences("HelloWorldActivity", 0).edit().putString("savedText", "12+3").commit();
		assertEquals("", start().text.getText().toString());
		PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean("auto_save_text_check_box", true).commit();
		assertEquals("12+3", start().text.getText().toString());
	}

	@Test
	public void firstStartSeedsDefinitionsAndShowsWhatsNew() throws Exception {
		HelloWorldActivity a = start();
		// A first start shows the new-features dialog and writes constants.xml, holding ρ and pi,
		// and a functions.xml with six functions; a second start, with the files present, shows no
		// dialog.
		assertEquals(a.getString(R.string.new_features_content),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		String constants = new String(Files.readAllBytes(new File(XML_FILES, "constants.xml").toPath()), "UTF-8");
		assertTrue(constants.contains("code=\"ρ\"") && constants.contains("code=\"pi\""));
		assertEquals(6, new XmlOperate(XML_FILES.getPath(), "functions.xml").getFunctions().size());
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void optionsMenuReachesEveryScreen() {
		HelloWorldActivity a = start();
		assertEquals(8, shadowOf(a).getOptionsMenu().size());
		Class<?>[] screens = { UnitConvActivity.class, CurrencyConvActivity.class,
				UserDefineActivity.class, SettingActivity.class, HelpActivity.class };
		// Menu items 1 to 5 start these screens with these request codes; help's -1 is what a
		// plain startActivity, with no result wanted, records.
		int[] requestCodes = { 1, 2, 5, 3, -1 };
		for (int i = 0; i < screens.length; i++) {
			shadowOf(a).clickMenuItem(i + 1);
			IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
			assertEquals(requestCodes[i], started.requestCode);
		}
		shadowOf(a).clickMenuItem(6);
		// Item 6 shows an about page with the app name and 1.0, and item 7 shows the new-features
		// dialog.
		WebView about = ShadowAlertDialog.getLatestDialog().findViewById(R.id.aboutwebview);
		String page = shadowOf(about).getLastLoadData().data;
		assertTrue(page, page.contains(a.getString(R.string.app_name)) && page.contains("1.0"));
		shadowOf(a).clickMenuItem(7);
		assertEquals(a.getString(R.string.new_features),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void helpShowsItsPage() {
		HelpActivity h = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals("file:///android_asset/help.html",
				shadowOf((WebView) h.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void rotationKeepsTextSelectionAndSizeAndScalesKeys() {
		ActivityController<HelloWorldActivity> controller = Robolectric.buildActivity(HelloWorldActivity.class).setup();
		HelloWorldActivity a = controller.get();
		idle();
		type(a, "12+3");
		click(a, R.id.button9);
		float textSize = a.text.getTextSize();
		float keySize = a.button1.getTextSize();
		// The +land qualifier and configurationChange rotate the activity. Text, the cursor at 3
		// and the text size survive, while key text scales by widthPixels × 0.3 ÷ densityDpi, e.g.
		// 1.5 for 800 px at 160 dpi.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		idle();
		assertEquals("12+3", a.text.getText().toString());
		assertEquals(3, a.text.getSelectionStart());
		assertEquals(textSize, a.text.getTextSize(), 0.01);
		DisplayMetrics dm = a.getResources().getDisplayMetrics();
		assertEquals(keySize * (float) (dm.widthPixels * 0.3 / dm.densityDpi), a.button1.getTextSize(), 0.01);
	}

	@Test
	public void emptyTextAreaRotatesTheHints() {
		HelloWorldActivity a = start();
		List<String> hints = Arrays.asList(a.getResources().getStringArray(R.array.hints));
		String[] shown = new String[2];
		// Typing 1 and deleting it empties the field, which then shows a hint. The two hints must
		// differ, and the second must equal one of R.array.hints once Html.fromHtml strips its
		// markup.
		for (int i = 0; i < 2; i++) {
			type(a, "1");
			click(a, R.id.button5);
			shown[i] = a.text.getHint().toString();
		}
		assertNotEquals(shown[0], shown[1]);
		for (String hint : hints) {
			if (Html.fromHtml(hint).toString().equals(shown[1])) {
				return;
			}
		}
		throw new AssertionError(shown[1]);
	}
}

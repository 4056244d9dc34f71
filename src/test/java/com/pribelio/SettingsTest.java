/*
 * Tests the settings screen reached from the main screen's menu. It checks that every listed key
 * is present, that list summaries follow the chosen values, that values are stored, and that the
 * main screen reacts to the result the settings screen hands back. open() must run before
 * change(), since change() reads the main controller and the settings activity that open() keeps
 * in fields. Each change() hands the result to the main screen, so every later assertion sees the
 * main screen after it has handled that result.
 */
package com.pribelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.Preference;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends AppTest {
	/**
	 * Fourteen keys. The first test only checks that each can be found, so a removed preference
	 * fails it but an added one goes unchecked unless its key is added here.
	 */
	static final String[] KEYS = { "button_vibration_check_box", "vibration_length_list_preference",
			"multiply_divide_substitution_check_box", "one_to_nine_in_reverse_check_box",
			"scientific_notation_check_box", "decimal_place_list_preference", "show_result_in_next_line_check_box",
			"auto_save_text_check_box", "auto_save_text_font_size_check_box", "exit_with_no_prompt_check_box",
			"display_text_hint_check_box", "draw_lines_in_text_area_check_box", "full_screen_check_box",
			"keep_screen_on_check_box" };

	ActivityController<HelloWorldActivity> main;
	SettingActivity settings;

	/** Opens the settings from the main menu. */
	void open() {
		main = Robolectric.buildActivity(HelloWorldActivity.class).setup();
		idle();
		// Robolectric records the started intent instead of launching it, so the settings activity
		// is built from that intent by hand.
		shadowOf(main.get()).clickMenuItem(4);
		settings = Robolectric.buildActivity(SettingActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup().get();
	}

	/** Changes a preference as a click on it does, then hands the screen's result to the main screen. */
	void change(String key, Object value) {
		Preference p = settings.findPreference(key);
		// Calls the listener directly instead of clicking. A preference with no listener throws a
		// NullPointerException here. The listener is expected to set the result code and intent
		// that the next line forwards.
		p.getOnPreferenceChangeListener().onPreferenceChange(p, value);
		shadowOf(main.get()).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(),
				shadowOf(settings).getResultIntent());
		idle();
	}

	@Test
	public void everyPreferenceShowsStoresAndSummarises() {
		open();
		for (String key : KEYS) {
			assertTrue(key, settings.findPreference(key) != null);
		}
		String note = settings.getString(R.string.only_when_scientific_notation_off);
		// The default summary is 14 decimal places, then ", ", then the note string. After
		// choosing "2" it reads "2, " plus the note.
		assertEquals("14, " + note, settings.findPreference("decimal_place_list_preference").getSummary());
		change("decimal_place_list_preference", "2");
		assertEquals("2, " + note, settings.findPreference("decimal_place_list_preference").getSummary());
		change("vibration_length_list_preference", "50 ms");
		// The chosen vibration length is checked on the vibration check box's summary, not on the
		// list preference's.
		assertEquals("50 ms", settings.findPreference("button_vibration_check_box").getSummary());
		change("exit_with_no_prompt_check_box", true);
		// The stored value is read with a default of false, so only a stored true passes.
		assertTrue(settings.findPreference("exit_with_no_prompt_check_box").getSharedPreferences()
				.getBoolean("exit_with_no_prompt_check_box", false));
	}

	@Test
	public void mainScreenAppliesTheReportedSettings() {
		open();
		HelloWorldActivity a = main.get();
		change("multiply_divide_substitution_check_box", true);
		// With substitution on, buttons 19 and 20 show "*" and "/", and evaluating 6*2 yields
		// "6*2=12".
		assertEquals("*", a.button19.getText().toString());
		assertEquals("/", a.button20.getText().toString());
		assertEquals("6*2=12", eval(a, "6*2"));
		change("full_screen_check_box", true);
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		change("keep_screen_on_check_box", true);
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		change("one_to_nine_in_reverse_check_box", true);
		// The reversed digit order is checked only after a pause and resume, when buttons 1 to 3
		// must read 7, 8, 9.
		main.pause().resume();
		assertEquals("789", text(a, R.id.button1) + text(a, R.id.button2) + text(a, R.id.button3));
	}

	@Test
	public void resultFormsFollowTheSettings() {
		open();
		HelloWorldActivity a = main.get();
		change("decimal_place_list_preference", "2");
		// With two decimal places, 1÷3 is shown as 0.33.
		assertEquals("1÷3=0.33", eval(a, "1÷3"));
		change("scientific_notation_check_box", true);
		// With scientific notation on, 12345678×10 = 123456780 is shown as 1.2345678E8.
		assertEquals("12345678×10=1.2345678E8", eval(a, "12345678×10"));
		change("show_result_in_next_line_check_box", false);
		eval(a, "1+1");
		// With the next-line option off, the whole equation and its result sit on one line
		// followed by a newline.
		assertEquals("1+1=2\n", a.text.getText().toString());
	}
}

/*
 * Tests the unit conversion screen opened from main menu item 1. convert() picks a category,
 * waits, then picks the from and to units, because the unit spinners are filled per category, as
 * the count check against unitArray shows. It then clears the amount, types it key by key, presses
 * convert and returns the shown result. Other tests cover handing the result to the calculator,
 * the remembered selection, the toast for a bad amount, swapping the units, and a German default
 * locale.
 */
package com.pribelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UnitConvTest extends AppTest {
	/** Starts the unit screen as the main screen's menu item 1 does. */
	static UnitConvActivity open(HelloWorldActivity main) {
		shadowOf(main).clickMenuItem(1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		UnitConvActivity u = Robolectric.buildActivity(UnitConvActivity.class, intent).setup().get();
		idle();
		return u;
	}

	static String convert(UnitConvActivity u, int category, int from, int to, String amount) {
		u.spinner1.setSelection(category);
		idle();
		u.spinner2.setSelection(from);
		u.spinner3.setSelection(to);
		idle();
		// Presses unit_conv_button11 until the amount is empty. If that key did not shorten the
		// text, this loop would never end.
		while (u.text.length() > 0) {
			click(u, R.id.unit_conv_button11);
		}
		for (char c : amount.toCharArray()) {
			// '.' maps to button10 and each digit to its own key, so the amount may hold only
			// digits and dots.
			click(u, c == '.' ? R.id.unit_conv_button10 : id("unit_conv_button" + c));
		}
		click(u, R.id.unit_conv_button_convert);
		return u.convertedUnitTextView.getText().toString();
	}

	@Test
	public void convertsAndConfirmLandsInTheCalculator() {
		HelloWorldActivity main = MainScreenTest.start();
		UnitConvActivity u = open(main);
		assertEquals(15, u.spinner1.getCount());
		for (int i = 0; i < 15; i++) {
			u.spinner1.setSelection(i);
			idle();
			assertEquals(UnitConvActivity.unitArray[i].length, u.spinner2.getCount());
		}
		assertTrue(convert(u, 0, 12, 28, "1").startsWith("0.62137119"));
		assertEquals("100", convert(u, 10, 1, 0, "212"));
		assertEquals("10.763910416709722", convert(u, 13, 4, 7, "1"));
		assertEquals("1.3558179483", convert(u, 8, 9, 2, "1"));
		assertEquals("1024", convert(u, 14, 4, 5, "1"));
		click(u, R.id.unit_conv_button_confirm);
		// Confirm sets result code 10. The result is forwarded by hand, and the main text then
		// holds the last conversion, "1 MB = ? KB" and "1024".
		assertEquals(10, shadowOf(u).getResultCode());
		shadowOf(main).receiveResult(u.getIntent(), 10, shadowOf(u).getResultIntent());
		assertEquals("1 MB = ? KB\n1024", main.text.getText().toString());
		// the next opening starts at the same category and units
		UnitConvActivity again = open(main);
		// Reopening restores category 14 with units 4 and 5, the selection of the last conversion.
		assertEquals(14, again.spinner1.getSelectedItemPosition());
		assertEquals(4, again.spinner2.getSelectedItemPosition());
		assertEquals(5, again.spinner3.getSelectedItemPosition());
	}

	@Test
	public void badAmountShowsAToastAndChangeOverSwaps() {
		UnitConvActivity u = open(MainScreenTest.start());
		// A lone "." is not a number, so no result appears and the toast shows instead.
		convert(u, 0, 12, 28, ".");
		assertEquals(u.getString(R.string.please_input_correct_digital), ShadowToast.getTextOfLatestToast());
		click(u, R.id.unit_conv_button_change_over);
		// Change-over swaps the two unit positions, 12 and 28.
		assertEquals(28, u.spinner2.getSelectedItemPosition());
		assertEquals(12, u.spinner3.getSelectedItemPosition());
	}

	@Test
	public void aCommaLocaleStillConverts() {
		UnitConvActivity u = open(MainScreenTest.start());
		// Scientific notation is turned on and the default locale set to Germany. The result must
		// still use a dot. The locale is restored in finally so later tests are not affected.
		PreferenceManager.getDefaultSharedPreferences(u).edit().putBoolean("scientific_notation_check_box", true).commit();
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("10.763910416709722", convert(u, 13, 4, 7, "1"));
		} finally {
			Locale.setDefault(locale);
		}
	}
}

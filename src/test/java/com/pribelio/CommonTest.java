/*
 * Checks the expression engine directly: each equation goes through Common.divEquation and then
 * Common.calcEquation with the application context, and the returned string is compared. Cases
 * cover precedence, implicit multiplication, exact decimals, functions and constants, definitions
 * read from XmlFiles, a comma locale and malformed input.
 */
package com.pribelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.preference.PreferenceManager;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Common's rules, through calcEquation as the = key calls it. */
public class CommonTest extends AppTest {
	static String calc(String equation) {
		return Common.calcEquation(RuntimeEnvironment.getApplication(), Common.divEquation(equation));
	}

	@Test
	public void precedenceBracketsAndImplicitMultiplication() {
		assertEquals("50", calc("2+3×4^2"));
		assertEquals("9", calc("((1+2)×3)"));
		// Left association: (8-2)-1 = 5, where 8-(2-1) would give 7; in the same way 12÷2÷3 gives
		// 2, not 18.
		assertEquals("5", calc("8-2-1"));
		assertEquals("2", calc("12÷2÷3"));
		assertEquals("14", calc("2(3+4)"));
		assertEquals("20", calc("(2+3)4"));
		assertEquals("2", calc("-3+5"));
		assertEquals("5", calc("2-(-3)"));
		assertEquals("-6", calc("2×-3"));
		assertEquals("-2", calc("6÷-3"));
		assertEquals("0.5", calc("2^-1"));
	}

	@Test
	public void rootsFactorialsAndExactDecimals() {
		assertEquals("4", calc("√9+1"));
		assertEquals("12", calc("3!×2"));
		assertEquals("216", calc("3!3!3!"));
		assertEquals("3.3", calc("1.1×3"));
		// Exact decimal arithmetic: a plain double sum would print 0.30000000000000004.
		assertEquals("0.3", calc("0.1+0.2"));
		assertEquals("0.002", calc("1E-3×2"));
	}

	@Test
	public void builtInFunctionsAndConstants() {
		assertEquals("3", calc("max(1+2,2)"));
		assertEquals("5", calc("sqrt(16)+1"));
		assertEquals("0.5", calc("cos(60)"));
		assertEquals("-2", calc("quo(-7,3)"));
		assertEquals("-1", calc("rem(-7,3)"));
		assertEquals("3", calc("round(2.5)"));
		assertEquals("180", calc("toDegrees(π)"));
		assertEquals("2.71828182845905", calc("e"));
		assertEquals("3.16777", calc("mτ×1E27"));
		assertEquals("-∞", calc("ln(0)"));
	}

	@Test
	public void userConstantsAndFunctionsFromTheirFiles() {
		// An entry whose value is not a number sits in the file before k, and k still resolves.
		new XmlOperate(XML_FILES.getPath(), "constants.xml").addConstant("bad", "x");
		new XmlOperate(XML_FILES.getPath(), "constants.xml").addConstant("k", "2");
		new XmlOperate(XML_FILES.getPath(), "functions.xml").addFunction("sq(x)", "x^2");
		assertEquals("6", calc("3×k"));
		assertEquals("10", calc("sq(3)+1"));
		// The argument counts as a whole: (2+6)^2 = 64, whereas pasting k+6 into x^2 as text would
		// give 2+36 = 38.
		assertEquals("64", calc("sq(k+6)"));
	}

	@Test
	public void aCommaLocaleStillGivesDecimalPoints() {
		new XmlOperate(XML_FILES.getPath(), "functions.xml").addFunction("half(x)", "x÷2");
		Locale locale = Locale.getDefault();
		// German formatting uses a comma as the decimal separator, yet results must keep the
		// point, with and without scientific notation; the finally block restores the locale for
		// later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("1.5", calc("half(3)"));
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putBoolean("scientific_notation_check_box", true).commit();
			assertEquals("0.25", calc("1÷4"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void badEquationsThrow() {
		for (String bad : new String[] { "2+×", "5÷0" }) {
			try {
				calc(bad);
				fail(bad);
			} catch (RuntimeException expected) {
			}
		}
	}
}

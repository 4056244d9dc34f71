/*
 * Runs CurrencyConvActivity as the main screen opens it, with currency_rates_url pointed at a
 * local port. That port is either a rates server started as a separate java process from
 * stubs/RatesServer.java, given the port and a temporary rates file, or a free port nothing
 * listens on. The tests cover a conversion confirmed into the calculator, a code without a rate, a
 * refused connection, a bad amount, the swap key and a missing network.
 */
package com.pribelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CurrencyConvTest extends AppTest {
	static int freePort() throws Exception {
		// Port 0 lets the system choose. The socket is closed on return, leaving the port free for
		// the server, or unused so that connections are refused.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	static CurrencyConvActivity open(HelloWorldActivity main, int port) {
		PreferenceManager.getDefaultSharedPreferences(main).edit()
				.putString("currency_rates_url", "http://127.0.0.1:" + port + "/rates.xml").commit();
		shadowOf(main).clickMenuItem(2);
		Intent intent = shadowOf(main).getNextStartedActivity();
		CurrencyConvActivity c = Robolectric.buildActivity(CurrencyConvActivity.class, intent).setup().get();
		idle();
		return c;
	}

	static String retrieve(CurrencyConvActivity c, String from, String to, String amount) throws Exception {
		// lastIndexOf is used because codes repeat in codeArray; USD, for one, has two entries,
		// and the later one is chosen.
		c.spinner2.setSelection(Arrays.asList(CurrencyConvActivity.codeArray).lastIndexOf(from));
		c.spinner3.setSelection(Arrays.asList(CurrencyConvActivity.codeArray).lastIndexOf(to));
		// Backspace deletes before the cursor, so this loop ends only while the cursor stays after
		// the remaining text.
		while (c.text.length() > 0) {
			click(c, R.id.currency_conv_button11);
		}
		for (char ch : amount.toCharArray()) {
			click(c, ch == '.' ? R.id.currency_conv_button10 : id("currency_conv_button" + ch));
		}
		click(c, R.id.currency_conv_button_retrieve);
		String downloading = c.getString(R.string.downloading);
		// At most 200 waits of 50 ms, about 10 s; idling lets the runOnUiThread task posted by the
		// download thread run.
		for (int i = 0; i < 200 && downloading.equals(text(c, R.id.convertedCurrencyTextView)); i++) {
			Thread.sleep(50);
			idle();
		}
		return text(c, R.id.convertedCurrencyTextView);
	}

	@Test
	public void retrievesRatesFromTheServerAndConfirmLandsInTheCalculator() throws Exception {
		File rates = File.createTempFile("rates", ".txt");
		Files.write(rates.toPath(), "USD 1\nCNY 7\n".getBytes("UTF-8"));
		int port = freePort();
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/RatesServer.java", String.valueOf(port), rates.getPath()).inheritIO().start();
		try {
			// Waits up to 300 × 100 ms, about 30 s, for the server to accept connections.
			for (int i = 0; i < 300; i++) {
				try (Socket s = new Socket("127.0.0.1", port)) {
					break;
				} catch (java.io.IOException notYet) {
					Thread.sleep(100);
				}
			}
			HelloWorldActivity main = MainScreenTest.start();
			CurrencyConvActivity c = open(main, port);
			assertEquals(CurrencyConvActivity.flagArray.length, c.spinner2.getCount());
			assertEquals("700", retrieve(c, "USD", "CNY", "100"));
			click(c, R.id.currency_conv_button_confirm);
			assertEquals(20, shadowOf(c).getResultCode());
			// Delivers the result to the main screen as if the conversion screen had returned,
			// which puts the extra into its text.
			shadowOf(main).receiveResult(c.getIntent(), 20, shadowOf(c).getResultIntent());
			assertEquals("100 USD = ? CNY\n700", main.text.getText().toString());
			// a code the server has no rate for
			assertEquals(c.getString(R.string.no_response_from_server), retrieve(open(main, port), "USD", "JPY", "1"));
		} finally {
			server.destroy();
		}
	}

	@Test
	public void eachFailureHasItsMessage() throws Exception {
		HelloWorldActivity main = MainScreenTest.start();
		// Nothing listens on a fresh free port, so the connection is refused and rates stay null.
		CurrencyConvActivity c = open(main, freePort());
		assertEquals(c.getString(R.string.no_response_from_server), retrieve(c, "USD", "CNY", "1"));
		retrieve(c, "USD", "CNY", ".");
		assertEquals(c.getString(R.string.please_input_correct_digital), ShadowToast.getTextOfLatestToast());
		click(c, R.id.currency_conv_button_change_over);
		assertEquals("CNY", CurrencyConvActivity.codeArray[c.spinner2.getSelectedItemPosition()]);
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(c, R.id.currency_conv_button_retrieve);
		assertEquals(c.getString(R.string.no_available_network),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}

/*
 * Converts a typed amount between two currencies picked in two spinners that share one adapter.
 * Retrieve checks for a connected network and a parsable amount. It then downloads the rates list
 * on a background thread from the currency_rates_url preference and passes it back through
 * runOnUiThread to showResult. showResult writes the rates into the shared currencyArray and shows
 * amount × to ÷ from. Confirm returns the last conversion's text to the caller, and Confirm and
 * Cancel both store the spinner positions, which findViews restores on the next opening.
 */
package com.pribelio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Converts an amount between two currencies with the rates that Retrieve reads from the rates
 * server: a PullXMLReader document of constant elements, each a currency code and its units per
 * US dollar. The server's address is the default preference currency_rates_url.
 */
public class CurrencyConvActivity extends Activity {
	/**
	 * Fallback address, used only while the default preferences hold no currency_rates_url.
	 */
	public static final String DEFAULT_RATES_URL = "http://127.0.0.1:8080/rates.xml";

	/**
	 * One entry a flag drawable, in the order of R.array.currency_names and codeArray.
	 */
	public static final int[] flagArray = {
			R.drawable.flag_afghanistan, R.drawable.flag_albania, R.drawable.flag_algeria,
			R.drawable.flag_argentina, R.drawable.flag_aruba, R.drawable.flag_australia,
			R.drawable.flag_bahamas, R.drawable.flag_bahrain, R.drawable.flag_bangladesh,
			R.drawable.flag_barbados, R.drawable.flag_belarus, R.drawable.flag_belize,
			R.drawable.flag_bermuda, R.drawable.flag_bhutan, R.drawable.flag_bolivia,
			R.drawable.flag_botswana, R.drawable.flag_brazil, R.drawable.flag_brunei,
			R.drawable.flag_bulgaria, R.drawable.flag_burundi, R.drawable.flag_cambodja,
			R.drawable.flag_canada, R.drawable.flag_cape_verde, R.drawable.flag_cayman_islands,
			R.drawable.flag_central_african_republic, R.drawable.flag_chile, R.drawable.flag_china,
			R.drawable.flag_colombia, R.drawable.flag_comoros, R.drawable.flag_costa_rica,
			R.drawable.flag_croatia, R.drawable.flag_cuba, R.drawable.flag_cyprus,
			R.drawable.flag_czech_republic, R.drawable.flag_denmark, R.drawable.flag_djibouti,
			R.drawable.flag_dominica, R.drawable.flag_east_caribbean, R.drawable.flag_eccas,
			R.drawable.flag_ecowas, R.drawable.flag_ecuador, R.drawable.flag_egypt,
			R.drawable.flag_eritrea, R.drawable.flag_estonia, R.drawable.flag_ethiopia,
			R.drawable.flag_european_union, R.drawable.flag_falkland_islands, R.drawable.flag_fiji,
			R.drawable.flag_france, R.drawable.flag_gambia, R.drawable.flag_ghana,
			R.drawable.flag_gibraltar, R.drawable.flag_guatemala, R.drawable.flag_guinea,
			R.drawable.flag_guyana, R.drawable.flag_haiti, R.drawable.flag_honduras,
			R.drawable.flag_hong_kong, R.drawable.flag_hungary, R.drawable.flag_iceland,
			R.drawable.flag_india, R.drawable.flag_indonezia, R.drawable.flag_iran,
			R.drawable.flag_iraq, R.drawable.flag_israel, R.drawable.flag_jamaica,
			R.drawable.flag_japan, R.drawable.flag_jordan, R.drawable.flag_kazakhstan,
			R.drawable.flag_kenya, R.drawable.flag_kuwait, R.drawable.flag_laos,
			R.drawable.flag_latvia, R.drawable.flag_lebanon, R.drawable.flag_lesotho,
			R.drawable.flag_liberia, R.drawable.flag_libya, R.drawable.flag_lithuania,
			R.drawable.flag_macao, R.drawable.flag_macedonia, R.drawable.flag_madagascar,
			R.drawable.flag_malawi, R.drawable.flag_malaysia, R.drawable.flag_maldives,
			R.drawable.flag_malta, R.drawable.flag_mauritania, R.drawable.flag_mauritius,
			R.drawable.flag_mexico, R.drawable.flag_moldova, R.drawable.flag_mongolia,
			R.drawable.flag_morocco, R.drawable.flag_mozambique, R.drawable.flag_myanmar,
			R.drawable.flag_namibia, R.drawable.flag_nepal, R.drawable.flag_netherlands_antilles,
			R.drawable.flag_new_zealand, R.drawable.flag_nicaragua, R.drawable.flag_nigeria,
			R.drawable.flag_north_korea, R.drawable.flag_norway, R.drawable.flag_oman,
			R.drawable.flag_pakistan, R.drawable.flag_panama, R.drawable.flag_papua_new_guinea,
			R.drawable.flag_paraguay, R.drawable.flag_peru, R.drawable.flag_philippines,
			R.drawable.flag_poland, R.drawable.flag_qatar, R.drawable.flag_romania,
			R.drawable.flag_russian, R.drawable.flag_rwanda, R.drawable.flag_salvador,
			R.drawable.flag_samoa, R.drawable.flag_sao_tome_and_principe, R.drawable.flag_saudi_arabia,
			R.drawable.flag_seychelles, R.drawable.flag_sierra_leone, R.drawable.flag_singapore,
			R.drawable.flag_slovakia, R.drawable.flag_slovenia, R.drawable.flag_solomon_islands,
			R.drawable.flag_somalia, R.drawable.flag_south_africa, R.drawable.flag_south_korea,
			R.drawable.flag_sri_lanka, R.drawable.flag_sudan, R.drawable.flag_surinam,
			R.drawable.flag_swaziland, R.drawable.flag_sweden, R.drawable.flag_switzerland,
			R.drawable.flag_syria, R.drawable.flag_taiwan, R.drawable.flag_tanzania,
			R.drawable.flag_thailand, R.drawable.flag_tinidad_and_tobago, R.drawable.flag_tonga,
			R.drawable.flag_tunisia, R.drawable.flag_turkey, R.drawable.flag_uganda,
			R.drawable.flag_ukraine, R.drawable.flag_united_arab_emirates, R.drawable.flag_united_kingdom,
			R.drawable.flag_united_states_of_america, R.drawable.flag_uruguay, R.drawable.flag_vanuatu,
			R.drawable.flag_venezuela, R.drawable.flag_vietnam, R.drawable.flag_yemen,
			R.drawable.flag_zambia, R.drawable.flag_zimbabwe };

	/**
	 * The ISO code of each flag's currency.
	 */
	public static final String[] codeArray = {
			"AFN", "ALL", "DZD", "ARS", "AWG", "AUD", "BSD", "BHD", "BDT", "BBD",
			"BYN", "BZD", "BMD", "BTN", "BOB", "BWP", "BRL", "BND", "BGN", "BIF",
			"KHR", "CAD", "CVE", "KYD", "XAF", "CLP", "CNY", "COP", "KMF", "CRC",
			"EUR", "CUP", "EUR", "CZK", "DKK", "DJF", "XCD", "XCD", "XAF", "XOF",
			"USD", "EGP", "ERN", "EUR", "ETB", "EUR", "FKP", "FJD", "EUR", "GMD",
			"GHS", "GIP", "GTQ", "GNF", "GYD", "HTG", "HNL", "HKD", "HUF", "ISK",
			"INR", "IDR", "IRR", "IQD", "ILS", "JMD", "JPY", "JOD", "KZT", "KES",
			"KWD", "LAK", "EUR", "LBP", "LSL", "LRD", "LYD", "EUR", "MOP", "MKD",
			"MGA", "MWK", "MYR", "MVR", "EUR", "MRU", "MUR", "MXN", "MDL", "MNT",
			"MAD", "MZN", "MMK", "NAD", "NPR", "ANG", "NZD", "NIO", "NGN", "KPW",
			"NOK", "OMR", "PKR", "PAB", "PGK", "PYG", "PEN", "PHP", "PLN", "QAR",
			"RON", "RUB", "RWF", "SVC", "WST", "STN", "SAR", "SCR", "SLE", "SGD",
			"EUR", "EUR", "SBD", "SOS", "ZAR", "KRW", "LKR", "SDG", "SRD", "SZL",
			"SEK", "CHF", "SYP", "TWD", "TZS", "THB", "TTD", "TOP", "TND", "TRY",
			"UGX", "UAH", "AED", "GBP", "USD", "UYU", "VUV", "VES", "VND", "YER",
			"ZMW", "ZWG" };

	/**
	 * Built by findViews in flagArray's order, so a spinner position indexes it directly.
	 * showResult overwrites values in place, so a code missing from a later download keeps the
	 * rate from an earlier one.
	 */
	Currency[] currencyArray;
	public EditText text;
	/**
	 * spinner2 is the currency converted from and spinner3 the one converted to;
	 * ChangeOverButtonlistener swaps their positions.
	 */
	public Spinner spinner2;
	public Spinner spinner3;
	public TextView convertedCurrencyTextView;
	/**
	 * Stays null until a conversion succeeds, and a later failed retrieval leaves the previous
	 * text in place; Confirm sends whatever it holds.
	 */
	String convertedCurrencyResult;

	/**
	 * Window flags come from the default preferences before the layout is set; setContentView must
	 * come before findViews, whose findViewById calls need the inflated layout.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isFullScreen = sharedPreferences.getBoolean("full_screen_check_box", false);
		// Both branches touch the same two flags, setting or clearing them, so the window follows
		// the current check box either way; keep-screen-on, by contrast, is only ever added here.
		if (isFullScreen) {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		boolean isKeepScreenOn = sharedPreferences.getBoolean("keep_screen_on_check_box", false);
		if (isKeepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.currency_conv);
		findViews();
		setListeners();
	}

	public void findViews() {
		text = (EditText) findViewById(R.id.currencyConvText1);
		// The field opens with 1 and the cursor after it, which is where BackspaceListener deletes
		// from.
		text.setText("1");
		text.setSelection(1);
		spinner2 = (Spinner) findViewById(R.id.currencyConvSpinner2);
		spinner3 = (Spinner) findViewById(R.id.currencyConvSpinner3);
		convertedCurrencyTextView = (TextView) findViewById(R.id.convertedCurrencyTextView);
		// names and codeArray are read at every index of flagArray, so both must have at least
		// that many entries, in the same order, or the loop throws ArrayIndexOutOfBoundsException.
		String[] names = getResources().getStringArray(R.array.currency_names);
		currencyArray = new Currency[flagArray.length];
		ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < flagArray.length; i++) {
			// A value of 0 means that no rate has been retrieved for this currency yet.
			currencyArray[i] = new Currency(names[i], codeArray[i], 0, flagArray[i]);
			Map<String, Object> item = new HashMap<String, Object>();
			item.put(IconAdapter.IMGE_KEY, flagArray[i]);
			// The label is the array's name, a space and the code.
			item.put(IconAdapter.INFO_KEY, names[i] + " " + codeArray[i]);
			items.add(item);
		}
		IconAdapter adapter = new IconAdapter(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Both spinners share one adapter and item list, so equal positions mean the same
		// currency.
		spinner2.setAdapter(adapter);
		spinner3.setAdapter(adapter);
		// getPreferences is this activity's own file, separate from the default preferences; with
		// nothing saved, both spinners start at position 0.
		SharedPreferences uiState = getPreferences(MODE_PRIVATE);
		spinner2.setSelection(uiState.getInt("fromCurrencyPosition", 0));
		spinner3.setSelection(uiState.getInt("toCurrencyPosition", 0));
	}

	public void setListeners() {
		int[] digitIds = { R.id.currency_conv_button0, R.id.currency_conv_button1,
				R.id.currency_conv_button2, R.id.currency_conv_button3, R.id.currency_conv_button4,
				R.id.currency_conv_button5, R.id.currency_conv_button6, R.id.currency_conv_button7,
				R.id.currency_conv_button8, R.id.currency_conv_button9 };
		// The array index is also the digit, so digitIds must stay in 0-to-9 order:
		// currency_conv_button7 appends "7".
		for (int i = 0; i < digitIds.length; i++) {
			findViewById(digitIds[i]).setOnClickListener(new AppendListener(String.valueOf(i)));
		}
		findViewById(R.id.currency_conv_button10).setOnClickListener(new AppendListener("."));
		findViewById(R.id.currency_conv_button11).setOnClickListener(new BackspaceListener());
		findViewById(R.id.currency_conv_button_retrieve).setOnClickListener(new RetrieveButtonlistener());
		findViewById(R.id.currency_conv_button_change_over).setOnClickListener(new ChangeOverButtonlistener());
		findViewById(R.id.currency_conv_button_confirm).setOnClickListener(new ConfirmButtonlistener());
		findViewById(R.id.currency_conv_button_cancel).setOnClickListener(new CancelButtonlistener());
	}

	/**
	 * Keeps the chosen currencies for the next opening of this screen.
	 */
	void savePositions() {
		SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
		editor.putInt("fromCurrencyPosition", spinner2.getSelectedItemPosition());
		editor.putInt("toCurrencyPosition", spinner3.getSelectedItemPosition());
		// commit writes synchronously, so the positions are stored before the finish that follows
		// each call.
		editor.commit();
	}

	/**
	 * Sets each currency's value from the rate of the same code, then shows amount × to.value ÷
	 * from.value. No document, or no rate for a chosen code, shows no_response_from_server.
	 */
	void showResult(String amount, Currency from, Currency to, List<MyConstant> rates) {
		// Every currency whose code matches is updated, so codes that codeArray repeats, such as
		// EUR, all get the same value; if the list holds a code twice, its last rate wins.
		if (rates != null) {
			for (MyConstant rate : rates) {
				for (Currency currency : currencyArray) {
					if (currency.code.equals(rate.getCode())) {
						currency.value = rate.getValue();
					}
				}
			}
		}
		// A null list means the download or parsing threw. A 0 value means that code never got a
		// rate, and the from check also keeps the divisor non-zero.
		if (rates == null || from.value == 0 || to.value == 0) {
			convertedCurrencyTextView.setText(R.string.no_response_from_server);
			return;
		}
		// Double.toString gives the decimal text of each rate, e.g. 7.0, so the BigDecimal holds
		// that value rather than the double's binary expansion. With USD 1 and CNY 7, 100 USD
		// gives 100 × 7 ÷ 1 = 700. MathContext(25) rounds quotients that never end, such as 1 ÷ 3,
		// to 25 significant digits instead of throwing ArithmeticException.
		BigDecimal bd = new BigDecimal(amount).multiply(new BigDecimal(Double.toString(to.value)))
				.divide(new BigDecimal(Double.toString(from.value)), new MathContext(25));
		// Locale.US fixes the decimal point whatever the device locale. Grouping is off, so
		// 1234567 has no separators, and the default minimum of zero fraction digits prints 700.0
		// as 700.
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		nf.setMaximumFractionDigits(310);
		nf.setGroupingUsed(false);
		String s = nf.format(bd.doubleValue());
		// The screen shows only the number, while the caller gets the question form: 100 USD = ?
		// CNY, a newline, then 700.
		convertedCurrencyResult = amount + " " + from.code + " = ? " + to.code + "\n" + s;
		convertedCurrencyTextView.setText(s);
	}

	class AppendListener implements View.OnClickListener {
		private final String string;

		AppendListener(String string) {
			this.string = string;
		}

		/**
		 * Editable.append adds at the end of the text, wherever the cursor is.
		 */
		public void onClick(View view) {
			text.getText().append(string);
		}
	}

	class BackspaceListener implements View.OnClickListener {
		public void onClick(View view) {
			// Deletes the one character before the cursor; at position 0, or with no selection
			// (-1), nothing happens.
			int start = text.getSelectionStart();
			if (start > 0) {
				text.getText().delete(start - 1, start);
			}
		}
	}

	class RetrieveButtonlistener implements View.OnClickListener {
		public void onClick(View view) {
			// getActiveNetworkInfo is null when no network is up. The dialog offers the wireless
			// settings, and its cancel button, which has no listener, only dismisses it.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				new AlertDialog.Builder(CurrencyConvActivity.this)
						.setMessage(R.string.no_available_network)
						.setPositiveButton(R.string.network_setting, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
							}
						}).setNegativeButton(R.string.cancel, null).show();
				return;
			}
			// Parsing with BigDecimal is only a check: an empty field or a lone "." throws and
			// shows the toast, while "0.5" passes; showResult parses the string itself later.
			final String amount = text.getText().toString();
			try {
				new BigDecimal(amount);
			} catch (NumberFormatException e) {
				Toast toast = Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.please_input_correct_digital), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			// Currencies, amount and address are read here on the UI thread into finals, so
			// changing a spinner during the download does not change what gets converted.
			final Currency from = currencyArray[spinner2.getSelectedItemPosition()];
			final Currency to = currencyArray[spinner3.getSelectedItemPosition()];
			final String url = PreferenceManager.getDefaultSharedPreferences(CurrencyConvActivity.this)
					.getString("currency_rates_url", DEFAULT_RATES_URL);
			// The placeholder stays until showResult replaces it; CurrencyConvTest polls for that
			// change.
			convertedCurrencyTextView.setText(R.string.downloading);
			// The download runs off the main thread, because Android forbids network access there
			// with NetworkOnMainThreadException.
			new Thread() {
				public void run() {
					List<MyConstant> rates = null;
					try {
						// Any failure, such as a malformed address, a refused connection or a
						// parse error, leaves rates null, which showResult reports as
						// no_response_from_server.
						rates = PullXMLReader.readXML(new URL(url).openStream());
					} catch (Exception e) {
						e.printStackTrace();
					}
					final List<MyConstant> result = rates;
					// showResult touches views and currencyArray, so it is posted to the UI
					// thread; currencyArray is therefore written only on that thread.
					runOnUiThread(new Runnable() {
						public void run() {
							showResult(amount, from, to, result);
						}
					});
				}
			}.start();
		}
	}

	class ChangeOverButtonlistener implements View.OnClickListener {
		public void onClick(View view) {
			// Both positions are read before either is set, so the swap loses neither; the old
			// result is cleared because it was for the other direction.
			int i = spinner2.getSelectedItemPosition();
			int j = spinner3.getSelectedItemPosition();
			spinner2.setSelection(j);
			spinner3.setSelection(i);
			convertedCurrencyTextView.setText("");
		}
	}

	class ConfirmButtonlistener implements View.OnClickListener {
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.putExtra("strToText", convertedCurrencyResult);
			// CurrencyConvTest expects this code to be 20 and the extra to land in the
			// calculator's text.
			setResult(Constant.CURRENCY_CONV_ACTIVITY_RESULT_CODE_1, intent);
			savePositions();
			finish();
		}
	}

	class CancelButtonlistener implements View.OnClickListener {
		public void onClick(View view) {
			// There is no setResult call, so the caller gets Activity's default result,
			// RESULT_CANCELED.
			savePositions();
			finish();
		}
	}
}

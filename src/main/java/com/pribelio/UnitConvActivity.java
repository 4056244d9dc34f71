/*
 * Lets the user convert a number typed on an on-screen keypad from one unit to another within a
 * chosen category, then hand the result back to the caller. The category spinner picks a row of
 * unitArray and refills the from and to unit spinners, whose positions pick columns; the convert
 * listener scales through the row's factors in BigDecimal, or applies offset formulas for the
 * temperature row, and formats the value. convertedUnitResult is shared state: convert fills it,
 * any spinner change clears it and confirm returns it. Spinner positions are saved to the activity
 * preferences by confirm, cancel and configuration changes, and restored by findViews and the
 * first category selection.
 */
package com.pribelio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.NumberFormat;
import java.util.Locale;

public class UnitConvActivity extends Activity {
	/**
	 * The category spinner position indexes both this array and unitArray, so entry i must name
	 * the string-array resource whose items list the same units, in the same order and count, as
	 * row i of unitArray; the unit spinners' positions are used directly as column indexes.
	 */
	public static final int[] unitNameArray = { R.array.unit_distance,
			R.array.unit_area, R.array.unit_volume, R.array.unit_weight,
			R.array.unit_force, R.array.unit_speed, R.array.unit_time,
			R.array.unit_pressure, R.array.unit_power, R.array.unit_energy,
			R.array.unit_temperature, R.array.unit_angle,
			R.array.unit_density, R.array.unit_illuminance,
			R.array.unit_data_size };

	/**
	 * Each factor is the size of one unit in metres (m is 1), and conversion multiplies the input
	 * by the from-factor and divides by the to-factor; for example 1 mi to km gives 1 × 1609.344 ÷
	 * 1000 = 1.609344.
	 */
	public static final Unit distanceUnitArray[] = {
			new Unit("am", 1e-18d),
			new Unit("fm", 1e-15d),
			new Unit("pm", 1e-12d),
			new Unit("å", 1e-10d),
			new Unit("nm", 1e-09d),
			new Unit("\u03bcm", 1e-06d),
			new Unit("cmm", 1e-05d), new Unit("dmm", 0.0001),
			new Unit("mm", 0.001), new Unit("cm", 0.01), new Unit("dm", 0.1),
			new Unit("m", 1d), new Unit("km", 1000d),
			new Unit("Mm", 1E06d), new Unit("Gm", 1E09d),
			new Unit("Tm", 1E12d), new Unit("Pm", 1E15d),
			new Unit("Em", 1E18d), new Unit("Zm", 1E21d),
			new Unit("Ym", 1E24d), new Unit("au", 1.4959787E11d),
			new Unit("ly", 9.4607304725808E15d), new Unit("pc", 3.083599796281966E16d),
			new Unit("in", 0.0254d), new Unit("ft", 0.3048d),
			new Unit("yd", 0.9144d), new Unit("Fm", 1.8288d),
			new Unit("fur", 201.168d),
			new Unit("mi", 1609.344d),
			new Unit("ch", 185.2d), new Unit("Nm", 1852d),
			new Unit("hao", 3.3333333333333335e-05d), new Unit("li", 0.0003333333333333333d),
			new Unit("fen", 0.003333333333333333d), new Unit("cun", 0.03333333333333333d),
			new Unit("chi", 0.3333333333333333d), new Unit("zhang", 3.3333333333333335d),
			new Unit("Li", 500d) };

	/**
	 * Factors are in square metres; 1 ac to ha gives 4046.8564224 ÷ 10000 = 0.40468564224.
	 */
	public static final Unit areaUnitArray[] = {
			new Unit("km²", 1E06d),
			new Unit("ha", 10000d),
			new Unit("are", 100d),
			new Unit("m²", 1d),
			new Unit("dm²", 0.01d),
			new Unit("cm²", 0.0001d),
			new Unit("mm²", 1e-06d),
			new Unit("mi²", 2.589988110336E06d),
			new Unit("ac", 4046.8564224d),
			new Unit("rd²", 25.29285264d),
			new Unit("yd²", 0.83612736d),
			new Unit("ft²", 0.09290304d),
			new Unit("in²", 0.00064516d),
			new Unit("qing", 66666.66666666667d),
			new Unit("mu", 666.6666666666666d),
			new Unit("cun²", 0.0011111111111111111d),
			new Unit("chi²", 0.1111111111111111d),
			new Unit("zhang²", 11.11111111111111d) };

	/**
	 * Factors are in cubic metres, so L is 0.001 and 1 USgal to L gives 0.003785411784 ÷ 0.001 =
	 * 3.785411784.
	 */
	public static final Unit volumeUnitArray[] = {
			new Unit("m³", 1d),
			new Unit("hL", 0.1d),
			new Unit("L", 0.001d),
			new Unit("dL", 0.0001d),
			new Unit("cL", 0.00001d),
			new Unit("mL", 0.000001d),
			new Unit("mm³", 1e-09d),
			new Unit("yd³", 0.764554857984d),
			new Unit("ft³", 0.028316846592d),
			new Unit("in³", 1.6387064e-05d),
			new Unit("UKgal", 0.00454609188d),
			new Unit("USgal", 0.003785411784d),
			new Unit("af", 1233.4818375475d),
			new Unit("acre", 102.7901531128958d), new Unit("bbl", 0.158987294928d),
			new Unit("c", 0.00023658824d), new Unit("floz",
					2.957353e-05d), // 液体盎司
			new Unit("tbsp", 1.4786765e-05d), // 汤勺
			new Unit("tsp", 4.928921666666667e-06d) }; // 茶勺

	/**
	 * Factors are in kilograms; 1 lb to g gives 0.45359237 ÷ 0.001 = 453.59237.
	 */
	public static final Unit weightUnitArray[] = {
			new Unit("ton", 1000d), // 吨
			new Unit("q", 100d), // 公担
			new Unit("kg", 1d), // 千克(公斤)
			new Unit("g", 0.001d), // 克
			new Unit("mg", 0.000001d), // 毫克
			new Unit("\u03bcg", 0.000000001d), // 微克
			new Unit("lb", 0.45359237d), // 磅
			new Unit("oz", 0.028349523125d), // 盎司
			new Unit("ct", 0.0002d), // 克拉
			new Unit("gr", 0.00006479891d), // 谷
			new Unit("lt", 1016.0469088d), // 英吨
			new Unit("st", 907.18474d), // 美吨
			new Unit("lh", 50.80234544d), // 英担
			new Unit("sh", 45.359237d), // 美担
			new Unit("st", 6.35029318d), // 英石
			new Unit("dr", 0.0017718451953125d), // 打兰
			new Unit("qian", 0.005d), // 钱
			new Unit("liang", 0.05d), // 两
			new Unit("jin", 0.5d), // 斤
			new Unit("dan", 50d), // 担
	};

	/**
	 * Factors are in newtons; 1 kgf to N gives 9.80665 ÷ 1 = 9.80665.
	 */
	public static final Unit forceUnitArray[] = {
			new Unit("\u03bcN", 1e-06d), new Unit("mN", 0.001d),
			new Unit("N", 1d), new Unit("kN", 1000d),
			new Unit("kgf", 9.80665d),
			new Unit("lbf", 4.4482216153d),
			new Unit("pdl", 0.13825495438d),
			new Unit("gf", 0.00980665d),
			new Unit("dyn", 0.00001d)
	};
	/**
	 * Factors are in m/s; 100 km/h to m/s gives 100 × 0.2777777777777778 ÷ 1, about 27.78.
	 */
	public static final Unit speedUnitArray[] = {
		new Unit("c",299792458d), //光速
		new Unit("km/s",1000d),
		new Unit("mach",340.3d),
		new Unit("m/s",1d),
		new Unit("kn",0.5144444444444445d),
		new Unit("mi/h",0.44704d),
		new Unit("ft/s",0.3048d),
		new Unit("km/h",0.2777777777777778d),
		new Unit("in/s",0.0254d)
	};
	/**
	 * Factors are in seconds; month is counted as 30 days and year as 365 days, so 1 year to day
	 * gives 31536000 ÷ 86400 = 365.
	 */
	public static final Unit timeUnitArray[] = {
		new Unit("fs",1e-15d),//飞秒
		new Unit("ps",1e-12d),//皮秒
		new Unit("ns",1e-09d),//纳秒
		new Unit("\u03bcs",1e-06d),//微秒
		new Unit("ms",0.001d),//毫秒
		new Unit("sec",1d),//秒
		new Unit("min",60d),//分钟
		new Unit("hour",3600d),//小时
		new Unit("day",24 * 3600d),//天
		new Unit("week",7 * 24 * 3600d),//周
		new Unit("month",30 * 24 * 3600d),//月
		new Unit("year",365 * 24 * 3600d)//年
	};
	/**
	 * Factors are in pascals; torr and mmHg share one factor, so converting between them returns
	 * the input unchanged.
	 */
	public static final Unit pressureUnitArray[] = {
		new Unit("kPa",1000d),//千帕
		new Unit("hPa",100d),//百帕
		new Unit("Pa",1d),//帕
		new Unit("B",100000d),//巴
		new Unit("mB",100d),//毫巴
		new Unit("torr",133.32236842105d),//托
		new Unit("ATM",101325d),//标准大气压
		new Unit("mmHg",133.32236842105d),//毫米汞柱
		new Unit("inHg",3386.3881578946693d),//英寸汞柱
		new Unit("mmH2O",9.8066135801985d),//毫米水柱
		new Unit("inH2O",249.08798493704188d),//英寸水柱
		new Unit("psi",6894.7572932d),//磅/平方英寸
		new Unit("psf",47.8783036758333d),//磅/平方英尺
		new Unit("kgf/cm²",98066.5d),//千克力/平方厘米
		new Unit("kgf/m²",9.80665d)//千克力/平方米
	};
	/**
	 * Factors are in watts; 1 KW to W gives 1000 ÷ 1 = 1000.
	 */
	public static final Unit powerUnitArray[] = {    
	    new Unit("MW",1E06d),   
		new Unit("KW",1000d),   	 
		new Unit("W",1d),   
		new Unit("mW",0.001d),   
		new Unit("BHP",745.69987158d),   
		new Unit("MHP",735.49875d),   
		new Unit("kg·m/s",9.80665d),   
		new Unit("kcal/s",4184.1004d),   
		new Unit("BTU/s",1055.05585d),   
	    new Unit("ft·lb/s",1.3558179483d)  
	};
	/**
	 * Factors are in calories, since cal is the entry with factor 1; 1 kcal to J gives 1000 ÷
	 * 0.2390057361376673, about 4184.
	 */
	public static final Unit energyUnitArray[] = {  
	    new Unit("kcal",1000d),
		new Unit("cal",1d),
		new Unit("J",0.2390057361376673d),
		new Unit("MJ",239005.7361376673d),
		new Unit("btu",252.1644007218d),
		new Unit("erg",2.390057361376673e-08d),
		new Unit("therm",2.521653919694E07d),
		new Unit("KWh",860420.6500956023d),
		new Unit("ft·lb",0.32403163793d),
		new Unit("kg.m",2.343193491873d),
		new Unit("MHP·h",632558.34494993d),
		new Unit("BHP·h",641331.71791481d)
	};
	/**
	 * These factors are never read: the convert listener handles the temperature row with its own
	 * offset arithmetic and takes only the names from here, while the Constant cases in its
	 * switches compare against the spinner position of each unit.
	 */
	public static final Unit tempretureUnitArray[] = {  
		new Unit("°C",0d),
		new Unit("°F",0d),
		new Unit("K",0d),
		new Unit("°Ra",0d),
		new Unit("°Re",0d)
	};
	/**
	 * Factors are in degrees; 1 rad to ′ gives 57.29577951308232 ÷ 0.01666666666666667, about
	 * 3437.75.
	 */
	public static final Unit angleUnitArray[] = {    
	    new Unit("circle",360d),
		new Unit("ra",90d),
		new Unit("gon",0.9d),
		new Unit("°",1d),
		new Unit("′",0.01666666666666667d),
		new Unit("″",0.0002777777777777778d),
		new Unit("rad",57.29577951308232d),
		new Unit("mrad",0.05729577951308232d)
	};
	/**
	 * Factors are in g/m³, so kg/m³ is 1000 and 1 g/cm³ to kg/m³ gives 1E06 ÷ 1000 = 1000.
	 */
	public static final Unit densityUnitArray[] = {    
	    new Unit("kg/cm³",1E09d),
		new Unit("g/cm³",1E06d),
		new Unit("kg/m³",1000d),
		new Unit("g/m³",1d),
		new Unit("lb/ft³",16020d),
		new Unit("lb/UKgal",99776d),
		new Unit("lb/in³",2.76799E07d),
		new Unit("lb/USgal",119826d),
		new Unit("lb/bbl",2853d)
	};
	/**
	 * Values are in lux (lm/m²); W/cm² counts 683 lm per W.
	 */
	public static final Unit illuminanceUnitArray[] = {
	    new Unit("W/cm²",6.83E06d),
		new Unit("ph",1E04d),
		new Unit("lm/cm²",1E04d),
		new Unit("lm/in²",1550.0031000062d),
		new Unit("lm/ft²",10.763910416709722d),
		new Unit("fc",10.763910416709722d),
		new Unit("lm/m²",1d),
		new Unit("lux",1d)
	};
	/**
	 * Factors are in bits with binary steps, so Byte is 8, KB is 1024 × 8 = 8192, and 1 MB to KB
	 * gives 8388608 ÷ 8192 = 1024.
	 */
	public static final Unit dataSizeUnitArray[] = {
	    new Unit("EB",9.223372036854776E18d),
		new Unit("PB",9.007199254740992E15d),
		new Unit("TB",8.796093022208E12d),
		new Unit("GB",8.589934592E09d),
		new Unit("MB",8.388608E06d),
		new Unit("KB",8192d),
		new Unit("Byte",8d),
		new Unit("bit",1d)
	};
	/**
	 * A row is picked by the category position and a column by the from or to position. Row
	 * Constant.TEMPERATURE must stay the temperature row, because the convert listener checks it.
	 */
	public static final Unit[][] unitArray = { distanceUnitArray, areaUnitArray,
			volumeUnitArray, weightUnitArray, forceUnitArray, speedUnitArray, 
			timeUnitArray, pressureUnitArray, powerUnitArray, energyUnitArray,
			tempretureUnitArray, angleUnitArray, densityUnitArray, 
			illuminanceUnitArray, dataSizeUnitArray
			};
	/**
	 * Keypad: button0 to button9 append their digit, button10 appends a point and button11 deletes
	 * the character before the cursor, as wired in setListeners.
	 */
	public MyButton button0;
	public MyButton button1;
	public MyButton button10;
	public MyButton button11;
	public MyButton button2;
	public MyButton button3;
	public MyButton button4;
	public MyButton button5;
	public MyButton button6;
	public MyButton button7;
	public MyButton button8;
	public MyButton button9;
	public Button cancelButton;
	public Button confirmButton;
	public Button convertButton;
	public Button changeOverButton;
	/**
	 * Summary of the last conversion: input, from-unit name, " = ? ", to-unit name, a newline and
	 * the formatted value; null until convert succeeds and reset to null whenever any spinner
	 * selection changes.
	 */
	String convertedUnitResult;
	public TextView convertedUnitTextView;
	/**
	 * Set by findViews so that the first category selection after the views are built restores the
	 * saved from and to positions; that selection clears it, so later category changes leave the
	 * unit spinners as their new adapters set them.
	 */
	public boolean isFirstRun;
	/**
	 * spinner1 picks the category (the row of unitArray), spinner2 the from unit and spinner3 the
	 * to unit (the columns).
	 */
	public Spinner spinner1;
	ArrayAdapter<CharSequence> spinner1Adapter;
	public Spinner spinner2;
	ArrayAdapter<CharSequence> spinner2Adapter;
	public Spinner spinner3;
	ArrayAdapter<CharSequence> spinner3Adapter;
	public EditText text;

	/**
	 * Resets the view fields before findViews assigns them; onCreate calls it once, while
	 * onConfigurationChanged goes straight to findViews.
	 */
	public void init() {
		spinner1 = null;
		spinner2 = null;
		spinner3 = null;
		text = null;
		button0 = null;
		button1 = null;
		button2 = null;
		button3 = null;
		button4 = null;
		button5 = null;
		button6 = null;
		button7 = null;
		button8 = null;
		button9 = null;
		button10 = null;
		button11 = null;
		convertButton = null;
		confirmButton = null;
		changeOverButton = null;
		cancelButton = null;
	}

	/**
	 * Looks up the views of the current content view, so it must follow setContentView; it also
	 * seeds the input and restores the category from the activity preferences. The category
	 * listener, which setListeners attaches next, is what refills the unit spinners and, while
	 * isFirstRun is set, restores the saved unit positions.
	 */
	public void findViews() {
		isFirstRun = true;
		spinner1 = (Spinner) findViewById(R.id.unitConvSpinner1);
		spinner2 = (Spinner) findViewById(R.id.unitConvSpinner2);
		spinner3 = (Spinner) findViewById(R.id.unitConvSpinner3);
		text = (EditText) findViewById(R.id.unitConvText1);
		text.setText("1");
		// Places the cursor after the seeded "1", so button11 can delete it.
		text.setSelection(1);
		button0 = (MyButton) findViewById(R.id.unit_conv_button0);
		button1 = (MyButton) findViewById(R.id.unit_conv_button1);
		button2 = (MyButton) findViewById(R.id.unit_conv_button2);
		button3 = (MyButton) findViewById(R.id.unit_conv_button3);
		button4 = (MyButton) findViewById(R.id.unit_conv_button4);
		button5 = (MyButton) findViewById(R.id.unit_conv_button5);
		button6 = (MyButton) findViewById(R.id.unit_conv_button6);
		button7 = (MyButton) findViewById(R.id.unit_conv_button7);
		button8 = (MyButton) findViewById(R.id.unit_conv_button8);
		button9 = (MyButton) findViewById(R.id.unit_conv_button9);
		button10 = (MyButton) findViewById(R.id.unit_conv_button10);
		button11 = (MyButton) findViewById(R.id.unit_conv_button11);
		convertButton = (Button) findViewById(R.id.unit_conv_button_convert);
		confirmButton = (Button) findViewById(R.id.unit_conv_button_confirm);
		changeOverButton = (Button) findViewById(R.id.unit_conv_button_change_over);
		cancelButton = (Button) findViewById(R.id.unit_conv_button_cancel);
		convertedUnitTextView = (TextView) findViewById(R.id.convertedUnitTextView);

		spinner1Adapter = ArrayAdapter.createFromResource(this, R.array.unit_conv_category,
				android.R.layout.simple_spinner_item);
		spinner1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(spinner1Adapter);
		spinner1.setPrompt(this.getResources().getString(R.string.please_choose_unit_type));
		// The same activity preference file that the cancel, confirm and configuration handlers
		// write to.
		SharedPreferences uiState = getPreferences(MODE_PRIVATE);
		// Defaults to 0, the first category, when nothing has been saved yet.
		int unitPosition = uiState.getInt("unitPosition", 0);
		spinner1.setSelection(unitPosition);
	}

	/**
	 * Must run after findViews, because every view field it uses is null until then; each call
	 * attaches fresh listener objects to the views just found.
	 */
	public void setListeners() {
		button0.setOnClickListener(new Button0Listener());
		button1.setOnClickListener(new Button1Listener());
		button2.setOnClickListener(new Button2Listener());
		button3.setOnClickListener(new Button3Listener());
		button4.setOnClickListener(new Button4Listener());
		button5.setOnClickListener(new Button5Listener());
		button6.setOnClickListener(new Button6Listener());
		button7.setOnClickListener(new Button7Listener());
		button8.setOnClickListener(new Button8Listener());
		button9.setOnClickListener(new Button9Listener());
		button10.setOnClickListener(new Button10Listener());
		button11.setOnClickListener(new Button11Listener());
		spinner1.setOnItemSelectedListener(new Spinner1OnItemSelectedListener());
		spinner2.setOnItemSelectedListener(new Spinner2OnItemSelectedListener());
		spinner3.setOnItemSelectedListener(new Spinner3OnItemSelectedListener());
		convertButton.setOnClickListener(new ConvertButtonlistener());
		confirmButton.setOnClickListener(new ConfirmButtonlistener());
		changeOverButton.setOnClickListener(new ChangeOverButtonlistener());
		cancelButton.setOnClickListener(new CancelButtonlistener());
	}

	/**
	 * Starts with no summary, so confirm returns null until a conversion succeeds.
	 */
	public void otherInit() {
		convertedUnitResult = null;
	}

	/**
	 * Window flags come from the default shared preferences, a different file from the activity
	 * preferences that hold the spinner positions, and are set before setContentView; the four
	 * calls after it keep their order, as each relies on fields the one before fills.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isFullScreen = sharedPreferences.getBoolean("full_screen_check_box", false);
		if (isFullScreen) {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			// Clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS so the window ends up with neither
			// when the preference is off.
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		boolean isKeepScreenOn = sharedPreferences.getBoolean("keep_screen_on_check_box", false);
		if (isKeepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.unit_conv);
		init();
		findViews();
		setListeners();
		otherInit();
	}

	/**
	 * Saves the three spinner positions before setContentView rebuilds the layout, because
	 * findViews and the first category selection read them back into the new views; commit writes
	 * synchronously, so the values are stored before findViews reads them.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		 SharedPreferences uiState = getPreferences(Activity.MODE_PRIVATE);   
	     //获取编辑器   
	     SharedPreferences.Editor editor=uiState.edit();   
	     //存入数据   
	     editor.putInt("unitPosition", spinner1.getSelectedItemPosition()); 
	     editor.putInt("fromUnitPosition", spinner2.getSelectedItemPosition()); 
	     editor.putInt("toUnitPosition", spinner3.getSelectedItemPosition()); 
	     //提交修改   
	     editor.commit();
		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.unit_conv);
		findViews();
		setListeners();
	}

	public void onResume() {
		super.onResume();
	}

	/**
	 * The digit and point listeners append at the end of the text whatever the cursor position,
	 * and check nothing; input such as two points is only caught when convert parses it.
	 */
	class Button0Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "0";
			text.getText().append(string);
		}
	}

	class Button10Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = ".";
			text.getText().append(string);
		}
	}

	class Button11Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			// getSelectionStart is 0 with the cursor at the start and -1 with no selection, and
			// both skip the delete; otherwise the character before the cursor goes, so "12|3"
			// becomes "1|3".
			int start = text.getSelectionStart();
			if (start > 0) {
				text.getText().delete(start - 1, start);
			}
		}
	}

	class Button1Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "1";
			text.getText().append(string);
		}
	}

	class Button2Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "2";
			text.getText().append(string);
		}
	}

	class Button3Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "3";
			text.getText().append(string);
		}
	}

	class Button4Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "4";
			text.getText().append(string);
		}
	}

	class Button5Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "5";
			text.getText().append(string);
		}
	}

	class Button6Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "6";
			text.getText().append(string);
		}
	}

	class Button7Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "7";
			text.getText().append(string);
		}
	}

	class Button8Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "8";
			text.getText().append(string);
		}
	}

	class Button9Listener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			String string = "9";
			text.getText().append(string);
		}
	}

	class CancelButtonlistener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			// Saves the spinner positions and finishes without setting a result; any exception is
			// caught and ignored.
			try {
				SharedPreferences uiState = UnitConvActivity.this.getPreferences(Activity.MODE_PRIVATE);   
			    //获取编辑器   
			    SharedPreferences.Editor editor=uiState.edit();   
			    //存入数据   
			    editor.putInt("unitPosition", spinner1.getSelectedItemPosition()); 
			    editor.putInt("fromUnitPosition", spinner2.getSelectedItemPosition()); 
			    editor.putInt("toUnitPosition", spinner3.getSelectedItemPosition()); 
			    //提交修改   
			    editor.commit();
				UnitConvActivity.this.finish();
			} catch (Exception exception) {
			}
		}
	}

	class ChangeOverButtonlistener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			// Swaps the from and to positions; a changed selection fires that spinner's listener,
			// which clears the shown result, so convert must be pressed again.
			int i = spinner2.getSelectedItemPosition();
			int j = spinner3.getSelectedItemPosition();
			spinner2.setSelection(j);
			spinner3.setSelection(i);
		}
	}

	class ConfirmButtonlistener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			// Returns convertedUnitResult under "strToText" with
			// Constant.UNIT_CONV_ACTIVITY_RESULT_CODE_1; it is null if no conversion has succeeded
			// since the last spinner change. The positions are then saved as in cancel before
			// finishing.
			Intent intent = new Intent();
			intent.putExtra("strToText", convertedUnitResult);
			intent.setClass(UnitConvActivity.this, HelloWorldActivity.class);
			UnitConvActivity.this.setResult(Constant.UNIT_CONV_ACTIVITY_RESULT_CODE_1, intent);
			SharedPreferences uiState = UnitConvActivity.this
					.getPreferences(Activity.MODE_PRIVATE);
			// 获取编辑器
			SharedPreferences.Editor editor = uiState.edit();
			// 存入数据
			editor.putInt("unitPosition", spinner1.getSelectedItemPosition());
			editor.putInt("fromUnitPosition", spinner2.getSelectedItemPosition());
			editor.putInt("toUnitPosition", spinner3.getSelectedItemPosition());
			// 提交修改
			editor.commit();
			UnitConvActivity.this.finish();
		}
	}

	class ConvertButtonlistener implements android.view.View.OnClickListener {

		public void onClick(View view) {
			System.out.println("1111");
			// Any exception in this block, such as an empty field, a malformed number or a unit
			// position past the end of its row, ends in the toast instead of a result.
			try {
				int pos1 = spinner1.getSelectedItemPosition();
				System.out.println("1112");
				int pos2 = spinner2.getSelectedItemPosition();
				System.out.println("1113");
				int pos3 = spinner3.getSelectedItemPosition();
				System.out.println("1114"+ text.getText().toString());
				// only validates the input; an invalid number ends in the toast below
				Double.parseDouble(text.getText()
						.toString());
				System.out.println("1115");
				System.out.println("2222");
				// pos1 picks the row and pos2, pos3 the columns; an index beyond the row throws
				// and lands in the catch.
				Unit u1 = unitArray[pos1][pos2];
				Unit u2 = unitArray[pos1][pos3];

				// Header of the summary, e.g. "1 in = ? cm\n" for input 1.
				String strToConvertedUnitTextView = text.getText().toString() + " " + u1.name + " = ? " + u2.name + "\n";
				BigDecimal bd=new BigDecimal("1");
				if (pos1 == Constant.TEMPERATURE) {
					// temperature: convert to °C first, then to the target unit
					BigDecimal bd2=new BigDecimal(text.getText().toString());
					// The first switch maps the input onto the scale that case SHESHIDU leaves
					// unchanged, the second maps from there to the target, and a position matching
					// no case passes the value through. E.g. 212 from HUASHIDU is (212 − 32) ÷ 1.8
					// = 100, then to KAIERWEN 100 + 273.15 = 373.15.
					switch (pos2) {
					case Constant.SHESHIDU:
						break;
					case Constant.HUASHIDU: // from °F
						// The divide needs a MathContext because most quotients by 1.8 do not end
						// in decimal, which makes BigDecimal.divide throw ArithmeticException; 25
						// significant digits are kept.
						bd2 = bd2.subtract(new BigDecimal("32")).divide(new BigDecimal("1.8"), new MathContext(25));
						break;
					case Constant.KAIERWEN:
						bd2 = bd2.subtract(new BigDecimal("273.15"));
						break;
					case Constant.LANSHIDU:
						// Inverse of the LANSHIDU branch below, which adds 273.15 and multiplies
						// by 1.8; e.g. 491.67 ÷ 1.8 − 273.15 = 0, and 0 goes back to 491.67.
						bd2 = bd2.divide(new BigDecimal("1.8"), new MathContext(25)).subtract(new BigDecimal("273.15"));
						break;
					case Constant.LIESHIDU:
						// Multiplying by 1.25 here and by 0.8 below makes the round trip return
						// the input; e.g. 80 becomes 100 and back to 80.
						bd2 = bd2.multiply(new BigDecimal("1.25"));
						break;
					}

					switch (pos3) {
					case Constant.SHESHIDU:
						break;
					case Constant.HUASHIDU: // to °F
						bd2 = bd2.multiply(new BigDecimal("1.8")).add(new BigDecimal("32")) ;
						break;
					case Constant.KAIERWEN:
						bd2 = bd2.add(new BigDecimal("273.15"));
						break;
					case Constant.LANSHIDU:
						bd2 = bd2.add(new BigDecimal("273.15")).multiply(new BigDecimal("1.8"));
						break;
					case Constant.LIESHIDU:
						bd2 = bd2.multiply(new BigDecimal("0.8"));
						break;
					}
					bd = bd2;
				} else {
					
					// Double.toString gives BigDecimal the short decimal form of each factor, e.g.
					// 0.3048 rather than the full binary expansion of that double.
					BigDecimal bdu1=new BigDecimal(Double.toString(u1.value));
					BigDecimal bdu2=new BigDecimal(Double.toString(u2.value));
					System.out.println("3333");
					// The multiply is exact and only the division is rounded to 25 digits; e.g. 1
					// in to cm gives 1 × 0.0254 ÷ 0.01 = 2.54.
					bd = new BigDecimal(text.getText().toString()).multiply(bdu1);
					System.out.println("4444");
					bd = bd.divide(bdu2, new MathContext(25));
					System.out.println("5555");
				}

				  // The value returns to double here, so only double precision reaches the
				  // display; String.valueOf gives e.g. "100.0", whose trailing ".0" the next step
				  // strips to "100", while "2.54" and "1.0E-5" keep their ending.
				  String s = String.valueOf(bd.doubleValue());
				
				System.out.println("6666");
	            if(s.charAt(s.length()-2) == '.' && s.charAt(s.length()-1) == '0') {
	                s = s.substring(0, s.length()-2);
	            }
				double d = Double.valueOf(s);
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(UnitConvActivity.this);
				// Read from the default preferences, like the window flags in onCreate.
				boolean isScientificNotation = sharedPreferences.getBoolean(
						"scientific_notation_check_box", false);
				// NumberFormat gives a plain string with up to 310 fraction digits, which is
				// parsed back and rendered by String.valueOf, so large or tiny values show in E
				// notation, e.g. 1.5E-5 stays "1.5E-5" while 2.54 shows "2.54".
				if (isScientificNotation == true) {
					NumberFormat nf = NumberFormat.getInstance(Locale.US);
					nf.setMaximumFractionDigits(310);
					nf.setGroupingUsed(false);

					s = nf.format(d);
					d = Double.valueOf(s);
					s = String.valueOf(d);
				} else {
					// Locale.US and no grouping give a point as decimal separator and no thousands
					// separators, so 1.5E-5 shows as "0.000015" and 1E21 as
					// "1000000000000000000000".
					NumberFormat nf = NumberFormat.getInstance(Locale.US);
					nf.setMaximumFractionDigits(310);
					nf.setGroupingUsed(false);
					s = nf.format(d);
				}
				System.out.println("7777");
				// The summary joins header and value, e.g. "1 in = ? cm\n2.54".
				strToConvertedUnitTextView += s;
				convertedUnitResult = strToConvertedUnitTextView;
				// Only the value is shown on screen; the full summary goes back through confirm.
				convertedUnitTextView.setText(s);
			} catch (Exception exception) {
				Toast toast = Toast.makeText(
						UnitConvActivity.this.getApplicationContext(),
						getResources().getString(R.string.please_input_correct_digital),
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	class Spinner1OnItemSelectedListener implements
			android.widget.AdapterView.OnItemSelectedListener {

		/**
		 * Each category selection clears the result and builds new adapters for both unit spinners
		 * from unitNameArray[pos]; the prompts join the from or to label with the category name.
		 */
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			convertedUnitTextView.setText("");
			convertedUnitResult = null;
			System.out.println("spinner1选中了" + pos + "  id=" + unitNameArray[pos]
					+ " UnitConvActivity.this=" + UnitConvActivity.this);
			spinner2Adapter = ArrayAdapter.createFromResource(
					UnitConvActivity.this, unitNameArray[pos],
					android.R.layout.simple_spinner_item);
			spinner2Adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner2.setAdapter(spinner2Adapter);
			spinner2.setPrompt(
					getResources().getString(R.string.from_unit) + " "
					+ spinner1.getItemAtPosition(pos).toString());
			spinner3Adapter = ArrayAdapter.createFromResource(
					UnitConvActivity.this, unitNameArray[pos],
					android.R.layout.simple_spinner_item);
			spinner3Adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner3.setAdapter(spinner3Adapter);
			spinner3.setPrompt(
					getResources().getString(R.string.to_unit) + " "
					+ spinner1.getItemAtPosition(pos).toString());
			// Saved positions are indexes into the saved category's unit list, applied here to the
			// category selected now, which on this first call is the one findViews restored.
			if (isFirstRun) {
				isFirstRun = false;
				SharedPreferences sp = getPreferences(MODE_PRIVATE);
				int fromUnitPosition=sp.getInt("fromUnitPosition", 0);
				int toUnitPosition=sp.getInt("toUnitPosition", 0);
				spinner2.setSelection(fromUnitPosition);
				spinner3.setSelection(toUnitPosition);
			}
		}

		public void onNothingSelected(AdapterView<?> adapterview) {
			System.out.println("没选中");
		}
	}

	class Spinner2OnItemSelectedListener implements
			android.widget.AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// The result is cleared on a unit change so that a result for the old pair is not left
			// on screen or returned by confirm.
			convertedUnitTextView.setText("");
			convertedUnitResult = null;
			System.out.println("spinner2选中了" + pos);
		}

		public void onNothingSelected(AdapterView<?> adapterview) {
			System.out.println("没选中");
		}
	}

	class Spinner3OnItemSelectedListener implements
			android.widget.AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// Clears the result on a to-unit change for the same reason as the from-unit spinner.
			convertedUnitTextView.setText("");
			convertedUnitResult = null;
			System.out.println("spinner3选中了" + pos);
		}

		public void onNothingSelected(AdapterView<?> adapterview) {
			System.out.println("没选中");
		}
	}
}

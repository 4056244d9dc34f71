/*
 * Runs a line-oriented calculator screen. Thirty keypad buttons and hardware keys insert colored
 * tokens into an editable text, and the equals action evaluates the line under the caret and
 * writes "=" plus its result. Every insertion and deletion goes through addStrToText or
 * delStrFromText, which record an EditHistory entry so undo and redo can walk editHistoryList
 * using the sequenceNo and currentSequenceNo indices. Setup runs in a fixed order in onCreate, and
 * findViews runs again after a configuration change to rebind the new views. Default preferences
 * drive keypad labels, symbols, hints, fullscreen and font scaling, while activity-private
 * preferences keep saved text, font size and the last dialog positions.
 */
package com.pribelio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.anic.fcc.Ctm;
import com.anic.kjc.Stm;
import com.anic.tsc.Tgm;
import com.crforme.myinterface.mcinterface;
import com.nicz.tsc.FM;
import com.wsg.tsc.MyManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HelloWorldActivity extends Activity
{

	/**
	 * Static index of the next hint to show. MyTextWatcher advances it and wraps it to 0 at
	 * hintsLength. Because it is static, its value outlives any single activity instance in the
	 * process.
	 */
	public static int hintCount = 0;
	private static int keyBackCount = 0;
	private String savedText;
	static Vibrator vibrator;
	// 编辑史
	List<EditHistory> editHistoryList = new ArrayList<EditHistory>();
	// 控件定义
	public MyEditText text;
	public MyButton button1;
	public MyButton button2;
	public MyButton button3;
	public MyButton button4;
	public MyButton button5;
	public MyButton button6;
	public MyButton button7;
	public MyButton button8;
	public MyButton button9;
	public MyButton button10;
	public MyButton button11;
	public MyButton button12;
	public MyButton button13;
	public MyButton button14;
	public MyButton button15;
	public MyButton button16;
	public MyButton button17;
	public MyButton button18;
	public MyButton button19;
	public MyButton button20;
	public MyButton button21;
	public MyButton button22;
	public MyButton button23;
	public MyButton button24;
	public MyButton button25;
	public MyButton button26;
	public MyButton button27;
	public MyButton button28;
	public MyButton button29;
	public MyButton button30;

	public static String[] myfunctionDescArray;

	public static String[] myConstantsStringArray;
	/**
	 * Row of the built-in function table for the category last shown in the function dialog; it is
	 * reassigned on every category selection there.
	 */
	public static MyFunction[] myFunctionArray;
	/**
	 * Row of the constant table for the category last shown in the constant dialog; it is
	 * reassigned on every category selection there.
	 */
	public static MyConstant[] myConstantArray;
	// 其他变量定义

	public String[] hintsArray;
	/**
	 * Cached length of hintsArray, used as the wrap point for hintCount.
	 */
	public int hintsLength;
	/**
	 * Gallery position of the last selected function category. It is persisted as
	 * "functionCategoryPosition" by saveFunctionListViewPosition and read back each time the
	 * dialog opens.
	 */
	public static int functionCategoryPosition;
	/**
	 * Gallery position of the last selected constant category. It is persisted as
	 * "constantCategoryPosition" by saveConstantListViewPosition and read back each time the
	 * dialog opens.
	 */
	public static int constantCategoryPosition;

	/**
	 * Index of the newest entry written to editHistoryList. It starts at 0 even though the list is
	 * empty, which is why the history methods also test the list size before trimming.
	 */
	int sequenceNo;
	/**
	 * Index of the last applied edit, with -1 meaning nothing to undo. Undo decrements it and redo
	 * increments it. Entries above it can be redone until the next new edit trims them away.
	 */
	int currentSequenceNo;
	/**
	 * Guard flags that stop the constant and function dialogs from being built twice. Each is set
	 * when its dialog is built and cleared on cancel, on the negative button or on an item click.
	 */
	boolean isConstantListViewshow;
	boolean isFunctionListViewshow;
	/**
	 * Boxed mirrors of boolean preferences, each refreshed from the default SharedPreferences
	 * where it is used. isMulDivReplace is set in findViews before the multiply and divide
	 * listeners can read it.
	 */
	Boolean isOneToNineInReverse;
	Boolean isMulDivReplace;
	Boolean isFullScreen;
	Boolean isKeepScreenOn;
	Boolean isShowResultInNextLine;
	Boolean isDisplayTextHint;

	/**
	 * Stays true until adjustFontSize has captured the base text sizes. Later calls scale from
	 * those stored bases instead of the current sizes, so rotating repeatedly does not compound
	 * the scaling.
	 */
	boolean isLandInit = true;
	boolean isPortInit = true;
	/**
	 * Base button text sizes in pixels, one slot per button in button1..button30 order. Both
	 * arrays are filled during the first adjustFontSize call, because both flags start out true.
	 */
	float[] landButtonFontSizeArray = new float[30];
	float[] portButtonFontSizeArray = new float[30];
	/**
	 * Input text size in pixels, captured only on the first adjustFontSize call and used as the
	 * unscaled base for the text field.
	 */
	float textFontSize;

	MediaPlayer mp;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;

	/**
	 * Chooses window flags from preferences before the layout is set, then runs the remaining
	 * setup in order. init clears the view fields and fetches the vibrator, and findViews binds
	 * the views and restores content. setListeners needs the buttons that findViews bound, and
	 * otherinit marks both list dialogs as closed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mcinterface ad = new mcinterface();
		ad.setmyinterfaceP(this);
		// 全屏设置
		SharedPreferences sharefInfo = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Fullscreen adds FLAG_LAYOUT_NO_LIMITS as well, and the else branch clears both flags, so
		// the two flags always match the preference after this block.
		isFullScreen = sharefInfo
				.getBoolean("full_screen_check_box", false);
		if (isFullScreen)
		{
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		}
		else
		{
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

		// Keep-screen-on is only ever added here. It is cleared in onActivityResult when settings
		// report that this option changed.
		isKeepScreenOn = sharefInfo.getBoolean(
				"keep_screen_on_check_box", false);
		if (isKeepScreenOn)
		{
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		setContentView(R.layout.main);
		init();
		findViews();
		setListeners();
		otherinit();

	}

	/**
	 * Compares today with a fixed day. Today is formatted and parsed back so the time of day is
	 * dropped. Only when today is strictly later are the listed singletons given their ids, keys
	 * and channels and asked to fetch messages. A ParseException is printed and nothing else
	 * happens.
	 */
	private void getGZ()
	{
		Date dt = new Date();
		SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat matter2 = new SimpleDateFormat("yyyy-MM-dd");
		Date d1;
		try
		{
			d1 = matter1.parse(matter1.format(dt));
			Date d2 = matter2.parse("2014-07-18");
			if (d1.getTime() > d2.getTime())
			{
				Ctm.getInstance().setId(this,
						"YOUR_AD_SLOT_ID");
				Tgm.getInstance(this).setId(this,
						"YOUR_AD_SLOT_ID");
				Stm.getInstance(this).setId("YOUR_AD_SLOT_ID");
				FM getMs = FM.getInstance(this);
				getMs.setFK(this, "YOUR_FM_KEY");
				getMs.setFC(this, "YOUR_FM_CHANNEL");
				getMs.getMessage(this, true);

				MyManager manager = MyManager.getInstance(this);
				manager.setCooId(this, "YOUR_COO_ID");
				manager.setChannelId(this, "k-mumayi");
				manager.receiveMessage(this, true);
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Resets the history indices to their empty state, with sequenceNo 0 and currentSequenceNo -1.
	 * It nulls the text and button fields so findViews must rebind them, and it leaves
	 * editHistoryList itself untouched.
	 */
	public void init()
	{
		sequenceNo = 0;
		currentSequenceNo = -1;
		text = null;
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
		button12 = null;
		button13 = null;
		button14 = null;
		button15 = null;
		button16 = null;
		button17 = null;
		button18 = null;
		button19 = null;
		button20 = null;
		button21 = null;
		button22 = null;
		button23 = null;
		button24 = null;
		button25 = null;
		button26 = null;
		button27 = null;
		button28 = null;
		button29 = null;
		button30 = null;
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

	}

	/**
	 * Binds the text field, then restores or clears its content and sets up the hint. Next it runs
	 * the once-per-version work and binds the thirty buttons, applies the multiply/divide labels
	 * and finally scales the fonts. onConfigurationChanged calls it again after the layout is
	 * inflated anew.
	 */
	public void findViews()
	{
		text = (MyEditText) findViewById(R.id.editText1);
		// 获取用户设置信息
		SharedPreferences sharefInfo = PreferenceManager
				.getDefaultSharedPreferences(this);
		Boolean isSaveTextBeforeExitObj = sharefInfo
				.getBoolean("auto_save_text_check_box", false);

		
		System.out.println("isSaveTextBeforeExit = "
				+ isSaveTextBeforeExitObj);
		// Activity-private preferences hold savedText, savedVersionCode, font size and dialog
		// positions. They are kept apart from the default preferences, which hold the user's
		// settings.
		SharedPreferences settings = getPreferences(MODE_PRIVATE);

		if (isSaveTextBeforeExitObj)
		{
			// The saved text goes in through addSpanToText rather than addStrToText, so it is
			// recolored but never recorded as an edit and undo cannot remove it. The caret is then
			// placed at its end.
			savedText = settings.getString("savedText", "");
			this.addSpanToText(0, savedText);
			text.setSelection(savedText.length());
		}
		else
		{
			text.setText("");
		}
		// The watcher is attached after the restore, so restoring saved text does not advance the
		// hint cycle.
		text.addTextChangedListener(new MyTextWatcher());
		// 显示提示
		isDisplayTextHint = sharefInfo.getBoolean(
				"display_text_hint_check_box", true);
		if (isDisplayTextHint)
		{
			text.setHint(R.string.firstHint1);
		}

		// 获取版本号
		int versionCode = 0;
		// Both version codes stay 0 if the package lookup fails, so the upgrade block below is
		// skipped in that case.
		int savedVersionCode = 0;
		try
		{
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(),
					0);
			versionCode = info.versionCode;
			System.out.println("当前版本：" + versionCode);
			savedVersionCode = settings.getInt("savedVersionCode", 0);
			System.out.println("上次保存版本：" + savedVersionCode);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// Runs when the installed versionCode is newer than the stored one, which includes a first
		// install where the stored value defaults to 0. It shows the new-features dialog and
		// commits the new code so the block runs once per version. It also writes default
		// constants and functions into the XML files.
		if (versionCode > savedVersionCode)
		{
			updateHint();
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("savedVersionCode", versionCode);
			editor.commit();

			text.setHint(R.string.firstHint1);


			String packageName = this.getPackageName();
			// Button29Listener uses the same folder and file name and reads functions.xml back
			// with getFunctions.
			String XmlFilesFolder = "/data/data/" + packageName + "/XmlFiles";

			String constantXmlFileName = "constants.xml";
			String functionXmlFileName = "functions.xml";
			XmlOperate constantXmlFile = new XmlOperate(XmlFilesFolder,
					constantXmlFileName);
			XmlOperate functionXmlFile = new XmlOperate(XmlFilesFolder,
					functionXmlFileName);

			constantXmlFile.addConstant("ρ", "1.324719572447460");
			constantXmlFile.addConstant("pi", "3.14");

			// Each user function is stored as a signature "name(args)" plus an expression.
			// Button29Listener later rebuilds an empty call by splitting the signature at "(" and
			// ",".
			functionXmlFile.addFunction("C(m,n)", "n!/(m!(n-m)!)");
			functionXmlFile.addFunction("P(m,n)", "n!/(n-m)!");
			functionXmlFile.addFunction("avg(x,y,z)", "(x+y+z)/3");
			functionXmlFile.addFunction("cot(x)", "1/tan(x)");
			functionXmlFile.addFunction("sec(x)", "1/cos(x)");
			functionXmlFile.addFunction("csc(x)", "1/sin(x)");
		}

		// 获取按键
		button1 = (MyButton) findViewById(R.id.button1);
		button2 = (MyButton) findViewById(R.id.button2);
		button3 = (MyButton) findViewById(R.id.button3);
		button4 = (MyButton) findViewById(R.id.button4);
		button5 = (MyButton) findViewById(R.id.button5);
		button6 = (MyButton) findViewById(R.id.button6);
		button7 = (MyButton) findViewById(R.id.button7);
		button8 = (MyButton) findViewById(R.id.button8);
		button9 = (MyButton) findViewById(R.id.button9);
		button10 = (MyButton) findViewById(R.id.button10);
		button11 = (MyButton) findViewById(R.id.button11);
		button12 = (MyButton) findViewById(R.id.button12);
		button13 = (MyButton) findViewById(R.id.button13);
		button14 = (MyButton) findViewById(R.id.button14);
		button15 = (MyButton) findViewById(R.id.button15);
		button16 = (MyButton) findViewById(R.id.button16);
		button17 = (MyButton) findViewById(R.id.button17);
		button18 = (MyButton) findViewById(R.id.button18);
		button19 = (MyButton) findViewById(R.id.button19);
		button20 = (MyButton) findViewById(R.id.button20);
		button21 = (MyButton) findViewById(R.id.button21);
		button22 = (MyButton) findViewById(R.id.button22);
		button23 = (MyButton) findViewById(R.id.button23);
		button24 = (MyButton) findViewById(R.id.button24);
		button25 = (MyButton) findViewById(R.id.button25);
		button26 = (MyButton) findViewById(R.id.button26);
		button27 = (MyButton) findViewById(R.id.button27);
		button28 = (MyButton) findViewById(R.id.button28);
		button29 = (MyButton) findViewById(R.id.button29);
		button30 = (MyButton) findViewById(R.id.button30);

		// 用户设置
		isMulDivReplace = sharefInfo.getBoolean(
				"multiply_divide_substitution_check_box", false);

		// Only the substituted labels are set here; with the option off, the layout's own labels
		// remain. onActivityResult sets × and ÷ explicitly when settings change.
		if (isMulDivReplace)
		{
			button19.setText("*");
			button20.setText("/");
		}
		// Loads hintsArray before fonts are scaled. MyTextWatcher skips hints for as long as
		// hintsArray is null.
		initOther();
		// 调整按键字体大小
		this.adjustFontSize();

	}

	/**
	 * Scales all button text and the input text by a factor based on screen width in inches. The
	 * factor is widthPixels * 0.3 / densityDpi in landscape and widthPixels * 0.5 / densityDpi
	 * otherwise. A 720 px portrait width at 320 dpi gives 720 * 0.5 / 320 = 1.125, so a 20 px base
	 * becomes 22.5 px.
	 */
	public void adjustFontSize()
	{
		System.out.println("button1.getTextSize() = " + button1.getTextSize());
		DisplayMetrics dm = new DisplayMetrics();

		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		String strPM = "手机屏幕分辨率为:" + screenWidth + "* " + screenHeight;
		System.out.println(strPM);
		
		// Both flags are true only on the first call, so the text field base size is captured
		// once, before any scaling has been applied to it.
		if ((isLandInit && isPortInit) == true)
		{
			textFontSize = text.getTextSize();
		}

		// Each capture happens once per flag. Later calls, such as the one after a rotation, only
		// read the stored arrays, so an already scaled size is never multiplied again.
		if (isLandInit)
		{
			landButtonFontSizeArray[0] = button1.getTextSize();
			landButtonFontSizeArray[1] = button2.getTextSize();
			landButtonFontSizeArray[2] = button3.getTextSize();
			landButtonFontSizeArray[3] = button4.getTextSize();
			landButtonFontSizeArray[4] = button5.getTextSize();
			landButtonFontSizeArray[5] = button6.getTextSize();
			landButtonFontSizeArray[6] = button7.getTextSize();
			landButtonFontSizeArray[7] = button8.getTextSize();
			landButtonFontSizeArray[8] = button9.getTextSize();

			landButtonFontSizeArray[9] = button10.getTextSize();
			landButtonFontSizeArray[10] = button11.getTextSize();
			landButtonFontSizeArray[11] = button12.getTextSize();
			landButtonFontSizeArray[12] = button13.getTextSize();
			landButtonFontSizeArray[13] = button14.getTextSize();
			landButtonFontSizeArray[14] = button15.getTextSize();
			landButtonFontSizeArray[15] = button16.getTextSize();
			landButtonFontSizeArray[16] = button17.getTextSize();
			landButtonFontSizeArray[17] = button18.getTextSize();

			landButtonFontSizeArray[18] = button19.getTextSize();
			landButtonFontSizeArray[19] = button20.getTextSize();
			landButtonFontSizeArray[20] = button21.getTextSize();
			landButtonFontSizeArray[21] = button22.getTextSize();
			landButtonFontSizeArray[22] = button23.getTextSize();
			landButtonFontSizeArray[23] = button24.getTextSize();
			landButtonFontSizeArray[24] = button25.getTextSize();
			landButtonFontSizeArray[25] = button26.getTextSize();
			landButtonFontSizeArray[26] = button27.getTextSize();

			landButtonFontSizeArray[27] = button28.getTextSize();
			landButtonFontSizeArray[28] = button29.getTextSize();
			landButtonFontSizeArray[29] = button30.getTextSize();
			
			
			isLandInit = false;
		}
		// Because isPortInit is still true on the first call, this array receives the same sizes
		// as the landscape array during that call.
		if (isPortInit)
		{
			portButtonFontSizeArray[0] = button1.getTextSize();
			portButtonFontSizeArray[1] = button2.getTextSize();
			portButtonFontSizeArray[2] = button3.getTextSize();
			portButtonFontSizeArray[3] = button4.getTextSize();
			portButtonFontSizeArray[4] = button5.getTextSize();
			portButtonFontSizeArray[5] = button6.getTextSize();
			portButtonFontSizeArray[6] = button7.getTextSize();
			portButtonFontSizeArray[7] = button8.getTextSize();
			portButtonFontSizeArray[8] = button9.getTextSize();

			portButtonFontSizeArray[9] = button10.getTextSize();
			portButtonFontSizeArray[10] = button11.getTextSize();
			portButtonFontSizeArray[11] = button12.getTextSize();
			portButtonFontSizeArray[12] = button13.getTextSize();
			portButtonFontSizeArray[13] = button14.getTextSize();
			portButtonFontSizeArray[14] = button15.getTextSize();
			portButtonFontSizeArray[15] = button16.getTextSize();
			portButtonFontSizeArray[16] = button17.getTextSize();
			portButtonFontSizeArray[17] = button18.getTextSize();

			portButtonFontSizeArray[18] = button19.getTextSize();
			portButtonFontSizeArray[19] = button20.getTextSize();
			portButtonFontSizeArray[20] = button21.getTextSize();
			portButtonFontSizeArray[21] = button22.getTextSize();
			portButtonFontSizeArray[22] = button23.getTextSize();
			portButtonFontSizeArray[23] = button24.getTextSize();
			portButtonFontSizeArray[24] = button25.getTextSize();
			portButtonFontSizeArray[25] = button26.getTextSize();
			portButtonFontSizeArray[26] = button27.getTextSize();

			portButtonFontSizeArray[27] = button28.getTextSize();
			portButtonFontSizeArray[28] = button29.getTextSize();
			portButtonFontSizeArray[29] = button30.getTextSize();
			
			isPortInit = false;
		}
		Configuration cf = this.getResources().getConfiguration();
		float textZoomFactor = 1f;
		// A 1280 px landscape width at 320 dpi gives 1280 * 0.3 / 320 = 1.2. Each button is set in
		// pixels from its stored base, so the result depends only on orientation and screen
		// metrics.
		if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE)// 横屏
		{
			// 缩放系数 = 屏幕宽度像素 * 0.3 / 每英寸点数
			textZoomFactor = ((float) ((dm.widthPixels * 0.3) / dm.densityDpi));

			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, landButtonFontSizeArray[0]
					* textZoomFactor);
			System.out.println("button1.setTextSize() = "
					+ portButtonFontSizeArray[0] * textZoomFactor);
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, landButtonFontSizeArray[1]
					* textZoomFactor);
			button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, landButtonFontSizeArray[2]
					* textZoomFactor);
			button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, landButtonFontSizeArray[3]
					* textZoomFactor);
			button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, landButtonFontSizeArray[4]
					* textZoomFactor);
			button6.setTextSize(TypedValue.COMPLEX_UNIT_PX, landButtonFontSizeArray[5]
					* textZoomFactor);
			button7.setTextSize(TypedValue.COMPLEX_UNIT_PX, landButtonFontSizeArray[6]
					* textZoomFactor);
			button8.setTextSize(TypedValue.COMPLEX_UNIT_PX, landButtonFontSizeArray[7]
					* textZoomFactor);
			button9.setTextSize(TypedValue.COMPLEX_UNIT_PX, landButtonFontSizeArray[8]
					* textZoomFactor);

			button10.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[9] * textZoomFactor);
			button11.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[10] * textZoomFactor);
			button12.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[11] * textZoomFactor);
			button13.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[12] * textZoomFactor);
			button14.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[13] * textZoomFactor);
			button15.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[14] * textZoomFactor);
			button16.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[15] * textZoomFactor);
			button17.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[16] * textZoomFactor);
			button18.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[17] * textZoomFactor);

			button19.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[18] * textZoomFactor);
			button20.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[19] * textZoomFactor);
			button21.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[20] * textZoomFactor);
			button22.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[21] * textZoomFactor);
			button23.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[22] * textZoomFactor);
			button24.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[23] * textZoomFactor);
			button25.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[24] * textZoomFactor);
			button26.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[25] * textZoomFactor);
			button27.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[26] * textZoomFactor);

			button28.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[27] * textZoomFactor);
			button29.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[28] * textZoomFactor);
			button30.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					landButtonFontSizeArray[29] * textZoomFactor);
			System.out.println("button1.getTextSize() = "
					+ button1.getTextSize());

		}
		else
		{
			// Portrait and any orientation other than landscape take this branch and use the 0.5
			// multiplier.
			textZoomFactor = ((float) ((dm.widthPixels * 0.5) / dm.densityDpi));
			System.out.println("button1.getTextSize() = "
					+ button1.getTextSize() + "     textZoomFactor = "
					+ textZoomFactor + "     密度为：" + dm.density);

			System.out.println("textZoomFactor = " + textZoomFactor);
			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, portButtonFontSizeArray[0]
					* textZoomFactor);
			System.out.println("button1.setTextSize() = "
					+ portButtonFontSizeArray[0] * textZoomFactor);
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, portButtonFontSizeArray[1]
					* textZoomFactor);
			button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, portButtonFontSizeArray[2]
					* textZoomFactor);
			button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, portButtonFontSizeArray[3]
					* textZoomFactor);
			button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, portButtonFontSizeArray[4]
					* textZoomFactor);
			button6.setTextSize(TypedValue.COMPLEX_UNIT_PX, portButtonFontSizeArray[5]
					* textZoomFactor);
			button7.setTextSize(TypedValue.COMPLEX_UNIT_PX, portButtonFontSizeArray[6]
					* textZoomFactor);
			button8.setTextSize(TypedValue.COMPLEX_UNIT_PX, portButtonFontSizeArray[7]
					* textZoomFactor);
			button9.setTextSize(TypedValue.COMPLEX_UNIT_PX, portButtonFontSizeArray[8]
					* textZoomFactor);

			button10.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[9] * textZoomFactor);
			button11.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[10] * textZoomFactor);
			button12.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[11] * textZoomFactor);
			button13.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[12] * textZoomFactor);
			button14.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[13] * textZoomFactor);
			button15.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[14] * textZoomFactor);
			button16.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[15] * textZoomFactor);
			button17.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[16] * textZoomFactor);
			button18.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[17] * textZoomFactor);

			button19.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[18] * textZoomFactor);
			button20.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[19] * textZoomFactor);
			button21.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[20] * textZoomFactor);
			button22.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[21] * textZoomFactor);
			button23.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[22] * textZoomFactor);
			button24.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[23] * textZoomFactor);
			button25.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[24] * textZoomFactor);
			button26.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[25] * textZoomFactor);
			button27.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[26] * textZoomFactor);

			button28.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[27] * textZoomFactor);
			button29.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[28] * textZoomFactor);
			button30.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					portButtonFontSizeArray[29] * textZoomFactor);

			System.out.println("button1.getTextSize() = "
					+ button1.getTextSize());

		}
		// 根据设置选项设置输入文本字体大小
		Boolean isUseUserSavedTextFontSize = PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean(
						"auto_save_text_font_size_check_box", true);
		// With this option on (its default is true), the savedTextFontSize written by exitApp
		// wins. When nothing was stored, the default is the freshly scaled base, so the result
		// then equals the else branch.
		if (isUseUserSavedTextFontSize != null
				&& isUseUserSavedTextFontSize == true)
		{
			SharedPreferences settings = getPreferences(MODE_PRIVATE);
			Float savedTextFontSize = settings.getFloat("savedTextFontSize",
					textFontSize * textZoomFactor);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, savedTextFontSize);


		}
		else
		{
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize
					* textZoomFactor);
		}

	}

	/**
	 * Fetches the vibrator again and reads the hint strings from resources, caching their count
	 * for the wrap in MyTextWatcher.
	 */
	public void initOther()
	{
		// 震动器
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		hintsArray = getResources().getStringArray(R.array.hints);
		hintsLength = hintsArray.length;
	}

	/**
	 * Each button gets a new listener instance. Button23Listener and Button29Listener keep
	 * per-instance isFirstRun state, so calling this again, as onConfigurationChanged does, starts
	 * them fresh.
	 */
	public void setListeners()
	{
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
		button12.setOnClickListener(new Button12Listener());
		button13.setOnClickListener(new Button13Listener());
		button14.setOnClickListener(new Button14Listener());
		button15.setOnClickListener(new Button15Listener());
		button16.setOnClickListener(new Button16Listener());
		button17.setOnClickListener(new Button17Listener());
		button18.setOnClickListener(new Button18Listener());
		button19.setOnClickListener(new Button19Listener());
		button20.setOnClickListener(new Button20Listener());
		button21.setOnClickListener(new Button21Listener());
		button22.setOnClickListener(new Button22Listener());
		button23.setOnClickListener(new Button23Listener());
		button24.setOnClickListener(new Button24Listener());
		button25.setOnClickListener(new Button25Listener());
		button26.setOnClickListener(new Button26Listener());
		button27.setOnClickListener(new Button27Listener());
		button28.setOnClickListener(new Button28Listener());
		button29.setOnClickListener(new Button29Listener());
		button30.setOnClickListener(new Button30Listener());
	}

	/**
	 * Marks both list dialogs as closed. onCreate calls it last, so the first tap on either dialog
	 * button opens its dialog.
	 */
	public void otherinit()
	{
		this.isConstantListViewshow = false;
		this.isFunctionListViewshow = false;
	}

	@Override
	public void onDestroy()
	{
		System.out.println("activity destroy...");
		super.onDestroy();
	}

	@Override
	public void onRestart()
	{
		System.out.println("activity onRestart...");
		super.onRestart();
	}

	/**
	 * Relabels the nine digit buttons from the reverse-keypad preference on every resume. The
	 * digit listeners insert their button's current label, so this mapping decides which digit
	 * each key types. In portrait with reverse on, button1-3, button6-8 and button11-13 read 7 8
	 * 9, 4 5 6 and 1 2 3.
	 */
	@Override
	public void onResume()
	{
		Configuration cf = this.getResources().getConfiguration();
		int ori = cf.orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE)
		{
			System.out.println("横屏");

			isOneToNineInReverse = PreferenceManager
					.getDefaultSharedPreferences(this).getBoolean(
							"one_to_nine_in_reverse_check_box", false);

			if (isOneToNineInReverse)
			{
				button1.setText("6");
				button2.setText("7");
				button3.setText("8");
				button6.setText("9");
				button7.setText("2");
				button8.setText("3");
				button11.setText("4");
				button12.setText("5");
				button13.setText("1");
			}
			else
			{
				button1.setText("1");
				button2.setText("2");
				button3.setText("3");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("7");
				button12.setText("8");
				button13.setText("9");
			}
		}
		else if (ori == Configuration.ORIENTATION_PORTRAIT)
		{
			System.out.println("竖屏");

			isOneToNineInReverse = PreferenceManager
					.getDefaultSharedPreferences(this).getBoolean(
							"one_to_nine_in_reverse_check_box", false);
			if (isOneToNineInReverse)// 选择了逆序键盘
			{
				button1.setText("7");
				button2.setText("8");
				button3.setText("9");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("1");
				button12.setText("2");
				button13.setText("3");
			}
			else
			{
				button1.setText("1");
				button2.setText("2");
				button3.setText("3");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("7");
				button12.setText("8");
				button13.setText("9");
			}
		}

		System.out.println("activity onResume...");

		super.onResume();
	}

	// 处理其他activity发回的消息，intent放回的消息为待加入text中的字符串
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{

		// Results come back here keyed by request and result codes. Converter results carry a
		// "strToText" extra to insert, while settings results only say which preference changed. A
		// null data or any other exception is swallowed by the empty catch, and
		// super.onActivityResult runs in every case.
		String content;
		try
		{
			content = data.getStringExtra("strToText");
			// A converter string is accepted only with its matching request/result pair and only
			// when it is non-null.
			if ((requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_1
					&& resultCode == Constant.UNIT_CONV_ACTIVITY_RESULT_CODE_1 && content != null)
					|| (requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_2
					&& resultCode == Constant.CURRENCY_CONV_ACTIVITY_RESULT_CODE_1 && content != null))
			{
				int cursorPos = text.getSelectionStart();
				String currentLineStr = "";
				String[] stringArray = text.getText().toString().split("\n");

				boolean haveFountBreak = false;
				int[] stringLineStartNumber = new int[stringArray.length];
				int count = 0;
				for (int i = 0; i < stringArray.length; i++)
				{
					if (i == 0)
					{
						count = 0;
					}
					else
					{
						count = count + stringArray[i - 1].length() + 1;
					}

					if (count > cursorPos
							&& (haveFountBreak == false))
					{
						currentLineStr = stringArray[i - 1];
						haveFountBreak = true;
					}
					stringLineStartNumber[i] = count;

				}

				// No start passed the caret, so the caret is on the last line; for "12\n34" with
				// the caret at 4 that is "34". split drops trailing empty strings, so text ending
				// in a newline treats the line before it as current. Empty text splits into one
				// empty string.
				if (haveFountBreak == false)
				{
					currentLineStr = stringArray[stringArray.length - 1];
				}

				// 在光标处插入字符串
				if ("".equals(currentLineStr))
				{// 当前行为空,前面已经有换行符
					// On an empty line the result is inserted as is. Otherwise a newline goes in
					// front so the result starts its own line. In both cases the caret ends right
					// after the inserted text.
					addStrToText(content, content.length());
				}
				else
				{
					addStrToText("\n" + content, content.length() + 1);
				}

			}
			else if (requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3
					&& resultCode == Constant.SETTING_ACTIVITY_RESULT_CODE_1)
			{

				// Result code 1 from settings means the multiply/divide option may have changed,
				// so both labels are set for either value.
				isMulDivReplace = PreferenceManager
						.getDefaultSharedPreferences(this).getBoolean(
								"multiply_divide_substitution_check_box",
								false);
				if (isMulDivReplace)
				{
					button19.setText("*");
					button20.setText("/");
				}
				else
				{
					button19.setText("×");
					button20.setText("÷");
				}
			}
			else if (requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3
					&& resultCode == Constant.SETTING_ACTIVITY_RESULT_CODE_2)
			{

			}
			else if (requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3
					&& resultCode == Constant.SETTING_ACTIVITY_RESULT_CODE_3)
			{
				// 设置是否全屏显示
				isFullScreen = PreferenceManager
						.getDefaultSharedPreferences(this).getBoolean(
								"full_screen_check_box", false);

				// Result code 3 from settings reapplies fullscreen with the same flag pair that
				// onCreate uses.
				if (isFullScreen)
				{
					WindowManager.LayoutParams attrs = getWindow().getAttributes();
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(attrs);
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

				}
				else
				{
					WindowManager.LayoutParams attrs = getWindow().getAttributes();
					attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().setAttributes(attrs);
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				}
			}
			else if (requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3
					&& resultCode == Constant.SETTING_ACTIVITY_RESULT_CODE_4)
			{

				// Result code 4 from settings adds or clears keep-screen-on to match the
				// preference.
				isKeepScreenOn = PreferenceManager
						.getDefaultSharedPreferences(this).getBoolean(
								"keep_screen_on_check_box", false);
				if (isKeepScreenOn)
				{
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				else
				{
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}

		}
		catch (Exception e)
		{
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// start--处理一些文本框的编辑作业-----------------------------------------------

	public void highlight(int startPos, int endPos)
	{
		// Rebuilds the field from its plain string with one red span over [startPos, endPos), so
		// any colors from addSpanToText are dropped. Both positions must lie within the text.
		SpannableStringBuilder style = new SpannableStringBuilder(text
				.getText().toString());
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
		style.setSpan(fcs, startPos, endPos,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setText(style);
	}

	public void addSpanToText(int startPos, String content)
	{
		// Inserts content one character at a time at startPos + i, so the characters keep their
		// order and each operator, bracket or equals sign carries its own color span. Other
		// characters are inserted uncolored. SPAN_EXCLUSIVE_EXCLUSIVE stops text typed next to a
		// colored character from taking its color. startPos must lie within the current text.
		char temp = ' ';// 待加入的字符
		SpannableStringBuilder spannableString;
		char[] chars = content.toCharArray();
		for (int i = 0; i < content.length(); i++)
		{
			temp = chars[i];

			if (temp == '+' || temp == '-' || temp == '×' || temp == '*'
					|| temp == '÷' || temp == '/')// 蓝色
			{
				spannableString = new SpannableStringBuilder(String
						.valueOf(temp));
				spannableString.setSpan(new ForegroundColorSpan(Color
						.parseColor("#0066CC")), 0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(startPos + i, spannableString);
			}
			else if (temp == '√' || temp == '^' || temp == '!')// 蓝色
			{
				spannableString = new SpannableStringBuilder(String
						.valueOf(temp));
				spannableString.setSpan(new ForegroundColorSpan(Color
						.parseColor("#0066CC")), 0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(startPos + i, spannableString);
			}
			else if (temp == '(' || temp == ')')// 绿色
			{
				spannableString = new SpannableStringBuilder(String
						.valueOf(temp));
				spannableString.setSpan(new ForegroundColorSpan(Color
						.parseColor("#00BB00")), 0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(startPos + i, spannableString);
			}
			else if (temp == '=')// 红色
			{
				spannableString = new SpannableStringBuilder(String
						.valueOf(temp));
				spannableString.setSpan(new ForegroundColorSpan(Color
						.parseColor("#CE0000")), 0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(startPos + i, spannableString);
			}
			else
			// 默认颜色
			{
				text.getText().insert(startPos + i, String.valueOf(temp));
			}
		}
	}

	/**
	 * Records an ADD_STR entry holding the current selection and the content, trims any redo tail,
	 * then inserts the content at the selection start. Any selected text is kept rather than
	 * replaced.
	 */
	public void addStrToText(String content)
	{
		// 当前选区位置
		int startPos = text.getSelectionStart();
		int endPos = text.getSelectionEnd();

		// 增加编辑史
		EditHistory eh = new EditHistory();
		eh.setAction(Constant.ADD_STR);// 添加
		eh.setSelectionStart(startPos);
		eh.setSelectionEnd(endPos);
		eh.setStr(content);

		// After three adds, both indices are 2 and the list holds 3 entries; two undos leave
		// currentSequenceNo at 0. The next add raises it to 1, removes indexes 2 and 1, and
		// appends at index 1. On the very first edit the list is empty, so the size test skips
		// removal.
		currentSequenceNo++;// 先加1，后给eh赋值，下同
		if (sequenceNo >= currentSequenceNo && editHistoryList.size() > currentSequenceNo)// 撤销后再编辑时移除其后的编辑史
		{
			// Removal runs from the highest index downward, so the lower indexes stay valid while
			// the list shrinks.
			for (int i = sequenceNo; i > currentSequenceNo - 1; i--)
			{
				editHistoryList.remove(i);
			}
		}

		// From here both indices are equal and point at the new entry, which is appended last.
		sequenceNo = currentSequenceNo;

		eh.setSequenceNo(sequenceNo);
		editHistoryList.add(eh);

		System.out.println("selectionStart=" + startPos);
		System.out.println("selectionEnd=" + endPos);
		System.out.println("sequenceNo=" + sequenceNo);
		System.out.println("currentSequenceNo=" + currentSequenceNo);

		this.addSpanToText(startPos, content);
	}

	/**
	 * Same history handling as addStrToText(String), then the caret is placed cursorPosChange
	 * characters after where the insertion began. For "sin()" with 4 the caret lands between the
	 * parentheses.
	 */
	public void addStrToText(String content, int cursorPosChange)
	{
		// 当前选区位置
		int startPos = text.getSelectionStart();
		int endPos = text.getSelectionEnd();

		// 增加编辑史
		EditHistory eh = new EditHistory();
		eh.setAction(Constant.ADD_STR);// 添加
		eh.setSelectionStart(startPos);
		eh.setSelectionEnd(endPos);
		eh.setStr(content);

		currentSequenceNo++;// 先加1，后给eh赋值，下同
		if (sequenceNo >= currentSequenceNo && editHistoryList.size() > currentSequenceNo)// 撤销后再编辑时移除其后的编辑史
		{
			for (int i = sequenceNo; i > currentSequenceNo - 1; i--)
			{
				editHistoryList.remove(i);
			}
		}

		sequenceNo = currentSequenceNo;

		eh.setSequenceNo(sequenceNo);
		editHistoryList.add(eh);

		this.addSpanToText(startPos, content);

		text.setSelection(startPos + cursorPosChange);
	}

	/**
	 * Records a DEL_STR entry with the selection as it was before the edit, the removed text and
	 * its start, then deletes [startPos, endPos). An out-of-range pair makes substring throw
	 * before either index changes.
	 */
	public void delStrFromText(int startPos, int endPos)
	{
		// 当前选区位置
		int oldS = text.getSelectionStart();
		int oldE = text.getSelectionEnd();

		// 增加编辑史
		EditHistory eh = new EditHistory();
		eh.setAction(Constant.DEL_STR);// 删除
		eh.setSelectionStart(oldS);
		eh.setSelectionEnd(oldE);

		// 提取待删除字符串
		String strToBeDelele = text.getText().toString()
				.substring(startPos, endPos);

		eh.setStr(strToBeDelele);
		eh.setDelStartPos(startPos);

		currentSequenceNo++;// 先加1，后给eh赋值，下同
		if (sequenceNo >= currentSequenceNo && editHistoryList.size() > currentSequenceNo)// 撤销后再编辑时移除其后的编辑史
		{
			for (int i = sequenceNo; i > currentSequenceNo - 1; i--)
			{
				editHistoryList.remove(i);
			}
		}

		sequenceNo = currentSequenceNo;

		eh.setSequenceNo(sequenceNo);
		editHistoryList.add(eh);

		text.getText().delete(startPos, endPos);
	}

	/**
	 * Reverses the entry at currentSequenceNo. An add is removed by deleting its length from its
	 * recorded selection start, and a delete is reinserted with coloring at its recorded start.
	 * The pre-edit selection is then restored. The index drops only after the reversal succeeds;
	 * any exception is logged and leaves the index unchanged.
	 */
	public void undo()
	{
		try
		{
			System.out.println("aaaaaaaaaaa");
			System.out.println("currentSequenceNo = " + currentSequenceNo);
			System.out.println("sequenceNo = " + sequenceNo);
			System.out.println("aaaaaaaaaaa");
			if (currentSequenceNo >= 0)
			{
				EditHistory eh = editHistoryList
						.get(currentSequenceNo);
				System.out.println("eh.getAction()" + eh.getAction());
				if (eh.getAction() == Constant.ADD_STR)// 添加操作
				{
					System.out.println("text.getSelectionStart()"
							+ text.getSelectionStart());
					System.out.println("eh.getStr().length()"
							+ eh.getStr().length());
					System.out.println("eh.getSequenceNo()"
							+ eh.getSequenceNo());
					System.out.println("eh.getSelectionStart()"
							+ eh.getSelectionStart());
					System.out.println("eh.getStr() " + eh.getStr());
					text.getText().delete(
							eh.getSelectionStart(),
							eh.getSelectionStart()
									+ eh.getStr().length());
					text.setSelection(eh.getSelectionStart(),
							eh.getSelectionEnd());

					currentSequenceNo--;
				}
				else if (eh.getAction() == Constant.DEL_STR)// 删除操作
				{

					System.out.println("eh.getDelStartPos()="
							+ eh.getDelStartPos());
					System.out.println("eh.getStr()=" + eh.getStr());

					this.addSpanToText(eh.getDelStartPos(), eh.getStr());
					text.setSelection(eh.getSelectionStart(),
							eh.getSelectionEnd());
					currentSequenceNo--;
				}
			}
			else
			{
				System.out.println("bbbbbbbbbbbbb");
			}
		}
		catch (Exception e)
		{
			System.out.println("undo fault!");
		}
	}

	/**
	 * Reapplies the entry just above currentSequenceNo when one exists. An add is reinserted at
	 * its selection start, and a delete removes its text length from its start. Unlike undo, it
	 * does not restore the caret.
	 */
	public void redo()
	{
		if (currentSequenceNo + 1 < editHistoryList.size())
		{
			currentSequenceNo++;

			EditHistory eh = editHistoryList.get(currentSequenceNo);

			if (eh.getAction() == Constant.ADD_STR)// 添加操作
			{
				this.addSpanToText(eh.getSelectionStart(), eh.getStr());
			}

			if (eh.getAction() == Constant.DEL_STR)// 删除操作
			{
				text.getText().delete(eh.getDelStartPos(),
						eh.getDelStartPos() + eh.getStr().length());
			}
		}
	}

	// end--处理文本框的编辑作业-----------------------------------------------

	public boolean isOneToNineInReserse()
	{
		// Refreshes the cached preference before returning it.
		isOneToNineInReverse = PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean(
						"one_to_nine_in_reverse_check_box", false);
		return isOneToNineInReverse;
	}

	/**
	 * run() is called directly, so playback starts on the calling thread rather than on a new one.
	 */
	public void playMP3(int mp3Id)
	{
		MyThread myt = new MyThread(mp3Id);
		myt.run();
	}

	/**
	 * Acts only after a change. When hints are enabled and the field has become empty, it shows
	 * the next hint as HTML and advances hintCount; with three hints the order is 0, 1, 2, 0.
	 * Turning the option off clears the hint at the next change.
	 */
	class MyTextWatcher implements TextWatcher
	{

		@Override
		public void afterTextChanged(Editable arg0)
		{
			// 获取用户设置信息查看是否显示提示信息

			SharedPreferences sharefInfo = PreferenceManager
					.getDefaultSharedPreferences(HelloWorldActivity.this);
			isDisplayTextHint = sharefInfo.getBoolean(
					"display_text_hint_check_box", true);

			if (isDisplayTextHint == true && hintsArray != null)
			{
				if (text.getText().toString().equals(""))
				{
					text.setHint(Html.fromHtml(hintsArray[hintCount]));
					hintCount++;
					if (hintCount >= hintsLength)
					{
						hintCount = 0;
					}
				}
			}
			else
			{
				text.setHint("");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3)
		{

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3)
		{

		}

	}

	/**
	 * Deletes the one character before the selection start through delStrFromText, so it can be
	 * undone. At position 0 it does nothing, and the selection end is not considered.
	 */
	public void backspaceButtonPressed()
	{

		int startPos = text.getSelectionStart();
		int endPos;

		if (startPos > 0)
		{
			endPos = startPos;
			startPos = startPos - 1;
			this.delStrFromText(startPos, endPos);
		}
	}

	/**
	 * Clears the whole text as a single DEL_STR entry, so one undo brings it all back; an empty
	 * field records nothing.
	 */
	public void clearButtonPressed()
	{

		if (!text.getText().toString().equals(""))
		{
			int startPos = 0;
			int endPos = text.getText().toString().length();

			// 清空数据
			this.delStrFromText(startPos, endPos);
		}
	}

	/**
	 * Evaluates the line holding the caret, found with the same line-offset scan as
	 * onActivityResult. The part left of the first "=" is the expression. Everything from that "="
	 * to the line end is replaced by "=value" and a newline. For "1+2=9", if calcEquation returns
	 * "3.0", the line becomes "1+2=3".
	 */
	public void equalButtonPressed()
	{
		String currentLineStr = "";
		// 获取当前光标所在行数
		int cursorPos = text.getSelectionStart();
		System.out.println("22222");
		String textString = text.getText().toString();

		String[] stringArray = textString.split("\n");

		boolean haveFountBreak = false;
		int currentLine = 0;
		int[] stringLineStartNumber = new int[stringArray.length];

		int count = 0;
		for (int i = 0; i < stringArray.length; i++)
		{
			if (i == 0)
			{
				count = 0;
			}
			else
			{
				count = count + stringArray[i - 1].length() + 1;
			}

			if (count > cursorPos && (haveFountBreak == false))// 行起始位置超过光标时，上一行即光标所在行
			{
				currentLineStr = stringArray[i - 1];
				haveFountBreak = true;
				currentLine = i - 1;
			}
			stringLineStartNumber[i] = count;
			System.out.println("第" + i + "行:" + stringArray[i]);
			System.out.println("第" + i + "行位置:" + stringLineStartNumber[i]);
		}
		if (haveFountBreak == false)
		{
			currentLineStr = stringArray[stringArray.length - 1];
			currentLine = stringArray.length - 1;
		}

		String equation = currentLineStr;

		// 处理开始
		try
		{
			// 将行等于号左边的部分单独分开
			String[] equationArray = equation.split("=");
			// Only the part before the first "=" is kept, so "1+2=3=4" evaluates "1+2". A line
			// that is only "=" splits to an empty array and throws here, which leads to the
			// syntax-error toast.
			equation = equationArray[0];
			System.out.println("equationArray = " + equationArray);
			// 计算等号的位置

			boolean haveEqualSymbol = false;

			// This check is reached only after index 0 was read, so the flag is true whenever
			// execution gets here. With no "=" in the line, the delete below spans an empty range.
			if (equationArray.length > 0)
			{
				haveEqualSymbol = true;
			}
			// Start of the old "=" part is the line start plus the expression length. For "1+2=9"
			// on a line starting at 0 it is 3, and the line end is 5.
			int equalSymbolStartPos = stringLineStartNumber[currentLine]
					+ equation.length();

			// 计算当前光标所在行最后字符位置（为什么不用当前光标所在位置呢？是因为先前可能调整过光标的位置）
			int stringLineEndNumber = stringLineStartNumber[currentLine]
					+ currentLineStr.length();

			List<String> result;
			result = Common.divEquation(equation);
			System.out.println("光标所在行字符串" + currentLineStr);
			String value = "";
			// The expression is tokenized and evaluated before the text is touched. A failure here
			// leaves the text unchanged, and the catch shows the syntax-error toast.
			value = Common.calcEquation(HelloWorldActivity.this, result);

			// A trailing ".0" is removed, so "3.0" becomes "3". "2.50" is kept because its last
			// two characters are not ".0".
			if (value.length() >= 2
					&& (value.charAt(value.length() - 2) == '.' && value
							.charAt(value.length() - 1) == '0'))
			{// 计算结果以“点零”结尾
				value = value.substring(0, value.length() - 2);// 删除“点零”
			}

			System.out.println("光标所在行：" + currentLine);
			// The caret moves to the line end first. Deleting the old "=" part before it pulls the
			// caret back to where that "=" began, so the new text goes exactly there.
			text.setSelection(stringLineEndNumber);
			System.out.println("光标所在行最终位置：" + stringLineEndNumber);
			// 判断是否换行显示
			SharedPreferences sharefInfo = PreferenceManager
					.getDefaultSharedPreferences(HelloWorldActivity.this);
			isShowResultInNextLine = sharefInfo.getBoolean(
					"show_result_in_next_line_check_box", true);

			// 将当前行等于号右边的部分全部删除，然后重新加上
			if (haveEqualSymbol == true)
			{
				delStrFromText(equalSymbolStartPos, stringLineEndNumber);
			}

			// The delete and the insert are two history entries, so two undos restore the line.
			// With the next-line option on (default true), the value is written again on the new
			// line, ready to continue the next expression.
			if (isShowResultInNextLine)
			{

				addStrToText("=" + value + "\n" + value);// 在该行末尾加上‘=’和运算结果，换行后再写一次结果
			}
			else
			{
				addStrToText("=" + value + "\n");// 在该行末尾加上‘=’和运算结果，并换行
			}
		}
		catch (Exception e)
		{
			Resources res = getResources();
			Toast toast = Toast.makeText(getApplicationContext(),
					res.getString(R.string.syntax_error), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			e.printStackTrace();
		}

	}

	/**
	 * Computes the same orientation-based factor as adjustFontSize, fresh on each call, for the
	 * category gallery adapters.
	 */
	public float getZoomFactor()
	{
		float textZoomFactor;
		DisplayMetrics dm = new DisplayMetrics();
		Configuration cf = this.getResources().getConfiguration();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE)// 横屏
		{
			textZoomFactor = ((float) ((dm.widthPixels * 0.3) / dm.densityDpi));
		}
		else
		// 竖屏
		{
			textZoomFactor = ((float) ((dm.widthPixels * 0.5) / dm.densityDpi));
		}

		return textZoomFactor;
	}

	// start:---------------------------------------- 按钮监听器
	// button11
	class Button11Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Digit buttons insert whatever label they currently show, so the labels set in
			// onResume and onConfigurationChanged decide the digit typed.
			String content = button11.getText().toString();
			addStrToText(content); // 在光标处插入数字、运算符和括号等需要输入的文本
		}

	}

	// button12
	class Button12Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = button12.getText().toString();
			addStrToText(content);
		}

	}

	// button13
	class Button13Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = button13.getText().toString();
			addStrToText(content);
		}

	}

	class Button17Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = ".";
			addStrToText(content);
		}

	}

	class Button16Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = "0";
			addStrToText(content);
		}

	}

	class Button18Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// The newline goes in as an undoable edit and starts a new calculation line.
			String content = "\n";
			addStrToText(content);
		}

	}

	class Button19Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// The symbol follows isMulDivReplace, which findViews and onActivityResult keep in
			// step with this button's label.
			String content;
			// 确定是输入乘号还是*号
			if (isMulDivReplace)// 选择了用*和/替换键盘上的符号
			{
				content = "*";
			}
			else
			{
				content = "×";
			}
			addStrToText(content);
		}

	}

	class Button1Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			String content = button1.getText().toString();
			addStrToText(content);
		}

	}

	class Button20Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content;
			// 确定是输入除号还是/号
			if (isMulDivReplace)
			{
				content = "/";
			}
			else
			{
				content = "÷";
			}
			addStrToText(content);
		}

	}

	class Button21Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = "^";
			addStrToText(content);
		}

	}

	class Button22Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = "√";
			addStrToText(content);
		}

	}

	class Button23Listener implements View.OnClickListener
	{
		/**
		 * Reset on every opening, so only the first gallery selection after opening restores the
		 * saved scroll position. Later category switches get a new adapter with no restored
		 * position.
		 */
		boolean isFirstRun = true;

		@Override
		public void onClick(View v)
		{
			// Keeps a second dialog from being built while one is open. Cancel, the negative
			// button and an item click each clear the flag again.
			if (!isConstantListViewshow)
			{
				System.out.println("isConstantListViewshow 1 = "
						+ isConstantListViewshow);
				isConstantListViewshow = true;
				isFirstRun = true;

				// The dialog layout is inflated fresh on each opening, so the views and listeners
				// below belong to that one dialog.
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.listview_dialog,
						null);

				final ListView listView = (ListView) layout
						.findViewById(R.id.ListView01);

				final Gallery g = (Gallery) layout.findViewById(R.id.gallery);

				String[] temp = getResources().getStringArray(
						R.array.constant_category);
				g.setAdapter(new ImageAdapter(HelloWorldActivity.this, temp,
						getZoomFactor()));
				// 设置全局变量constantCategoryPosition值为存放在SharedPreferences中的值
				SharedPreferences uiState = getPreferences(MODE_PRIVATE);
				// Restores the last category from activity preferences, defaulting to 0.
				constantCategoryPosition = uiState.getInt(
						"constantCategoryPosition", 0);
				g.setSelection(constantCategoryPosition);

				// Constant table indexed first by gallery category and then by row; one row fills
				// the list when its category is selected.
				final MyConstant[][] myConstantTwoDimensionArray = Common
						.getMyConstantTwoDimensionArray(HelloWorldActivity.this);

				g.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id)
					{
						// The selected gallery item gets the highlighted background and black
						// text. Every other currently created child is reset to the plain
						// background and white text.
						LinearLayout ll = (LinearLayout) view;
						TextView tv = (TextView) ll
								.findViewById(R.id.gallery_textview);
						tv.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.button_gallery_text1));
						tv.setTextColor(Color.parseColor("#ff000000"));
						constantCategoryPosition = position;

						for (int i = 0; i < parent.getChildCount(); i++)
						{
							LinearLayout linearLayout_temp = (LinearLayout) parent
									.getChildAt(i);
							if (linearLayout_temp != ll)
							{
								TextView tv1 = (TextView) linearLayout_temp
										.findViewById(R.id.gallery_textview);
								tv1.setBackgroundDrawable(getResources()
										.getDrawable(
												R.drawable.button_gallery_text2));
								tv1.setTextColor(Color
										.parseColor("#ffffffff"));
							}
						}

						// The current row is also published through the static myConstantArray.
						myConstantArray = myConstantTwoDimensionArray[position];
						ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

						for (int i = 0; i < myConstantArray.length; i++)
						{
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("ConstantItemTitle",
									myConstantArray[i].name);
							// Value and unit are joined and parsed as HTML, so markup in the unit
							// is shown formatted.
							map.put(
									"ConstantItemText",
									Html.fromHtml(String.valueOf(myConstantArray[i].value)
											+ " "
											+ myConstantArray[i].unit));
							listItem.add(map);
						}

						SimpleAdapter listItemAdapter = new SimpleAdapter(
								HelloWorldActivity.this,
								listItem,
								R.layout.constant_listview,
								new String[] { "ConstantItemTitle",
										"ConstantItemText" }, new int[] {
										R.id.ConstantItemTitle,
										R.id.ConstantItemText });
						// 为ListView绑定适配器
						listView.setAdapter(listItemAdapter);
						// 滚动条不自动隐藏
						listView.setScrollbarFadingEnabled(false);

						if (isFirstRun)// 第一次运行时需要正确显示List位置
						{
							// 设置constantListPosition值为存放在SharedPreferences中的值
							SharedPreferences uiState = getPreferences(MODE_PRIVATE);
							// A saved position larger than the current row count falls back to 0,
							// because constants may have been deleted since it was saved.
							int constantListPosition = uiState.getInt(
									"constantListPosition", 0);
							// 当相应常量list size小于所选list size(因为用户删除常量后，
							// constantListPosition没有实时更新)时，设置显示头从0开始
							if (myConstantArray != null
									&& constantListPosition > myConstantArray.length)
							{
								constantListPosition = 0;
							}
							listView.setSelection(constantListPosition);
							isFirstRun = false;

						}
						else
						// isFirstRun==false
						{
							isFirstRun = false;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent)
					{

					}
				});

				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						HelloWorldActivity.this);
				dialogBuilder.setView(layout);

				dialogBuilder
						.setOnCancelListener(new DialogInterface.OnCancelListener()
						{

							@Override
							public void onCancel(DialogInterface dialog)
							{
								saveConstantListViewPosition(listView);
								isConstantListViewshow = false;

							}
						});
				dialogBuilder.setNegativeButton(getResources().getString(
						R.string.cancel),
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog,
									int which)
							{
								saveConstantListViewPosition(listView);
								isConstantListViewshow = false;
							}
						});
				// The dialog is created before the item listener is attached, so that listener can
				// dismiss it.
				final AlertDialog ad = dialogBuilder.create();

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id)
							{
								saveConstantListViewPosition(listView);
								isConstantListViewshow = false;
								// The gallery's current category and the clicked row pick the
								// constant, whose code string is inserted at the caret as an
								// undoable edit.
								int xSelect = g.getSelectedItemPosition();

								MyConstant constant = myConstantTwoDimensionArray[xSelect][position];
								String str = constant.code;

								// 在光标处插入字符串
								addStrToText(str);

								// dismiss does not fire the cancel listener, which is why the flag
								// and the position are handled just above.
								ad.dismiss();
							}
						});

				AbsListView.OnScrollListener osl = new AbsListView.OnScrollListener()
				{

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount)
					{

					}

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState)
					{
						// 当不滚动时
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
						{
							// Saving whenever scrolling stops keeps the stored position current
							// while the dialog stays open.
							saveConstantListViewPosition(listView);
						}

					}
				};
				listView.setOnScrollListener(osl);

				Window dialogWindow = ad.getWindow();
				dialogWindow.setGravity(Gravity.TOP);// 设置对话框位置
				ad.show();
			}
		}

		/**
		 * Commits the category and the first visible row under the keys read back when the dialog
		 * next opens.
		 */
		public void saveConstantListViewPosition(ListView listView)
		{
			// 获取当前可视范围内的第一项ListView索引
			int listPos = listView.getFirstVisiblePosition();
			SharedPreferences uiState = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = uiState.edit();
			System.out.println("保存常量分类位置 = " + constantCategoryPosition);
			editor.putInt("constantCategoryPosition", constantCategoryPosition);
			editor.putInt("constantListPosition", listPos);
			editor.commit();
		}
	}

	class Button29Listener implements View.OnClickListener
	{

		boolean isFirstRun = true;

		@Override
		public void onClick(View v)
		{
			// Builds the function dialog. Gallery position 0 lists the user functions read from
			// functions.xml at opening time. Each later position p lists row p - 1 of the built-in
			// table. Tapping a row inserts an empty call with the caret inside its parentheses.
			if (!isFunctionListViewshow)
			{
				isFunctionListViewshow = true;
				isFirstRun = true;
				final MyFunction[][] myFunctionTwoDimensionArray = Common
						.getMyFunctionTwoDimensionArray(HelloWorldActivity.this);

				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.listview_dialog,
						null);

				final ListView listView = (ListView) layout
						.findViewById(R.id.ListView01);

				String packageName = HelloWorldActivity.this.getPackageName();
				String XmlFilesFolder = "/data/data/" + packageName
						+ "/XmlFiles";

				String functionXmlFileName = "functions.xml";

				XmlOperate functionXmlFile = new XmlOperate(XmlFilesFolder,
						functionXmlFileName);
				// Read fresh on each opening, so functions added elsewhere appear the next time
				// this dialog opens.
				final List<DefinedFunction> functionList = functionXmlFile
						.getFunctions();

				final Gallery g = (Gallery) layout.findViewById(R.id.gallery);

				String[] temp = getResources().getStringArray(
						R.array.function_category);
				g.setAdapter(new ImageAdapter(HelloWorldActivity.this, temp,
						getZoomFactor()));

				// 设置全局变量functionCategoryPosition值为存放在SharedPreferences中的值
				SharedPreferences sp = getPreferences(MODE_PRIVATE);
				functionCategoryPosition = sp.getInt("functionCategoryPosition",
						0);
				g.setSelection(functionCategoryPosition);

				g.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id)
					{
						LinearLayout ll = (LinearLayout) view;
						TextView tv = (TextView) ll
								.findViewById(R.id.gallery_textview);
						tv.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.button_gallery_text1));
						tv.setTextColor(Color.parseColor("#ff000000"));
						functionCategoryPosition = position;

						for (int i = 0; i < parent.getChildCount(); i++)
						{
							LinearLayout linearLayout_temp = (LinearLayout) parent
									.getChildAt(i);
							if (linearLayout_temp != ll)
							{
								TextView tv1 = (TextView) linearLayout_temp
										.findViewById(R.id.gallery_textview);
								tv1.setBackgroundDrawable(getResources()
										.getDrawable(
												R.drawable.button_gallery_text2));
								tv1.setTextColor(Color
										.parseColor("#ffffffff"));
							}
						}

						ArrayList<HashMap<String, Object>> listItem1 = new ArrayList<HashMap<String, Object>>();
						// Category 0 takes the first gallery slot ahead of the built-in table,
						// which is why the else branch indexes with position - 1.
						if (position == 0)// 第一个分类是自定义
						{
							for (DefinedFunction myFunction : functionList)
							{
								HashMap<String, Object> map1 = new HashMap<String, Object>();
								map1.put("FunctionItemTitle",
										myFunction.getFunctionName() + ":");
								map1.put("FunctionItemText",
										myFunction.getExpression());
								map1.put("FunctionItemExample", "");
								listItem1.add(map1);
							}
						}
						else
						// 系统功能
						{
							myFunctionArray = myFunctionTwoDimensionArray[position - 1];
							for (int i = 0; i < myFunctionArray.length; i++)
							{
								HashMap<String, Object> map1 = new HashMap<String, Object>();
								map1.put("FunctionItemTitle",
										myFunctionArray[i].formula + ":");
								map1.put("FunctionItemText",
										myFunctionArray[i].description);

								// The example text is prefixed with the localized example label
								// and a newline.
								map1.put("FunctionItemExample",
										getResources().getString(
												R.string.example_name)
												+ "\n"
												+ myFunctionArray[i].usage);

								listItem1.add(map1);
							}
						}

						SimpleAdapter listItemAdapter = new SimpleAdapter(
								HelloWorldActivity.this,
								listItem1,
								R.layout.function_listview,
								new String[] { "FunctionItemTitle",
										"FunctionItemText",
										"FunctionItemExample" },
								new int[] { R.id.FunctionItemTitle,
										R.id.FunctionItemText,
										R.id.FunctionItemExample });
						// 为ListView绑定适配器
						listView.setAdapter(listItemAdapter);
						// 滚动条不自动隐藏
						listView.setScrollbarFadingEnabled(false);

						if (isFirstRun)
						{
							// 设置functionListPosition值为存放在SharedPreferences中的值
							SharedPreferences sp = getPreferences(MODE_PRIVATE);
							int functionListPosition = sp.getInt(
									"functionListPosition", 0);
							// The saved row is compared with the user function count whichever
							// category is shown first; a larger value falls back to 0.
							if (functionList != null
									&& functionListPosition > functionList
											.size())
								functionListPosition = 0;
							listView.setSelection(functionListPosition);
							isFirstRun = false;

						}
						else
						// isFirstRun==false
						{
							isFirstRun = false;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent)
					{
					}
				});

				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						HelloWorldActivity.this);
				dialogBuilder.setView(layout);

				dialogBuilder
						.setOnCancelListener(new DialogInterface.OnCancelListener()
						{

							@Override
							public void onCancel(DialogInterface dialog)
							{
								saveFunctionListViewPosition(listView);
								isFunctionListViewshow = false;
							}
						});
				dialogBuilder.setNegativeButton(getResources().getString(
						R.string.cancel),
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog,
									int which)
							{
								saveFunctionListViewPosition(listView);
								isFunctionListViewshow = false;
							}
						});
				final AlertDialog ad = dialogBuilder.create();
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id)
							{
								saveFunctionListViewPosition(listView);
								isFunctionListViewshow = false;
								int xSelect = g.getSelectedItemPosition();
								if (xSelect == 0)// 选择的是自定义功能
								{
									DefinedFunction choosedFunction = functionList
											.get(position);
									String function = choosedFunction
											.getFunctionName();
									// Builds an empty call from the stored signature. "avg(x,y,z)"
									// splits at "(" into "avg" and "x,y,z)", and the ")" is
									// dropped. Three arguments need two commas, giving "avg(,,)"
									// with the caret 4 characters in, right after "(".
									String[] strArray = function.split("\\(");
									String argumentStr = strArray[1].replace(
											")", "");
									String[] argumentArray = argumentStr
											.split(",");
									String commas = "";
									for (int i = 0; i < argumentArray.length - 1; i++)
									{
										commas = commas + ","; // 获取输入状态的字符串，如：function(,,)
									}
									String inputFunction = strArray[0] + "("
											+ commas + ")";

									addStrToText(inputFunction,
											strArray[0].length() + 1);

									ad.dismiss();
								}
								else
								// 选择的是系统功能
								{
									MyFunction func = myFunctionTwoDimensionArray[xSelect - 1][position];
									// Each built-in code maps to a template and a caret offset
									// equal to its name length plus one; "atan2(,)" with 6 puts
									// the caret after "atan2(". random() takes no argument, so it
									// gets no offset. An unknown code inserts nothing and leaves
									// the dialog open.
									switch (func.code)
									{
									case Constant.ABS:
										addStrToText("abs()", 4);
										ad.dismiss();
										break;

									case Constant.ACOS:
										addStrToText("acos()", 5);
										ad.dismiss();
										break;
									case Constant.ACOSR:
										addStrToText("acosr()", 6);
										ad.dismiss();
										break;
									case Constant.ASIN:
										addStrToText("asin()", 5);
										ad.dismiss();
										break;
									case Constant.ASINR:
										addStrToText("asinr()", 6);
										ad.dismiss();
										break;
									case Constant.ATAN:
										addStrToText("atan()", 5);
										ad.dismiss();
										break;
									case Constant.ATANR:
										addStrToText("atanr()", 6);
										ad.dismiss();
										break;
									case Constant.ATAN2:
										addStrToText("atan2(,)", 6);
										ad.dismiss();
										break;
									case Constant.CBRT:
										addStrToText("cbrt()", 5);
										ad.dismiss();
										break;
									case Constant.CEIL:
										addStrToText("ceil()", 5);
										ad.dismiss();
										break;
									case Constant.COS:
										addStrToText("cos()", 4);
										ad.dismiss();
										break;
									case Constant.COSR:
										addStrToText("cosr()", 5);
										ad.dismiss();
										break;
									case Constant.COSH:
										addStrToText("cosh()", 5);
										ad.dismiss();
										break;
									case Constant.EXP:
										addStrToText("exp()", 4);
										ad.dismiss();
										break;
									case Constant.EXPM1:
										addStrToText("expm1()", 6);
										ad.dismiss();
										break;
									case Constant.FLOOR:
										addStrToText("floor()", 6);
										ad.dismiss();
										break;
									case Constant.HYPOT:
										addStrToText("hypot(,)", 6);
										ad.dismiss();
										break;
									case Constant.IEEE_REMAINDER:
										addStrToText("IEEEremainder(,)", 14);
										ad.dismiss();
										break;
									case Constant.LN:
										addStrToText("ln()", 3);
										ad.dismiss();
										break;
									case Constant.LOG10:
										addStrToText("log10()", 6);
										ad.dismiss();
										break;
									case Constant.LOG1P:
										addStrToText("log1p()", 6);
										ad.dismiss();
										break;
									case Constant.MAX:
										addStrToText("max(,)", 4);
										ad.dismiss();
										break;
									case Constant.MIN:
										addStrToText("min(,)", 4);
										ad.dismiss();
										break;
									case Constant.POW:
										addStrToText("pow(,)", 4);
										ad.dismiss();
										break;
									case Constant.QUO:
										addStrToText("quo(,)", 4);
										ad.dismiss();
										break;
									case Constant.RANDOM:
										addStrToText("random()");
										ad.dismiss();
										break;
									case Constant.REM:
										addStrToText("rem(,)", 4);
										ad.dismiss();
										break;
									case Constant.ROUND:
										addStrToText("round()", 6);
										ad.dismiss();
										break;
									case Constant.SIGNUM:
										addStrToText("signum()", 7);
										ad.dismiss();
										break;
									case Constant.SIN:
										addStrToText("sin()", 4);
										ad.dismiss();
										break;
									case Constant.SINR:
										addStrToText("sinr()", 5);
										ad.dismiss();
										break;
									case Constant.SINH:
										addStrToText("sinh()", 5);
										ad.dismiss();
										break;
									case Constant.SQRT:
										addStrToText("sqrt()", 5);
										ad.dismiss();
										break;
									case Constant.TAN:
										addStrToText("tan()", 4);
										ad.dismiss();
										break;
									case Constant.TANR:
										addStrToText("tanr()", 5);
										ad.dismiss();
										break;
									case Constant.TANH:
										addStrToText("tanh()", 5);
										ad.dismiss();
										break;

									case Constant.TO_DEGREES:
										addStrToText("toDegrees()", 10);
										ad.dismiss();
										break;
									case Constant.TO_RADIANS:
										addStrToText("toRadians()", 10);
										ad.dismiss();
										break;
									default:
										break;
									}

								}
							}
						});

				AbsListView.OnScrollListener osl = new AbsListView.OnScrollListener()
				{

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount)
					{

					}

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState)
					{
						// 当不滚动时
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
						{
							saveFunctionListViewPosition(listView);
						}

					}
				};
				listView.setOnScrollListener(osl);

				Window dialogWindow = ad.getWindow();
				dialogWindow.setGravity(Gravity.TOP);// 设置对话框位置
				ad.show();
			}
		}

		/**
		 * Commits the function category and the first visible row under the keys read back when
		 * the function dialog next opens.
		 */
		public void saveFunctionListViewPosition(ListView listView)
		{
			// 获取当前可视范围内的第一项ListView索引
			int listPos = listView.getFirstVisiblePosition();
			SharedPreferences uiState = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = uiState.edit();
			editor.putInt("functionCategoryPosition", functionCategoryPosition);
			editor.putInt("functionListPosition", listPos);
			editor.commit();
		}
	}

	class Button2Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = button2.getText().toString();
			addStrToText(content);

		}

	}

	class Button3Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = button3.getText().toString();
			addStrToText(content);
		}

	}

	class Button4Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Deletes the character after the caret as an undoable edit; at the end of the text
			// nothing happens.
			int startPos = text.getSelectionStart();
			int endPos;

			if (startPos < text.length())
			{
				endPos = startPos + 1;
				delStrFromText(startPos, endPos);
			}

		}

	}

	class Button5Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			backspaceButtonPressed();
		}

	}

	class Button6Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = button6.getText().toString();
			addStrToText(content);

		}

	}

	class Button7Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = button7.getText().toString();
			addStrToText(content);
		}

	}

	class Button8Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = button8.getText().toString();
			addStrToText(content);
		}

	}

	class Button9Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Moves the caret one place left without recording history; at position 0 it stays
			// put.
			int startPos = text.getSelectionStart();
			if (startPos > 0)
			{
				text.setSelection(startPos - 1);
			}
		}

	}

	class Button10Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Moves the caret one place right, stopping at the text length; no history is
			// recorded.
			int startPos = text.getSelectionStart();
			if (startPos < text.length())
			{
				text.setSelection(startPos + 1);
			}
		}

	}

	class Button24Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = "()";
			addStrToText(content, 1); // 插入括号并把光标放在括号中间
		}

	}

	class Button25Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = "!";
			addStrToText(content);
		}

	}

	class Button27Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			redo();
		}

	}

	class Button28Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			clearButtonPressed();
		}

	}

	class Button14Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			String content = "+";
			addStrToText(content);
		}

	}

	class Button15Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			String content = "-";
			addStrToText(content);
		}

	}

	// 等号
	class Button30Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			equalButtonPressed();

		}

	}

	class Button26Listener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			undo();
		}
	}

	/**
	 * Shows the new-features dialog. findViews calls it once per new version, and menu item 7
	 * shows it on demand.
	 */
	public void updateHint()
	{
		new AlertDialog.Builder(this).setTitle(R.string.new_features)
				.setMessage(R.string.new_features_content)
				.setPositiveButton(R.string.yes_i_know,
						new HelloWorldDialogListener(this)).show();
	}

	/**
	 * Shows an about dialog whose WebView holds the app name and version name. If the package
	 * lookup fails, the version line is empty.
	 */
	public void about()
	{
		View layout = LayoutInflater.from(this).inflate(R.layout.about, null);
		WebView webView = (WebView) layout.findViewById(R.id.aboutwebview);
		String versionName = "";
		try
		{
			versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		webView.loadData("<h3>" + getString(R.string.app_name) + "</h3><p>"
				+ versionName + "</p>", "text/html; charset=utf-8", "utf-8");
		new AlertDialog.Builder(this).setTitle(R.string.about).setView(layout)
				.setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * The only writer of savedText and savedTextFontSize in this class. It commits the plain text
	 * (colors are rebuilt by addSpanToText on restore) and the current size in pixels. The
	 * activity then finishes and System.exit(0) ends the process.
	 */
	public void exitApp()
	{
		SharedPreferences uiState = getPreferences(MODE_PRIVATE);

		SharedPreferences.Editor editor = uiState.edit();

		editor.putString("savedText", text.getText().toString());
		editor.putFloat("savedTextFontSize", text.getTextSize());
		editor.commit();

		this.finish();
		System.exit(0);
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Maps hardware keys to the same insert, delete, clear and equals actions as the keypad.
		// Star and slash always insert × and ÷, ignoring the multiply/divide option. Handled keys
		// still reach super.onKeyDown at the end; only Back returns early.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_0:
			{
				String content = "0";
				addStrToText(content);
				break;
			}
			case KeyEvent.KEYCODE_1:
			{
				String content = "1";
				addStrToText(content);
				break;
			}
			case KeyEvent.KEYCODE_2:
			{
				String content = "2";
				addStrToText(content);
				break;
			}
			case KeyEvent.KEYCODE_3:
			{
				String content = "3";
				addStrToText(content);
				break;
			}
			case KeyEvent.KEYCODE_4:
			{
				String content = "4";
				addStrToText(content);
				break;
			}
			case KeyEvent.KEYCODE_5:
			{
				String content = "5";
				addStrToText(content);
				break;
			}
			case KeyEvent.KEYCODE_6:
			{
				String content = "6";
				addStrToText(content);
				break;
			}
			case KeyEvent.KEYCODE_7:
			{
				String content = "7";
				addStrToText(content);
				break;
			}
			case KeyEvent.KEYCODE_8:
			{
				String content = "8";
				addStrToText(content);
				break;
			}
			case KeyEvent.KEYCODE_9:
			{
				String content = "9";
				addStrToText(content);
				break;
			}

			case KeyEvent.KEYCODE_DEL:
			{
				backspaceButtonPressed();
			}
				break;
			case KeyEvent.KEYCODE_CLEAR:
			{
				clearButtonPressed();
			}
				break;
			case KeyEvent.KEYCODE_EQUALS:
			{
				equalButtonPressed();
			}
				break;
			case KeyEvent.KEYCODE_ENTER:
			{
				String content = "\n";
				addStrToText(content);
			}
				break;
			case KeyEvent.KEYCODE_MINUS:
			{
				String content = "-";
				addStrToText(content);
			}
				break;

			case KeyEvent.KEYCODE_PLUS:
			{
				String content = "+";
				addStrToText(content);
			}
				break;

			case KeyEvent.KEYCODE_STAR:
			{
				String content = "×";
				addStrToText(content);
			}
				break;

			case KeyEvent.KEYCODE_SLASH:
			{
				String content = "÷";
				addStrToText(content);
			}
				break;

			case KeyEvent.KEYCODE_POWER:
			{
				String content = "^";
				addStrToText(content);
			}
				break;

			case KeyEvent.KEYCODE_PERIOD:
			{
				String content = ".";
				addStrToText(content);
			}
				break;

			case KeyEvent.KEYCODE_LEFT_BRACKET:
			{
				String content = "(";
				addStrToText(content);
			}
				break;

			case KeyEvent.KEYCODE_RIGHT_BRACKET:
			{
				String content = ")";
				addStrToText(content);
			}
				break;
			default:
				break;
		}
		System.out.println("keycode=" + event.getKeyCode());

		Resources res = getResources();

		// Returning true keeps the default Back handling from running. Depending on the no-prompt
		// option, it either asks for confirmation first or exits at once, and both paths go
		// through exitApp so the text is saved.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// 获取用户设置信息
			SharedPreferences sharefInfo = PreferenceManager
					.getDefaultSharedPreferences(this);
			Boolean isExitWithNoPrompt = sharefInfo.getBoolean(
					"exit_with_no_prompt_check_box", false);
			if (isExitWithNoPrompt == false)// 用户没有选择免提示退出
			{
				new AlertDialog.Builder(this)
						.setTitle(res.getString(R.string.exit_hint))
						.setMessage(res.getString(R.string.do_you_want_exit))
						.setNegativeButton(res.getString(R.string.cancel),
								new DialogInterface.OnClickListener()
								{

									@Override
									public void onClick(
											DialogInterface dialog,
											int which)
									{
									}

								})
						.setPositiveButton(res.getString(R.string.ok),
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(
											DialogInterface dialog,
											int whichButton)
									{
										exitApp();
									}
								}).show();
			}
			else
			// 用户选择免提示退出
			{
				exitApp();
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Formats the default locale as language-country, for example "zh-CN". A locale without a
	 * country gives a trailing dash, as in "en-".
	 */
	public String getLocaleLanguage()
	{

		Locale l = Locale.getDefault();
		return String.format("%s-%s", l.getLanguage(), l.getCountry());
	}

	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id)
		{
			// Shows the selected item's toString in a long toast.
			Toast.makeText(parent.getContext(),
					"The function is " + parent.getItemAtPosition(pos).toString(),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}

	public class MyThread implements Runnable
	{

		private int mp3Id;

		public MyThread(int i)
		{
			this.mp3Id = i;
		}

		@Override
		public void run()
		{
			try
			{
				// stop followed by prepare returns the created player to the prepared state before
				// start. A null from create makes prepare throw, and the catch only prints it.
				MediaPlayer mp = MediaPlayer.create(HelloWorldActivity.this,
						mp3Id);
				if (mp != null)
				{
					mp.stop();
				}
				mp.prepare();
				// 播放完毕后释放播放器
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer player)
					{
						// Releases the player once playback finishes, so each call owns one
						// short-lived player.
						player.release();
					}
				});
				mp.start();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
	}

	/* 创建菜单 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item ids 1 to 8 are the values onOptionsItemSelected switches on; every item uses group
		// 0 and order 0.
		Resources res = getResources();
		menu.add(0, 1, 0, res.getString(R.string.unit_conv)).setIcon(
				android.R.drawable.ic_menu_edit);
		menu.add(0, 2, 0, res.getString(R.string.currency_conv)).setIcon(
				android.R.drawable.ic_menu_rotate);
		menu.add(0, 3, 0, res.getString(R.string.user_define)).setIcon(
				android.R.drawable.ic_menu_add);
		menu.add(0, 4, 0, res.getString(R.string.settings)).setIcon(
				android.R.drawable.ic_menu_preferences);
		menu.add(0, 5, 0, res.getString(R.string.help)).setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(0, 6, 0, res.getString(R.string.about)).setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.add(0, 7, 0, res.getString(R.string.new_features)).setIcon(
				android.R.drawable.ic_menu_agenda);
		menu.add(0, 8, 0, res.getString(R.string.exit)).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);

		return super.onCreateOptionsMenu(menu);
	}

	/* 处理菜单事件 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The converter items use request codes 1 and 2, so their string results are inserted by
		// onActivityResult. Settings uses code 3, whose result codes say which preference to
		// reapply. User-define uses code 4, which onActivityResult does not match, and help is
		// started without a result.
		Intent intent = new Intent();
		switch (item.getItemId())
		{
			case 1:
				intent.setClass(HelloWorldActivity.this, UnitConvActivity.class);
				startActivityForResult(intent, Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_1);
				break;
			case 2:
				intent.setClass(HelloWorldActivity.this,
						CurrencyConvActivity.class);
				startActivityForResult(intent, Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_2);
				break;

			case 3:
				intent.setClass(HelloWorldActivity.this,
						UserDefineActivity.class);
				startActivityForResult(intent, Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_4);
				break;
			case 4:
				intent.setClass(HelloWorldActivity.this,
						SettingActivity.class);
				startActivityForResult(intent, Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3);
				break;
			case 5:
				intent.setClass(HelloWorldActivity.this, HelpActivity.class);
				startActivity(intent);
				break;
			case 6:
				about();
				break;
			case 7:
				updateHint();
				break;
			case 8:
				exitApp();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu)
	{
	}

	/* menu弹出时的事件 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Always returns true, so the menu created in onCreateOptionsMenu is shown every time.
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Keeps the text with its spans, the selection and the font size while the layout is
		// inflated again. findViews and setListeners rebind the new views and rerun their restore
		// logic. The digit labels are reset as in onResume. The saved values are then put back,
		// overriding what findViews set, so the edit history still matches the content.
		Spanned span = text.getText();
		int s, e;
		s = text.getSelectionStart();
		e = text.getSelectionEnd();

		float fontSize = text.getTextSize();

		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.main);
		// 填充自定义View
		findViews();
		setListeners();
		Configuration cf = this.getResources().getConfiguration();
		int ori = cf.orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE)// 横屏
		{
			System.out.println("横屏");

			isOneToNineInReverse = PreferenceManager
					.getDefaultSharedPreferences(this).getBoolean(
							"one_to_nine_in_reverse_check_box", false);

			if (isOneToNineInReverse)
			{
				button1.setText("6");
				button2.setText("7");
				button3.setText("8");
				button6.setText("9");
				button7.setText("2");
				button8.setText("3");
				button11.setText("4");
				button12.setText("5");
				button13.setText("1");
			}
			else
			{
				button1.setText("1");
				button2.setText("2");
				button3.setText("3");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("7");
				button12.setText("8");
				button13.setText("9");
			}
		}
		else if (ori == Configuration.ORIENTATION_PORTRAIT)// 竖屏
		{
			System.out.println("竖屏");

			isOneToNineInReverse = PreferenceManager
					.getDefaultSharedPreferences(this).getBoolean(
							"one_to_nine_in_reverse_check_box", false);
			if (isOneToNineInReverse)// 选择了逆序键盘
			{
				button1.setText("7");
				button2.setText("8");
				button3.setText("9");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("1");
				button12.setText("2");
				button13.setText("3");
			}
			else
			{
				button1.setText("1");
				button2.setText("2");
				button3.setText("3");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("7");
				button12.setText("8");
				button13.setText("9");
			}
		}
		// setText fires the watcher that findViews attached to the new field, so the hint logic
		// runs once here.
		text.setText(span);
		// 选定刚才文本选择区
		text.setSelection(s, e);
		// 选定后得到焦点
		text.requestFocus();
		// 重新设定字体大小
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
	}

}

/*
 * Tests the screen for user-defined constants and functions (main menu item 3). This covers its
 * add screens, the function test screen, the delete question, and XmlOperate's standalone main.
 * RealTabActivityShadow is applied so the list views inside the tab content can be found by id.
 * openAdd() stores the main screen and the user-definition controller in fields, so listed(),
 * compute() and the delete test need it called first. save() fills two fields, presses save and
 * returns the message of the alert dialog shown, or "" when none appears.
 */
package com.pribelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@Config(shadows = RealTabActivityShadow.class)
public class UserDefineTest extends AppTest {
	HelloWorldActivity main;
	ActivityController<UserDefineActivity> userDefine;

	/** Opens the user-definition screen from the main menu, then the add screen its button starts. */
	<T extends Activity> T openAdd(int addButton, Class<T> screen) {
		main = MainScreenTest.start();
		shadowOf(main).clickMenuItem(3);
		userDefine = Robolectric.buildActivity(UserDefineActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		click(userDefine.get(), addButton);
		return Robolectric.buildActivity(screen, shadowOf(userDefine.get()).getNextStartedActivity()).setup().get();
	}

	static String save(Activity screen, int field1, String value1, int field2, String value2, int saveButton) {
		((EditText) screen.findViewById(field1)).setText(value1);
		((EditText) screen.findViewById(field2)).setText(value2);
		// Clears the recorded dialogs so a dialog from an earlier save is not mistaken for this
		// one's refusal.
		ShadowAlertDialog.reset();
		click(screen, saveButton);
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		return refusal == null ? "" : shadowOf(refusal).getMessage().toString();
	}

	String listed(int list, int position) {
		// Pauses and resumes the screen before reading the list, so a newly saved entry is
		// expected to appear.
		userDefine.pause().resume();
		return ((ListView) userDefine.get().findViewById(list)).getItemAtPosition(position).toString();
	}

	String compute(String equation) {
		// Presses button28, inserts the equation directly with addStrToText, presses button30 and
		// returns the text area's first line. For example, "3×k" gives "3×k=6".
		click(main, R.id.button28);
		main.addStrToText(equation);
		click(main, R.id.button30);
		return main.text.getText().toString().split("\n")[0];
	}

	@Test
	public void addedConstantIsListedAndComputes() {
		AddConstantActivity add = openAdd(R.id.user_define_constant_button_add, AddConstantActivity.class);
		assertEquals("", save(add, R.id.constant_name_edittext, "k", R.id.constant_value_edittext, "2",
				R.id.add_constant_button_save));
		// The value "2" is listed as "2.0".
		assertEquals("k:  2.0", listed(R.id.user_define_tab1_listView, 0));
		assertEquals("3×k=6", compute("3×k"));
		// Each row holds a name, a value and the name of the string resource whose text the
		// refusal dialog must show. For example, "pi" is refused as already existing, and "k2"
		// with an input error.
		String[][] refused = { { "", "2", "not_to_be_blank" }, { "k2", "2", "constant_input_error" },
				{ "q", "abc", "please_input_right_value" }, { "pi", "3", "constant_existed" } };
		for (String[] r : refused) {
			// The resource name doubles as the assertion message, so a failure names the rule that
			// did not fire.
			assertEquals(r[2], add.getString(id(r[2], R.string.class)), save(add, R.id.constant_name_edittext, r[0],
					R.id.constant_value_edittext, r[1], R.id.add_constant_button_save));
		}
	}

	@Test
	public void addedFunctionIsTestedListedAndComputes() {
		AddFunctionActivity add = openAdd(R.id.user_define_function_button_add, AddFunctionActivity.class);
		((EditText) add.findViewById(R.id.function_name_edittext)).setText("sq(x)");
		((EditText) add.findViewById(R.id.expression_edittext)).setText("x^2");
		click(add, R.id.add_function_button_test);
		TestFunctionActivity test = Robolectric.buildActivity(TestFunctionActivity.class,
				shadowOf(add).getNextStartedActivity()).setup().get();
		// The test screen opens with the bare call "sq()" and the cursor at 3, between the
		// parentheses.
		assertEquals("sq()", text(test, R.id.function_test_edittext));
		assertEquals(3, test.functionTestEditText.getSelectionStart());
		test.functionTestEditText.setText("sq(3)");
		click(test, R.id.test_function_button_equal);
		// sq(3) is shown expanded as 3^2, with the result 9.
		assertEquals("3^2", text(test, R.id.function_equation2_textview));
		assertEquals("9", text(test, R.id.function_result_textview));
		assertEquals(test.getString(R.string.test_ok), text(test, R.id.function_test_hint_textview));
		test.functionTestEditText.setText("sq()");
		click(test, R.id.test_function_button_equal);
		assertEquals(test.getString(R.string.test_wrong), text(test, R.id.function_test_hint_textview));

		// Function refusals appear in the status text view, not in a dialog, so save()'s return
		// value is ignored here and below.
		save(add, R.id.function_name_edittext, "sq(x)", R.id.expression_edittext, "x^2", R.id.add_function_button_save);
		assertEquals("sq(x) = x^2", listed(R.id.user_define_tab2_listView, 0));
		assertEquals("sq(3)=9", compute("sq(3)"));
		// Refused names are "sq" (no variable list), "f(x,x)" (repeated variable), "sin(x)"
		// (already defined) and "g(pi)" (a variable that is refused).
		String[][] refused = { { "sq", "function_define_error" }, { "f(x,x)", "variable_same_error" },
				{ "sin(x)", "function_have_been_defined" }, { "g(pi)", "variable_input_error" } };
		for (String[] r : refused) {
			save(add, R.id.function_name_edittext, r[0], R.id.expression_edittext, "1", R.id.add_function_button_save);
			assertEquals(r[1], add.getString(id(r[1], R.string.class)), text(add, R.id.function_status_textview));
		}
	}

	@Test
	public void deleteRemovesTheCheckedEntryAfterTheQuestion() {
		openAdd(R.id.user_define_constant_button_add, AddConstantActivity.class);
		UserDefineActivity u = userDefine.get();
		ListView functions = u.findViewById(R.id.user_define_tab2_listView);
		// Six functions exist at the start. After position 1 is checked and the question
		// confirmed, five remain, and functions.xml no longer holds sec(x).
		assertEquals(6, functions.getCount());
		functions.setItemChecked(1, true);
		click(u, R.id.user_define_function_button_delete);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(u.getString(R.string.are_you_sure_to_delete), shadowOf(question).getMessage().toString());
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(5, functions.getCount());
		assertTrue(new XmlOperate(XML_FILES.getPath(), "functions.xml").getFunctions().stream()
				.noneMatch(f -> f.getFunctionName().equals("sec(x)")));
	}

	@Test
	public void xmlOperateMainWritesPiUnderTheWorkingFolder() throws Exception {
		File folder = Files.createTempDirectory("xmloperate").toFile();
		// Runs XmlOperate's main in a new JVM with the temporary folder as its working directory.
		// Its relative XmlFiles path therefore lands there, and the process must exit with 0.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "com.pribelio.XmlOperate").directory(folder).inheritIO().start();
		assertEquals(0, p.waitFor());
		String xml = new String(Files.readAllBytes(new File(folder, "XmlFiles/LocalServicesConfig.xml").toPath()), "UTF-8");
		assertTrue(xml, xml.contains("<constant code=\"pi\">") && xml.contains("<value>3.14</value>"));
	}
}

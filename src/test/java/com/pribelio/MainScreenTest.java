package com.pribelio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTest {
	@Test
	public void keysTypeAndEqualsComputes() {
		HelloWorldActivity a = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
		idle();
		click(a, R.id.button1);
		click(a, R.id.button14);
		click(a, R.id.button2);
		click(a, R.id.button19);
		click(a, R.id.button3);
		click(a, R.id.button30);
		assertEquals("1+2×3=7\n7", a.text.getText().toString());
	}
}

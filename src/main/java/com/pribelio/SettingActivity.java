/*
 * Shows the app's settings screen, built from the setting preference XML, and routes every change
 * through one listener. On creation it first applies the stored full-screen and keep-screen-on
 * choices to its own window. It then loads the preference hierarchy, looks up each preference by
 * key and registers itself as that preference's change listener. onPreferenceChange applies each
 * new value by hand and refreshes the summaries that mirror list values. For four of the switches
 * it also sets an activity result, which the caller receives when this screen closes.
 */
package com.pribelio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.WindowManager;

/**
 * Each field holds the preference with the matching key in R.xml.setting. All of them are assigned
 * in onCreate, so onPreferenceChange relies on onCreate having run first.
 */
public class SettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener{
	private CheckBoxPreference multiplyDivideSubstitutionCheckBox;
	private CheckBoxPreference oneToNineInReverseCheckBox;
	private CheckBoxPreference scientificNotationCheckBox;
	private ListPreference decimalPlaceListPreference;
	private CheckBoxPreference showResultInNextLineCheckBox;
	private CheckBoxPreference autoSaveTextCheckBox;
	private CheckBoxPreference autoSaveTextSizeCheckBox;
	private CheckBoxPreference buttonVibrateCheckBox;
	private ListPreference vibrationLengthListPreference;
	private CheckBoxPreference exitWithNoPromptCheckBox;
	private CheckBoxPreference displayTextHintCheckBox;
	private CheckBoxPreference drawLinesInTextAreaCheckBox;
	private CheckBoxPreference fullScreenCheckBox;
	private CheckBoxPreference keepScreenOnCheckBox;
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);      	
  	    //设置是否全屏
  	    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);  	      
  	    // Reads the value saved under the full-screen key, defaulting to false when nothing has
  	    // been stored yet. This is the same key that fullScreenCheckBox writes.
  	    Boolean isFullScreen = sharedPreferences.getBoolean("full_screen_check_box",false);  	    
  	    if(isFullScreen){
  	    	//全屏设置
  	    	WindowManager.LayoutParams params = getWindow().getAttributes();
  	    	// ORs the full-screen bit into the current attributes and writes them back.
  	    	// FLAG_LAYOUT_NO_LIMITS is added as well, so the window may extend beyond the screen
  	    	// edges.
  	    	params.flags |=WindowManager.LayoutParams.FLAG_FULLSCREEN;
  	    	getWindow().setAttributes(params);
  	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  	    }  
  	    else{
  	    	//取消全屏设置
  	    	WindowManager.LayoutParams params = getWindow().getAttributes();
  	    	// ANDing with the complement removes only the full-screen bit and leaves every other
  	    	// window flag as it was.
  	    	params.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
  	    	getWindow().setAttributes(params);
  	    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  	    }
  	    
		//判断是否保持屏幕常亮
  	    boolean isKeepScreenOn = sharedPreferences.getBoolean("keep_screen_on_check_box",false);
  	    // Only adds the keep-on flag; when the setting is off, no flag is cleared here.
  	    if(isKeepScreenOn){	    	
  	      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
  	    }				
		
		// The window flags are applied before the preference hierarchy is loaded. Every
		// findPreference call below depends on this call, and a key missing from the XML would
		// give null and throw on the following line.
		addPreferencesFromResource(R.xml.setting);
		buttonVibrateCheckBox = (CheckBoxPreference) findPreference("button_vibration_check_box"); 
		buttonVibrateCheckBox.setOnPreferenceChangeListener(this);
		Resources res = getResources();
        vibrationLengthListPreference = (ListPreference) findPreference("vibration_length_list_preference"); 
        vibrationLengthListPreference.setOnPreferenceChangeListener(this);
        // The vibration checkbox summary shows the chosen vibration length, not the checkbox
        // state. onPreferenceChange refreshes it whenever the length changes.
        buttonVibrateCheckBox.setSummary(vibrationLengthListPreference.getValue());
        multiplyDivideSubstitutionCheckBox = (CheckBoxPreference) findPreference("multiply_divide_substitution_check_box"); 
        multiplyDivideSubstitutionCheckBox.setOnPreferenceChangeListener(this);
        oneToNineInReverseCheckBox = (CheckBoxPreference) findPreference("one_to_nine_in_reverse_check_box");
        oneToNineInReverseCheckBox.setOnPreferenceChangeListener(this);
        scientificNotationCheckBox = (CheckBoxPreference) findPreference("scientific_notation_check_box");
        scientificNotationCheckBox.setOnPreferenceChangeListener(this);
        decimalPlaceListPreference = (ListPreference) findPreference("decimal_place_list_preference");
        decimalPlaceListPreference.setOnPreferenceChangeListener(this);
        // The decimal-place summary is the chosen value, then ", ", then the
        // only_when_scientific_notation_off text; for example, the value "4" gives "4, " followed
        // by that text. The same format is rebuilt on each change.
        decimalPlaceListPreference.setSummary(decimalPlaceListPreference.getValue()+", "+res.getString(R.string.only_when_scientific_notation_off));
        showResultInNextLineCheckBox = (CheckBoxPreference) findPreference("show_result_in_next_line_check_box");
        showResultInNextLineCheckBox.setOnPreferenceChangeListener(this);  
        autoSaveTextCheckBox = (CheckBoxPreference) findPreference("auto_save_text_check_box");
        autoSaveTextCheckBox.setOnPreferenceChangeListener(this);
        autoSaveTextSizeCheckBox = (CheckBoxPreference) findPreference("auto_save_text_font_size_check_box");
        autoSaveTextSizeCheckBox.setOnPreferenceChangeListener(this);
        exitWithNoPromptCheckBox = (CheckBoxPreference) findPreference("exit_with_no_prompt_check_box");
        exitWithNoPromptCheckBox.setOnPreferenceChangeListener(this);
        displayTextHintCheckBox = (CheckBoxPreference) findPreference("display_text_hint_check_box");
        displayTextHintCheckBox.setOnPreferenceChangeListener(this);
        drawLinesInTextAreaCheckBox = (CheckBoxPreference) findPreference("draw_lines_in_text_area_check_box");
        drawLinesInTextAreaCheckBox.setOnPreferenceChangeListener(this);
        fullScreenCheckBox = (CheckBoxPreference) findPreference("full_screen_check_box");
        fullScreenCheckBox.setOnPreferenceChangeListener(this);
        keepScreenOnCheckBox = (CheckBoxPreference) findPreference("keep_screen_on_check_box");
        keepScreenOnCheckBox.setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// One Intent is built on each call, but only the branches that set a result use it. Keys
		// are compared with equals, so a key that matches no branch falls through to return false.
		Intent intent = new Intent();		
		if(preference.getKey().equals("button_vibration_check_box")){
			// The cast follows the preference type: checkbox keys carry a Boolean and list keys a
			// String. A mismatched cast would throw ClassCastException.
			buttonVibrateCheckBox.setChecked((Boolean) newValue);
		}
		else if(preference.getKey().equals("vibration_length_list_preference")){
			vibrationLengthListPreference.setValue((String) newValue);
			// Reads the value back after setValue, so the summary shows what was just stored.
			buttonVibrateCheckBox.setSummary(vibrationLengthListPreference.getValue());     
		}
		else if(preference.getKey().equals("multiply_divide_substitution_check_box")){
			multiplyDivideSubstitutionCheckBox.setChecked((Boolean) newValue);
			intent.setClass(SettingActivity.this, HelloWorldActivity.class);//这时表示的跳到界面的活动
			// setResult only records the result, which reaches the caller when this activity
			// finishes. A later setResult in the same visit replaces it, so only the last of
			// result codes 1 to 4 is delivered.
			setResult(Constant.SETTING_ACTIVITY_RESULT_CODE_1,intent);			
		}
		else if(preference.getKey().equals("one_to_nine_in_reverse_check_box")){
			oneToNineInReverseCheckBox.setChecked((Boolean) newValue);
			intent.setClass(SettingActivity.this, HelloWorldActivity.class);//这时表示的跳到界面的活动
			// Result code 2 marks a change to the reversed one-to-nine switch.
			setResult(Constant.SETTING_ACTIVITY_RESULT_CODE_2,intent);
		}
		else if(preference.getKey().equals("scientific_notation_check_box")){
			scientificNotationCheckBox.setChecked((Boolean) newValue);			
		}
		else if(preference.getKey().equals("decimal_place_list_preference")){
			Resources res = getResources();
			decimalPlaceListPreference.setValue((String) newValue);
			// Rebuilt in the same value-plus-note form that onCreate uses.
			decimalPlaceListPreference.setSummary(decimalPlaceListPreference.getValue()+", "+res.getString(R.string.only_when_scientific_notation_off));
		}
		else if(preference.getKey().equals("show_result_in_next_line_check_box")){
			showResultInNextLineCheckBox.setChecked((Boolean) newValue);			
		}
		else if(preference.getKey().equals("auto_save_text_check_box")){
			autoSaveTextCheckBox.setChecked((Boolean) newValue);
		}
		else if(preference.getKey().equals("auto_save_text_font_size_check_box")){
			autoSaveTextSizeCheckBox.setChecked((Boolean) newValue);
		}
		else if(preference.getKey().equals("exit_with_no_prompt_check_box")){
			exitWithNoPromptCheckBox.setChecked((Boolean) newValue);
		}
		else if(preference.getKey().equals("display_text_hint_check_box")){
			displayTextHintCheckBox.setChecked((Boolean) newValue);
		}
		else if(preference.getKey().equals("draw_lines_in_text_area_check_box")){
			drawLinesInTextAreaCheckBox.setChecked((Boolean) newValue);
		}
		else if(preference.getKey().equals("full_screen_check_box")){
			fullScreenCheckBox.setChecked((Boolean) newValue);
			
			//设置全屏	  	    
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);	  	      
	  	    // Reading the stored value back works only because setChecked above has already
	  	    // written the new state, so these two steps must stay in this order.
	  	    Boolean isFullScreen = sharedPreferences.getBoolean("full_screen_check_box",false);  	    
	  	    // When turning on, setFlags sets just the full-screen bit and, unlike onCreate, does
	  	    // not add FLAG_LAYOUT_NO_LIMITS. Turning off mirrors the onCreate branch.
	  	    if(isFullScreen){
	  	    	//全屏设置
	  	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	  	    }  
	  	    else{
	  	    	//取消全屏设置
	  	    	android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
	  	    	params.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	  	    	getWindow().setAttributes(params);
	  	    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);	  	    	
	  	    }			
			intent.setClass(SettingActivity.this, HelloWorldActivity.class);//这时表示的跳到界面的活动
			// Result code 3 reports the full-screen change to the caller.
			setResult(Constant.SETTING_ACTIVITY_RESULT_CODE_3,intent);
		}
		else if(preference.getKey().equals("keep_screen_on_check_box")){
			// This window's flags are left unchanged here. The change goes to the caller as result
			// code 4, and each onCreate shown here reads the stored key on its next run.
			keepScreenOnCheckBox.setChecked((Boolean) newValue);
			intent.setClass(SettingActivity.this, HelloWorldActivity.class);//这时表示的跳到界面的活动
			setResult(Constant.SETTING_ACTIVITY_RESULT_CODE_4,intent);
		}
		// Returning false stops the framework from storing newValue itself. Each branch above has
		// already applied the value through setChecked or setValue, and those calls store it.
		return false;
	}	
}

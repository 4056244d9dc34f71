/*
 * Shows a form for defining a named numeric constant and saves it to constants.xml in the app's
 * data directory. onCreate applies the full-screen and keep-screen-on preferences, inflates the
 * layout, then runs init, findViews and setListeners in that order, because the listeners are
 * attached to the buttons that findViews looks up. On save, the trimmed name and value are checked
 * for blanks, a letter-only name and a numeric value, then against every existing constant code
 * before the pair is written. Each failure shows an alert dialog and success writes a status line;
 * Back finishes the activity.
 */
package com.pribelio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AddConstantActivity extends Activity {	
	public Button saveButton;
	public Button backButton;
	public EditText constantNameEditText;
	public EditText constantValueEditText;
	public TextView constantStatusTextview;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		//读取全屏和屏幕常亮设置
		SharedPreferences settings=PreferenceManager.getDefaultSharedPreferences(this);
		// Both preferences default to false, so a fresh install gets a normal, non-full-screen
		// window that may turn off.
		boolean isFullScreen=settings.getBoolean("full_screen_check_box",false);
		if(isFullScreen){
			WindowManager.LayoutParams attrs=getWindow().getAttributes(); 
			attrs.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN; 
			getWindow().setAttributes(attrs); 
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		else{
			// The else branch clears the flags explicitly, so the window is not full screen
			// whenever the preference is off.
			WindowManager.LayoutParams params=getWindow().getAttributes();
			params.flags&=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(params);
		    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		
		// This flag is only ever added, never cleared here, so turning the preference off has no
		// effect on a window that already has it.
		boolean isKeepScreenOn=settings.getBoolean("keep_screen_on_check_box",false);
		if(isKeepScreenOn)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// The layout must be inflated before findViews, since findViewById only finds views in the
		// current content view.
		setContentView(R.layout.add_constant);  
        
        // init nulls the fields, then findViews fills them; setListeners must come last or it
        // would dereference null buttons.
        init();
        
        findViews();
        
        setListeners();
	}
	
	public void init(){
		saveButton=null;
		backButton=null;
		constantNameEditText=null;
		constantValueEditText=null;
		constantStatusTextview=null;
	}
	
	public void findViews(){
		saveButton=(Button)findViewById(R.id.add_constant_button_save);
		backButton=(Button)findViewById(R.id.add_constant_button_back);
		constantNameEditText=(EditText)findViewById(R.id.constant_name_edittext);
		constantValueEditText=(EditText)findViewById(R.id.constant_value_edittext);
		constantStatusTextview=(TextView)findViewById(R.id.constant_status_textview);
	}
	
	public void setListeners(){
		this.saveButton.setOnClickListener(new SaveButtonListener());
		this.backButton.setOnClickListener(new CancelButtonListener());
	}
	
	/**
	 * Checks run in a fixed order (blank, name and value format, duplicate), and each failing step
	 * ends the click without writing anything.
	 */
	class SaveButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Resources r=getResources();
			String ramMemoryName=AddConstantActivity.this.constantNameEditText.getText().toString().trim();
			String ramMemoryValue=AddConstantActivity.this.constantValueEditText.getText().toString().trim();
			// Both strings are trimmed first, so input of only spaces counts as blank and gets the
			// not_to_be_blank dialog.
			if(!(ramMemoryName!=null && !ramMemoryName.equals("")) || 
			   !(ramMemoryValue!=null && !ramMemoryValue.equals(""))){
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddConstantActivity.this);  
	        	alertDialog.setTitle(r.getString(R.string.input_error));  
	        	alertDialog.setMessage(r.getString(R.string.not_to_be_blank));  
	        	alertDialog.setPositiveButton(r.getString(R.string.ok), new DialogInterface.OnClickListener() {  
	                public void onClick(DialogInterface dialog, int whichButton) { }});
	        	alertDialog.show();	
	        	return ;
			}
				
			if(Common.isComposedByCharacter(ramMemoryName) && Common.isDouble(ramMemoryValue)){
				String PACKAGE_NAME=getPackageName();
				// The XML path is rebuilt from the package name on each click rather than stored
				// in a field.
				String XML_FILES_DIR_PATH="/data/data/"+PACKAGE_NAME+"/XmlFiles";
				String XML_FILE_NAME="constants.xml";
				XmlOperate xmlOperator=new XmlOperate(XML_FILES_DIR_PATH,XML_FILE_NAME);
				// Called before the duplicate scan and addConstant on the same XmlOperate
				// instance.
				xmlOperator.createConstantXMLFile();
				boolean isConstantExist=false;
				// The name is compared, case-sensitively, with the code of every entry in the
				// array Common returns; the loop does not stop at the first match, but the result
				// is the same.
				MyConstant[][] myConstantArray2D=Common.getMyConstantTwoDimensionArray(AddConstantActivity.this);
				for(MyConstant[] myConstant1D : myConstantArray2D){
					for(MyConstant temp : myConstant1D){
						if(temp.code.equals(ramMemoryName))
							isConstantExist=true;
					}
				}
				
				if(!isConstantExist){
					xmlOperator.addConstant(ramMemoryName,ramMemoryValue);
					// The status text is built as this_constant + name + saved, for example "...
					// rate saved" for the name rate.
					constantStatusTextview.setText(r.getString(R.string.this_constant)+" "+ramMemoryName+" "+r.getString(R.string.saved));
				}
				else{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddConstantActivity.this);  
		        	alertDialog.setTitle(r.getString(R.string.input_error));  
		        	alertDialog.setMessage(r.getString(R.string.constant_existed));  
		        	alertDialog.setPositiveButton(r.getString(R.string.ok), new DialogInterface.OnClickListener() {  
		                public void onClick(DialogInterface dialog, int whichButton) { }});
		        	alertDialog.show();
				}
			}
			else{			
				// The name is tested before the value, so when both are bad only the name error is
				// shown.
				if(!Common.isComposedByCharacter(ramMemoryName)){
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddConstantActivity.this);  
		        	alertDialog.setTitle(r.getString(R.string.input_error));  
		        	alertDialog.setMessage(r.getString(R.string.constant_input_error));  
		        	alertDialog.setPositiveButton(r.getString(R.string.ok), new DialogInterface.OnClickListener() {  
		                public void onClick(DialogInterface dialog, int whichButton) { }});
		        	alertDialog.show();					
				}
				else if(!Common.isDouble(ramMemoryValue)){
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddConstantActivity.this);  
		        	alertDialog.setTitle(r.getString(R.string.input_error));  
		        	alertDialog.setMessage(r.getString(R.string.please_input_right_value));  
		        	alertDialog.setPositiveButton(r.getString(R.string.ok), new DialogInterface.OnClickListener() {  
		                public void onClick(DialogInterface dialog, int whichButton) { }});
		        	alertDialog.show();
				}
			}
		}
	}
	
	class CancelButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Leaving this way writes nothing; only a successful save has already persisted the
			// constant.
			AddConstantActivity.this.finish();
		}			
	}
}

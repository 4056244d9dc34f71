/*
 * Lets the user define a function as a header such as f(x,y) plus an expression, test it in
 * TestFunctionActivity, or save it to functions.xml. onCreate sets up the window from preferences,
 * then runs init, findViews, setListeners and finally other, which opens the shared functions file
 * handle. Save and Test both strip all spaces and call isfunctionCheckedOk, which writes
 * errorMessage as a side effect; on failure the listener shows that message in the status view.
 * The check reads built-in names from Common, saved functions through the field handle, and
 * constant codes through a second handle on constants.xml.
 */
package com.pribelio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class AddFunctionActivity extends Activity {	
	public Button testButton;
	public Button saveButton;
	public Button backButton;
	public EditText functionNameEditText;
	public EditText expressionEditText;
	public TextView functionStatusTextview;
	
	/**
	 * Points at functions.xml; created in other() and used both for the duplicate-name lookup and
	 * for saving.
	 */
	public XmlOperate xmlOperator;
	/**
	 * Holds the message from the latest failed check; listeners read it only after
	 * isfunctionCheckedOk returns false.
	 */
	public String errorMessage;
	
	/**
	 * 读取全屏和屏幕常亮设置
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		//读取全屏和屏幕常亮设置
		SharedPreferences settings=PreferenceManager.getDefaultSharedPreferences(this);
		boolean isFullScreen=settings.getBoolean("full_screen_check_box",false);
		if(isFullScreen){
			WindowManager.LayoutParams attrs=getWindow().getAttributes(); 
			attrs.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN; 
			getWindow().setAttributes(attrs); 
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		else{
			WindowManager.LayoutParams params=getWindow().getAttributes();
			params.flags&=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(params);
		    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		
		boolean isKeepScreenOn=settings.getBoolean("keep_screen_on_check_box",false);
		if(isKeepScreenOn)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.add_function);

        
        init();
        
        findViews();
        
        setListeners();
        
        // other runs after the listeners are attached, which is fine because xmlOperator is only
        // used when a button is clicked.
        other();
	}
	
	/**
	 *初始化
	 */
	public void init(){
		testButton=null;
		saveButton=null;
		backButton=null;
		functionNameEditText=null;
		expressionEditText=null;
		functionStatusTextview=null;
	}
	
	
	/**
	 * 获取、实例化控件
	 */
	public void findViews(){
		testButton=(Button)findViewById(R.id.add_function_button_test);
		saveButton=(Button)findViewById(R.id.add_function_button_save);
		backButton=(Button)findViewById(R.id.add_function_button_back);
		functionNameEditText=(EditText)findViewById(R.id.function_name_edittext);
		expressionEditText=(EditText)findViewById(R.id.expression_edittext);
		functionStatusTextview=(TextView)findViewById(R.id.function_status_textview);
	}
	/**
	 * 准备函数定义文件
	 */
	public void other(){
		// Starts empty so the "no detailed message yet" test near the end of the check works.
		this.errorMessage="";
		String PACKAGE_NAME=getPackageName();
		String XML_FILES_DIR_PATH="/data/data/"+PACKAGE_NAME+"/XmlFiles";
		String XML_FILE_NAME="functions.xml";
		xmlOperator=new XmlOperate(XML_FILES_DIR_PATH,XML_FILE_NAME);
		xmlOperator.createFunctionXMLFile();
	}
	
	/**
	 * 对控件设置监听器
	 */
	public void setListeners(){
		this.testButton.setOnClickListener(new TestButtonListener());
		this.saveButton.setOnClickListener(new SaveButtonListener());
		this.backButton.setOnClickListener(new CancelButtonListener());
	}
	
	/**
	 * 检查函数定义是否正确
	 */
	public boolean isfunctionCheckedOk(String function,String expression){
		// Returns true when valid. Each early failure sets errorMessage and returns false at once,
		// in this order: blank input, bad parentheses, non-letter name, name already used, bad
		// variables.
		boolean isError=false;
		Resources r=getResources();
		this.errorMessage="";
		//函数和表达式不允许为空
		if(!(function!=null && !function.equals("")) || 
		   !(expression!=null && !expression.equals(""))){
			isError=true;
	    	this.errorMessage=r.getString(R.string.function_or_expression_null);	
			return !isError;
		}

		System.out.println("111");
		String[] strArray1=function.split("\\(");
		// A space is appended because split drops trailing empty strings: "f(x,y)" split on ")"
		// gives ["f(x,y"], but "f(x,y) " gives ["f(x,y", " "]. The second part is exactly " " only
		// when ")" was the last character, so "f(x)y" gives "y " and fails.
		String function2=function+" ";
		String[] strArray2=function2.split("\\)");
		//检查函数是否是由一个(和一个)字符组成
		if(!(strArray1!=null && strArray1.length==2) ||
		   !(strArray2!=null && strArray2.length==2) ||
		   !(strArray2.length==2 && strArray2[1].equals(" "))){
			isError=true;
	    	this.errorMessage=r.getString(R.string.function_define_error);	
			return !isError;
		}
		
		System.out.println("222");
		//检查函数名是否只由字母组成
		String strTemp=strArray1[0].trim();
		
		if(!Common.isComposedByCharacter(strTemp)){
			isError=true;
	    	this.errorMessage=r.getString(R.string.function_name_should_only_consist_of_english_letters);	
			return !isError;
		}
				
		
		System.out.println("333");
		//检查是否与内置函数重名
		boolean isFunctionExist=false;
		// Names are compared case-sensitively against both the built-in function table and the
		// names of saved functions, taken as the text before "(" in each stored header.
		MyFunction[][] myFunctionArray2D=Common.getMyFunctionTwoDimensionArray(AddFunctionActivity.this);
		for(MyFunction[] myFunction1D : myFunctionArray2D){
			for(MyFunction temp : myFunction1D){
				if(temp.name.equals(strTemp))
					isFunctionExist=true;
			}
		}
		
		List<DefinedFunction> functionList=xmlOperator.getFunctions();
		//与前面比较函数是否定义过了
		for(DefinedFunction temp : functionList){	
			String tempFunction=temp.getFunctionName();
			String[] tempStrArray1=tempFunction.split("\\(");
			System.out.println(temp.getFunctionName());
			String strTemp2=tempStrArray1[0].trim();
			if(strTemp2.equals(strTemp))
				isFunctionExist=true;
		}

		if(isFunctionExist){
			isError=true;
			this.errorMessage=r.getString(R.string.function_have_been_defined);
			return !isError;
		}
		
		System.out.println("444");
		//检查相应的变量定义是否正确
		strTemp=strArray1[1].replace(")", "").trim();
		System.out.println("strArray1="+strArray1[1]);
		boolean isVariableOk=true;
		
		//如果有多个变量
		if(strTemp.contains(",")){
			System.out.println("555");
			System.out.println("variableString="+strTemp);
			// The trailing space keeps a final empty item after a comma: "x," splits into ["x"]
			// but "x, " into ["x", " "], whose trimmed value "" then goes through
			// isVariableCheckOk.
			String strTemp2=strTemp+" ";
			String[] strArray3=strTemp2.split(",");
			//如果用，分割后没有字符串则错误
			if(!(strArray3!=null && strArray3.length!=0)){
				isError=true;
		    	this.errorMessage=r.getString(R.string.variable_should_not_be_null);	
			}
			else{
				System.out.println("666");
				//检查组成变量的每个字符是否正确
				for(int i=0;i<strArray3.length;i++){
					if(!isVariableCheckOk(strArray3[i].trim())){
						isVariableOk=false;
				    	this.errorMessage=r.getString(R.string.variable_define_error);	
						isError=true;
					}
				}
				
				//检查变量之间有没有重复的变量
				for(int i=0;i<(strArray3.length-1);i++){
					for(int j=i+1;j<strArray3.length;j++){
						if(strArray3[i].trim().equals(strArray3[j].trim())){
							isVariableOk=false;
					    	this.errorMessage=r.getString(R.string.variable_same_error);	
							isError=true;
						}
					}
				}
			}
		}
		//如果只有一个变量
		else{
			System.out.println("441");
			isVariableOk=isVariableCheckOk(strTemp);
		}
		
		if(!isVariableOk){
			//在没有要求直接抛出详细错误消息的情况下才发出此消息
			if("".equals(errorMessage)){
				this.errorMessage=r.getString(R.string.variable_input_error);	
				isError=true;
				System.out.println("777");
			}
		}
		System.out.println("888");
		return !isError;
	}

	/**
	 * 检查相应单个变量为的组成是否正确
	 * @param variable
	 * @return
	 */
	public boolean isVariableCheckOk(String variable){
		if(!(variable!=null || !variable.equals("")))
			return false;
		
		//检查相应的字母组成是否正确
		if(!Common.isComposedByCharacter(variable))
			return false;
		else{
			// Besides being letters only, a variable must not share its name with any constant
			// code, so a header using a constant's name as a parameter is rejected.
			String PACKAGE_NAME=getPackageName();
			String XML_FILES_DIR_PATH="/data/data/"+PACKAGE_NAME+"/XmlFiles";
			String XML_FILE_NAME="constants.xml";
			// This local handle points at constants.xml and shadows the field, which keeps
			// pointing at functions.xml.
			XmlOperate xmlOperator=new XmlOperate(XML_FILES_DIR_PATH,XML_FILE_NAME);
			xmlOperator.createConstantXMLFile();
			boolean isConstantExist=false;
			MyConstant[][] myConstantArray2D=Common.getMyConstantTwoDimensionArray(AddFunctionActivity.this);
			for(MyConstant[] myConstant1D : myConstantArray2D){
				for(MyConstant temp : myConstant1D){
					if(temp.code.equals(variable))
						isConstantExist=true;
				}
			}
			if(isConstantExist)
				return false;
			else
				return true;
		}	
	}
	
	
	
	
	class SaveButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v){
			Resources r=getResources();
			String function=AddFunctionActivity.this.functionNameEditText.getText().toString().trim();
			String expression=AddFunctionActivity.this.expressionEditText.getText().toString().trim();
			// All spaces are removed, not just the ends, so "f (x, y)" is checked and saved as
			// "f(x,y)".
			function=function.replace(" ","");
			expression=expression.replace(" ","");
			
			if(!isfunctionCheckedOk(function,expression)){
				System.out.println(AddFunctionActivity.this.errorMessage);
				AddFunctionActivity.this.functionStatusTextview.setText(AddFunctionActivity.this.errorMessage);
			}
			else{
				xmlOperator.addFunction(function,expression);
				functionStatusTextview.setText(r.getString(R.string.this_function)+" "+function+" "+r.getString(R.string.saved));
			}	
		}
	}
	
	class TestButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v){
			String function=AddFunctionActivity.this.functionNameEditText.getText().toString().trim();
			String expression=AddFunctionActivity.this.expressionEditText.getText().toString().trim();
			function=function.replace(" ","");
			expression=expression.replace(" ","");
			
			if(!isfunctionCheckedOk(function,expression)){
				System.out.println(AddFunctionActivity.this.errorMessage);
				AddFunctionActivity.this.functionStatusTextview.setText(AddFunctionActivity.this.errorMessage);
			}
			else{
				Intent intent=new Intent();
				intent.setClass(AddFunctionActivity.this, TestFunctionActivity.class);
				// Unlike the validated copy, the raw EditText text, spaces included, is passed to
				// the test screen.
				intent.putExtra("function",AddFunctionActivity.this.functionNameEditText.getText().toString());
				intent.putExtra("functionExpression",AddFunctionActivity.this.expressionEditText.getText().toString());
				startActivity(intent);
			}	
		}
	}

	class CancelButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Closes without saving; a function saved earlier in this screen stays in
			// functions.xml.
			AddFunctionActivity.this.finish();
		}			
	}
}

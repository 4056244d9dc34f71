/*
 * Lets the user try a user-defined function by typing arguments, then shows the substituted
 * expression and its computed value. The function header, such as f(x,y), and its expression
 * arrive as intent extras. onCreate applies the stored window settings and inflates the layout,
 * then calls init, findViews, setListeners and other in that order; setListeners and other use the
 * views that findViews looks up. other pre-fills the input with the function name and empty
 * argument slots. The equal button's listener tokenizes the expression with Common.divEquation,
 * swaps variable tokens for the typed arguments and evaluates the result with Common.calcEquation.
 */
package com.pribelio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class TestFunctionActivity extends Activity{
	String function;
	String functionExpression;
	public Button equalButton;
	public Button backButton;
	public EditText functionTestEditText;
	public TextView functionEquation1Textview;
	public TextView functionEquation2Textview;
	public TextView functionResultTextview;
	public TextView functionTestHintTextview;
	/**
	 * Variable names parsed from the function header in other, then parsed again on each test.
	 */
	String variables[];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
  	    //设置是否全屏
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TestFunctionActivity.this);
  	    boolean isFullScreen = sharedPreferences.getBoolean("full_screen_check_box",false);
  	    if(isFullScreen){
  	    	//全屏设置
  	    	WindowManager.LayoutParams params = getWindow().getAttributes();
  	    	params.flags |=WindowManager.LayoutParams.FLAG_FULLSCREEN;
  	    	getWindow().setAttributes(params);
  	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  	    	
  	    	
  	    }  
  	    else{
  	    	//取消全屏设置
  	    	WindowManager.LayoutParams params = getWindow().getAttributes();
  	    	params.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
  	    	getWindow().setAttributes(params);
  	    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  	    }
  	    
		//判断是否保持屏幕常亮
  	    boolean isKeepScreenOn = sharedPreferences.getBoolean("keep_screen_on_check_box",false);
  	    if(isKeepScreenOn){	    	
  	      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
  	    }
  	    
		this.setContentView(R.layout.test_function);
		init();
		findViews();
		setListeners();
		other();
	}
	
	//初始化
	public void init(){
		// Clears every view field; findViews assigns them all again right after, so the null state
		// lasts only between the two calls.
		equalButton = null;
		backButton = null;
		functionTestEditText = null;
		functionEquation1Textview = null;
		functionEquation2Textview = null;
		functionResultTextview = null;
		functionTestHintTextview = null;
	}
	
	//建立关联
	public void findViews(){
			equalButton = (Button)findViewById(R.id.test_function_button_equal);
			backButton = (Button)findViewById(R.id.test_function_button_back);
			functionTestEditText = (EditText)findViewById(R.id.function_test_edittext);
			functionEquation1Textview = (TextView)findViewById(R.id.function_equation1_textview);
			functionEquation2Textview = (TextView)findViewById(R.id.function_equation2_textview);
			functionResultTextview = (TextView)findViewById(R.id.function_result_textview);
			functionTestHintTextview = (TextView)findViewById(R.id.function_test_hint_textview);
	}
	
	//设置监听器
	public void setListeners(){
		equalButton.setOnClickListener(new FunctionTestEqualButtonListener());
		backButton.setOnClickListener(new FunctionTestCancelButtonListener());
	}
	
	//其他
	public void other(){
		//函数名及公式
		Intent intent = this.getIntent();
		// getStringExtra returns null for a missing extra, so both extras must be present or the
		// replace calls below throw.
		function = intent.getStringExtra("function");
		functionExpression = intent.getStringExtra("functionExpression");
		functionEquation1Textview.setText(functionExpression);
		function = function.replace(" ", "");
		functionExpression = functionExpression.replace(" ", "");
		// The token list returned here is not kept; the equal button tokenizes the expression
		// again.
		Common.divEquation(functionExpression);
		
		//设置函数名和变量名
		String[] functionAndVariables = function.split("\\(");
		// Takes the text after the first '(', removes ')' and splits on commas; for example,
		// "f(x,y)" gives {"x","y"}. A header without '(' makes index 1 throw.
		variables = functionAndVariables[1].replace(")", "").split(",");
		String parameter = "";
		// Adds one comma fewer than there are variables, so "f(x,y)" produces the text "f(,)".
		for(int i=0; i<variables.length-1; i++){
			parameter += ",";
		}
		functionTestEditText.setText(functionAndVariables[0]+"("+parameter+")");
		// Places the cursor just after '(' so the first argument can be typed at once; for "f(,)"
		// that is index 2.
		functionTestEditText.setSelection(functionAndVariables[0].length() + 1);
	}

	
	 //取消按钮监听器
	class FunctionTestCancelButtonListener implements View.OnClickListener{
		public void onClick(View v) {
			TestFunctionActivity.this.finish();
		}		
	}
	
	//测试按键监听器 
	class FunctionTestEqualButtonListener implements View.OnClickListener{
		public void onClick(View v) {
			try{
				//初始化
				List<String> equationList;
				String equationStr = "";
				
				// Spaces are removed from the typed call before it is parsed, so "f( 2 , 3 )"
				// reads as "f(2,3)".
				String changedFunction = functionTestEditText.getText().toString().replace(" ", ""); 
				functionExpression = functionExpression.replace(" ", "");
				equationList = Common.divEquation(functionExpression);

				//取变量名列表
				String variablesStrInFunction = function.split("\\(")[1].replace(")", "");
				// Arguments are taken from the typed text in the same way the variable names are
				// taken from the header.
				String variablesStrInChangedFunction = changedFunction.split("\\(")[1].replace(")", "");
				
				variables = variablesStrInFunction.split(",");
				String[] changedVariables = variablesStrInChangedFunction.split(",");
				
				//循环替换变量
				for(int i = 0;i<equationList.size();i++){
					// Only tokens that exactly match a variable name are replaced, by the argument
					// in the same position, and each token only once. "f(2,)".split(",") gives just
					// {"2"}, because Java drops trailing empty strings, so the second variable
					// throws out of bounds.
					for(int j = 0;j<variables.length;j++){
						if(equationList.get(i).equals(variables[j])){
							// The typed argument is stored as a single list element and is not
							// split into tokens again before evaluation.
							equationList.set(i, changedVariables[j]);
							break;
						}
					}
				}
				
				//得到公式
				for(String equationItem : equationList)
					equationStr += equationItem;
				functionEquation2Textview.setText(equationStr);
				
				//值计算
				String calcResult = Common.calcEquation(TestFunctionActivity.this, equationList);
				functionResultTextview.setText(calcResult);
			
				functionTestHintTextview.setText(R.string.test_ok);
			}catch(Exception e){
				// Any exception, such as a bad header, a missing argument or an evaluation
				// failure, only switches the hint to the failure text. Text views set before the
				// failure keep their new values.
				functionTestHintTextview.setText(R.string.test_wrong);
				e.printStackTrace();
			}			
		}	
	}	
}

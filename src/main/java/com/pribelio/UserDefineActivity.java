/*
 * Manages the user's own constants and functions on two tabs, each backed by an XML file under the
 * app's data directory through its own XmlOperate instance. onCreate applies the stored window
 * settings, inflates the layout into the tab host and adds both tabs, then runs init, findViews
 * and setListeners. findViews also creates the two operators and fills both lists. Adding is
 * handed to AddConstantActivity or AddFunctionActivity. onResume reloads both lists and the
 * delete-button states, so new entries appear once those screens close. Deleting asks for
 * confirmation and removes the checked row by its position.
 */
package com.pribelio;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;

import java.util.List;

public class UserDefineActivity extends TabActivity{
	public ListView constantListView;
	public ListView functionListView;
	public Button constantAddButton;
	public Button constantDeleteButton;
	public Button constantBackButton;
	public Button functionAddButton;
	public Button functionDeleteButton;
	public Button functionBackButton;	
	/**
	 * Each operator is created in findViews. setConstantListView, setFunctionListView and
	 * buttonSetting use them, so those methods must run after findViews.
	 */
	XmlOperate constantOperator;
	XmlOperate functionOperator;
	public int constantSelectedPosition;
	public int functionSelectedPosition;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //设置是否全屏
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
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
         
        TabHost tabHost = getTabHost(); 
        // The user_define layout is inflated directly into the tab content view with attach set to
        // true, so the tab content ids used below can be found.
        LayoutInflater.from(this).inflate(R.layout.user_define, tabHost.getTabContentView(), true);          

        Resources res = getResources();
        
        // Tag tab1 shows the view user_define_tab1 under the constant_name label; tab2 below does
        // the same for functions.
        tabHost.addTab(tabHost.newTabSpec("tab1")
        		.setIndicator(res.getString(R.string.constant_name))
        		.setContent(R.id.user_define_tab1)); 
        
        tabHost.addTab(tabHost.newTabSpec("tab2")
        		.setIndicator(res.getString(R.string.function_name))
        		.setContent(R.id.user_define_tab2)); 
        
        //init
        init();
        
        //find views
        findViews();
        
        //set listeners
        setListeners();
    }
	
	//初始化
	public void init(){
		// Sets every view field to null; findViews assigns them again straight afterwards.
		constantListView = null;
		functionListView = null;
		constantAddButton = null;
		constantDeleteButton = null;
		constantBackButton = null;
		functionAddButton = null;
		functionDeleteButton = null;
		functionBackButton = null;
	}
	
	//建立关联
	public void findViews(){
		constantListView = (ListView)findViewById(R.id.user_define_tab1_listView);
		functionListView = (ListView)findViewById(R.id.user_define_tab2_listView);
		constantAddButton = (Button)findViewById(R.id.user_define_constant_button_add);
		constantDeleteButton = (Button)findViewById(R.id.user_define_constant_button_delete);
		constantBackButton = (Button)findViewById(R.id.user_define_constant_button_back);
		functionAddButton = (Button)findViewById(R.id.user_define_function_button_add);
		functionDeleteButton = (Button)findViewById(R.id.user_define_function_button_delete);
		functionBackButton = (Button)findViewById(R.id.user_define_function_button_back);
		
		String packageName = getPackageName();//包名
		// Both XML files share this directory under the app's package data path; only the file
		// names differ.
		String dir = "/data/data/"+packageName+"/XmlFiles";//目录
		String constantsXmlFileName = "constants.xml";
		String functionsXmlFileName = "functions.xml";
		constantOperator = new XmlOperate(dir,constantsXmlFileName);
		functionOperator = new XmlOperate(dir,functionsXmlFileName);
		
		// The lists are filled here, before setListeners runs. onResume, which follows onCreate,
		// fills them again.
		setConstantListView();//初始化常量列表为列表的第一个
		setFunctionListView();//初始化函数列表为列表的第一个
		buttonSetting();//初始化按钮
	}
	
	//初始化常量列表为列表的第一个
	public void setConstantListView(){
      	try {
      		// Called before each read of the constants. If this call or the read throws, the catch
      		// below prints the error and the list keeps its previous adapter.
      		constantOperator.createConstantXMLFile();
    		List<MyConstant> constants = constantOperator.getConstants();
    		
        	//显示自定义常量列表始化
        	String[] contentStringArray = new String[0];
        	if(constants != null && constants.size() > 0){
        		contentStringArray =new String[constants.size()];
        		for (int i = 0; i < constants.size(); i++) {        		
        			// Each row shows the code, a colon and two spaces, then the value. Row i
        			// matches element i of getConstants, and that index is what the delete handler
        			// passes back.
        			contentStringArray[i] = constants.get(i).getCode() + ":  " + constants.get(i).getValue();
        			System.out.println("常量"+ i +"="+ contentStringArray[i]);
        		}
        	}
        	
        	ArrayAdapter<String> constantArrayAdapter = new ArrayAdapter<String>(this,
        			android.R.layout.simple_list_item_single_choice , contentStringArray);        	
        	constantListView.setAdapter(constantArrayAdapter);
        	constantListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        	// Checks the first row after every reload, so the delete handler has a checked row to
        	// read. When the list is empty, buttonSetting disables the delete button instead.
        	constantListView.setItemChecked(0,true);//默认选中第一个
      	} catch (Exception e) {
      		e.printStackTrace();
      	}
	}
	
	//初始化函数列表为列表的第一个
	public void setFunctionListView(){
      	try {
      		functionOperator.createFunctionXMLFile();
    		List<DefinedFunction> functions = functionOperator.getFunctions();
    		
        	//显示自定义函数列表始化
        	String[] contentStringArray = new String[0];
        	if(functions != null && functions.size() > 0){
        		contentStringArray =new String[functions.size()];
        		for (int i = 0; i < functions.size(); i++) {
        			// Each row shows the name, " = ", then the expression. As with constants, the
        			// row index is the position later passed to deleteFunctionByPosition.
        			contentStringArray[i] = functions.get(i).getFunctionName() + " = " + functions.get(i).getExpression();
        			System.out.println("函数"+ i +"="+ contentStringArray[i]);
        		}
        	}
        	
        	ArrayAdapter<String> functionArrayAdapter = new ArrayAdapter<String>(this,
        			android.R.layout.simple_list_item_single_choice , contentStringArray);        	
        	functionListView.setAdapter(functionArrayAdapter);
        	functionListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        	functionListView.setItemChecked(0,true);//默认选中第一个
      	} catch (Exception e) {
      		e.printStackTrace();
      	}
	}
	
 	//建立监听器
 	public void setListeners(){
 		constantAddButton.setOnClickListener(new  ConstantAddButtonListener());
 		constantDeleteButton.setOnClickListener(new  ConstantDeleteButtonListener());
 		constantBackButton.setOnClickListener(new  constantBackButtonListener());
 		functionAddButton.setOnClickListener(new  FunctionAddButtonListener());
 		functionDeleteButton.setOnClickListener(new  FunctionDeleteButtonListener());
 		functionBackButton.setOnClickListener(new  FunctionBackButtonListener());
 	} 	
 	
	@Override
	public void onResume() {
		// Runs after onCreate and again whenever the add screens return. It rereads both files, so
		// added entries appear and the delete buttons match the new counts.
		setConstantListView();
		setFunctionListView();
		buttonSetting();
		super.onResume();
	}
 	
	//按钮设置
	public void buttonSetting(){
 		// getXmlFile is called on both operators before their lists are read here.
 		constantOperator.getXmlFile();
 		functionOperator.getXmlFile();
 		List<MyConstant> constants = constantOperator.getConstants();
 		List<DefinedFunction> functions = functionOperator.getFunctions();
 		
 		//判断常数的个数，为零则删除按键不能用
 		if(constants == null || constants.size() == 0)
 			constantDeleteButton.setEnabled(false);
 		else
 			constantDeleteButton.setEnabled(true);
 		//判断函数的个数，为零则删除按键不能用
 		if(functions == null || functions.size() == 0)
 			functionDeleteButton.setEnabled(false);
 		else
 			functionDeleteButton.setEnabled(true);	
 	}
 	
   	//返回按钮监听器
    class constantBackButtonListener implements View.OnClickListener{
		public void onClick(View v) {
    		UserDefineActivity.this.finish();
		}    	    		
    }    

 	//返回按钮监听器
    class FunctionBackButtonListener implements View.OnClickListener{
		public void onClick(View v) {
    		UserDefineActivity.this.finish();
		}    	    		
    }
    
	//添加常量按钮监听器
	class ConstantAddButtonListener implements View.OnClickListener{		
		public void onClick(View v) {			
	        Intent intent = new Intent();//构造意图
			intent.setClass(UserDefineActivity.this,AddConstantActivity.class);//这时表示的跳到界面的活动
	        // The request code tells the two add screens apart. The lists refresh through onResume
	        // when this screen comes back.
	        startActivityForResult(intent,Constant.USER_DEFINE_ACTIVITY_REQUEST_CODE_1);		     
		}		
	}
	
	//删除常量按钮监听器
	class ConstantDeleteButtonListener implements View.OnClickListener{
		public void onClick(View v) {
			final Resources res = getResources();
			new AlertDialog.Builder(UserDefineActivity.this)
			.setMessage(res.getString(R.string.are_you_sure_to_delete))	
			.setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
					//获得选中项的index
	        		int selectPostion = constantListView.getCheckedItemPosition();
					// Deletes the checked row by its index in the shown order. It then rebuilds
					// the list, which checks the first row again, and updates the delete buttons.
					constantOperator.deleteConstantByPosition(selectPostion);					
					setConstantListView();//初始化常量列表为列表的第一个
					buttonSetting();//按钮设置						
				}				
			})
			.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener(){
				// Cancel does nothing beyond closing the dialog.
				public void onClick(DialogInterface dialog, int whichButton){}	
			})
			.show();
		}	
	}
	
	//添加函数按钮监听器
	class FunctionAddButtonListener implements View.OnClickListener{		
		public void onClick(View v) {			
	        Intent intent = new Intent();//构造意图
			intent.setClass(UserDefineActivity.this, AddFunctionActivity.class);//这时表示的跳到界面的活动
	        // Request code 2 marks the function add screen.
	        startActivityForResult(intent,Constant.USER_DEFINE_ACTIVITY_REQUEST_CODE_2);		        
		}		
	}
	
	//删除函数按钮监听器
	class FunctionDeleteButtonListener implements View.OnClickListener{
		public void onClick(View v) {
			final Resources res = getResources();
			new AlertDialog.Builder(UserDefineActivity.this)
			.setMessage(res.getString(R.string.are_you_sure_to_delete))	
			.setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
					System.out.println("准备删除函数");
					//获得选中项的index
	        		int selectPostion = functionListView.getCheckedItemPosition();
	        		System.out.println("开始删除函数 selectPostion = "+ selectPostion);
					// Removes the checked function by position. The list is then rebuilt and the
					// buttons rechecked; buttonSetting rereads the files, so it sees the deletion.
					functionOperator.deleteFunctionByPosition(selectPostion);
					System.out.println("完成删除函数");
					setFunctionListView();//初始化函数列表为列表的第一个
					buttonSetting();//按钮设置
				}				
			})
			.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){}	
			})
			.show();
		}	
	}
}

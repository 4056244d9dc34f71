/*
 * Holds one currency's name, code, numeric value and an int flag, set once by the constructor.
 */
package com.pribelio;

public class Currency{
	String currencyName;
	String code;
	double value;
	int flag;
	
	public Currency(String currencyName,String code,double value,int flag){
		this.currencyName=currencyName;
		this.code=code;
		this.value=value;
		this.flag=flag;
	}
}

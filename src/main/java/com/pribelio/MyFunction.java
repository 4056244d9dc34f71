package com.pribelio;

/**
 * One built-in function as the function picker lists it; code is its index in
 * Constant.functionArray.
 */
public class MyFunction {
	int code;
	String name;
	String formula;
	String description;
	String usage;

	public MyFunction(int code, String name, String formula, String description, String usage,
			String remark) {
		this.code = code;
		this.name = name;
		this.formula = formula;
		this.description = description;
		this.usage = usage;
	}
}

package com.pribelio;

/**
 * A user function as functions.xml stores it: "name(vars)" and its expression.
 */
public class DefinedFunction {
	private String functionName;
	private String expression;

	public DefinedFunction(String functionName, String expression) {
		this.functionName = functionName;
		this.expression = expression;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String getExpression() {
		return expression;
	}
}

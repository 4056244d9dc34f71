package com.pribelio;

/**
 * One constant: its display name, the code typed in an equation, its value and its unit.
 */
public class MyConstant {
	String name;
	String code;
	double value;
	String unit;

	public MyConstant() {
	}

	public MyConstant(String name, String code, double value, String unit, String definition) {
		this.name = name;
		this.code = code;
		this.value = value;
		this.unit = unit;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
}

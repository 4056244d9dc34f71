/*
 * Pairs a name with a numeric value, both set once in the constructor.
 */
package com.pribelio;

public class Unit {
	String name;
	double value;
	
	public Unit(String name , double value){
		this.name = name;
		this.value = value;
	}
}

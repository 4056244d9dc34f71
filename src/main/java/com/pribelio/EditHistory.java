/*
 * A mutable record of one edit step: an action code, the selection range, the text involved, a
 * delete start position and a sequence number. It only stores values and checks none of them.
 */
package com.pribelio;

public class EditHistory {
	private int delStartPos;
	private int action;
	private int selectionEnd;
	private int selectionStart;
	private String str;
	/**
	 * Sequence numbers can order several recorded steps; nothing here assigns or checks them.
	 */
	private int sequenceNo;
	
	public int getDelStartPos(){
		return this.delStartPos;
	}
	public void setDelStartPos(int delStartPos){
		this.delStartPos=delStartPos;
	}	
	
	public int getAction(){
		return this.action;
	}
	public void setAction(int action){
		this.action=action;
	}
	
	public int getSelectionEnd(){
		return this.selectionEnd;
	}
	public void setSelectionEnd(int selectionEnd){
		this.selectionEnd=selectionEnd;
	}
	
	public int getSelectionStart(){
		return this.selectionStart;
	}
	public void setSelectionStart(int selectionStart){
		this.selectionStart=selectionStart;
	}
	
	public String getStr(){
		return this.str;
	}
	public void setStr(String str){
		this.str=str;
	}
	
	public int getSequenceNo(){
		return this.sequenceNo;
	}
	public void setSequenceNo(int sequenceNo){
		this.sequenceNo=sequenceNo;
	}
}

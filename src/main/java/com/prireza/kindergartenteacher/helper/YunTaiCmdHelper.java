/*
 * Mutable holder for five int command values (cmd, channel_id, function, control, param), each
 * with a plain getter and setter, no validation, and all 0 until set.
 */
package com.prireza.kindergartenteacher.helper;

public class YunTaiCmdHelper {

	private int cmd;
	private int channel_id;
	private int function;
	private int control;
	private int param;
	
	
	public int getCmd() {
		return cmd;
	}
	public void setCmd(int cmd) {
		this.cmd = cmd;
	}
	public int getChannel_id() {
		return channel_id;
	}
	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}
	public int getFunction() {
		return function;
	}
	public void setFunction(int function) {
		this.function = function;
	}
	public int getControl() {
		return control;
	}
	public void setControl(int control) {
		this.control = control;
	}
	public int getParam() {
		return param;
	}
	public void setParam(int param) {
		this.param = param;
	}
	
	
	
}

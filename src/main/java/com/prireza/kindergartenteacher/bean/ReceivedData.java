/*
 * A plain, non-Serializable holder for a received reply with three int fields and three String
 * fields.
 */
package com.prireza.kindergartenteacher.bean;

public class ReceivedData {

	/**
	 * The int fields default to 0 rather than null, so a getter returning 0 cannot tell an unset
	 * value from a real 0; the Strings default to null.
	 */
	private int cmd;
	private int err_num;
	private int real_time;
	private String play_url;
	private String rstn_list;
	private String replay_url;
	
	public int getCmd() {
		return cmd;
	}
	public void setCmd(int cmd) {
		this.cmd = cmd;
	}
	public int getErr_num() {
		return err_num;
	}
	public void setErr_num(int err_num) {
		this.err_num = err_num;
	}
	public int getReal_time() {
		return real_time;
	}
	public void setReal_time(int real_time) {
		this.real_time = real_time;
	}
	public String getPlay_url() {
		return play_url;
	}
	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}
	public String getRstn_list() {
		return rstn_list;
	}
	public void setRstn_list(String rstn_list) {
		this.rstn_list = rstn_list;
	}
	public String getReplay_url() {
		return replay_url;
	}
	public void setReplay_url(String replay_url) {
		this.replay_url = replay_url;
	}
	
}

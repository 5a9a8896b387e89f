/*
 * Message list response; each row supplies the icon, title, note, time and url that MessageAdapter
 * uses.
 */
package com.ixdator.ninecow.module.msg.bean;

import java.util.ArrayList;

public class MsgBean {
	public ArrayList<MsgSubBean> list;

	public static class MsgSubBean {
		public String create_time;
		public String icon;
		public String note;
		public String title;
		public String url;
	}
}

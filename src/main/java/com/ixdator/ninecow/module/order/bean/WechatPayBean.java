/*
 * Plain holder of payment parameters read from JSON by Gson.
 */
package com.ixdator.ninecow.module.order.bean;

import com.google.gson.annotations.SerializedName;

public class WechatPayBean {
	public String nonceStr;
	/**
	 * package is a reserved word in Java, so the key maps onto mPackage.
	 */
	@SerializedName("package")
	public String mPackage;
	public String openID;
	public String order_no;
	public String paySign;
	public String partnerId;
	public String prepay_id;
	public String timeStamp;
}

/*
 * Holds five price amounts as strings; nothing here computes or checks them.
 */
package com.ixdator.ninecow.module.order.bean;

public class CalculatePriceBean {
	public String coupon_price;
	public String express_price;
	public String order_pay_price;
	public String order_total_price;
	public String vip_price;
}

/*
 * Payment result whose order holds amounts as strings and pay_time as a long.
 */
package com.ixdator.ninecow.module.order.bean;

public class PayBean{
	public OrderBean order;


	public static class OrderBean{
		public String account_money;
		public String order_id;
		public String order_no;
		public String pay_price;
		public long pay_time;
	}
}

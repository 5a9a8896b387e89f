/*
 * Single-field holder for an order id kept as a string.
 */
package com.ixdator.ninecow.module.order.bean;

public class CommitOrderBean {
	public String order_id;
}

/*
 * Coupon row for CouponAdapter: user_coupon_id identifies the selection, and coupon_type_value 10
 * picks the reduce_price display over discount.
 */
package com.ixdator.ninecow.module.order.bean;

import com.ixdator.ninecow.module.goods.bean.GoodsStatusBean;

import java.io.Serializable;

public class CouponBean implements Serializable {
	public GoodsStatusBean color;
	public String discount;
	public GoodsStatusBean coupon_type;
	public String end_time_value;
	public String expire_type;
	public String file_path;
	public String min_price;
	public String name;
	public String reduce_price;
	public String reduced_price;
	public String user_coupon_id;
	public int coupon_type_value;
}

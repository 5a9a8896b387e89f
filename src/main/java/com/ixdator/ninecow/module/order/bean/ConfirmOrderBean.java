/*
 * Order confirmation data with address, coupons, goods and totals. It implements Serializable, as
 * do its shown nested types AddressBean and CouponBean; exist_address is a boolean while has_error
 * is a string.
 */
package com.ixdator.ninecow.module.order.bean;

import com.ixdator.ninecow.module.goods.bean.GoodsDetailBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfirmOrderBean implements Serializable {

	public AddressBean address;
	public String address_url;
	public ArrayList<CouponBean> coupon_list;
	public String delivery_name;
	public String error_msg;
	public boolean exist_address;
	public String express_price;
	public ArrayList<GoodsDetailBean> goods_list;
	public String has_error;
	public String intra_region;
	public String order_pay_price;
	public String order_total_num;
	public String order_total_price;
}

/*
 * Bean holding the cart's total item count as a string.
 */
package com.ixdator.ninecow.module.goods.bean;

/**
 * 购物车
 */
public class CartBean {

    public String cart_total_num;

}

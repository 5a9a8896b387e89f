/*
 * Holds the cart count the server returns; HomeFrag hides its cart badge when this is zero.
 */
package com.ixdator.ninecow.module.main.bean;

public class CarNumBean {

    public int cart_total_num;
}

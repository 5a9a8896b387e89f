package com.ixdator.ninecow.module.goods.bean;

import java.io.Serializable;

/**
 * A text/value attribute pair. Serializable because CouponBean travels in an Intent.
 */
public class GoodsStatusBean implements Serializable {

    public String text;
    public String value;
}

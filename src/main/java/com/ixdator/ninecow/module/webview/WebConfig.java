package com.ixdator.ninecow.module.webview;

public class WebConfig {
    public static final String USER_CENTER_URL = "http://app.shop.example/html/index.html#/mine";
    public static final String MONEY_DETAIL_URL = "http://app.shop.example/html/index.html#/account";
    public static final String WITHDRAW_URL = "http://app.shop.example/html/index.html#/account/deposit";
    public static final String COUPON_URL = "http://app.shop.example/html/index.html#/coupon";
    public static final String ABOUT_URL = "http://app.shop.example/html/index.html#/contactus";
    public static final String ADDR_URL = "http://app.shop.example/html/index.html#/address";
    public static final String BECOME_JX_URL = "http://app.shop.example/html/index.html#/apply";
    public static final String ACCOUNT_URL = "http://app.shop.example/html/index.html#/mine";
    public static final String ORANGE_SET = "http://app.shop.example/html/index.html#/account/walletOption";
    public static final String MY_SCORE = "http://app.shop.example/html/index.html#/sign";
    public static final String MY_RECOMMEND = "http://app.shop.example/html/index.html#/recommend";
    public static final String ORDER_LIST = "http://app.shop.example/html/index.html#/cart";
    public static final String GO2_CART = "http://app.shop.example/html/index.html#/myCart";
    public static final String ORDER_LIST_THH = "http://app.shop.example/html/index.html#/cart";
    public static final String ORDER_LIST_DFK = "http://app.shop.example/html/index.html#/cart?s=1";
    public static final String ORDER_LIST_DFH = "http://app.shop.example/html/index.html#/cart?s=2";
    public static final String ORDER_LIST_DSH = "http://app.shop.example/html/index.html#/cart?s=3";
    public static final String ORDER_LIST_DPJ = "http://app.shop.example/html/index.html#/cart?s=4";

}

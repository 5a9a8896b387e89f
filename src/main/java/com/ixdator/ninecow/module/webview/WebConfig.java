/*
 * Holds the web page addresses that native screens open in the web view. All of them point at one
 * single-page app and differ only in the route after the hash. Some names share an address:
 * USER_CENTER_URL and ACCOUNT_URL are the same, and so are ORDER_LIST and ORDER_LIST_THH.
 */
package com.ixdator.ninecow.module.webview;

public class WebConfig {
    public static final String USER_CENTER_URL = "https://app.shop.example/html/index.html#/mine";
    public static final String MONEY_DETAIL_URL = "https://app.shop.example/html/index.html#/account";
    public static final String WITHDRAW_URL = "https://app.shop.example/html/index.html#/account/deposit";
    public static final String COUPON_URL = "https://app.shop.example/html/index.html#/coupon";
    public static final String ABOUT_URL = "https://app.shop.example/html/index.html#/contactus";
    public static final String ADDR_URL = "https://app.shop.example/html/index.html#/address";
    public static final String BECOME_JX_URL = "https://app.shop.example/html/index.html#/apply";
    public static final String ACCOUNT_URL = "https://app.shop.example/html/index.html#/mine";
    public static final String ORANGE_SET = "https://app.shop.example/html/index.html#/account/walletOption";
    public static final String MY_SCORE = "https://app.shop.example/html/index.html#/sign";
    public static final String MY_RECOMMEND = "https://app.shop.example/html/index.html#/recommend";
    public static final String ORDER_LIST = "https://app.shop.example/html/index.html#/cart";
    public static final String GO2_CART = "https://app.shop.example/html/index.html#/myCart";
    public static final String ORDER_LIST_THH = "https://app.shop.example/html/index.html#/cart";
    /**
     * The four ORDER_LIST_ variants add s=1 to s=4 to the cart route. WebViewAct later appends its
     * own parameters with "&" because of this "?".
     */
    public static final String ORDER_LIST_DFK = "https://app.shop.example/html/index.html#/cart?s=1";
    public static final String ORDER_LIST_DFH = "https://app.shop.example/html/index.html#/cart?s=2";
    public static final String ORDER_LIST_DSH = "https://app.shop.example/html/index.html#/cart?s=3";
    public static final String ORDER_LIST_DPJ = "https://app.shop.example/html/index.html#/cart?s=4";

}

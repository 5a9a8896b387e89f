/*
 * Holds the WeChat open platform app id and secret as string constants.
 */
package com.ixdator.ninecow.base.constant;

/**
 * WeChat open platform keys.
 */
public class WechatConstant {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
}

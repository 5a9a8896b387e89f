package com.ixdator.ninecow.wxapi.event;

/**
 * The WeChat profile of a signed-in user, posted by WXEntryActivity.
 */
public class WxEntryBean {

    public String openId;
    public String headImgurl;
    public String nickName;
    public String unid;
}

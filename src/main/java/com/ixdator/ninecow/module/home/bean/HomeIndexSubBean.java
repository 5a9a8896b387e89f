package com.ixdator.ninecow.module.home.bean;

/**
 * A home ad or banner. goods_info is null for a banner that opens a web page.
 */
public class HomeIndexSubBean {

    private String ad_name;
    private String image_url;
    private String url;
    public GoodsInfoBean goods_info;

    public String getAd_name() {
        return ad_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}

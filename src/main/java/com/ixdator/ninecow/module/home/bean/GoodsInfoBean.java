package com.ixdator.ninecow.module.home.bean;

/**
 * A goods item in the home, category and search lists.
 */
public class GoodsInfoBean {

    private String goods_id;
    private String goods_name;
    private String goods_photo;
    private String intro;
    /**
     * A String: CateGoodsAdapter passes it straight to setText.
     */
    private String goods_min_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public String getIntro() {
        return intro;
    }

    public String getGoods_min_price() {
        return goods_min_price;
    }
}

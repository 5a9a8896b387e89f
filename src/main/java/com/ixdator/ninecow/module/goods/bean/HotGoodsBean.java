/*
 * Carries one recommended or category goods item: id, name, photo, intro and two prices, all kept
 * as strings and read through getters only.
 */
package com.ixdator.ninecow.module.goods.bean;

/**
 * 推荐商品/分类商品
 */
public class HotGoodsBean {

    private String goods_id;
    private String goods_name;
    private String goods_photo;
    private String intro;
    /**
     * Prices stay Strings: adapters pass them straight to setText.
     */
    private String goods_min_price;
    /**
     * The profit price stays text for the same reason as the minimum price.
     */
    private String goods_profit_price;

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

    public String getGoods_profit_price() {
        return goods_profit_price;
    }
}

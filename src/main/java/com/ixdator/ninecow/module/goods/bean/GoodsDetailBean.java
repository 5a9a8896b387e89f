/*
 * Carries one goods item's detail as plain fields: names, prices, tips, media, HTML detail
 * sections, and the chosen SKU with its totals. Almost every field is private with a getter only.
 * The exceptions are goods_tax_price, which is public, and video_url, the only field with a
 * setter, so those two can change after the object is built.
 */
package com.ixdator.ninecow.module.goods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息。ConfirmOrderBean puts it in an Intent, so it and its nested types are Serializable.
 */
public class GoodsDetailBean implements Serializable {

    private String goods_id;
    private String goods_name;
    private String goods_min_price;
    /**
     * Public and without a getter, so callers read and write it directly.
     */
    public String goods_tax_price;
    private String goods_profit_price;
    private String intro;
    private String goods_tips;
    private String goods_vip_tips;
    /**
     * The remote URL, replaced by the local file once GoodsInfoAct has downloaded it.
     */
    private String video_url;
    private List<GoodsImageBean> image;
    //图文详情、规格说明、售后服务(HTML)
    private String content;
    private String spec_intro;
    private String after_service;
    private String image_url;
    private String goods_photo;
    //下单商品
    private GoodsSkuBean goods_sku;
    /**
     * Totals are kept as strings, like the prices, so any arithmetic must parse them first.
     */
    private String total_num;
    private String total_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_min_price() {
        return goods_min_price;
    }

    public String getGoods_profit_price() {
        return goods_profit_price;
    }

    public String getIntro() {
        return intro;
    }

    public String getGoods_tips() {
        return goods_tips;
    }

    public String getGoods_vip_tips() {
        return goods_vip_tips;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Overwrites the URL in place, so every holder of this object sees the new value.
     */
    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public List<GoodsImageBean> getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getSpec_intro() {
        return spec_intro;
    }

    public String getAfter_service() {
        return after_service;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public GoodsSkuBean getGoods_sku() {
        return goods_sku;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Its single field is the attribute text of the selected SKU.
     */
    public static class GoodsSkuBean implements Serializable {

        private String goods_attr;

        public String getGoods_attr() {
            return goods_attr;
        }
    }
}

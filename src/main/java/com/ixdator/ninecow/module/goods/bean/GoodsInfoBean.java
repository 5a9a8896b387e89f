/*
 * Holds the fields of one goods detail answer: the detail and spec data, whether the goods is
 * collected, share data, cart and comment counts, hot goods and the first comments. When it stands
 * for an ordered goods inside a review, goods_attr and total_num carry that order's spec and
 * quantity instead. Fields are read through getters except the public ones, and is_collection is
 * the only field a caller can change.
 */
package com.ixdator.ninecow.module.goods.bean;

import com.ixdator.ninecow.module.profile.bean.UserPageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情(api/goods/detail)；评价里的order_goods也用它
 */
public class GoodsInfoBean {

    private GoodsDetailBean detail;
    private SpecDataBean specData;
    /**
     * 0 = not collected, 1 = collected.
     */
    private int is_collection;
    /**
     * share and is_in_shop are public fields with no getters, so callers read them directly.
     */
    public UserPageBean.UserPageShareBean share;
    private int cart_total_num;
    public int is_in_shop;
    private int comment_count;
    private ArrayList<HotGoodsBean> hot_goods;
    private List<GoodsCommentListDataBean> comment_data;

    //评价里的商品规格和数量
    public String goods_attr;
    /**
     * The quantity is kept as text, like goods_attr, not as a number.
     */
    public String total_num;

    public GoodsDetailBean getDetail() {
        return detail;
    }

    public SpecDataBean getSpecData() {
        return specData;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getCart_total_num() {
        return cart_total_num;
    }

    public int getComment_count() {
        return comment_count;
    }

    public ArrayList<HotGoodsBean> getHot_goods() {
        return hot_goods;
    }

    public List<GoodsCommentListDataBean> getComment_data() {
        return comment_data;
    }
}

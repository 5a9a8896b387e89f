/*
 * Recommendation response whose only content is a list bean, exposed through a getter and setter.
 */
package com.ixdator.ninecow.module.goods.bean;

/**
 * 商品推荐
 */
public class GoodsRecommandBean {

    private GoodsReommandListBean list;

    @Override
    public String toString() {
        return "GoodsRecommandBean{" +
                "list=" + list +
                '}';
    }

    public GoodsReommandListBean getList() {
        return list;
    }

    public void setList(GoodsReommandListBean list) {
        this.list = list;
    }

}

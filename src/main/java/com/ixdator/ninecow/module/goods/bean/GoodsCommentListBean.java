/*
 * Wraps the list of comment entries for one goods item. The no-argument constructor leaves data
 * null until it is filled.
 */
package com.ixdator.ninecow.module.goods.bean;

import java.util.List;

/**
 * 商品评价列表
 */
public class GoodsCommentListBean {

    private List<GoodsCommentListDataBean> data;

    public GoodsCommentListBean(List<GoodsCommentListDataBean> data) {
        this.data = data;
    }

    public GoodsCommentListBean() {
    }

    public List<GoodsCommentListDataBean> getData() {
        return data;
    }
}

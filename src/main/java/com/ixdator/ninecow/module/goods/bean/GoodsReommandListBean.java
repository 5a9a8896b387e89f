/*
 * Holds one page of recommended goods plus the current and last page numbers, from which a caller
 * can tell whether another page remains.
 */
package com.ixdator.ninecow.module.goods.bean;

import java.util.ArrayList;

/**
 * 商品推荐列表(分页)
 */
public class GoodsReommandListBean {

    private ArrayList<HotGoodsBean> data;
    /**
     * Boxed, because HomeCateFrag compares the two with equals.
     */
    private Integer current_page;
    /**
     * Boxed, so it can be null when absent; two Integers must be compared with equals, as ==
     * matches only cached small values.
     */
    private Integer last_page;

    public ArrayList<HotGoodsBean> getData() {
        return data;
    }

    public Integer getCurrent_page() {
        return current_page;
    }

    public Integer getLast_page() {
        return last_page;
    }
}

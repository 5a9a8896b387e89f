/*
 * Holds one category block: the category's name, id, images, activity subject and template in
 * category_arr, plus that category's goods list; HomeIndexBean gathers these blocks in cate_goods.
 */
package com.ixdator.ninecow.module.home.bean;

import java.util.ArrayList;

public class CateBean {

    public CateArrBean category_arr;

    private ArrayList<GoodsInfoBean> goods_list;

    public ArrayList<GoodsInfoBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(ArrayList<GoodsInfoBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Category details read through public fields; template_id is the only numeric field.
     */
    public static class CateArrBean {
        public String category_name;
        public String category_id;

        public String category_photo;
        public String category_icon;

        public String category_activity_subject;
        public int    template_id;
    }
}

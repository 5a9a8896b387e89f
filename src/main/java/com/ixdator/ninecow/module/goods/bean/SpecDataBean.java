/*
 * Spec data for one product: the attribute groups shown as choices, and the SKU entries. Each SKU
 * entry carries price, stock and image in its form.
 */
package com.ixdator.ninecow.module.goods.bean;

import java.util.ArrayList;

public class SpecDataBean {

    public ArrayList<SpecListBean> spec_list;
    public ArrayList<SpecAttrBean> spec_attr;

    /**
     * spec_sku_id must equal the chosen item_id values joined by "_" in spec_attr group order,
     * because that is the key SkuManager matches.
     */
    public static class SpecListBean {

        //规格
        public String goods_sku_id;

        //匹配
        public String spec_sku_id;

        //表单数据
        public FormBean form;

    }

    public static class SpecAttrBean {

        //名字
        public String group_name;

        //内容
        public ArrayList<SpecItemBean> spec_items;

    }

    public static class SpecItemBean {

        //匹配数据
        public String item_id;

        //文本显示
        public String spec_value;

    }

    /**
     * Prices are strings while stock is an int.
     */
    public static class FormBean {

        public int stock_num;                   //库存

        public String goods_price;              //普通价格

        public String tax_price;                //特价

        public String image_path;               //图片

    }

}

/*
 * Holds one page of goods search results, together with the last page number for paging.
 */
package com.ixdator.ninecow.module.main.bean;

import com.ixdator.ninecow.module.home.bean.GoodsInfoBean;

import java.util.ArrayList;

public class SearchGoodsBean {

    public List1Bean list1;

    public static class List1Bean {

        public int last_page;
        public ArrayList<GoodsInfoBean> data;
    }
}

/*
 * Holds one page of type-2 search results, together with the last page number so callers know when
 * to stop paging.
 */
package com.ixdator.ninecow.module.main.bean;

import com.ixdator.ninecow.module.discovery.bean.SourceListSubBean;

import java.util.ArrayList;

public class SearchDiscoveryBean {

    public List2Bean list2;

    public static class List2Bean {
        public int last_page;
        public ArrayList<SourceListSubBean> data;
    }
}

/*
 * Holds the list of category tags that HomeFrag turns into tabs and pages.
 */
package com.ixdator.ninecow.module.main.bean;

import java.util.ArrayList;

public class HomeTagBean {

    /**
     * Each entry becomes one tab, in list order.
     */
    private ArrayList<HomeTagSubBean> list;

    public ArrayList<HomeTagSubBean> getList() {
        return list;
    }

    public void setList(ArrayList<HomeTagSubBean> list) {
        this.list = list;
    }
}

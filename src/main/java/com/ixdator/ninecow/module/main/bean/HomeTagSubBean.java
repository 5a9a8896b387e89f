package com.ixdator.ninecow.module.main.bean;

/**
 * One home tab. category_id "0" is the home index page.
 */
public class HomeTagSubBean {

    private String name;
    private String category_id;

    public String getName() {
        return name;
    }

    public String getCategory_id() {
        return category_id;
    }
}

package com.ixdator.ninecow.module.goods.bean;

import java.io.Serializable;

/**
 * 商品轮播图。Serializable because GoodsDetailBean holds a list of it.
 */
public class GoodsImageBean implements Serializable {

    private String file_path;

    public String getFile_path() {
        return file_path;
    }
}

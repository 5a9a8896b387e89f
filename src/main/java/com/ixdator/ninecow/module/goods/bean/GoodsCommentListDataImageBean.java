/*
 * Holds the file path of one comment image, which is read through its only getter.
 */
package com.ixdator.ninecow.module.goods.bean;

/**
 * 评价图片
 */
public class GoodsCommentListDataImageBean {

    private String file_path;

    public String getFile_path() {
        return file_path;
    }
}

/*
 * Comment response holding a comment list and a total block. The one-argument constructor sets
 * only the list, so total stays null until setTotal is called.
 */
package com.ixdator.ninecow.module.goods.bean;

/**
 * 商品评论
 */
public class GoodsCommentBean {

    private TotalBean total;
    private GoodsCommentListBean list;

    public GoodsCommentBean(GoodsCommentListBean list) {
        this.list = list;
    }

    public GoodsCommentBean() {
    }

    @Override
    public String toString() {
        return "GoodsCommentBean{" +
                "list=" + list +
                ", total=" + total +
                '}';
    }

    public GoodsCommentListBean getList() {
        return list;
    }

    public void setList(GoodsCommentListBean list) {
        this.list = list;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing GoodsCommentBean. all holds
     * the total as a string.
     */
    public class TotalBean {

        private String all;

        @Override
        public String toString() {
            return "TotalBean{" +
                    "all='" + all + '\'' +
                    '}';
        }

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }
    }
}

/*
 * One goods comment entry with private fields and plain getter and setter pairs. Besides scalar
 * fields, it nests the commenting user, the ordered goods and a list of images. toString prints
 * every field for reading.
 */
package com.ixdator.ninecow.module.goods.bean;

import java.util.List;

/**
 * 商品评价列表Data
 */
public class GoodsCommentListDataBean {

    private String comment_id;
    /**
     * An int, unlike the string fields, so a score that is never set reads as 0.
     */
    private int score;
    private String content;
    /**
     * Kept as a string and not interpreted anywhere here.
     */
    private String is_picture;
    private String user_id;
    private String wxapp_id;
    private String create_time;
    /**
     * Nested user bean; it stays null until set.
     */
    private GoodsCommentListUserBean user;
    /**
     * The ordered goods reuse GoodsInfoBean rather than a comment-specific type.
     */
    private GoodsInfoBean order_goods;

    /**
     * The image list is null, not empty, until setImage is called.
     */
    private List<GoodsCommentListDataImageBean> image;

    /**
     * Wraps score and order_goods in quotes even though they are not strings, so the output is for
     * logs, not for parsing.
     */
    @Override
    public String toString() {
        return "GoodsCommentListDataBean{" +
                "comment_id='" + comment_id + '\'' +
                ", score='" + score + '\'' +
                ", content='" + content + '\'' +
                ", is_picture='" + is_picture + '\'' +
                ", user_id='" + user_id + '\'' +
                ", wxapp_id='" + wxapp_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", user=" + user +
                ", order_goods='" + order_goods + '\'' +
                ", image=" + image +
                '}';
    }

    public GoodsInfoBean getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(GoodsInfoBean order_goods) {
        this.order_goods = order_goods;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_picture() {
        return is_picture;
    }

    public void setIs_picture(String is_picture) {
        this.is_picture = is_picture;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWxapp_id() {
        return wxapp_id;
    }

    public void setWxapp_id(String wxapp_id) {
        this.wxapp_id = wxapp_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public GoodsCommentListUserBean getUser() {
        return user;
    }

    public void setUser(GoodsCommentListUserBean user) {
        this.user = user;
    }

    public List<GoodsCommentListDataImageBean> getImage() {
        return image;
    }

    public void setImage(List<GoodsCommentListDataImageBean> image) {
        this.image = image;
    }
}

/*
 * Holds a commenting user's avatar URL and nickname. This class only reads these fields and never
 * sets them.
 */
package com.ixdator.ninecow.module.goods.bean;

/**
 * 评价用户
 */
public class GoodsCommentListUserBean {

    private String avatarUrl;
    private String nickName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }
}

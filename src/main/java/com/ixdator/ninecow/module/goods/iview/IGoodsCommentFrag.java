/*
 * View callbacks reporting success with the comment data, or failure, of loading comments.
 */
package com.ixdator.ninecow.module.goods.iview;

import com.ixdator.ninecow.module.goods.bean.GoodsCommentBean;

public interface IGoodsCommentFrag {

    //加载评论列表成功
    void loadGoodsCommentSuccess(GoodsCommentBean goodsCommentBean);

    //加载评论失败
    void loadGoodsCommentFail();

}

/*
 * The same two comment-loading callbacks as IGoodsCommentFrag, declared for another view.
 */
package com.ixdator.ninecow.module.goods.iview;

import com.ixdator.ninecow.module.goods.bean.GoodsCommentBean;

public interface IGoodsInfoFrag {

    //加载评论列表成功
    void loadGoodsCommentSuccess(GoodsCommentBean goodsCommentBean);

    //加载评论列表失败
    void loadGoodsCommentFail();

}

/*
 * View callbacks for a goods detail screen: loading, favorites, the cart and the join action. Only
 * loading passes data back.
 */
package com.ixdator.ninecow.module.goods.iview;

import com.ixdator.ninecow.module.goods.bean.GoodsInfoBean;

public interface IGoodsInfoAct {

    //加载成功
    void loadGoodsInfoSuccess(GoodsInfoBean goodsInfoBean);

    //加载失败
    void loadGoodsInfoFail();

    //收藏成功
    void addCltSuc();

    //取消收藏成功
    void cancelCltSuc();

    //加入购物车成功
    void addCartSuc();

    //加入牛哦成功
    void joinNiuoSuc();

    //加入牛哦失败
    void joinNiuoFail();

}

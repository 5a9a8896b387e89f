/*
 * View callbacks reporting the result of loading recommended goods: success with data, or failure.
 */
package com.ixdator.ninecow.module.goods.iview;

import com.ixdator.ninecow.module.goods.bean.GoodsRecommandBean;

public interface IGoodsRecommandFrag {

    //加载商品列表成功
    void loadGoodsRecommandSuccess(GoodsRecommandBean goodsRecommandBean);

    //加载商品列表失败
    void loadGoodsRecommandFail();

}

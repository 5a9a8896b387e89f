/*
 * Callbacks that report a loaded page or a failed load of the collected-goods list.
 */
package com.ixdator.ninecow.module.profile.iview;

import com.ixdator.ninecow.module.main.bean.SearchGoodsBean;

/**
 * 商品收藏界面
 */
public interface ICltGoodsFrag {
    void onLoadSourceListSuc(SearchGoodsBean data);

    void onLoadSourceListFail();
}

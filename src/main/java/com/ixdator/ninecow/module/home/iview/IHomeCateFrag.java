/*
 * Callbacks through which HomeCatePresenter reports a loaded goods page or a failed request.
 */
package com.ixdator.ninecow.module.home.iview;

import com.ixdator.ninecow.module.goods.bean.GoodsRecommandBean;

public interface IHomeCateFrag {
    void loadGoodsListSuccess(GoodsRecommandBean bean);

    void loadGoodsListFail();
}

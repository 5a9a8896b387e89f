/*
 * Callbacks from SearchGoodsPresenter for the result of a goods search page.
 */
package com.ixdator.ninecow.module.main.iview;

import com.ixdator.ninecow.module.main.bean.SearchGoodsBean;

public interface ISearchGoodsFrag {
    void onLoadSourceListSuc(SearchGoodsBean bean);

    void onLoadSourceListFail();
}

/*
 * Callbacks from SearchDiscoveryPresenter: one for the result of a list load, and one when a
 * collect or uncollect action finishes for a list row.
 */
package com.ixdator.ninecow.module.main.iview;

import com.ixdator.ninecow.module.main.bean.SearchDiscoveryBean;

public interface ISearchDiscoveryFrag {
    void onLoadSourceListSuc(SearchDiscoveryBean bean);

    void onLoadSourceListFail();

    void onDealClt(int position);
}

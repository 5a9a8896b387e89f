/*
 * Callbacks a presenter uses to report list page loads, load failures and a collect toggle at a
 * position.
 */
package com.ixdator.ninecow.module.profile.iview;

import com.ixdator.ninecow.module.main.bean.SearchDiscoveryBean;

/**
 * 素材收藏界面
 */
public interface ICltDiscoveryFrag {
    void onLoadSourceListSuc(SearchDiscoveryBean data);

    void onLoadSourceListFail();

    void onDealClt(int position);
}

/*
 * Callbacks the presenter uses to report type, list and dealClt results to the discovery view;
 * only dealClt has no failure callback.
 */
package com.ixdator.ninecow.module.discovery.iview;

import com.ixdator.ninecow.module.discovery.bean.SourceCateInfoBean;
import com.ixdator.ninecow.module.discovery.bean.SourceListInfoBean;

public interface IDiscoveryFrag {
    void onLoadSourceCateSuc(SourceCateInfoBean bean);

    void onLoadSourceCateFail();

    void onLoadSourceListSuc(SourceListInfoBean bean);

    void onLoadSourceListFail();

    void onDealClt(int position);
}

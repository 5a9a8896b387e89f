/*
 * Callbacks through which HomeIndexPresenter reports the home index data or a failed load.
 */
package com.ixdator.ninecow.module.home.iview;

import com.ixdator.ninecow.module.home.bean.HomeIndexBean;

public interface IHomeIndexFrag {

    void onLoadHomeIndexData(HomeIndexBean data);

    void onLoadHomeIndexDataFail();
}

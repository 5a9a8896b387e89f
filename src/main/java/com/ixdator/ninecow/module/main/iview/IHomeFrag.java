/*
 * Callbacks that HomePresenter invokes when the tag request succeeds or fails.
 */
package com.ixdator.ninecow.module.main.iview;

import com.ixdator.ninecow.module.main.bean.HomeTagBean;

public interface IHomeFrag {
    void onLoadTagSuc(HomeTagBean homeTagBean);

    void onLoadTagFail();
}

/*
 * Per-item network callback: both the result and the completion carry the request handle and item
 * position.
 */
package com.ixdator.ninecow.base.listener;

import com.ixdator.ninecow.base.bean.BaseParamBean;

public interface OnAdapterNetResultListener {
    void onNetResult(BaseParamBean bean,int handle,int position);
    void onNetComplete(int handle,int position);
}

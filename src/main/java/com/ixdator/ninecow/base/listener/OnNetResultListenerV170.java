/*
 * Three-stage callback used by NetControllerV171: an optional cached object first, then the parsed
 * result on the network thread, then a completion signal.
 */
package com.ixdator.ninecow.base.listener;

import com.ixdator.ninecow.base.bean.BaseParamBean;

public interface OnNetResultListenerV170 {

    /**
     * 使用缓存请求时会调用该方法。
     * @param obj 若obj为空表示没有拿到相关缓存。
     */
    void onLoadCache(Object obj);

    /**
     * 当完成网络请求结果时会调用的方法，注意这个方法是在子线程中进行，用于统一做数据的处理。
     */
    void onNetResult(BaseParamBean bean, int handle);

    /**
     * 当网络请求结束时会调用的方法。
     */
    void onNetComplete(boolean isCache, int handle);
}

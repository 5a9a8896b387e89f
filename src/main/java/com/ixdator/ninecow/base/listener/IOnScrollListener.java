package com.ixdator.ninecow.base.listener;

/**
 * @Title: IOnScrollListener
 * @Package com.ixdator.ninecow.base.listener
 */
public interface IOnScrollListener {
    void onScroll(int y);
}

package com.ixdator.ninecow.base.listener;

/**
 * @Title: IScrollChangeListener
 * @Package com.ixdator.ninecow.base.listener
 */
public interface IScrollChangeListener {
    void ScrollChanged(int y);
}

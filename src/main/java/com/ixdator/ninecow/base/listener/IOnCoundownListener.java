package com.ixdator.ninecow.base.listener;

/**
 * @Title: IOnCoundownListener
 * @Package com.ixdator.ninecow.base.listener
 */
public interface IOnCoundownListener {
    void onCountdown();
}

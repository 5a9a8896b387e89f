/*
 * Single-method callback that receives an error-type string and returns nothing.
 */
package com.ixdator.ninecow.base.listener;

public interface OnToastFinishListener {
    void onToastFinish(String errorType);
}

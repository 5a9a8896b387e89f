/*
 * Single-method callback interface whose onDismiss takes no arguments and returns nothing.
 */
package com.ixdator.ninecow.base.listener;

public interface IDissmissListener {
    void onDismiss();
}

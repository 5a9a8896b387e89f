/*
 * Click callback receiving the clicked view, a name string and an integer position.
 */
package com.ixdator.ninecow.base.listener;

import android.view.View;

/**
 * @Title: IOnClickListener
 * @Package com.ixdator.ninecow.base.listener
 */
public interface IOnClickListener {
    void onClick(View v, String name, int position);
}

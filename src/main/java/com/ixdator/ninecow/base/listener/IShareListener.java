/*
 * Callback that receives a ShareInfoBean; extending Serializable makes every implementation
 * Serializable under Java object serialization.
 */
package com.ixdator.ninecow.base.listener;

import com.ixdator.ninecow.base.bean.ShareInfoBean;

import java.io.Serializable;

/**
 * @Title: IShareListener
 * @Package com.ixdator.ninecow.base.listener
 */
public interface IShareListener extends Serializable{
    void startShare(ShareInfoBean shareInfoBean);
}

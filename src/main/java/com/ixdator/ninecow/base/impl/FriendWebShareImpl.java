/*
 * Implements IShareListener for web page shares to a WeChat friend; startShare hands the
 * ShareInfoBean unchanged to WeChatShareUtil.shareFriendsWeb.
 */
package com.ixdator.ninecow.base.impl;

import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.listener.IShareListener;
import com.ixdator.ninecow.base.util.shareutil.WeChatShareUtil;

/**
 * 分享网页到好友
 */
public class FriendWebShareImpl implements IShareListener {

    @Override
    public void startShare(ShareInfoBean shareInfoBean) {
        WeChatShareUtil.shareFriendsWeb(shareInfoBean);
    }
}

/*
 * Implements IShareListener for picture shares to WeChat Moments; startShare hands the
 * ShareInfoBean unchanged to WeChatShareUtil.sharePic2Circle.
 */
package com.ixdator.ninecow.base.impl;

import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.listener.IShareListener;
import com.ixdator.ninecow.base.util.shareutil.WeChatShareUtil;

/**
 * 分享图片到朋友圈
 */
public class CirclesPicShareImpl implements IShareListener {

    @Override
    public void startShare(ShareInfoBean shareInfoBean) {
        WeChatShareUtil.sharePic2Circle(shareInfoBean);
    }
}

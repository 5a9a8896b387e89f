package com.ixdator.ninecow.base.impl;

import com.ixdator.ninecow.base.activity.ShareActivity;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.listener.IShareListener;
import com.ixdator.ninecow.base.util.shareutil.WeiboShareUtil;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 微博分享. ShareActivity sets the activity and the share handler after the listener has come out
 * of the Intent, so both are transient.
 */
public class WeiboShareImpl implements IShareListener {

    private transient ShareActivity activity;
    private transient WbShareHandler shareHandler;

    public void setActivity(ShareActivity activity) {
        this.activity = activity;
    }

    public void setShareHandler(WbShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    @Override
    public void startShare(ShareInfoBean shareInfoBean) {
        new WeiboShareUtil().shareWeibo(shareInfoBean, activity, shareHandler);
    }
}

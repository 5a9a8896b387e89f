/*
 * Collects a context, the share content and one or more listeners through chained calls. When show
 * is called, it opens ShareActivity with them.
 */
package com.ixdator.ninecow.base.util.shareutil;

import android.content.Context;

import com.ixdator.ninecow.base.activity.ShareActivity;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.listener.IShareListener;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;

import java.util.ArrayList;

public class ShareBuilder {
    private Context context;
    private ShareInfoBean shareInfo;

    private ArrayList<IShareListener> listeners;

    public ShareBuilder(Context context) {
        this.context = context;
        // The list starts empty. addListener also appends duplicates, and this same list object is
        // passed to ShareActivity.
        listeners = new ArrayList<>(2);
    }

    public ShareBuilder addListener(IShareListener listener) {
        listeners.add(listener);
        return this;
    }

    public ShareBuilder setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
        return this;
    }

    public void show() {
        // With no listener, a toast is shown and nothing is opened. A null shareInfo is passed
        // through without a check.
        if (Util.isEmpty(listeners)) {
            SToast.showToast("必须有接口实现哦~");
            return;
        }
        // 进入分享的Activity
        ShareActivity.start(context, shareInfo, listeners);
    }

}

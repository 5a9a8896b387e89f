/*
 * Shares a title, link, description and bitmap to Weibo through the Weibo SDK, but only when a
 * stored access token looks usable. Otherwise the call starts SSO authorization and shares
 * nothing. The two shareWeibo overloads differ only in what receives the authorization result.
 * getTextObj and getImageObj build the message parts, and WeiboConstant holds the app settings.
 */
package com.ixdator.ninecow.base.util.shareutil;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.activity.ShareActivity;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.util.Util;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

public class WeiboShareUtil {


    public static class WeiboConstant {
        /**
         * getTextObj strips this prefix from share URLs before it puts them in the Weibo text.
         */
        static final String SHARE_START = "http://m.shop.example/wx/redirect?url=";
        /**
         * 微博分享的appKey
         */
        public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

        //回调界面的界面，需要和创建的微博应用的重定向地址一致
        public static final String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";

        public static final String SCOPE = // 应用申请的高级权限
                "all";

    }
    /**
     * 微博分享
     *
     * @param shareInfo  ShareInfoBean
     * @param mActivity  ShareActivity
     * @param sinaHandler {@link WbShareHandler}
     */
    public void shareWeibo(ShareInfoBean shareInfo, ShareActivity mActivity, WbShareHandler sinaHandler) {

        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(MyApplication.getInstance());
        // A token counts as unusable when it is missing, has an empty uid or token, or has an
        // expiry time of 0. Only these four conditions are checked.
        if (null == accessToken
                || Util.isEmpty(accessToken.getUid())
                || Util.isEmpty(accessToken.getToken())
                || accessToken.getExpiresTime() == 0) {
            SsoHandler mSsoHandler = new SsoHandler(mActivity);
            // The activity itself receives the authorization result. This call ends without
            // sharing, and anything that follows authorization happens in the activity's
            // callbacks.
            mSsoHandler.authorize(mActivity);
        } else {

            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            // Text is only built when a title exists, so a description or URL without a title is
            // not sent.
            if (!Util.isEmpty(shareInfo.getShareTitle()))
                weiboMessage.textObject = getTextObj(shareInfo.getShareTitle(), shareInfo.getShareDesc(), shareInfo.getShareUrl());

            if (shareInfo.getShareBmp() != null)
                weiboMessage.imageObject = getImageObj(shareInfo.getShareBmp());

            sinaHandler.shareMessage(weiboMessage, false); // 发送到微博
        }
    }

    public void shareWeibo(ShareInfoBean shareInfo, Activity mActivity, WbShareHandler sinaHandler, WbAuthListener listener) {

        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(MyApplication.getInstance());
        if (null == accessToken
                || Util.isEmpty(accessToken.getUid())
                || Util.isEmpty(accessToken.getToken())
                || accessToken.getExpiresTime() == 0) {
            SsoHandler mSsoHandler = new SsoHandler(mActivity);
            // This overload reports the authorization result to the caller's listener instead of
            // the activity.
            mSsoHandler.authorize(listener);
        } else {

            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            if (!Util.isEmpty(shareInfo.getShareTitle()))
                weiboMessage.textObject = getTextObj(shareInfo.getShareTitle(), shareInfo.getShareDesc(), shareInfo.getShareUrl());

            if (shareInfo.getShareBmp() != null)
                weiboMessage.imageObject = getImageObj(shareInfo.getShareBmp());

            sinaHandler.shareMessage(weiboMessage, false); // 发送到微博
        }
    }

    private static TextObject getTextObj(String title, String shareDesc, String shareURL) {
        TextObject textObject = new TextObject();
        String share = shareURL;
        // 去掉跳转前缀，只保留原始链接
        if (!Util.isEmpty(shareURL) &&
                shareURL.startsWith(WeiboConstant.SHARE_START)) {
            share = shareURL.replace(WeiboConstant.SHARE_START, "");
        }
        // The URL is appended to the title with no separator. Title "Sale" and URL SHARE_START +
        // "item/1" give "Saleitem/1".
        title = title + share;
        textObject.title = title;
        // The description goes into the text field unchanged, even when it is empty.
        textObject.text = shareDesc;
        return textObject;
    }

    /**
     * 创建ImageObject。
     *
     * @return 初始化以后的ImageObject。
     */
    private static ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        // The bitmap is handed to the SDK object as it is, with no scaling here.
        imageObject.setImageObject(bitmap);
        return imageObject;
    }
}

/*
 * Share sheet opened by start(): it receives a ShareInfoBean and a list of IShareListener targets
 * through the intent, and init lays out one equal-width button per target in list order. WeChat
 * friend, WeChat moments and Weibo web targets go through getShareBmp, which fills in the share
 * bitmap from a cached one, the launcher icon or an image loaded by Glide before calling
 * startShare, while picture targets call startShare directly. The Weibo handler is registered in
 * init and handed to WeiboShareImpl, and Weibo results come back through onNewIntent and the auth
 * callbacks. Every finish plays the fade transition.
 */
package com.ixdator.ninecow.base.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.impl.CirclesPicShareImpl;
import com.ixdator.ninecow.base.impl.CirclesWebShareImpl;
import com.ixdator.ninecow.base.impl.FriendPicShareImpl;
import com.ixdator.ninecow.base.impl.FriendWebShareImpl;
import com.ixdator.ninecow.base.impl.WeiboShareImpl;
import com.ixdator.ninecow.base.listener.IShareListener;
import com.ixdator.ninecow.base.reporterror.ExitAppUtils;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.util.shareutil.WeiboShareUtil;
import com.ixdator.ninecow.databinding.ActivityShareBinding;
import com.ixdator.ninecow.databinding.LayoutShareItemBinding;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity implements WbShareCallback, WbAuthListener {

    private ActivityShareBinding binding;
    /**
     * Created and registered in init; onNewIntent and the Weibo share paths rely on it.
     */
    private WbShareHandler shareHandler;
    /**
     * Read from the intent in init; getShareBmp stores the chosen bitmap into it, so a later tap
     * reuses that bitmap.
     */
    private ShareInfoBean shareInfo;

    @Override
    protected void setContentView() {
        // The binding is created here because init reads its views, which is why findView is
        // empty.
        binding = DataBindingUtil.setContentView(ShareActivity.this, R.layout.activity_share);
    }

    @Override
    protected void init() {
        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Tapping the blank area above the sheet closes it just like the cancel button.
        binding.topBlankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        // A non-empty list is expected here, since its size divides the screen width below.
        ArrayList<IShareListener> listeners = (ArrayList<IShareListener>) getIntent().getSerializableExtra("key_listener");
        shareInfo = (ShareInfoBean) getIntent().getSerializableExtra("key_share_info");
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Each item gets the screen width divided by the target count; for example 1080 pixels and
        // 3 targets gives 360 pixels each.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.getWidth() / listeners.size(), ViewGroup.LayoutParams.WRAP_CONTENT);
        for (final IShareListener listener : listeners) {
            LayoutShareItemBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_share_item, null, false);
            // A listener of none of the checked types still gets an item added, but with no label,
            // icon or click action.
            if (listener instanceof FriendWebShareImpl) {
                itemBinding.shareTv.setText(getResources().getString(R.string.wechat_friend));
                itemBinding.shareIv.setImageResource(R.mipmap.weixin2friend);
                itemBinding.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getShareBmp(listener);
                    }
                });
            } else if (listener instanceof CirclesWebShareImpl) {
                itemBinding.shareTv.setText(getResources().getString(R.string.wechat_circle));
                itemBinding.shareIv.setImageResource(R.mipmap.weixin2friendcircle);
                itemBinding.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getShareBmp(listener);
                    }
                });
            } else if (listener instanceof WeiboShareImpl) {
                itemBinding.shareTv.setText(getResources().getString(R.string.weibo));
                itemBinding.shareIv.setImageResource(R.mipmap.weibo_icon);
                ((WeiboShareImpl) listener).setActivity(this);
                ((WeiboShareImpl) listener).setShareHandler(shareHandler);
                itemBinding.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getShareBmp(listener);
                    }
                });
            } else if (listener instanceof FriendPicShareImpl) {
                itemBinding.shareTv.setText(getResources().getString(R.string.wechat_friend));
                itemBinding.shareIv.setImageResource(R.mipmap.weixin2friend);
                itemBinding.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picture shares skip getShareBmp and close the sheet right after
                        // starting.
                        listener.startShare(shareInfo);
                        finish();
                    }
                });
            } else if (listener instanceof CirclesPicShareImpl) {
                itemBinding.shareTv.setText(getResources().getString(R.string.wechat_circle));
                itemBinding.shareIv.setImageResource(R.mipmap.weixin2friendcircle);
                itemBinding.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.startShare(shareInfo);
                        finish();
                    }
                });
            }
            binding.shareLayout.addView(itemBinding.getRoot(), layoutParams);
        }
    }

    @Override
    protected void findView() {
    }

    /**
     * Passes shareInfo and the listeners as Serializable extras; the fade is applied to
     * ExitAppUtils's top activity when there is one.
     */
    public static void start(Context ctx, ShareInfoBean shareInfo, ArrayList<IShareListener> listeners) {
        Intent intent = new Intent(ctx, ShareActivity.class);
        intent.putExtra("key_share_info", shareInfo);
        intent.putExtra("key_listener", listeners);
        ctx.startActivity(intent);
        if (ExitAppUtils.getInstance().getTopActivity()!=null)
            ExitAppUtils.getInstance().getTopActivity().overridePendingTransition(R.anim.alpha_enter, R.anim.alpha_exit);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_enter, R.anim.alpha_exit);
    }

    private void getShareBmp(final IShareListener listener) {
        // Three cases: a cached bitmap is shared at once; with no image URL the launcher icon is
        // used; otherwise the image loads through Glide behind a loading dialog, and the callback
        // shares and closes.
        if (shareInfo.getShareBmp() != null)
            listener.startShare(shareInfo);
        else if (Util.isEmpty(shareInfo.getShareImg())) {
            // Weibo gets no bitmap here and shares without one.
            if (!(listener instanceof WeiboShareImpl))
                shareInfo.setShareBmp(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            listener.startShare(shareInfo);
        } else {
            ViewUtils.showLoadingDialog(this, true);
            GlideUtil.loadPic(shareInfo.getShareImg(), new GlideUtil.CallBack() {
                @Override
                public void onLoadingComplete(Bitmap bmp) {
                    shareInfo.setShareBmp(bmp);
                    listener.startShare(shareInfo);
                    ViewUtils.dismissLoadingDialog(ShareActivity.this);
                    finish();
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    // On a failed load the same fallback as an empty URL applies.
                    if (!(listener instanceof WeiboShareImpl))
                        shareInfo.setShareBmp(BitmapFactory.decodeResource(ShareActivity.this.getResources(), R.mipmap.ic_launcher));
                    listener.startShare(shareInfo);
                    ViewUtils.dismissLoadingDialog(ShareActivity.this);
                    finish();
                }
            });
            // the sheet, with its loading dialog, stays until the load's callback has shared
            return;
        }
        // Reached only from the first two branches, which share synchronously.
        finish();
    }

    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result to this activity as a new intent, and the handler
        // dispatches it to the onWbShare callbacks.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onSuccess(Oauth2AccessToken token) {
        // Only a valid token is saved and used to run the Weibo share again; an invalid one is
        // ignored without feedback.
        if (token.isSessionValid()) {
            AccessTokenKeeper.writeAccessToken(MyApplication.getInstance(), token);
            WeiboShareUtil util = new WeiboShareUtil();
            util.shareWeibo(shareInfo, this, shareHandler);
        }
    }

    @Override
    public void cancel() {
        finish();
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        // Shows the SDK's error text inside the permission_fail format string.
        SToast.showToast(String.format(getResources().getString(R.string.permission_fail), errorMessage.getErrorMessage()));
    }
}

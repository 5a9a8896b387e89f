/*
 * Abstract base for the app's activities: onCreate drops saved fragment state, adds the activity
 * to ExitAppUtils, then calls the subclass hooks setContentView, getContentView, findView and init
 * in that order, and onDestroy removes it again. The title helpers look up views through rootView,
 * so a subclass that calls initTitle must return a non-null view from getContentView. On each
 * resume outside the splash screens, the clipboard is checked for a ￥-wrapped Base64 token of the
 * form type&id, which opens a goods page or a shop web page and clears the clipboard. It also
 * offers a login gate and an optional countdown receiver.
 */
package com.ixdator.ninecow.base.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.listener.IOnCoundownListener;
import com.ixdator.ninecow.base.receiver.ExecuteTimeCountDownReceiver;
import com.ixdator.ninecow.base.reporterror.ExitAppUtils;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.main.view.Splash2Activity;
import com.ixdator.ninecow.module.main.view.Splash3Activity;
import com.ixdator.ninecow.module.main.view.SplashActivity;
import com.ixdator.ninecow.module.main.view.SplashAnimAct;
import com.ixdator.ninecow.module.main.view.SplashVideoAct;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.module.webview.WebViewAct;
import com.sina.weibo.sdk.utils.Base64;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected static final int FLAG_PULL_DOWN = 0x98;//下拉刷新
    protected static final int FLAG_PULL_UP = 0x99;//上拉加载
    protected TextView titleTv;//标题控件
    protected TextView rightTvBtn;//标题右边的按钮
    /**
     * Set from getContentView() during onCreate; stays null unless a subclass overrides that
     * method.
     */
    protected View rootView;//根View

    /**
     * Created by the first registTimeCountDownReiver call and kept for the activity's lifetime.
     */
    private ExecuteTimeCountDownReceiver timeCountDownReceiver;

    /**
     * Returns true when logged in; otherwise opens LoginActivity and returns false, so callers
     * should abandon their action on false.
     */
    protected boolean checkLogin() {
        if (PreferenceUtils.isLogin()) {
            return true;
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return false;
    }

    protected void registTimeCountDownReiver(IOnCoundownListener listener) {
        // Only the first call registers; a later call with another listener keeps the first
        // receiver and its first listener.
        if (timeCountDownReceiver == null) {
            timeCountDownReceiver = new ExecuteTimeCountDownReceiver();
            timeCountDownReceiver.registReceiver();
            timeCountDownReceiver.setIOnCoundownListener(listener);
        }
    }

    /**
     * The field is not cleared, so a later registTimeCountDownReiver call will not create or
     * register a new receiver.
     */
    protected void unregistTimeCountDownReiver() {
        if (timeCountDownReceiver != null)
            timeCountDownReceiver.unregistReceiver();
    }

    /**********************************************
     * Activity生命周期方法,抽象的方法
     *********************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        ExitAppUtils.getInstance().delActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removing the support library's saved fragment state before super.onCreate means the
        // FragmentManager restores no fragments, and subclasses build theirs afresh.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "Android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        super.onCreate(savedInstanceState);
        ExitAppUtils.getInstance().addActivity(this);
        // The layout must be set before getContentView and findView look up views, and init runs
        // last with all views in place.
        setContentView();
        rootView = getContentView();
        findView();
        init();
    }

    /**********************************************
     * 统一的方法
     *********************************************/

    protected void initTitle(String str) {
        // Needs rootView non-null and a layout containing title_tv, right_tv_btn and back_btn.
        titleTv = rootView.findViewById(R.id.title_tv);
        titleTv.setText(str);
        initOtherView();

    }

    private void initOtherView() {
        rightTvBtn = rootView.findViewById(R.id.right_tv_btn);
        // The back button behaves the same as the system back key.
        rootView.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void initTitle(int resID) {
        titleTv = rootView.findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(resID));
        initOtherView();
    }

    /**********************************************
     * 基类中声明和实现的方法
     *********************************************/

    protected abstract void setContentView();

    /**
     * Default returns null; subclasses that use initTitle must override it.
     */
    protected View getContentView() {
        return null;
    }

    protected abstract void findView();

    protected abstract void init();


    @Override
    protected void onResume() {
        super.onResume();
        // Splash screens never act on the clipboard; a token stays there until a later non-splash
        // activity resumes.
        if (this instanceof SplashActivity || this instanceof Splash2Activity || this instanceof Splash3Activity
                || this instanceof SplashAnimAct || this instanceof SplashVideoAct) return;
        try {
            String strClip = getTextFromClip(this);
            // Needs at least two ￥ signs, and the text between the first and the last is taken;
            // for example 'a￥X￥b' gives 'X', which is then Base64-decoded.
            if (!Util.isEmpty(strClip) && strClip.contains("￥") && strClip.indexOf("￥") != strClip.lastIndexOf("￥")) {
                strClip = strClip.substring(strClip.indexOf("￥") + 1, strClip.lastIndexOf("￥"));
                strClip = new String(Base64.decode(strClip.getBytes()));
                String[] strings = strClip.split("&");
                // Exactly two parts are accepted: 'goods&42' gives type goods and id 42, while
                // 'goods' or 'goods&42&x' is ignored, as is any other type.
                if (strings == null || strings.length != 2) return;
                if (strings[0].equals("goods")) {
                    ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, ""));//清空剪切板

                    // The clipboard was cleared just above, so the same token does not reopen this
                    // page on the next resume.
                    Intent goodsIntent = new Intent(this, GoodsInfoAct.class);
                    goodsIntent.putExtra("key_goods_id", strings[1]);
                    startActivity(goodsIntent);
                } else if (strings[0].equals("shop")) {
                    ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, ""));
                    // Shop ids open in WebViewAct with the id appended as the shop_id query
                    // parameter.
                    Intent intent = new Intent(this, WebViewAct.class);
                    intent.putExtra("key_url", "http://app.shop-portal.example/html/index.html#/shop?shop_id=" + strings[1]);
                    intent.putExtra("key_title", "商城");
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any failure, such as text that is not valid Base64, is only logged and the resume
            // goes on.
            e.printStackTrace();
        }
    }


    /**
     * Returns the text of the last item in the primary clip, or null when there is no clip or that
     * item has no text.
     */
    public String getTextFromClip(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboardManager.hasPrimaryClip()) {
            return null;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        clipboardManager.getPrimaryClipDescription();
        String result = null;
        if (clipData.getItemAt(clipData.getItemCount() - 1) != null && clipData.getItemAt(clipData.getItemCount() - 1).getText() != null) {
            result = clipData.getItemAt(clipData.getItemCount() - 1).getText().toString();
        }
        return result;
    }

}

/*
 * Application entry point that stores a static reference to itself and, in onCreate, sets up
 * shared libraries for the process: Glide's WebP decoders, the Lorrolor SDK (main process only),
 * the OkHttp client, the HttpsURLConnection default socket factory, a StrictMode VM policy, the
 * crash handler and the Weibo and WeChat SDKs. The WeChat API object it creates is handed out
 * through getIWxApi, and logout clears stored user data and posts a logged-out LoginEvenet.
 */
package com.ixdator.ninecow.base.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import cn.lorrolor.api.Lorrolor;

import com.ixdator.ninecow.base.constant.WechatConstant;
import com.ixdator.ninecow.base.net.okhttp.OkHttpWrapper;
import com.ixdator.ninecow.base.reporterror.CustomCrashHandler;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.webp.WebpBytebufferDecoder;
import com.ixdator.ninecow.base.webp.WebpResourceDecoder;
import com.ixdator.ninecow.module.profile.event.LoginEvenet;
import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    private static MyApplication mApp;
    /**
     * Created by initWeixinShareApi during onCreate and null until then.
     */
    private IWXAPI iWxApi;

    public static MyApplication getInstance() {
        return mApp;
    }

    private void initWeixinShareApi() {
        String app_id = WechatConstant.WX_APP_ID;
        iWxApi = WXAPIFactory.createWXAPI(this, app_id, false);
        iWxApi.registerApp(app_id);
    }

    public IWXAPI getIWxApi() {
        return iWxApi;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    private void initGlid() {
        WebpResourceDecoder imageBytesResourceDecoder = new WebpResourceDecoder(this);
        WebpBytebufferDecoder byteBufferResourceDecoder = new WebpBytebufferDecoder(this);
        // prepend puts these decoders ahead of Glide's own decoders for both InputStream and
        // ByteBuffer sources, so they are tried first.
        Glide.get(this).getRegistry()
                .prepend(InputStream.class, Drawable.class, imageBytesResourceDecoder)
                .prepend(ByteBuffer.class, Drawable.class, byteBufferResourceDecoder);
    }

    /**
     * Matches this process's pid against the running app processes; returns null if no entry
     * matches.
     */
    private String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo runningApp : am.getRunningAppProcesses()) {
            if (runningApp.pid == pid) {
                return runningApp.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        initGlid();
        String packageName = getApplicationInfo().packageName;
        String processName = getProcessName(getApplicationContext());
        // A null process name never equals the package name, so the SDK is skipped in that case
        // too.
        if (packageName.equals(processName)) {//只在主进程（进程名与包名相同）中初始化SDK
            Lorrolor.getInstance().initSDK(this, "YOUR_LORROLOR_SITE_ID");
        }
        OkHttpWrapper.initOkHttpClient();
        handleSSLHandshake();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 使用空的VmPolicy，允许对外传递file:// Uri
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        CustomCrashHandler.getInstance().setCustomCrashHanler(getApplicationContext());
        initWeiBo();
        initWeixinShareApi();
    }

    private void initWeiBo() {
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback", "all");
        WbSdk.install(this, authInfo);
    }

    @Deprecated
    public static void handleSSLHandshake() {
        try {
            // Builds a fresh SSL context and makes its socket factory the default for
            // HttpsURLConnection; any exception is swallowed and the old default remains.
            SSLContext sc = SSLContext.getInstance("SSL");
            // Null key and trust managers make the context use the platform defaults.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears stored user info, then the Lorrolor session, then posts LoginEvenet(false) so
     * subscribers can switch to the logged-out state.
     */
    public void logout() {
        PreferenceUtils.cleanUserInfo();
        Lorrolor.getInstance().logout();
        EventBus.getDefault().post(new LoginEvenet(false));
    }
}

/*
 * Builds and holds the app's shared OkHttpClient and a main-thread Handler that the other classes
 * use to post results. initOkHttpClient must run first: it sets the static client that
 * getOkHttpClient, getLongHttpClient, cancel and the builders fall back to. The client adds device
 * and user headers to every request, a disk cache and, in debug builds, body logging. get, post
 * and upload only create request builders, and cancel stops calls by the string tag the builders
 * store.
 */
package com.ixdator.ninecow.base.net.okhttp;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.constant.Config;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpWrapper {
    /**
     * Bound to the main looper so posted Runnables run on the UI thread; message what 1 with a
     * String obj shows that string as a toast, and other messages are ignored.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj instanceof String) {
                        SToast.showToast((String) msg.obj);
                    }
                    break;
            }

        }
    };

    /**
     * Used by GetBuilder when caching is requested, allowing a cached response up to 40 seconds
     * old.
     */
    public static final CacheControl mCacheControl = new CacheControl.Builder().maxAge(40, TimeUnit.SECONDS).build();
    public static final X509TrustManager[] defaultTrustManagers = new X509TrustManager[]{
            defaultTrustManager()
    };
    /**
     * Delegates every check to the platform's default HttpsURLConnection hostname verifier.
     */
    public static final HostnameVerifier verifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Initializing the factory with a null KeyStore loads the platform's default trust store; the
     * first X509TrustManager found is returned, and none found throws IllegalStateException during
     * static setup.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    private static OkHttpClient mClient;
    private static OkHttpClient mUploadClient;

    private static OkHttpWrapper mInstance;


    private OkHttpWrapper(OkHttpClient client) {
        mClient = client;
    }

    public static void initOkHttpClient() {
        // A second call returns early once both the client and the instance exist, so the client
        // and its cache are built only once.
        if (mClient != null && mInstance != null) {
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (Config.DEBUG_MODE) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addNetworkInterceptor(httpLoggingInterceptor);
        }
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // 为每个请求附加用户与设备信息
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // addHeader appends, so a header of the same name already on the request is kept
                // next to these values; the user ID and device values are read again for each
                // request.
                Request updateRequest = originalRequest.newBuilder()
                        .addHeader("token", PreferenceUtils.getUserID())
                        .addHeader("channel", "android")
                        .addHeader("deviceMac", Util.getMac())
                        .addHeader("deviceToken", Util.getDeviceID())
                        .addHeader("deviceType", "phone")
                        .addHeader("machineType", Build.MODEL)
                        .addHeader("appVersion", Util.getVersionName())
                        .addHeader("appVersionCode", Util.getVersionCode() + "")
                        .url(originalRequest.url())
                        .build();
                return chain.proceed(updateRequest);
            }
        });

        File cacheFile = new File(MyApplication.getInstance().getCacheDir(), "okHttpCache");
        // 1024 * 1024 * 10 = 10,485,760 bytes is the most the disk cache may hold.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //10Mb
        builder.cache(cache);

        mInstance = new OkHttpWrapper(builder.build());
    }

    public static void toastUIThread(String str) {
        if (Config.DEBUG_MODE) {
            mHandler.sendMessage(mHandler.obtainMessage(1, str));
        }
    }

    public static OkHttpClient getOkHttpClient() {
        return mClient;
    }

    /**
     * Built lazily from mClient's builder, so it keeps mClient's interceptors and cache but uses
     * 45-second timeouts; mClient must already exist.
     */
    public static OkHttpClient getLongHttpClient() {
        if (mUploadClient == null) {
            mUploadClient = mClient.newBuilder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .build();
        }
        return mUploadClient;
    }

    public static OkHttpWrapper getInstance() {
        return mInstance;
    }

    public GetBuilder get(String url) {
        return new GetBuilder(url);
    }

    public PostBuilder post(String url) {
        return new PostBuilder(url);
    }

    public UploadBuilder upload(String url) {
        return new UploadBuilder(url);
    }

    /**
     * Compares tag.toString() with each request's tag by equals, which matches because the
     * builders store tags as strings; both queued and running calls of mClient's dispatcher are
     * checked.
     */
    public void cancel(Object tag) {
        String tagString = tag.toString();
        Dispatcher dispatcher = mClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()
                ) {
            if (tagString.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()
                ) {
            if (tagString.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}

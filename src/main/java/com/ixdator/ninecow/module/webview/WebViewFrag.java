/*
 * Hosts the shop web page in a pull-to-refresh WebView and links the page's JavaScript to native
 * screens, sharing, login state and the QR scanner. init sets up the WebView settings and installs
 * two clients: one keeps the page's own links inside the WebView and opens others outside, and one
 * starts file, image or camera pickers. It then builds the start URL from the user ID and exposes
 * ClientFunction to the page. Each pending picker callback is kept in uploadMessage (Uri[] form)
 * or mUploadMessage (single Uri form). onActivityResult or the camera callback answers it and then
 * clears it. EventBus registration spans onCreate to onDestroy, so refresh events reach
 * clickRefresh only while the fragment exists.
 */
package com.ixdator.ninecow.module.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.constant.Config;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.impl.CirclesPicShareImpl;
import com.ixdator.ninecow.base.impl.CirclesWebShareImpl;
import com.ixdator.ninecow.base.impl.FriendPicShareImpl;
import com.ixdator.ninecow.base.impl.FriendWebShareImpl;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.MyDataCleanManager;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.util.shareutil.ShareBuilder;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshBase;
import com.ixdator.ninecow.databinding.FragNiuoBinding;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.main.event.RefreshWebEvent;
import com.ixdator.ninecow.module.main.event.TabEvent;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.order.bean.AddressBean;
import com.ixdator.ninecow.module.order.view.OrderAct;
import com.ixdator.ninecow.module.order.view.PayActivity;
import com.ixdator.ninecow.module.profile.event.LoginEvenet;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.zxing.activity.CaptureActivity;
import com.linchaolong.android.imagepicker.ImagePicker;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so that a pull gesture on the refreshable WebView calls onRefresh,
 * which reloads the page.
 */
public class WebViewFrag extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    private FragNiuoBinding binding;

    /**
     * Callback from the single-Uri openFileChooser overloads. The FILECHOOSER_RESULTCODE branch
     * answers it once and then sets it to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser, onPickImage or onPermissionDenied. Whoever answers it
     * clears it afterwards, so the same callback is never answered twice.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request codes that onActivityResult uses to route results. The image picker's camera result
     * comes back under code 200, which that method checks first.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;
    private final static int FLAG_SCAN = 0x123;
    /**
     * MediaStore URI of the most recent camera photo saved in onPickImage.
     */
    Uri mImageUri;
    String title;
    /**
     * Built once in init. WebUtil.isOwnPage compares clicked links against it, and the reload
     * paths only run when it is non-empty.
     */
    String loadUrl;
    private static final int PHOTO_REQUEST = 0x124;

    /**
     * Created lazily in takePhoto, so it stays null until the page first asks for a camera
     * capture.
     */
    private ImagePicker imagePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy so clickRefresh stops receiving events
        // after the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getContentView() {
        // init and every callback below dereference binding, so this inflation has to happen
        // before them.
        binding = FragNiuoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void init() {

        // Routes the pull gesture to onRefresh.
        binding.webview.setOnRefreshListener(this);
        WebSettings settings = binding.webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        // Lets the WebView load file and content URLs. The two settings below still stop file
        // pages from reading other files or other origins.
        settings.setAllowFileAccess(true);
        //不允许跨域访问本地文件
        settings.setAllowFileAccessFromFileURLs(false);

        //不允许跨域访问外部文件
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true); //支持缩放
        // With the app cache off and LOAD_NO_CACHE, every load and reload goes to the network and
        // never uses cached copies.
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true in both branches, so the WebView never navigates on its own. Own
                // pages are loaded explicitly, and any other URL is handed to WebUtil.openOutside.
                if (WebUtil.isOwnPage(url, loadUrl)) {
                    view.loadUrl(url);
                } else {
                    WebUtil.openOutside(getBaseActivity(), url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the pull-to-refresh spinner once a load finishes, whether onRefresh or
                // clickRefresh started it.
                binding.webview.onRefreshComplete();
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A callback that is still pending is answered with null before the new one
                // replaces it, so the earlier file input is not left waiting.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                // When capture is off, the intent built from the page's accept parameters opens
                // the system chooser. When capture is on, the camera runs instead and its result
                // arrives in onPickImage.
                if (!fileChooserParams.isCaptureEnabled()) {//进入到文件管理

                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE);
                    } catch (ActivityNotFoundException e) {
                        // If no activity can handle the intent, the callback is dropped and false
                        // is returned, telling the WebView that no chooser was shown.
                        uploadMessage = null;
                        SToast.showToast("Cannot Open File Chooser");
                        return false;
                    }
                } else {

                    takePhoto();
                }

                return true;
            }

            /**
             * 支持js上传图片，5.0以下的
             */
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // Each overload stores the single-Uri callback and opens an image-only GET_CONTENT
                // chooser. The answer comes back through the FILECHOOSER_RESULTCODE branch of
                // onActivityResult.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                i.setType("image/*");

                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

            }

            //指定了webkit内核的版本来触发指定的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                // acceptType and capture are not used here; the chooser is always limited to
                // images.
                i.setType("image/*");

                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            //一个参数
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");

                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });


        // The route has no "?", so the code appends "?source=android". If a user ID is stored, say
        // "abc", the URL then ends "#/shop?source=android&token=abc".
        loadUrl = "https://app.shop.example/html/index.html#/shop";
        if (loadUrl.contains("?"))
            loadUrl += "&";
        else
            loadUrl += "?";
        loadUrl += "source=android";
        if (!Util.isEmpty(PreferenceUtils.getUserID()))
            loadUrl = loadUrl + "&token=" + PreferenceUtils.getUserID();
        if (!Util.isEmpty(loadUrl)) {
            binding.webview.loadUrl(loadUrl);
        }

        // Page scripts call the methods below as webView.name(...).
        binding.webview.addJavascriptInterface(new ClientFunction(), "webView");
    }

    /**
     * JavascriptInterface methods run on a WebView background thread. Methods that touch views,
     * EventBus subscribers or the fragment post their work to the UI thread, while the simpler
     * ones start activities directly.
     */
    public class ClientFunction {

        @JavascriptInterface
        public void back() {
            // back does not navigate within the page. Like finish, it closes the activity held in
            // MainActivity.INSTANCE.
            finish();
        }

        @JavascriptInterface
        public void finish() {
            MainActivity.INSTANCE.finish();
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void share(final String shareTitle, final String shareDesc, final String shareImg, final String shareUrl) {
            // Builds the share sheet on the UI thread with the web-link listeners for friends and
            // circles.
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareInfoBean infoBean = new ShareInfoBean(shareTitle, shareDesc, shareUrl, shareImg);
                    new ShareBuilder(getBaseActivity())
                            .setShareInfo(infoBean)
                            .addListener(new FriendWebShareImpl())
                            .addListener(new CirclesWebShareImpl())
                            .show();
                }
            });
        }

        /**
         * 分享图片
         */
        @JavascriptInterface
        public void shareImage(final String sharePic) {
            // The loading dialog appears before the image download starts. Both the complete and
            // the failed callbacks dismiss it, so it never stays up.
            ViewUtils.showLoadingDialog(getBaseActivity(), true);
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GlideUtil.loadPic(sharePic, new GlideUtil.CallBack() {
                        @Override
                        public void onLoadingComplete(Bitmap loadedImage) {
                            // The downloaded bitmap is written to a new file in cache_data named
                            // after the current time in milliseconds. The picture share uses only
                            // that file path, not the bitmap.
                            File file = new File(FileUtils.getDir("cache_data"), System.currentTimeMillis() + ".jpg");
                            FileUtils.saveBmp(getBaseActivity(), loadedImage, file);
                            ViewUtils.dismissLoadingDialog(getBaseActivity());
                            ShareInfoBean infoBean = new ShareInfoBean();
                            infoBean.setPath(file.getAbsolutePath());
                            new ShareBuilder(getBaseActivity())
                                    .setShareInfo(infoBean)
                                    .addListener(new FriendPicShareImpl())
                                    .addListener(new CirclesPicShareImpl())
                                    .show();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ViewUtils.dismissLoadingDialog(getBaseActivity());
                            SToast.showToast("分享失败");
                        }
                    });
                }
            });
        }

        /**
         * 登录
         */
        @JavascriptInterface
        public void login() {
            startActivity(new Intent(getBaseActivity(), LoginActivity.class));
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        public void loginOut() {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the session, posts TabEvent(4) and then brings MainActivity to the
                    // front.
                    MyApplication.getInstance().logout();
                    EventBus.getDefault().post(new TabEvent(4));
                    startActivity(new Intent(getBaseActivity(), MainActivity.class));
                }
            });
        }

        /**
         * 获取地址
         */
        @JavascriptInterface
        public void getAddressInfo(final String addrBean) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Parses the page's JSON through the shared Gson instance and posts the
                    // resulting AddressBean to its EventBus subscriber. It then closes the
                    // MainActivity instance. Malformed JSON makes fromJson throw on the UI thread.
                    AddressBean address = Config.sGson.fromJson(addrBean, AddressBean.class);
                    EventBus.getDefault().post(address);
                    finish();
                }
            });
        }

        /**
         * 打电话
         */
        @JavascriptInterface
        public void callTel(String tel) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + tel));
            startActivity(intent);
        }

        /**
         * 打开外部网页
         */
        @JavascriptInterface
        public void pushWebview(String title, String url) {
            startActivity(WebUtil.getWebIntent(getBaseActivity(), title, url));
        }

        /**
         * 打开订单支付页面
         */
        @JavascriptInterface
        public void pushPayVC(String bean, String type) {
            Intent intent = new Intent(getBaseActivity(), OrderAct.class);
            // The page's raw strings are passed unchanged as extras.
            intent.putExtra("key_bean", bean);
            intent.putExtra("key_type", type);
            startActivity(intent);
        }

        /**
         * 绑定邀请码成功
         */
        @JavascriptInterface
        public void bindInviteCodeSuccess(final String token) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stores the token as the user ID, so the next init appends it to loadUrl as
                    // the token parameter. It then posts LoginEvenet(true) and closes the
                    // MainActivity instance.
                    PreferenceUtils.setLoginStatus(true);
                    PreferenceUtils.setUserID(token);
                    EventBus.getDefault().post(new LoginEvenet(true));
                    finish();
                }
            });
        }

        /**
         * 扫描二维码
         */
        @JavascriptInterface
        public void pushQRCodeVC(String backName, String qrcodeTitle) {
            Intent startIntent = new Intent(getBaseActivity(), CaptureActivity.class);
            // The scanned text comes back through the FLAG_SCAN branch of onActivityResult.
            startActivityForResult(startIntent, FLAG_SCAN);
        }

        /**
         * 回到首页
         */
        @JavascriptInterface
        public void pushHomeVC() {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posts TabEvent(0), starts MainActivity and then closes the instance held in
                    // MainActivity.INSTANCE.
                    EventBus.getDefault().post(new TabEvent(0));
                    Intent intent = new Intent(getBaseActivity(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        /**
         * 打开支付页面
         */
        @JavascriptInterface
        public void pushPaymentVC(String orderId) {
            Intent intent = new Intent(getBaseActivity(), PayActivity.class);
            intent.putExtra("key_id", orderId);
            startActivity(intent);
        }

        /**
         * 清除缓存
         */
        @JavascriptInterface
        public void cleanCookie() {
            // App cache files are cleared on the calling thread. The WebView's own cache,
            // including disk files, is cleared on the UI thread, because WebView methods must run
            // there.
            MyDataCleanManager.clearAllCache(getBaseActivity());
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.webview.getRefreshableView().clearCache(true);
                }
            });

        }

        /**
         * 获取缓存大小
         */
        @JavascriptInterface
        public String getCookieSize() {
            try {
                // Returns the formatted total size. If anything throws, the page gets an empty
                // string instead.
                return MyDataCleanManager.getTotalCacheSize(getBaseActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * 商品详情
         */
        @JavascriptInterface
        public void pushGoodsDetailVC(String goodsId) {
            Intent intent = new Intent(getBaseActivity(), GoodsInfoAct.class);
            intent.putExtra("key_goods_id", goodsId);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // When the camera result is not OK, both pending callbacks are answered with null. The
        // result is still forwarded to imagePicker so it can finish its own flow.
        if (requestCode == 200) {
            if (resultCode != Activity.RESULT_OK) {
                if (uploadMessage != null)
                    uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                if (mUploadMessage != null)
                    mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            imagePicker.onActivityResult(this, requestCode, resultCode, intent);
        } else if (requestCode == FLAG_SCAN && resultCode == Activity.RESULT_OK && null != intent) {
            String result = intent.getStringExtra("key_id");
            // Reads the scanned text from the key_id extra and escapes it with WebViewAct.escapeJs
            // before placing it in single quotes. It then runs the page's getQRCodeNumber with
            // that value.
            String javascript = String.format("javascript:getQRCodeNumber('%s')", WebViewAct.escapeJs(result));
            binding.webview.loadUrl(javascript);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != REQUEST_SELECT_FILE) {
                return;
            }
            if (uploadMessage == null) {
                return;
            }
            // parseResult turns a cancelled or empty result into null, and the page receives that
            // null as no file.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            uploadMessage.onReceiveValue(results);
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage) {
                return;
            }
            Uri result = null;
            // A URI is passed only for an OK result that carries an intent; otherwise null reports
            // a cancel.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }

            this.mUploadMessage.onReceiveValue(result);
            this.mUploadMessage = null;
        } else if (requestCode == PHOTO_REQUEST) {
            if (resultCode != Activity.RESULT_OK && null != intent) {

                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }

                this.mUploadMessage.onReceiveValue(result);
                this.mUploadMessage = null;
            }
        } else {
            uploadMessage = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission prompts raised by imagePicker.startCamera only reach it through this forward,
        // and only after takePhoto has created it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    private void takePhoto() {
        if (imagePicker == null) {
            imagePicker = new ImagePicker();
            // Cropping is off, so onPickImage receives the camera photo as taken.
            imagePicker.setCropImage(false);
        }
        imagePicker.startCamera(this, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getBaseActivity().getContentResolver(), imageUri);
                    //将拍摄的照片保存的系统
                    String saved = MediaStore.Images.Media.insertImage(getBaseActivity().getContentResolver(), bitmap, null, null);
                    // insertImage returns null when the photo cannot be stored. Throwing here
                    // sends that case to the catch block, which answers the callback with null.
                    if (saved == null) throw new IOException("the photo was not saved");
                    mImageUri = Uri.parse(saved);

                    // Passes the gallery URI of the saved copy, not the camera's own URI, and then
                    // clears the callback.
                    uploadMessage.onReceiveValue(new Uri[]{mImageUri});
                    uploadMessage = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
                // If camera permission is refused, the pending file input is answered with null so
                // the page is not left waiting.
                if (uploadMessage != null)
                    uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickRefresh(RefreshWebEvent refresh) {
        // The main-thread handler skips the event if a refresh is already running, so repeated
        // events do not restart it.
        if (refresh != null && !binding.webview.isRefreshing())
            binding.webview.setRefreshing(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when show or hide reveals the fragment again. setUserVisibleHint below covers
        // pager visibility, so a page can reload through either path.
        if (!hidden && !Util.isEmpty(loadUrl)) {//如果碎片显示时
            binding.webview.getRefreshableView().reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !Util.isEmpty(loadUrl)) {//如果碎片显示时
            binding.webview.getRefreshableView().reload();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!Util.isEmpty(loadUrl)) {
            // Posts the reload to the UI thread. onPageFinished later stops the spinner.
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.webview.getRefreshableView().reload();
                }
            });
        }
    }
}

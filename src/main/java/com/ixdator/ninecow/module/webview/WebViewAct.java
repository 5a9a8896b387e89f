/*
 * Shows a web page inside the app and links it to native features. The page address comes from the
 * key_url and key_title extras. The address gets a source parameter, and pages on the app's own
 * hosts also get the user's token. Link clicks either stay in this WebView or go to an outside
 * app. Page scripts call ClientFunction, registered as "webView", to open native screens, share,
 * scan, log in or out, or bind a WeChat account. The activity answers some of these calls by
 * running page functions through loadUrl. File inputs are answered through uploadMessage,
 * mUploadMessage and onActivityResult.
 */
package com.ixdator.ninecow.module.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.constant.Config;
import com.ixdator.ninecow.base.constant.WechatConstant;
import com.ixdator.ninecow.base.impl.CirclesPicShareImpl;
import com.ixdator.ninecow.base.impl.CirclesWebShareImpl;
import com.ixdator.ninecow.base.impl.FriendPicShareImpl;
import com.ixdator.ninecow.base.impl.FriendWebShareImpl;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.MyDataCleanManager;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.util.shareutil.ShareBuilder;
import com.ixdator.ninecow.databinding.ActWebBinding;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.main.event.TabEvent;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.order.bean.AddressBean;
import com.ixdator.ninecow.module.order.view.OrderAct;
import com.ixdator.ninecow.module.order.view.PayActivity;
import com.ixdator.ninecow.module.profile.event.LoginEvenet;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.wxapi.event.WxEntryBean;
import com.ixdator.ninecow.zxing.activity.CaptureActivity;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewAct extends BaseActivity {
    ActWebBinding binding;
    String loadUrl;
    private IWXAPI api;
    String title;
    private ImagePicker imagePicker;
    /**
     * Request code for the QR scanner. Its result is passed to the page's getQRCodeNumber
     * function.
     */
    private static final int FLAG_SCAN = 291;
    private static final int PHOTO_REQUEST = 292;
    /**
     * Gallery URI of the last camera photo given to the page.
     */
    Uri mImageUri;

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_web);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void init() {
        binding.backBtn.setOnClickListener(onClickListener);
        WebSettings settings = binding.webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        // Pages may read local files, but a page loaded from a file URL cannot read other files or
        // other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        //如果不设置WebViewClient，请求会跳转系统浏览器
        settings.setSupportZoom(true);
        // Every navigation is handled here and returns true. Own pages load in this same WebView
        // and keep the bridge: the app hosts, or the host of loadUrl, which is read at click time.
        // Example: a link on the opened page's host loads in place, while a link to a third-party
        // site opens in an outside app.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //该方法在Build.VERSION_CODES.LOLLIPOP以前有效，从Build.VERSION_CODES.LOLLIPOP起，建议使用shouldOverrideUrlLoading(WebView, WebResourceRequest)} instead
                //返回false，意味着请求过程里，不管有多少次的跳转请求（即新的请求地址），均交给webView自己处理，这也是此方法的默认处理
                //返回true，说明你自己想根据url，做新的跳转
                if (WebUtil.isOwnPage(url, loadUrl)) {
                    view.loadUrl(url);
                } else {
                    WebUtil.openOutside(WebViewAct.this, url);
                }
                return true;
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // A new request first answers any pending one with null, so no earlier file input
                // is left waiting on its callback.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // Capture-enabled inputs go to the camera through takePhoto, which answers
                // uploadMessage itself. Other inputs use the intent the WebView builds, and that
                // result returns under REQUEST_SELECT_FILE.
                if (fileChooserParams.isCaptureEnabled()) {
                    takePhoto();
                }else {
                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE);
                    } catch (ActivityNotFoundException e) {
                        // When false is returned the WebView keeps its own handling, so the
                        // callback is dropped here and never answered later.
                        uploadMessage = null;
                        Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
                return true;
            }

            // Legacy file chooser callbacks
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewAct.this.startActivityForResult(Intent.createChooser(i,"File Browser"),FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewAct.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewAct.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });
        // Worked example: an address ending "#/cart?s=1" becomes "#/cart?s=1&source=android", and
        // one ending "#/mine" becomes "#/mine?source=android".
        loadUrl = getIntent().getStringExtra("key_url");
        title = getIntent().getStringExtra("key_title");
        if (loadUrl.contains("?")) {
            loadUrl += "&";
        } else {
            loadUrl += "?";
        }
        loadUrl += "source=android";
        // isOwnPage is passed null here, so only the fixed app hosts match. Pages on other hosts
        // never receive the stored user ID as the token.
        if (!Util.isEmpty(PreferenceUtils.getUserID()) && WebUtil.isOwnPage(loadUrl, null)) {
            loadUrl += "&token=" + PreferenceUtils.getUserID();
        }
        if (!Util.isEmpty(loadUrl)) {
            binding.webview.loadUrl(loadUrl);
        }
        if (!Util.isEmpty(title)) {
            binding.titleTv.setText(title);
        }
        // Exposes ClientFunction to page scripts as window.webView. Because the link handler keeps
        // only own pages in this WebView, other sites never reach the bridge from here.
        binding.webview.addJavascriptInterface(new ClientFunction(), "webView");
    }

    @Override
    protected void findView() {
    }


    /**
     * The back button closes the activity rather than going back in the WebView history.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == binding.backBtn.getId()) {
                finish();
            }
        }
    };

    /**
     * The WebView calls these methods on its own background thread. Methods that touch views,
     * dialogs or events go through runOnUiThread; the rest only start activities.
     */
    public class ClientFunction {

        @JavascriptInterface()
        public void finish() {
            WebViewAct.this.finish();
        }

        /**
         * The picture is saved under cache_data with a file name made from the current
         * milliseconds, so each share gets a new file. The share sheet then offers only the two
         * picture targets. On a failed load the dialog is closed and a toast is shown.
         */
        @JavascriptInterface()
        public void shareImage(String sharePic) {
            ViewUtils.showLoadingDialog(WebViewAct.this, true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GlideUtil.loadPic(sharePic, new GlideUtil.CallBack() {
                        @Override
                        public void onLoadingComplete(Bitmap bitmap) {
                            File file = new File(FileUtils.getDir("cache_data"),
                                    System.currentTimeMillis() + ".jpg");
                            FileUtils.saveBmp(WebViewAct.this, bitmap, file);
                            ViewUtils.dismissLoadingDialog(WebViewAct.this);
                            ShareInfoBean shareInfo = new ShareInfoBean();
                            shareInfo.setPath(file.getAbsolutePath());
                            new ShareBuilder(WebViewAct.this).setShareInfo(shareInfo).addListener(new FriendPicShareImpl()).addListener(new CirclesPicShareImpl()).show();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ViewUtils.dismissLoadingDialog(WebViewAct.this);
                            SToast.showToast("分享失败");
                        }
                    });
                }
            });
        }

        /**
         * The constructor takes title, description, URL and then image, which is not the order of
         * this method's parameters.
         */
        @JavascriptInterface()
        public void share(String shareTitle, String shareDesc, String shareImg, String shareUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareInfoBean shareInfo = new ShareInfoBean(shareTitle, shareDesc, shareUrl, shareImg);
                    new ShareBuilder(WebViewAct.this).setShareInfo(shareInfo).addListener(new FriendWebShareImpl()).addListener(new CirclesWebShareImpl()).show();
                }
            });
        }

        @JavascriptInterface()
        public void login() {
            startActivity(new Intent(WebViewAct.this, LoginActivity.class));
        }

        /**
         * Logs out and posts TabEvent(4) before bringing MainActivity forward. This screen stays
         * open.
         */
        @JavascriptInterface()
        public void loginOut() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.getInstance().logout();
                    EventBus.getDefault().post(new TabEvent(4));
                    Intent intent = new Intent(WebViewAct.this, MainActivity.class);
                    startActivity(intent);
                }
            });
        }


        /**
         * This is the only place that registers the activity on EventBus, and only once, so
         * loginWx can receive the reply. onDestroy removes the registration.
         */
        @JavascriptInterface()
        public void bindingWechat() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!EventBus.getDefault().isRegistered(WebViewAct.this)) {
                        EventBus.getDefault().register(WebViewAct.this);
                    }
                    regToWx();
                    loginByWechat();
                }
            });
        }

        /**
         * The page passes the address as JSON. It is posted as an AddressBean to its subscribers,
         * then this screen closes.
         */
        @JavascriptInterface()
        public void getAddressInfo(final String addrBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AddressBean addressBeanInput = Config.sGson.fromJson(addrBean, AddressBean.class);
                    EventBus.getDefault().post(addressBeanInput);
                    finish();
                }
            });
        }

        /**
         * ACTION_DIAL only fills the number into the dialer; it places no call and needs no call
         * permission.
         */
        @JavascriptInterface()
        public void callTel(String tel) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + tel));
            startActivity(intent);
        }


        /**
         * Opens another WebViewAct on top of this one, which adds its own source and token
         * parameters to the URL.
         */
        @JavascriptInterface()
        public void pushWebview(String title, String url) {
            startActivity(WebUtil.getWebIntent(WebViewAct.this, title, url));
        }

        /**
         * Passes the order JSON and the id to OrderAct unchanged, as key_bean and key_type.
         */
        @JavascriptInterface()
        public void pushPayVC(String payOrderJson, String orderId) {
            Intent intent = new Intent(WebViewAct.this, OrderAct.class);
            intent.putExtra("key_bean", payOrderJson);
            intent.putExtra("key_type", orderId);
            startActivity(intent);
        }


        @JavascriptInterface()
        public void pushChatVC() {
            ChatParamsBody chatParams = new ChatParamsBody();
            chatParams.templateId = "kf_20163_template_9999";
            Lorrolor.getInstance().startChat(WebViewAct.this, chatParams);
        }

        /**
         * Stores the page's token as the user ID and marks the user as logged in. Web screens
         * opened after this append that token. The login event is posted before this screen
         * closes.
         */
        @JavascriptInterface()
        public void bindInviteCodeSuccess(String token) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PreferenceUtils.setLoginStatus(true);
                    PreferenceUtils.setUserID(token);
                    EventBus.getDefault().post(new LoginEvenet(true));
                    finish();

                }
            });
        }

        /**
         * The scan result is handled in the FLAG_SCAN branch of onActivityResult.
         */
        @JavascriptInterface()
        public void pushQRCodeVC() {
            Intent intent=new Intent(WebViewAct.this, CaptureActivity.class);
            startActivityForResult(intent,FLAG_SCAN);
        }

        /**
         * Posts TabEvent(0), brings MainActivity forward, then closes this screen.
         */
        @JavascriptInterface()
        public void pushHomeVC() {
            WebViewAct.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new TabEvent(0));
                    Intent intent = new Intent(WebViewAct.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        @JavascriptInterface()
        public void pushPaymentVC(String orderId) {
            Intent intent = new Intent(WebViewAct.this, PayActivity.class);
            intent.putExtra("key_id",orderId);
            startActivity(intent);
        }

        /**
         * App caches are cleared on the bridge thread. The WebView cache is cleared on the UI
         * thread because WebView methods must run there; true also deletes disk files.
         */
        @JavascriptInterface
        public void cleanCookie(){
            MyDataCleanManager.clearAllCache(WebViewAct.this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.webview.clearCache(true);
                }
            });
        }
        @JavascriptInterface
        public void back(){
            finish();
        }

        @JavascriptInterface
        public void pushGoodsDetailVC(String id){
            Intent intent=new Intent(WebViewAct.this, GoodsInfoAct.class);
            intent.putExtra("key_goods_id",id);
            startActivity(intent);
        }
        /**
         * Returns synchronously to the page script. Any exception gives the page an empty string
         * instead of an error.
         */
        @JavascriptInterface
        public String getCookieSize(){
            try {
                return MyDataCleanManager.getTotalCacheSize(WebViewAct.this);
            }catch (Exception e){
                e.printStackTrace();
            }
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //微信取消注册
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Pre-5.0 file callback takes one Uri and the newer one takes an array. Each must be answered
     * at most once and then set to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under request code 200 go to imagePicker, whose callbacks in takePhoto answer
        // the page. On a non-OK result both pending callbacks are answered with null first.
        if (requestCode == 200) {
            //如果拍照取消，把之前的回调置空
            if (resultCode != RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = null;
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
            mUploadMessage = null;
            }
            imagePicker.onActivityResult(this, requestCode,resultCode, data);
        }else if(requestCode == FLAG_SCAN && resultCode == RESULT_OK && null != data){
            String id = data.getStringExtra("key_id");
            String load="javascript:getQRCodeNumber('%s')";
            load=String.format(load,escapeJs(id));
            binding.webview.loadUrl(load);
        } else if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
                return;
            }
        } else {
            // The legacy chooser returns a Uri only for an OK result with data, otherwise null.
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (mUploadMessage == null)
                    return;
                Uri result = null;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                return;
            }

            if (requestCode == PHOTO_REQUEST) {
                if (resultCode != RESULT_OK && data != null) {
                    Uri result = null;
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.getData();
                    }
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                    return;
                }

            } else {
                // Below API 21, any other request code drops uploadMessage without answering it.
                uploadMessage = null;
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; otherwise the backslashes added before quotes would be
        // doubled again. Example: a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The picker is made once, with cropping off. The photo is read back as a bitmap and copied
     * into the gallery, and that gallery URI is what the page receives.
     */
    private void takePhoto() {
        if (imagePicker == null) {
            imagePicker = new ImagePicker();
            imagePicker.setCropImage(false);
        }
        imagePicker.startCamera(this, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(WebViewAct.this.getContentResolver(), imageUri);
                    String saved = MediaStore.Images.Media.insertImage(WebViewAct.this.getContentResolver(), bitmap, null,null);
                    // insertImage returns null when it cannot save, so this throw sends that case
                    // down the same path as a read failure, which answers null.
                    if (saved == null) throw new IOException("the photo was not saved");
                    mImageUri = Uri.parse(saved);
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
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = null;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(WebViewAct.this,requestCode,permissions,grantResults);
        }
    }
    private void regToWx() {
        // The API object is created and registered only once; later binds reuse it.
        if (api != null) return;
        api = WXAPIFactory.createWXAPI(WebViewAct.this, WechatConstant.WX_APP_ID, true);
        api.registerApp(WechatConstant.WX_APP_ID);
    }

    private void loginByWechat() {
        // With WeChat missing, only a toast is shown and no request is sent. Otherwise the reply
        // is expected as a WxEntryBean event handled by loginWx.
        if (api != null && api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        } else {
            SToast.showToast(R.string.install_wechat);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginWx(WxEntryBean wxEntryBean) {
        if (wxEntryBean != null && !Util.isEmpty(wxEntryBean.openId))
            requestCheckAuthInfo(wxEntryBean.openId, wxEntryBean.headImgurl, wxEntryBean.nickName,wxEntryBean.unid);

    }

    public void requestCheckAuthInfo(String openId, final String avatarUrl, final String nickName,String unionId) {
        // Sends type 1 with the WeChat ids and profile; gender and region fields go empty. The
        // request is tagged with this activity.
        ViewUtils.showLoadingDialog(WebViewAct.this, true);
        NetControllerV171.post("api/user/platformLogin").tag(this)
                .param("type", "1")
                .param("openid", openId)
                .param("nickname", nickName)
                .param("headimgurl", avatarUrl)
                .param("gender","")
                .param("province", "")
                .param("city", "")
                .param("area", "")
                .param("unionid", unionId)
                .enqueue(new GsonResponseHandler<BaseResponse>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse response) {
                        ViewUtils.dismissLoadingDialog(WebViewAct.this);
                        // Called on any success response, whatever its content. The avatar and
                        // nickname are escaped and passed to the page's bindingWechatFeedBack.
                        // Example: nickname O'Neil arrives as 'O\'Neil'.
                        binding.webview.loadUrl("javascript:bindingWechatFeedBack('"+escapeJs(avatarUrl)+"' , '"+escapeJs(nickName)+"')");
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        // On failure the dialog closes and the page is not called.
                        ViewUtils.dismissLoadingDialog(WebViewAct.this);
                    }


                });
    }

}

/*
 * Tests WebViewAct and the shop tab's WebViewFrag under Robolectric with native graphics. It
 * checks the url each one loads, how links are routed, the file chooser, the JavaScript interface
 * named webView, and the QR scan screen. Bridge calls go through call, which finds a public method
 * by name and argument count, runs it on a separate looper thread as a page's script would, and
 * then lets the main looper run. Every activity that open builds is kept in opened and torn down
 * in close, after pending server answers have landed. Tests that need events register this class
 * on EventBus so that AddressBean and LoginEvenet posts collect in posted.
 */
package com.ixdator.ninecow.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshWebView;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.order.bean.AddressBean;
import com.ixdator.ninecow.module.order.view.OrderAct;
import com.ixdator.ninecow.module.order.view.PayActivity;
import com.ixdator.ninecow.module.profile.event.LoginEvenet;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * The web page screen, the my-shop tab, their JS bridge "webView" as a page calls it, and the QR scan.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewTest extends Host {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the screens built by open; close destroys any still alive, so no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Events received while this test is registered, in arrival order; tests read the first or the
     * last.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * Receives posts only after a test registers on EventBus; collects the AddressBean that
     * getAddressInfo sends.
     */
    @Subscribe
    public void on(AddressBean address) {
        posted.add(address);
    }

    /**
     * Collects LoginEvenet posts, such as the one bindInviteCodeSuccess sends.
     */
    @Subscribe
    public void on(LoginEvenet login) {
        posted.add(login);
    }

    @After
    public void close() throws Exception {
        // the answers on their way land before the screens go
        Host.landAnswers();
        // Screens a test finished may still be alive; each one not yet destroyed is taken down in
        // lifecycle order.
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        // Only some tests register, so the check avoids unregistering a subscriber that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so the returned
        // screen is fully shown.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    private WebViewAct page(String title, String url) {
        // Opens a web page screen from the intent WebUtil.getWebIntent builds for the title and
        // url.
        return open(WebViewAct.class, WebUtil.getWebIntent(app, title, url));
    }

    /** Runs a call as a page's script makes it: on the WebView's bridge thread (a looper thread), the main
     * looper running meanwhile; returns its result. */
    public static Object onBridgeThread(Callable<Object> call) throws Exception {
        // Slot 0 holds the call's result and slot 1 anything it threw; the array lets the lambda
        // write both.
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        // asynchronous, as a dialog shown on this thread holds its synchronous messages until a frame that doesn't come here
        Handler.createAsync(BRIDGE.getLooper()).post(() -> {
            try {
                result[0] = call.call();
            } catch (Throwable e) {
                // Catches Throwable, so failed assertions and other errors also come back to the
                // test thread instead of ending on the bridge thread.
                result[1] = e;
            } finally {
                done.countDown();
            }
        });
        // Polls the latch through Host.waitFor instead of blocking on await, which would stop the
        // main looper the call may depend on.
        Host.waitFor(() -> done.getCount() == 0);
        // Errors and exceptions are rethrown unchanged; method.invoke wraps a bridge method's own
        // exception in InvocationTargetException, which is what arrives here.
        if (result[1] instanceof Error) throw (Error) result[1];
        if (result[1] != null) throw (Exception) result[1];
        return result[0];
    }

    /**
     * One looper thread shared by every test in the class, started in the static block below and
     * never quit.
     */
    private static final HandlerThread BRIDGE = new HandlerThread("JavaBridge");
    static { BRIDGE.start(); }

    /** Calls a bridge method as a page's script does, then lets the main looper run. */
    private static Object call(Object bridge, String name, String... args) throws Exception {
        // Takes the first public method with this name and argument count; every argument is
        // passed as a String, as a page's script passes them.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Object result = onBridgeThread(() -> method.invoke(bridge, (Object[]) args));
                Host.waitFor(() -> true);
                return result;
            }
        }
        // No match fails the test with NoSuchMethodException.
        throw new NoSuchMethodException(name);
    }

    /** Every screen asked for since the last look (a left-over screen of another test may ask too). */
    private List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        // Drains every recorded start; intents with no component, such as a dial intent, are
        // dropped.
        for (Intent intent; (intent = started()) != null; ) {
            if (intent.getComponent() != null) names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** A token the server knows, as the invite page hands it over (a made-up one is answered -1 and cleared). */
    private static String token(String mobile) throws Exception {
        // Logs in to get a server-issued token, then clears the saved user so the bridge call that
        // follows starts logged out.
        Host.login(mobile);
        String token = PreferenceUtils.getUserID();
        PreferenceUtils.cleanUserInfo();
        return token;
    }

    private Intent started() {
        // Removes and returns the oldest unread started intent, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pageLoadsItsUrlWithSourceAndTokenShowsItsTitleAndBackCloses() throws Exception {
        // Logged out, only source=android is appended to the url.
        PreferenceUtils.cleanUserInfo();
        WebViewAct guest = page(null, "http://app.shop.example/html/rule.html");
        assertEquals("http://app.shop.example/html/rule.html?source=android", shadowOf(guest.binding.webview).getLastLoadedUrl());

        Host.login("13800000002");
        // The url already has a query, so source and token join it with & after id=7.
        WebViewAct screen = page("规则", "http://app.shop.example/html/index.html?id=7");
        assertEquals("http://app.shop.example/html/index.html?id=7&source=android&token=" + PreferenceUtils.getUserID(),
                shadowOf(screen.binding.webview).getLastLoadedUrl());
        assertEquals("规则", Host.text(screen.binding.titleTv).trim());
        assertTrue(shadowOf(screen.binding.webview).getJavascriptInterface("webView") != null);
        // the app's own pages open in the screen, with the bridge; another site's page opens outside, with no token
        WebViewClient client = shadowOf(screen.binding.webview).getWebViewClient();
        // Both links are overridden: the app's own page loads into the same WebView, and the other
        // site's is started as an intent carrying the url as its data.
        assertTrue(client.shouldOverrideUrlLoading(screen.binding.webview, "http://app.mall.example/html/index.html#/myCart"));
        assertTrue(client.shouldOverrideUrlLoading(screen.binding.webview, "http://other.example/a.html"));
        assertEquals("http://app.mall.example/html/index.html#/myCart", shadowOf(screen.binding.webview).getLastLoadedUrl());
        assertEquals("http://other.example/a.html", started().getDataString());
        // Through the bridge the same foreign url opens a new WebViewAct, which adds only
        // source=android even though a user is logged in.
        call(shadowOf(screen.binding.webview).getJavascriptInterface("webView"), "pushWebview", "外站", "http://other.example/a.html");
        assertEquals("http://other.example/a.html?source=android", shadowOf(open(WebViewAct.class, started()).binding.webview).getLastLoadedUrl());
        screen.binding.backBtn.performClick();
        assertTrue(screen.isFinishing());
    }

    private static WebChromeClient.FileChooserParams input(boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
    }

    @Test
    public void fileInputOpensTheChooserOrTheCameraAndHandsThePictureToThePage() throws Exception {
        WebViewAct screen = page("上传", "http://app.shop.example/html/upload.html");
        WebView web = screen.binding.webview;
        List<Uri[]> given = new ArrayList<>();
        ValueCallback<Uri[]> pageCallback = given::add;

        // Without capture, the chooser starts a get-content intent for a result.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, pageCallback, input(false)));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).peekNextStartedActivity().getAction());
        // the page's own WebView turns the chooser's answer into files; without it here, the page is told of none
        assertEquals(WebViewAct.REQUEST_SELECT_FILE, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        // Grants the camera permission before the capture branch is tried.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, pageCallback, input(true)));
        Intent camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names where the photo should go; the test writes a small 40x30 JPEG
        // into the external cache under that name, standing in for a camera app.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream photo = new FileOutputStream(new File(app.getExternalCacheDir(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // Returns the camera result with no data intent; the screen reads the photo from the
        // output uri it chose.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // The chooser call was answered with null, and the camera call with a uri whose authority
        // is media.
        assertNull(given.get(0));
        assertEquals("media", given.get(1)[0].getAuthority());
    }

    /** The bridge methods both screens have that open app screens. */
    private void opensAppScreens(Object bridge, WebView view) throws Exception {
        // Each bridge call starts one screen, read at once with started, so every check pairs with
        // the call just before it.
        call(bridge, "login");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        call(bridge, "callTel", "4001234567");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        call(bridge, "pushWebview", "活动", "http://app.shop.example/html/act.html");
        Intent web = started();
        assertEquals("活动", web.getStringExtra("key_title"));
        assertEquals("http://app.shop.example/html/act.html", web.getStringExtra("key_url"));
        // The JSON and the type string pass through unchanged as extras.
        call(bridge, "pushPayVC", "{\"goods_id\":1}", "2");
        Intent order = started();
        assertEquals(OrderAct.class.getName(), order.getComponent().getClassName());
        assertEquals("{\"goods_id\":1}", order.getStringExtra("key_bean"));
        assertEquals("2", order.getStringExtra("key_type"));
        call(bridge, "pushPaymentVC", "88");
        Intent pay = started();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("88", pay.getStringExtra("key_id"));
        call(bridge, "pushGoodsDetailVC", "3");
        Intent goods = started();
        assertEquals(GoodsInfoAct.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("key_goods_id"));

        // A 4096-byte file in the cache dir gives the clear something to delete, so the size
        // reported before and after must differ.
        File cached = new File(app.getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        String before = (String) call(bridge, "getCookieSize");
        // called on the bridge thread, it clears the WebView on the main thread, the only one a WebView takes
        Thread page = new Thread(() -> {
            try {
                // Invoked directly on this plain thread rather than through call, so the main
                // looper does not run until the waitFor below.
                bridge.getClass().getMethod("cleanCookie").invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, "JavaBridge");
        page.start();
        page.join();
        // Right after the thread ends, the WebView is still untouched, which shows the clear was
        // posted to the main thread.
        assertFalse(shadowOf(view).wasClearCacheCalled());
        Host.waitFor(() -> shadowOf(view).wasClearCacheCalled());
        assertFalse(cached.exists());
        assertNotEquals(before, call(bridge, "getCookieSize"));
    }

    @Test
    public void pageBridgeOpensScreensSignsInAndOutAndCloses() throws Exception {
        open(MainActivity.class, new Intent(app, MainActivity.class)); // the app opens its pages from the main screen
        WebViewAct screen = page("我的", "http://app.shop.example/html/mine.html");
        Object bridge = shadowOf(screen.binding.webview).getJavascriptInterface("webView");
        opensAppScreens(bridge, screen.binding.webview);
        // The cleanCookie inside opensAppScreens reached this screen's WebView.
        assertTrue(shadowOf(screen.binding.webview).wasClearCacheCalled());
        // With customer service unavailable, the chat call only shows a toast.
        call(bridge, "pushChatVC");
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());

        // WeChat is not installed here, so binding only shows the install prompt.
        call(bridge, "bindingWechat");
        assertEquals(app.getString(R.string.install_wechat), ShadowToast.getTextOfLatestToast());
        // Registers now, so posted is empty before the login event the next call sends.
        EventBus.getDefault().register(this);
        String inviteToken = token("13700000015");
        // A server-issued token signs in with it, posts a logged-in event and closes the screen.
        call(bridge, "bindInviteCodeSuccess", inviteToken);
        assertTrue(PreferenceUtils.isLogin());
        assertEquals(inviteToken, PreferenceUtils.getUserID());
        assertTrue(((LoginEvenet) posted.get(0)).isLogin());
        assertTrue(screen.isFinishing());

        // A fresh screen, since the previous one finished.
        WebViewAct other = page("我的", "http://app.shop.example/html/mine.html");
        bridge = shadowOf(other.binding.webview).getJavascriptInterface("webView");
        // Logging out clears the saved user and starts the main screen.
        call(bridge, "loginOut");
        assertFalse(PreferenceUtils.isLogin());
        assertTrue(startedScreens().contains(MainActivity.class.getName()));
        // The JSON is read into an AddressBean and posted, so it arrives last in posted.
        call(bridge, "getAddressInfo", "{\"address_id\":\"9\",\"name\":\"张三\"}");
        assertEquals("9", ((AddressBean) posted.get(posted.size() - 1)).address_id);
        assertTrue(other.isFinishing());

        // Each close call gets a fresh screen, since every one of them finishes the screen it runs
        // on.
        for (String close : new String[]{"finish", "back", "pushHomeVC"}) {
            WebViewAct again = page("我的", "http://app.shop.example/html/mine.html");
            call(shadowOf(again.binding.webview).getJavascriptInterface("webView"), close);
            assertTrue(close, again.isFinishing());
        }
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A camera frame's luminance plane showing a QR code of the text (or a blank frame for null). */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // Sized as a 4:2:0 YUV frame: width*height luminance bytes followed by half as many chroma
        // bytes, left zero; 640x480 gives 460800 bytes.
        byte[] y = new byte[width * height * 3 / 2];
        // The code is encoded at the full frame size, so each luminance byte maps to one matrix
        // cell.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        for (int i = 0; i < width * height; i++) {
            // Index i maps to x = i % width and y = i / width; set cells become 0 (dark) and the
            // rest 255, so a null text gives an all-white frame.
            y[i] = (byte) (code != null && code.get(i % width, i / width) ? 0 : 255);
        }
        return y;
    }

    /**
     * Camera of the most recent scan screen; scan sets it and show reads it.
     */
    private Camera camera;

    /** Opens the scan screen the app asked for and lets its surface come up, as the display does. */
    private CaptureActivity scan(Intent asked) throws Exception {
        assertEquals(CaptureActivity.class.getName(), asked.getComponent().getClassName());
        CaptureActivity capture = open(CaptureActivity.class, asked);
        // The scan screen's first content child is taken as its preview SurfaceView.
        SurfaceView surface = (SurfaceView) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        // Iterates over a copy, so callbacks that change during surfaceCreated do not disturb the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The private camera field is read by reflection after the surface callbacks have run.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        camera = (Camera) field.get(capture);
        return capture;
    }

    /** The camera shows a frame with a QR code of the text (none for null). */
    private void show(String code) throws Exception {
        // Frames use the preview size the screen set, so the decoder sees the dimensions it
        // expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height));
    }

    @Test
    public void scanReadsAQrCodeFromThePreviewAndHandsItToThePage() throws Exception {
        WebViewAct screen = page("扫码", "http://app.shop.example/html/scan.html");
        call(shadowOf(screen.binding.webview).getJavascriptInterface("webView"), "pushQRCodeVC");
        Intent asked = started();
        CaptureActivity capture = scan(asked);
        // A blank frame leaves the scanner open.
        show(null);
        assertFalse(capture.isFinishing());
        // The quote in the text checks escaping: the page receives it as \' inside the javascript
        // call.
        show("NC'8866");
        assertTrue(capture.isFinishing());
        // Hands the scan result back to the web screen by hand, as the framework would when the
        // scanner finishes.
        shadowOf(screen).receiveResult(asked, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("javascript:getQRCodeNumber('NC\\'8866')", shadowOf(screen.binding.webview).getLastLoadedUrl());
    }

    @Test
    public void shopTabLoadsTheShopReloadsWhenPulledReselectedOrShownAndItsBridgeWorks() throws Exception {
        Host.login("13800000002");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // The tab's fragment is added asynchronously, so the loop below polls for it.
        main.findViewById(R.id.niuo_btn).performClick();
        WebViewFrag[] shown = new WebViewFrag[1];
        // Scans the fragment manager on each poll and keeps the last WebViewFrag found.
        Host.waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WebViewFrag) shown[0] = (WebViewFrag) fragment;
            }
            return shown[0] != null;
        });
        WebViewFrag shop = shown[0];
        PullToRefreshWebView pull = shop.getView().findViewById(R.id.webview);
        WebView web = pull.getRefreshableView();
        // The shop page loads with source and the token added after its fragment.
        assertEquals("https://app.shop.example/html/index.html#/shop?source=android&token=" + PreferenceUtils.getUserID(),
                shadowOf(web).getLastLoadedUrl());
        // A foreign link leaves the app, while the tab keeps its own page loaded.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/a.html"));
        assertEquals("http://other.example/a.html", started().getDataString());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://app.shop.example/"));

        // Reloads are counted from here: one for a pull, one for reselecting the tab, and one for
        // showing it again after another tab.
        int reloads = shadowOf(web).getReloadInvocations();
        shop.onRefresh(pull);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
        // Tapping the tab while it is shown reloads it.
        main.findViewById(R.id.niuo_btn).performClick();
        Host.waitFor(() -> shadowOf(web).getReloadInvocations() == reloads + 2);
        main.findViewById(R.id.home_btn).performClick();
        main.findViewById(R.id.niuo_btn).performClick();
        Host.waitFor(() -> shadowOf(web).getReloadInvocations() == reloads + 3);

        Object bridge = shadowOf(web).getJavascriptInterface("webView");
        opensAppScreens(bridge, web);
        // Three arguments select the three-argument pushQRCodeVC, since call matches by count.
        call(bridge, "pushQRCodeVC", "back", "扫一扫");
        Intent asked = started();
        CaptureActivity capture = scan(asked);
        show("NC'8866");
        // Here the result goes to the main screen, which passes it on to the tab's page.
        shadowOf(main).receiveResult(asked, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("javascript:getQRCodeNumber('NC\\'8866')", shadowOf(web).getLastLoadedUrl());
        // share starts ShareActivity for the title and url given.
        call(bridge, "share", "店铺", "", "", "http://app.shop.example/html/index.html#/shop");
        assertEquals("com.ixdator.ninecow.base.activity.ShareActivity", started().getComponent().getClassName());
        call(bridge, "loginOut");
        assertFalse(PreferenceUtils.isLogin());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        call(bridge, "pushHomeVC");
        assertTrue(startedScreens().contains(MainActivity.class.getName()));
        call(bridge, "back");
        // the tab's finish (and back, and what calls it) closes the main screen it lives in
        assertTrue(main.isFinishing());
        // Registers to catch the login and address events posted below.
        EventBus.getDefault().register(this);
        String shopToken = token("13700000016");
        // The bridge still signs in with the token after the main screen has finished.
        call(bridge, "bindInviteCodeSuccess", shopToken);
        assertEquals(shopToken, PreferenceUtils.getUserID());
        call(bridge, "getAddressInfo", "{\"address_id\":\"4\"}");
        assertEquals("4", ((AddressBean) posted.get(posted.size() - 1)).address_id);
    }
}

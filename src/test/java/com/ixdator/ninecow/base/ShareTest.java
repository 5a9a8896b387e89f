/*
 * Drives the share sheet (ShareActivity) from the web screen's JavaScript bridge and from
 * ShareBuilder with share listeners. Before each test, reflection swaps MyApplication's WeChat API
 * field for a dynamic proxy that records each sendReq request and forwards every call to the real
 * object. After each test, the real object is restored, pending answers are landed and each opened
 * screen that is not yet destroyed is taken down. The tests check the sheet's buttons, the sent
 * request's scene, title, link and thumbnail, the chooser intents of picture shares, and the ways
 * the sheet closes.
 */
package com.ixdator.ninecow.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.activity.ShareActivity;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.impl.CirclesPicShareImpl;
import com.ixdator.ninecow.base.impl.CirclesWebShareImpl;
import com.ixdator.ninecow.base.impl.FriendWebShareImpl;
import com.ixdator.ninecow.base.util.shareutil.ShareBuilder;
import com.ixdator.ninecow.module.webview.WebUtil;
import com.ixdator.ninecow.module.webview.WebViewAct;
import com.ixdator.ninecow.module.webview.WebViewTest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share sheet as the web page's bridge and the share callers open it: its buttons, the web-page
 * share handed to the WeChat API, the picture share handed to WeChat's share screens, and closing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends Host {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each screen opened through open is kept here so close can take it down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** What the app handed the WeChat API (which gets it too: its app isn't installed here, so it sends nothing on). */
    private final List<SendMessageToWX.Req> sent = new ArrayList<>();
    private Field api;
    private Object wechat;

    @Before
    public void watchWechat() throws Exception {
        // The field is private, so it is reached by reflection and made accessible before reading
        // and writing it.
        api = MyApplication.class.getDeclaredField("iWxApi");
        api.setAccessible(true);
        // The real API object is kept both as the forwarding target and to restore in close.
        wechat = api.get(MyApplication.getInstance());
        api.set(MyApplication.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            // Only sendReq is recorded, and its first argument is the request the app built.
            if (method.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
            // Every call, sendReq included, still reaches the real API, and its return value goes
            // back to the app.
            return method.invoke(wechat, args);
        }));
    }

    @After
    public void close() throws Exception {
        // The proxy is removed first, so no later test sees this test's recording list.
        api.set(MyApplication.getInstance(), wechat);
        // the answers on their way land before the screens go
        Host.landAnswers();
        for (ActivityController<?> screen : opened) {
            // A screen that is already destroyed is not driven through pause, stop and destroy
            // again.
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the screen through create, start and resume before it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** A page calls the bridge of the web screen on its script thread. */
    private WebViewAct page(String method, String... args) throws Exception {
        WebViewAct screen = open(WebViewAct.class, WebUtil.getWebIntent(app, "分享", "http://app.shop.example/html/goods.html"));
        // The bridge object is the one the web screen registered under the name webView.
        Object bridge = shadowOf((android.webkit.WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("webView");
        // Every bridge method called here takes only strings, so the signature is one String type
        // per argument, and getMethod finds the method by it.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        WebViewTest.onBridgeThread(() -> bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args));
        return screen;
    }

    /** Opens the share sheet the app asked for. */
    private ShareActivity sheet() throws Exception {
        // The sheet may start after asynchronous work, so the test polls with peek and only then
        // takes the intent off the queue.
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        return open(ShareActivity.class, intent);
    }

    /**
     * The button index is a child position in share_layout, where 0 is the WeChat friend and 1 is
     * Moments when both are shown.
     */
    private static void click(ShareActivity sheet, int button) {
        ((ViewGroup) sheet.findViewById(R.id.share_layout)).getChildAt(button).performClick();
    }

    @Test
    public void pageShareSendsTheLinkWithTheAppIconToAWechatFriend() throws Exception {
        // The arguments are the title, the description, an empty image and the link; with no
        // image, the thumbnail comes from the app icon.
        page("share", "九牛好货", "限时特价", "", "http://app.shop.example/html/goods.html?id=1");
        ShareActivity sheet = sheet();
        assertEquals("微信好友\n朋友圈\n", Host.text(sheet.findViewById(R.id.share_layout)));
        click(sheet, 0);
        assertTrue(sheet.isFinishing());
        SendMessageToWX.Req req = sent.get(0);
        // Button 0 must send to a chat session, not to the Moments timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("九牛好货", req.message.title);
        assertEquals("限时特价", req.message.description);
        assertEquals("http://app.shop.example/html/goods.html?id=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The thumbnail bytes only need to decode as a bitmap here; its size is checked in the
        // Moments test.
        assertTrue(BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length) != null);
    }

    @Test
    public void momentsShareTakesItsThumbnailFromTheShareImageOrTheIconWhenItFails() throws Exception {
        WebViewAct screen = open(WebViewAct.class, WebUtil.getWebIntent(app, "分享", "http://app.shop.example/html/goods.html"));
        // One picture exists and one is missing, so the second share must fall back to the app
        // icon.
        String[] images = {"img/avatar_1.png", "img/none.png"};
        for (int i = 0; i < images.length; i++) {
            new ShareBuilder(screen).setShareInfo(new ShareInfoBean("t", "", "http://app.shop.example/", Host.SERVER.url() + images[i]))
                    .addListener(new FriendWebShareImpl()).addListener(new CirclesWebShareImpl()).show();
            ShareActivity sheet = sheet();
            click(sheet, 1);
            // A final copy of the running count, so the lambda can wait for this round's request.
            int count = i + 1;
            Host.waitFor(() -> sent.size() == count);
            // the sheet closes once the loaded picture is shared, and its loading dialog with it
            assertTrue(sheet.isFinishing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        // the 120 px share image is scaled to 99 px; the app icon is smaller
        assertEquals(99, BitmapFactory.decodeByteArray(sent.get(0).message.thumbData, 0, sent.get(0).message.thumbData.length).getWidth());
        // The fallback thumbnail is exactly as wide as the launcher icon.
        assertEquals(BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_launcher).getWidth(), BitmapFactory.decodeByteArray(sent.get(1).message.thumbData, 0, sent.get(1).message.thumbData.length).getWidth());
    }

    @Test
    public void pageImageShareHandsTheSavedPictureToWechatsShareScreens() throws Exception {
        // The expected WeChat screens follow the button index: a friend for 0, Moments for 1.
        String[] screens = {"com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm.ui.tools.ShareToTimeLineUI"};
        WebViewAct screen = null;
        for (int button = 0; button < 2; button++) {
            // The last web screen is kept, so ShareBuilder below has a screen to start from.
            screen = page("shareImage", Host.SERVER.url() + "img/avatar_2.png");
            ShareActivity sheet = sheet();
            assertEquals("微信好友\n朋友圈\n", Host.text(sheet.findViewById(R.id.share_layout)));
            click(sheet, button);
            assertTrue(sheet.isFinishing());
            // The sheet starts a chooser that wraps the intent aimed at WeChat's screen.
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent wechat = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(screens[button], wechat.getComponent().getClassName());
            Uri picture = wechat.getParcelableExtra(Intent.EXTRA_STREAM);
            assertTrue(new File(picture.getPath()).length() > 0);
            // The picture must first be saved under the app's cache_data directory, and the file
            // must not be empty.
            assertTrue(picture.getPath().contains("/ninecow/cache_data/"));
        }
        // several pictures (a discovery post) to Moments: all of them, as for a WeChat before 7 (none here)
        ShareInfoBean pictures = new ShareInfoBean();
        // These paths need not exist, because only the number of streams handed on is checked.
        pictures.setUri(new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
        new ShareBuilder(screen).setShareInfo(pictures).addListener(new CirclesPicShareImpl()).show();
        // With a single listener, the sheet shows one button, at index 0.
        click(sheet(), 0);
        Intent several = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, several.getAction());
        assertEquals(2, several.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        page("shareImage", Host.SERVER.url() + "img/none.png");
        Host.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // A null from getNextStartedActivity means nothing was started, so no sheet opens after
        // the failed download.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cancelAndTheBlankAreaCloseTheSheetAndNoListenerOpensNone() throws Exception {
        WebViewAct screen = open(WebViewAct.class, WebUtil.getWebIntent(app, "分享", "http://app.shop.example/html/goods.html"));
        // Both the cancel button and the blank top area must close the sheet.
        for (int id : new int[]{R.id.cancel_btn, R.id.top_blank_view}) {
            new ShareBuilder(screen).setShareInfo(new ShareInfoBean()).addListener(new FriendWebShareImpl()).show();
            ShareActivity sheet = sheet();
            // One listener gives the sheet one button.
            assertEquals("微信好友\n", Host.text(sheet.findViewById(R.id.share_layout)));
            sheet.findViewById(id).performClick();
            assertTrue(sheet.isFinishing());
        }
        assertTrue(sent.isEmpty());

        // Without a listener the builder shows a toast and never starts the sheet.
        new ShareBuilder(screen).setShareInfo(new ShareInfoBean()).show();
        assertEquals("必须有接口实现哦~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

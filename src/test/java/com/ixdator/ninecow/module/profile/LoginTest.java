/*
 * Tests two ways to log in: an SMS code typed into a dialog on LoginActivity, and a WeChat auth
 * response delivered through WXEntryActivity. Codes come from SERVER through smsCode or wxCode.
 * Each test checks what PreferenceUtils holds afterwards and the forms SERVER recorded. Accounts
 * differ: 13800000003 and o_wx_3 have no referee and go to the invite-code page, and o_wx_2 must
 * first bind a mobile number. Stored user info is cleared before each test.
 */
package com.ixdator.ninecow.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.constant.WechatConstant;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.widget.dialog.BindMobileDialog;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.module.webview.WebViewAct;
import com.ixdator.ninecow.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login by SMS code and by WeChat, with the invite-code page for users without a referee. */
public class LoginTest extends Host {
    /**
     * The rest of an invite URL after this prefix is the token the page later reports back, so
     * substring(INVITE.length()) yields it.
     */
    private static final String INVITE = "http://app.shop.example/html/index.html#/bindInvite?token=";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app keeps its preferences in static fields, so a login of an earlier test would stay. */
    @Before
    public void loggedOut() {
        PreferenceUtils.cleanUserInfo();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** Opens the SMS dialog from the login screen, asks for a code for the number and types it in. */
    private static Dialog askCode(LoginActivity login, String mobile) throws Exception {
        login.findViewById(R.id.mobile_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.mobile_et, mobile);
        // The old code is kept so the wait ends only on a newly sent one, not on a code left by an
        // earlier test.
        String before = SERVER.smsCode(mobile);
        dialog.findViewById(R.id.get_code_btn).performClick();
        Host.waitFor(() -> SERVER.smsCode(mobile) != null && !SERVER.smsCode(mobile).equals(before));
        // Only types the code; callers tap login themselves.
        type(dialog, R.id.verify_code_et, SERVER.smsCode(mobile));
        return dialog;
    }

    @Test
    public void smsLoginFromTheProfileTabGetsATokenAndShowsTheUser() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.profile_btn).performClick();
        Host.waitFor(() -> main.findViewById(R.id.login_btn) != null);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        main.findViewById(R.id.login_btn).performClick();
        LoginActivity login = (LoginActivity) Host.next();
        Dialog dialog = askCode(login, "13800000002");
        TextView getCode = dialog.findViewById(R.id.get_code_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after asking, the button shows the seconds left, 0 to 59, followed by 秒后重发,
        // and is disabled.
        assertTrue(getCode.getText().toString().matches("[1-5]?\\d秒后重发"));
        assertFalse(getCode.isEnabled());
        // Sixty more seconds, sixty-one in all, end the countdown: the button gets its get-code
        // text back and is enabled.
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.get_verify_code), getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        dialog.findViewById(R.id.login_btn).performClick();
        // Login finishes the screen and stores a token; the profile tab then shows the name 阿青,
        // and the detail request uses the stored token.
        Host.waitFor(login::isFinishing);
        assertTrue(PreferenceUtils.isLogin());
        assertEquals("13800000002", SERVER.lastForm("api/user/mobilelogin").get("mobile"));
        TextView name = main.findViewById(R.id.login_btn);
        Host.waitFor(() -> "阿青".equals(name.getText().toString()));
        assertEquals(PreferenceUtils.getUserID(), SERVER.lastForm("api/user/detail").get("token"));
    }

    @Test
    public void smsLoginMistakesAreToldAndNothingIsStored() throws Exception {
        LoginActivity login = Host.start(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.mobile_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.get_code_btn).performClick();
        // With an empty number, get code only toasts the mobile prompt.
        assertEquals(app.getString(R.string.mobile), ShadowToast.getTextOfLatestToast());
        // Ten digits are refused as a wrong number before any code is checked.
        type(dialog, R.id.mobile_et, "1380000000");
        dialog.findViewById(R.id.login_btn).performClick();
        assertEquals(app.getString(R.string.mobile_number_err), ShadowToast.getTextOfLatestToast());
        // A well-formed number without a code toasts the code prompt.
        type(dialog, R.id.mobile_et, "13800000009");
        dialog.findViewById(R.id.login_btn).performClick();
        assertEquals(app.getString(R.string.verify_code), ShadowToast.getTextOfLatestToast());
        // A code SERVER never sent gets its error toast; nothing is stored and the login screen
        // stays open.
        type(dialog, R.id.verify_code_et, "000000");
        dialog.findViewById(R.id.login_btn).performClick();
        Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferenceUtils.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aUserWithoutRefereeIsLoggedInByTheInvitePage() throws Exception {
        LoginActivity login = Host.start(LoginActivity.class, new Intent(app, LoginActivity.class));
        askCode(login, "13800000003").findViewById(R.id.login_btn).performClick();
        // A user with no referee is not logged in yet; login opens a page titled 绑定邀请码 whose URL
        // ends in the token.
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        WebViewAct web = (WebViewAct) Host.next();
        String url = web.getIntent().getStringExtra("key_url");
        assertEquals("绑定邀请码", web.getIntent().getStringExtra("key_title"));
        assertTrue(url, url.startsWith(INVITE));
        assertFalse(PreferenceUtils.isLogin());

        // the page calls window.webView.bindInviteCodeSuccess(token) once the code is bound
        Object page = shadowOf(web.<android.webkit.WebView>findViewById(R.id.webview)).getJavascriptInterface("webView");
        // Calling the bridge's bindInviteCodeSuccess by reflection with that token does what the
        // page does after binding; both screens finish, and the token is stored as the user id.
        page.getClass().getMethod("bindInviteCodeSuccess", String.class).invoke(page, url.substring(INVITE.length()));
        Host.waitFor(() -> login.isFinishing() && web.isFinishing());
        assertTrue(PreferenceUtils.isLogin());
        assertEquals(url.substring(INVITE.length()), PreferenceUtils.getUserID());
    }

    /** The login screen, and the auth response the WeChat app delivers for the account's code. */
    private LoginActivity wechat(String openid) throws Exception {
        // The login screen is started first so the auth result can be delivered to it.
        LoginActivity login = Host.start(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The response is written into a Bundle and sent together with the extras a WeChat
        // response carries under the SDK's ConstantsAPI keys.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = SERVER.wxCode(openid);
        resp.state = "wechat_sdk_demo";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + WechatConstant.WX_APP_ID;
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME));
        WXEntryActivity entry = Host.start(WXEntryActivity.class, intent);
        // WXEntryActivity finishes and starts an intent whose key_auth_id must be the openid for
        // that code.
        Host.waitFor(entry::isFinishing);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(openid, back.getStringExtra("key_auth_id"));
        // Delivered with callActivityOnNewIntent because the login screen is already running.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(login, back);
        return login;
    }

    @Test
    public void wechatLoginWithoutTheAppToastsAndAnAuthResponseLogsIn() throws Exception {
        LoginActivity login = Host.start(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.wechat_btn).performClick();
        // With no WeChat app present, the WeChat button only toasts.
        assertEquals(app.getString(R.string.install_wechat), ShadowToast.getTextOfLatestToast());

        LoginActivity back = wechat("o_wx_1");
        Host.waitFor(back::isFinishing);
        assertTrue(PreferenceUtils.isLogin());
        // The platformLogin form carries the WeChat nickname and unionid of o_wx_1.
        assertEquals("小林的微信", SERVER.lastForm("api/user/platformLogin").get("nickname"));
        assertEquals("u_wx_1", SERVER.lastForm("api/user/platformLogin").get("unionid"));
    }

    @Test
    public void wechatWithoutRefereeOpensTheInvitePageAndUnboundOpensBindMobile() throws Exception {
        // o_wx_3 has no referee, so, as with SMS login, it lands on the invite page without being
        // logged in.
        LoginActivity login = wechat("o_wx_3");
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("绑定邀请码", web.getStringExtra("key_title"));
        assertTrue(web.getStringExtra("key_url").startsWith(INVITE));
        assertFalse(PreferenceUtils.isLogin());

        // o_wx_2 has no bound mobile, so a BindMobileDialog asks for one with an SMS code.
        login = wechat("o_wx_2");
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindMobileDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.mobile_et, "13800000002");
        String before = SERVER.smsCode("13800000002");
        dialog.findViewById(R.id.get_code_btn).performClick();
        Host.waitFor(() -> SERVER.smsCode("13800000002") != null && !SERVER.smsCode("13800000002").equals(before));
        type(dialog, R.id.verify_code_et, SERVER.smsCode("13800000002"));
        dialog.findViewById(R.id.loginBtn).performClick();
        // Until the agreement box is ticked, the login tap only toasts.
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.cbox)).setChecked(true);
        dialog.findViewById(R.id.loginBtn).performClick();
        Host.waitFor(login::isFinishing);
        assertTrue(PreferenceUtils.isLogin());
        // The mobile login that follows carries a non-empty platform_id, tying the number to the
        // WeChat account.
        assertFalse(SERVER.lastForm("api/user/mobilelogin").get("platform_id").isEmpty());
    }
}

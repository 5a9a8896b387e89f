/*
 * Receives the WeChat SDK callback after a sign-in request, trades the returned code for an access
 * token and openid, then fetches the user's profile and hands it to the screen that asked.
 * onCreate and onNewIntent pass each intent to the IWXAPI, which calls back onReq or onResp on
 * this activity. A successful auth answer starts two chained requests, getAccessToken then
 * getUserInfo, the second using the token and openid from the first. A request that is not
 * handled, a failed or non-auth answer, and a failed request each finish the activity, and after
 * the profile request it finishes whether parsing worked or not.
 */
package com.ixdator.ninecow.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdator.ninecow.base.constant.WechatConstant;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.StringResponseHandler;
import com.ixdator.ninecow.base.reporterror.ExitAppUtils;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.wxapi.event.WxEntryBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调：授权成功后用code换取openid、unionid、昵称和头像
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Sign-in service; the system property points it elsewhere.
     */
    private static final String URL = System.getProperty("ninecow.wx.url", "https://api.weixin.qq.com/");
    /**
     * Created in onCreate; onNewIntent relies on it being set already.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatConstant.WX_APP_ID, false);
        // handleIntent returns false for an intent it cannot handle, and the screen closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback intent before it is handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests sent to the app are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth answer goes on; a cancelled or denied sign-in, or any other
        // response type, closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getAccessToken(String code) {
        // OAuth2 authorization_code exchange: the code from the auth answer, sent with the app id
        // and secret, is traded for an access token and openid.
        NetControllerV171.get(URL + "sns/oauth2/access_token")
                .param("appid", WechatConstant.WX_APP_ID)
                .param("secret", WechatConstant.WX_APP_SECRET)
                .param("code", code)
                .param("grant_type", "authorization_code")
                .enqueueStr(new StringResponseHandler() {
                    @Override
                    public void onSuccess(int status, String responseStr) {
                        try {
                            JSONObject json = new JSONObject(responseStr);
                            // getString throws when either field is missing, as in an error
                            // answer, so that case lands in the catch and finishes.
                            getUserInfo(json.getString("access_token"), json.getString("openid"));
                        } catch (JSONException e) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure() {
                        finish();
                    }
                });
    }

    private void getUserInfo(String accessToken, String openId) {
        NetControllerV171.get(URL + "sns/userinfo")
                .param("access_token", accessToken)
                .param("openid", openId)
                .enqueueStr(new StringResponseHandler() {
                    @Override
                    public void onSuccess(int status, String responseStr) {
                        try {
                            JSONObject json = new JSONObject(responseStr);
                            WxEntryBean bean = new WxEntryBean();
                            // openid is required and its absence drops the profile; avatar,
                            // nickname and unionid fall back to empty strings through optString.
                            bean.openId = json.getString("openid");
                            bean.headImgurl = json.optString("headimgurl");
                            bean.nickName = json.optString("nickname");
                            bean.unid = json.optString("unionid");
                            loginSuccess(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after loginSuccess has started LoginActivity or posted the event,
                        // so the profile is handed on before the screen closes.
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        finish();
                    }
                });
    }

    /**
     * The screen that asked for the sign-in is on top: LoginActivity gets the profile through
     * onNewIntent, any other screen (WebViewAct binding) through WxEntryBean.
     */
    private void loginSuccess(WxEntryBean bean) {
        if (ExitAppUtils.getInstance().getTopActivity() instanceof LoginActivity) {
            // SINGLE_TOP with CLEAR_TOP reuses the LoginActivity already on top, so the extras
            // reach its onNewIntent instead of a new instance.
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("key_auth_id", bean.openId)
                    .putExtra("key_avatar", bean.headImgurl)
                    .putExtra("key_nickname", bean.nickName)
                    .putExtra("KEY_UNID", bean.unid));
        } else {
            // Goes to the default EventBus, where any subscriber for WxEntryBean receives it.
            EventBus.getDefault().post(bean);
        }
    }
}

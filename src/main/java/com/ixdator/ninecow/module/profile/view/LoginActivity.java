/*
 * Drives sign-in. A phone button opens a reused mobile-login dialog, and a WeChat button sends an
 * auth request through the IWXAPI registered in init. The WeChat result arrives as a new intent
 * carrying the auth id, avatar, nickname and union id, and requestCheckAuthInfo posts these to the
 * platform login endpoint. Depending on the reply, the user is sent to a web page with the token,
 * shown a bind-mobile dialog, or logged in. Any login event, whether posted here or elsewhere,
 * signs the user into Lorrolor and closes the screen; EventBus registration spans setContentView
 * to onDestroy.
 */
package com.ixdator.ninecow.module.profile.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.constant.WechatConstant;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.widget.dialog.BindMobileDialog;
import com.ixdator.ninecow.base.widget.dialog.MobileLoginDialog;
import com.ixdator.ninecow.databinding.ActivityLoginBinding;
import com.ixdator.ninecow.module.profile.bean.AuthBean;
import com.ixdator.ninecow.module.profile.event.LoginEvenet;
import com.ixdator.ninecow.module.webview.WebUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;
    /**
     * Created on the first phone-button click and reused after that; onDestroy stops its countdown
     * and dismisses it.
     */
    private MobileLoginDialog mobileDialog;
    /**
     * Created the first time the server replies without a token, and re-shown on later tokenless
     * replies.
     */
    private BindMobileDialog bindMobileDialog;
    /**
     * Set by regToWx during init; loginByWechat still checks it for null before use.
     */
    private IWXAPI api;

    @Override
    protected void findView() {

    }

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Paired with the unregister in onDestroy; EventBus register needs at least one @Subscribe
        // method, which loginState supplies.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for every LoginEvenet, including the one requestCheckAuthInfo posts
     * itself. A logout event is ignored. A login event signs the stored user ID into Lorrolor,
     * passing it as both arguments, and closes the activity without waiting for either callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginState(LoginEvenet event){
        if(Util.isEmpty(event)){
            return;
        }
        if(event.isLogin()){
            Lorrolor.getInstance().login(PreferenceUtils.getUserID(), PreferenceUtils.getUserID(), new LorrolorCoreCallback() {
                @Override
                public void successed() {

                }

                @Override
                public void failed(int code) {

                }
            });
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops loginState from being called on this destroyed activity.
        EventBus.getDefault().unregister(this);
        // Dismissing open dialogs keeps their windows from outliving the activity; the mobile
        // dialog's countdown is ended first.
        if(null != mobileDialog){
            mobileDialog.endCountDown();
            mobileDialog.dismiss();
        }
        if(null != bindMobileDialog){
            bindMobileDialog.dismiss();
        }
    }

    @Override
    protected void init() {
        // Must run before the WeChat button is usable so that api is set by the time loginByWechat
        // runs.
        regToWx();
        binding.mobileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click builds the dialog and calls showDialog; later clicks re-show the
                // same instance, so its state carries over.
                if (null == mobileDialog) {
                    mobileDialog = new MobileLoginDialog(LoginActivity.this, R.style.Theme_LoginWarmDialog);
                    mobileDialog.showDialog();
                } else {
                    mobileDialog.show();
                }
            }
        });
        binding.wechatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginByWechat();
            }
        });
    }
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, WechatConstant.WX_APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(WechatConstant.WX_APP_ID);
    }

    private void loginByWechat() {
        // Without the WeChat app installed no auth request can be sent, so a toast asks the user
        // to install it.
        if (null!=api && api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for the user's profile along with the
            // authorization.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        } else {
            SToast.showToast(R.string.install_wechat);
        }
    }

    /**
     * Entry point for the WeChat result. Only an intent with a non-empty key_auth_id triggers
     * login, mapping key_auth_id to openid, key_avatar to head image, key_nickname to nickname and
     * KEY_UNID to unionid.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent && !Util.isEmpty(intent.getStringExtra("key_auth_id"))) {
            requestCheckAuthInfo(intent.getStringExtra("key_auth_id"), intent.getStringExtra("key_avatar"), intent.getStringExtra("key_nickname"), intent.getStringExtra("KEY_UNID"));
        }
    }
    /**
     * Posts the profile to platformLogin with type 1 and blank gender and location fields, tagged
     * with this activity. The loading dialog shown here is dismissed on both success and failure.
     */
    public void requestCheckAuthInfo(String openid, String headImgUrl, String nickName, String unionid) {
        //微信登录
        ViewUtils.showLoadingDialog(this, true);
        NetControllerV171.post("api/user/platformLogin")
                .tag(this) //设置请求的Tag
                .param("type", "1") //设置post参数
                .param("openid", openid)
                .param("nickname", nickName)
                .param("headimgurl", headImgUrl)
                .param("gender", "")
                .param("province", "")
                .param("city", "")
                .param("area", "")
                .param("unionid", unionid)
                .enqueue(new GsonResponseHandler<BaseResponse<AuthBean>>() {

                    @Override
                    public void onSuccess(int statusCode, BaseResponse<AuthBean> response) {
                        ViewUtils.dismissLoadingDialog(LoginActivity.this);
                        // An empty response or empty data changes nothing beyond hiding the
                        // loading dialog.
                        if (!Util.isEmpty(response) && !Util.isEmpty(response.getData())) {
                            if (!Util.isEmpty(response.getData().token)) {
                                // With a token and referee_id 0, no login is stored; instead the
                                // token is appended to the returned url and the page opens.
                                // Example: "/bind" becomes "/bind?token=abc", and "/bind?a=1"
                                // becomes "/bind?a=1&token=abc".
                                if(response.getData().referee_id==0){
                                    String url=response.getData().url;
                                    if(url.contains("?")){
                                        url+="&";
                                    }else {
                                        url+="?";
                                    }
                                    url+="token="+response.getData().token;
                                    startActivity(WebUtil.getWebIntent(LoginActivity.this,"绑定邀请码",url));
                                }else {
                                    // The token is stored as the user ID. The posted LoginEvenet
                                    // reaches this activity's loginState and ProfileFrag's
                                    // updateLoginState.
                                    PreferenceUtils.setLoginStatus(true);
                                    PreferenceUtils.setUserID(response.getData().token);
                                    EventBus.getDefault().post(new LoginEvenet(true));
                                    finish();
                                }
                            } else {
                                // With no token the user must bind a mobile number keyed by
                                // platform_id; an existing dialog is re-shown without passing the
                                // new platform_id.
                                if(null == bindMobileDialog){
                                    bindMobileDialog = new BindMobileDialog(LoginActivity.this, R.style.Theme_LoginWarmDialog);
                                    bindMobileDialog.showDialog(LoginActivity.this, response.getData().platform_id);
                                }else{
                                    bindMobileDialog.show();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(LoginActivity.this);
                    }
                });
    }
}

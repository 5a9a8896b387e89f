/*
 * Turns a successful HTTP response into a typed bean and sends it down one of several outcomes
 * based on its code and err_option fields. The body is read and parsed on the calling thread, then
 * a Runnable posted to the main-thread handler chooses between onSuccess, a toast, a jump to the
 * main screen or a jump to login. Every failure path ends in onFailure, which subclasses may
 * override, while the typed onSuccess is what they must implement.
 */
package com.ixdator.ninecow.base.net.okhttp;

import android.content.Intent;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.constant.Config;
import com.ixdator.ninecow.base.reporterror.ExitAppUtils;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.profile.event.LoginEvenet;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public abstract class GsonResponseHandler<T extends BaseResponse> implements IResponseHandler {
    private Type mType;

    /**
     * Reads T from the generic superclass of the runtime class, so handlers are created as
     * subclasses with a concrete argument, e.g. new GsonResponseHandler<UserResponse>(){...}
     * yields UserResponse as the parse type; a subclass with no type argument throws here.
     */
    protected GsonResponseHandler() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        mType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    private Type getType() {
        return mType;
    }

    @Override
    public final void onSuccess(final Response response) {
        // try-with-resources closes the body after string() has read it in full, even when parsing
        // throws; only the parsed bean and text are used in the posted Runnable.
        try (final ResponseBody body = response.body()) {
            final String finalResponseBodyStr = body.string();
            final BaseResponse bean = Util.fromJson(finalResponseBodyStr, getType());
            OkHttpWrapper.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bean != null) {
                        // Codes 1 and -12 count as success; -1 always goes to login; any other
                        // code looks at err_option, e.g. code 5 with err_option 2 toasts and opens
                        // the main screen, with err_option -1 goes to login, and otherwise only
                        // toasts msg.
                        if (bean.getCode() == 1 || bean.getCode() == -12) {
                            onSuccess(response.code(), (T) bean);
                        } else {
                            if (bean.getCode() == -1) {
                                onFailureGo2Login();
                            } else {
                                if (bean.getErr_option() == 2) {
                                    onFailureToastThenGo2Index(bean.getMsg());
                                } else if (bean.getErr_option() == -1) {
                                    onFailureGo2Login();
                                } else {
                                    onFailureToast(bean.getMsg());
                                }
                            }
                        }
                    } else {
                        // When parsing as T gives null, the text is parsed again as a plain
                        // BaseResponse just to show its msg; if that also fails, debug builds
                        // toast the HTTP status, e.g. "fail status=200", and others a fixed string
                        // resource.
                        BaseResponse beanBase = Util.fromJson(finalResponseBodyStr, BaseResponse.class);
                        if (beanBase != null) {
                            onFailureToast(beanBase.getMsg());
                        } else {
                            onFailureToast(Config.DEBUG_MODE ?
                                    String.format("fail status=%d", response.code())
                                    : Util.getString(R.string.connect_failuer_toast));
                        }
                    }
                }
            });
        } catch (IOException e) {
            // A read error is toasted only in debug builds; onFailure runs on the main thread.
            e.printStackTrace();
            OkHttpWrapper.toastUIThread("IO" + e.getMessage());
            OkHttpWrapper.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure();
                }
            });
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }

    public abstract void onSuccess(int status, T bean);

    public void onFailureToast(String errorMsg) {
        SToast.showToast(errorMsg);
        onFailure();
    }

    public void onFailureToastThenGo2Index(String errorMsg) {
        SToast.showToast(errorMsg);
        // The main screen is opened only when a top activity exists; the toast and onFailure
        // happen either way.
        if (!Util.isEmpty(ExitAppUtils.getInstance().getTopActivity())) {
            Intent intent = new Intent(ExitAppUtils.getInstance().getTopActivity(),MainActivity.class);
            ExitAppUtils.getInstance().getTopActivity().startActivity(intent);
        }

        onFailure();
    }

    /**
     * Does nothing but onFailure when there is no top activity or it is already the login screen,
     * so repeated -1 responses do not stack login screens.
     */
    public void onFailureGo2Login() {
        if (!Util.isEmpty(ExitAppUtils.getInstance().getTopActivity())) {
            if (!(ExitAppUtils.getInstance().getTopActivity() instanceof LoginActivity)) {
                Intent intent = new Intent(ExitAppUtils.getInstance().getTopActivity(),LoginActivity.class);
                ExitAppUtils.getInstance().getTopActivity().startActivity(intent);
                // Stored user info is cleared and LoginEvenet(false) posted only if the user was
                // still marked as logged in.
                if (PreferenceUtils.isLogin()) {
                    PreferenceUtils.cleanUserInfo();
                    EventBus.getDefault().post(new LoginEvenet(false));
                }
            }
        }
        onFailure();
    }
}

/*
 * Loads the current user's details and the user page's share data through two independent
 * requests. Each request posts the stored user id as the token parameter. Each success passes the
 * response data straight to the view interface. No failure handler is overridden here, so
 * onLoadUserFail is never called from this class.
 */
package com.ixdator.ninecow.module.profile.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.module.profile.bean.UserInfoBean;
import com.ixdator.ninecow.module.profile.bean.UserPageBean;
import com.ixdator.ninecow.module.profile.iview.IProfileFrag;
import com.ixdator.ninecow.module.profile.view.ProfileFrag;

/**
 * 用户信息页
 */
public class ProfilePresenter {
    private ProfileFrag context;
    private IProfileFrag iProfileFrag;

    public ProfilePresenter(ProfileFrag context, IProfileFrag iProfileFrag) {
        this.context = context;
        this.iProfileFrag = iProfileFrag;
    }

    public void getUserInfo() {
        // Tagged with the fragment, so the request is tied to the screen that asked for it.
        NetControllerV171.post("api/user/detail").tag(context)
                .param("token", PreferenceUtils.getUserID())
                .enqueue(new GsonResponseHandler<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<UserInfoBean> response) {
                        iProfileFrag.onLoadUserSuc(response.getData());
                    }
                });
    }

    public void getUserPage() {
        // Independent of getUserInfo: the two can be called in any order and may complete in any
        // order.
        NetControllerV171.post("api/page/user").tag(context)
                .param("token", PreferenceUtils.getUserID())
                .enqueue(new GsonResponseHandler<BaseResponse<UserPageBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<UserPageBean> response) {
                        iProfileFrag.onLoadUserPage(response.getData());
                    }
                });
    }
}

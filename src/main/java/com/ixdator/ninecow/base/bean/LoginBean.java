package com.ixdator.ninecow.base.bean;

import com.ixdator.ninecow.module.profile.bean.AuthBean;

/**
 * Payload of api/user/mobilelogin. It has the same fields as the platform login's AuthBean, read
 * through getters.
 */
public class LoginBean extends AuthBean {

    public int getReferee_id() {
        return referee_id;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}

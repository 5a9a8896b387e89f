/*
 * Callbacks PayPresenter uses to return pay page data, payment results, the user's details and a
 * password rejection to the pay screen.
 */
package com.ixdator.ninecow.module.order.iview;

import com.ixdator.ninecow.module.order.bean.WechatPayBean;
import com.ixdator.ninecow.module.profile.bean.UserInfoBean;

public interface IPayAct {
    void loadDataSuc(long time, String payPrice, String accountMoney);

    void loadDataFail();

    void loadPayResult(String payType, WechatPayBean bean);

    void onLoadUserSuc(String payType, UserInfoBean bean);

    void onLoadPwdErr();
}

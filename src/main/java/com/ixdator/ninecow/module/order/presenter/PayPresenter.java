/*
 * Drives the pay screen's requests: the pay page summary, the user's details, and payment itself
 * through payOrder. Each method shows a loading dialog and closes it in both callbacks. For
 * password payments the sequence is getUserInfo, then the view asks for a password, then the
 * three-argument pay; the pay type string is carried through the callbacks so the view knows which
 * flow it is in. A payment without a password uses the two-argument pay and hands back the
 * server's WechatPayBean.
 */
package com.ixdator.ninecow.module.order.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.module.order.bean.PayBean;
import com.ixdator.ninecow.module.order.bean.WechatPayBean;
import com.ixdator.ninecow.module.order.iview.IPayAct;
import com.ixdator.ninecow.module.order.view.PayActivity;
import com.ixdator.ninecow.module.profile.bean.UserInfoBean;

public class PayPresenter {

    private PayActivity context;
    private IPayAct iPayAct;

    public PayPresenter(PayActivity context, IPayAct iPayAct) {
        this.context = context;
        this.iPayAct = iPayAct;
    }

    /**
     * Loads the order's pay page; only the nested order object is read, giving its pay time, price
     * and account money.
     */
    public void requestServer(String orderId) {
        ViewUtils.showLoadingDialog(context, true);
        NetControllerV171
                .post("api/user.order/payPage")
                .tag(context)
                .param("order_id", orderId)
                .enqueue(new GsonResponseHandler<BaseResponse<PayBean>>() {
                    @Override
                    public void onSuccess(int status, BaseResponse<PayBean> response) {
                        ViewUtils.dismissLoadingDialog(context);
                        PayBean.OrderBean bean = response.getData().order;
                        iPayAct.loadDataSuc(bean.pay_time, bean.pay_price, bean.account_money);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                        iPayAct.loadDataFail();
                    }
                });
    }

    /**
     * Pays without a password and hands the response data on together with the pay type. On
     * failure the view gets no callback.
     */
    public void pay(String orderId, String payType) {
        ViewUtils.showLoadingDialog(context, true);
        GsonResponseHandler<BaseResponse<WechatPayBean>> handler = new GsonResponseHandler<BaseResponse<WechatPayBean>>() {
            @Override
            public void onSuccess(int status, BaseResponse<WechatPayBean> response) {
                ViewUtils.dismissLoadingDialog(context);
                iPayAct.loadPayResult(payType, response.getData());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ViewUtils.dismissLoadingDialog(context);
            }
        };
        NetControllerV171
                .post("api/order/payOrder")
                .tag(context)
                .param("order_id", orderId)
                .param("paytype", payType)
                .enqueue(handler);
    }

    /**
     * Pays with a password. A response with code -12 calls onLoadPwdErr so the view can ask again;
     * any other response reaching onSuccess is reported as a finished payment with a null bean.
     */
    public void pay(String orderId, String payType, String payPwd) {
        ViewUtils.showLoadingDialog(context, true);
        GsonResponseHandler<BaseResponse> handler = new GsonResponseHandler<BaseResponse>() {
            @Override
            public void onSuccess(int status, BaseResponse response) {
                ViewUtils.dismissLoadingDialog(context);
                if (response.getCode() == -12) {
                    iPayAct.onLoadPwdErr();
                } else {
                    iPayAct.loadPayResult(payType, null);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ViewUtils.dismissLoadingDialog(context);
            }
        };
        NetControllerV171
                .post("api/order/payOrder")
                .tag(context)
                .param("order_id", orderId)
                .param("paytype", payType)
                .param("pay_pwd", payPwd)
                .enqueue(handler);
    }

    /**
     * Fetches the current user's details, sending PreferenceUtils.getUserID() as the token, and
     * passes the pay type through so onLoadUserSuc continues the right flow.
     */
    public void getUserInfo(String payType) {
        ViewUtils.showLoadingDialog(context, true);
        NetControllerV171
                .post("api/user/detail")
                .tag(context)
                .param("token", PreferenceUtils.getUserID())
                .enqueue(new GsonResponseHandler<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(int status, BaseResponse<UserInfoBean> response) {
                        ViewUtils.dismissLoadingDialog(context);
                        iPayAct.onLoadUserSuc(payType, response.getData());
                    }

                    // A failure only closes the dialog, so the password step never opens.
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                    }
                });
    }
}

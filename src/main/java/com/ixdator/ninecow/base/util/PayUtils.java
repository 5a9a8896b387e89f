/*
 * Builds a WeChat pay request from a WechatPayBean and hands it to the WeChat SDK. An IWXAPI is
 * created and registered using the bean's openID as the app id, the bean's fields are copied into
 * a PayReq, and sendReq dispatches it.
 */
package com.ixdator.ninecow.base.util;

import android.content.Context;

import com.ixdator.ninecow.module.order.bean.WechatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtils {
    //支付
    public static void payWXAPI(Context context, WechatPayBean data){
        IWXAPI api = WXAPIFactory.createWXAPI(context, data.openID, false);
        // 将该app注册到微信
        api.registerApp(data.openID);
        PayReq request = new PayReq();
        // openID also serves as the request's appId, the same id used for createWXAPI and
        // registerApp.
        request.appId = data.openID;
        request.partnerId = data.partnerId;
        request.prepayId = data.prepay_id;
        request.nonceStr = data.nonceStr;
        request.timeStamp = data.timeStamp;
        request.packageValue = data.mPackage;
        request.sign = data.paySign;
        api.sendReq(request);
    }
}

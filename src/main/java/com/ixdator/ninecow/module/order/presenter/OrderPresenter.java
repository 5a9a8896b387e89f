/*
 * Sends the order screen's three requests (confirm, create and price) and routes each answer back
 * through IOrder. Each method shows a loading dialog on context before it enqueues the request and
 * dismisses it in both the success and the failure callback. The caller first calls loadOrder,
 * then updatePrice whenever the address or coupon changes, and commitOrder when paying. All three
 * send the same type and goods_info strings.
 */
package com.ixdator.ninecow.module.order.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.module.order.bean.CalculatePriceBean;
import com.ixdator.ninecow.module.order.bean.CommitOrderBean;
import com.ixdator.ninecow.module.order.bean.ConfirmOrderBean;
import com.ixdator.ninecow.module.order.iview.IOrder;
import com.ixdator.ninecow.module.order.view.OrderAct;

public class OrderPresenter {

    /**
     * Activity used for the loading dialog and as the request tag; iOrder receives the results,
     * and OrderAct passes itself as both.
     */
    private OrderAct context;
    private IOrder iOrder;

    public OrderPresenter(OrderAct context, IOrder iOrder) {
        this.context = context;
        this.iOrder = iOrder;
    }

    /**
     * Loads the confirmation data for the goods passed in; its result fills the whole order screen
     * through loadOrderSuc.
     */
    public void loadOrder(String type, String goodsInfo) {
        ViewUtils.showLoadingDialog(context, true);
        NetControllerV171
                .post("api/order/confirm")
                .tag(context)
                .param("type", type)
                .param("goods_info", goodsInfo)
                .enqueue(new GsonResponseHandler<BaseResponse<ConfirmOrderBean>>() {
                    @Override
                    public void onSuccess(int status, BaseResponse<ConfirmOrderBean> response) {
                        ViewUtils.dismissLoadingDialog(context);
                        ConfirmOrderBean bean = response.getData();
                        iOrder.loadOrderSuc(bean);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                        iOrder.loadOrderFail();
                    }
                });
    }

    /**
     * Creates the order; on success only the order_id from the response is passed on, and OrderAct
     * uses it to open the pay screen.
     */
    public void commitOrder(String goodsInfo, String type, String addressId, String couponId, String remark) {
        ViewUtils.showLoadingDialog(context, true);
        NetControllerV171
                .post("api/order/createOrder")
                .tag(context)
                .param("type", type)
                .param("goods_info", goodsInfo)
                .param("address_id", addressId)
                .param("coupon_id", couponId)
                .param("remark", remark)
                .enqueue(new GsonResponseHandler<BaseResponse<CommitOrderBean>>() {
                    @Override
                    public void onSuccess(int status, BaseResponse<CommitOrderBean> response) {
                        ViewUtils.dismissLoadingDialog(context);
                        iOrder.commitOrder(response.getData().order_id);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                        iOrder.commitOrderFail();
                    }
                });
    }

    /**
     * Asks the server to recompute the price for the current address and coupon; either id may
     * still be null when no address or coupon has been set.
     */
    public void updatePrice(String goodsInfo, String type, String addressId, String couponId) {
        ViewUtils.showLoadingDialog(context, true);
        NetControllerV171
                .post("api/order/getOrderPrice")
                .tag(context)
                .param("type", type)
                .param("goods_info", goodsInfo)
                .param("address_id", addressId)
                .param("coupon_id", couponId)
                .enqueue(new GsonResponseHandler<BaseResponse<CalculatePriceBean>>() {
                    @Override
                    public void onSuccess(int status, BaseResponse<CalculatePriceBean> response) {
                        ViewUtils.dismissLoadingDialog(context);
                        CalculatePriceBean bean = response.getData();
                        iOrder.updatePrice(bean);
                    }

                    // On failure only the dialog is dismissed and the view is not told, so the
                    // previous price stays on screen.
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                    }
                });
    }
}

/*
 * Callbacks OrderPresenter uses to hand the confirm, create and price request results back to the
 * order screen.
 */
package com.ixdator.ninecow.module.order.iview;

import com.ixdator.ninecow.module.order.bean.CalculatePriceBean;
import com.ixdator.ninecow.module.order.bean.ConfirmOrderBean;

public interface IOrder {
    void loadOrderSuc(ConfirmOrderBean bean);

    void loadOrderFail();

    void commitOrder(String id);

    void commitOrderFail();

    void updatePrice(CalculatePriceBean bean);
}

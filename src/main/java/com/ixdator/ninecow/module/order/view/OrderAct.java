/*
 * Shows the order confirmation (goods, address, coupons and prices) and turns it into a created
 * order. init reads type and goods info from the intent and calls loadOrder, whose result fills
 * the screen and sets confirmOrderBean, address_id and addrWebUrl. Address and coupon picks arrive
 * later over EventBus, and each one triggers updatePrice with the latest ids. Pay commits the
 * order and hands its id to PayActivity. The EventBus subscription lasts from setContentView to
 * onDestroy.
 */
package com.ixdator.ninecow.module.order.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.databinding.ActOrderBinding;
import com.ixdator.ninecow.databinding.ItemOrderGoodsBinding;
import com.ixdator.ninecow.module.goods.bean.GoodsDetailBean;
import com.ixdator.ninecow.module.order.bean.AddressBean;
import com.ixdator.ninecow.module.order.bean.CalculatePriceBean;
import com.ixdator.ninecow.module.order.bean.ConfirmOrderBean;
import com.ixdator.ninecow.module.order.bean.CouponBean;
import com.ixdator.ninecow.module.order.iview.IOrder;
import com.ixdator.ninecow.module.order.presenter.OrderPresenter;
import com.ixdator.ninecow.module.webview.WebUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class OrderAct extends BaseActivity implements IOrder {

    ActOrderBinding binding;
    /**
     * Set by loadOrderSuc and null until then; the coupon tap checks it and refreshAddr writes
     * into it.
     */
    ConfirmOrderBean confirmOrderBean;
    private String type;
    private String goodsInfo;
    /**
     * address_id is set only by dealAddrUI and coupon_id only by chooseCoupon; both stay null
     * until set and are sent as they are in every price and create request.
     */
    private String address_id;
    private String coupon_id;

    private OrderPresenter presenter;



    @Override
    protected void findView() {
    }

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_order);
        // Registered here and unregistered in onDestroy, so the subscribers below receive posts
        // for this activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a chosen address. dealAddrUI must run before updatePrice, because it is the step
     * that copies the new address_id the request sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddr(AddressBean bean) {
        confirmOrderBean.address = bean;
        dealAddrUI();
        presenter.updatePrice(goodsInfo, type, address_id, coupon_id);
    }

    /**
     * Receives the coupon CouponListActivity posts on OK, stores its user_coupon_id and asks for a
     * new price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseCoupon(CouponBean bean) {
        if(Util.isEmpty(bean)) return;
        binding.couponDescTv.setText(bean.name);
        coupon_id = bean.user_coupon_id;
        presenter.updatePrice(goodsInfo, type, address_id, coupon_id);
    }

    @Override
    protected void init() {
        presenter = new OrderPresenter(this, this);
        type = getIntent().getStringExtra("key_type");
        goodsInfo = getIntent().getStringExtra("key_bean");

        binding.backBtn.setOnClickListener(onClickListener);
        binding.addrLayout.setOnClickListener(onClickListener);
        binding.payBtn.setOnClickListener(onClickListener);
        binding.useCouponLayout.setOnClickListener(onClickListener);

        presenter.loadOrder(type, goodsInfo);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == binding.backBtn.getId()) {
                finish();
            } else if (view.getId() == binding.addrLayout.getId()) {
                // addrWebUrl is null until the order loads, so a tap does nothing before then.
                if(!Util.isEmpty(addrWebUrl)) {
                    startActivity(WebUtil.getWebIntent(OrderAct.this, "选择地址", addrWebUrl));
                }
            } else if (view.getId() == binding.payBtn.getId()) {
                // The remark is read from the text box at tap time; the ids are whatever the last
                // address and coupon picks left.
                presenter.commitOrder(goodsInfo, type, address_id, coupon_id, binding.buyerMarkEt.getText().toString());
            } else if (view.getId() == binding.useCouponLayout.getId() && !Util.isEmpty(confirmOrderBean)) {
                // Taps before the order loads do nothing: the coupons come with it.
                Intent intent = new Intent(OrderAct.this, CouponListActivity.class);
                intent.putExtra("key_bean", confirmOrderBean.coupon_list);
                // key_id is left off when no coupon has been picked, so CouponListActivity reads
                // null for it.
                if(!Util.isEmpty(coupon_id)) {
                    intent.putExtra("key_id", coupon_id);
                }
                startActivity(intent);
            }
        }
    };

    /**
     * Shows either the address block or the empty-address text. Only the non-empty branch updates
     * address_id, so with no address it keeps its earlier value, which is null at first.
     */
    private void dealAddrUI() {
        if (!Util.isEmpty(confirmOrderBean.address)) {
            address_id = confirmOrderBean.address.address_id;
            binding.nullAddrTv.setVisibility(View.GONE);
            binding.addressUserName.setVisibility(View.VISIBLE);
            binding.linearLayout.setVisibility(View.VISIBLE);
            // Example: province A, city B, region C and detail D give "A B C D".
            String addrStr = confirmOrderBean.address.region.province + " "
                    + confirmOrderBean.address.region.city + " "
                    + confirmOrderBean.address.region.region + " "
                    + confirmOrderBean.address.detail;
            binding.addressUserName.setText(confirmOrderBean.address.name + " " + confirmOrderBean.address.phone);
            binding.addressDetailTv.setText(addrStr);
        } else {
            binding.nullAddrTv.setVisibility(View.VISIBLE);
            binding.addressUserName.setVisibility(View.GONE);
            binding.linearLayout.setVisibility(View.GONE);
        }
    }

    private String addrWebUrl;

    @Override
    public void loadOrderSuc(ConfirmOrderBean bean) {
        confirmOrderBean = bean;
        addrWebUrl = bean.address_url;
        dealAddrUI();

        // With no coupons the tap listener is removed so the layout does nothing; otherwise the
        // same listener init set stays in place.
        if (Util.isEmpty(bean.coupon_list)) {
            binding.couponDescTv.setText("无可用");
            binding.useCouponLayout.setOnClickListener(null);
        } else {
            binding.couponDescTv.setText("请选择优惠券");
            binding.useCouponLayout.setOnClickListener(onClickListener);
        }

        for (int i = 0; i < bean.goods_list.size(); i++) {
            ItemOrderGoodsBinding itemOrderGoodsBinding = ItemOrderGoodsBinding.inflate(LayoutInflater.from(OrderAct.this), null, false);
            GoodsDetailBean goodsDetailBean = bean.goods_list.get(i);
            GlideUtil.loadImg(goodsDetailBean.getGoods_photo(),
                    itemOrderGoodsBinding.goodsImg);
            itemOrderGoodsBinding.goodsDescTv.setText(goodsDetailBean.getGoods_name());
            itemOrderGoodsBinding.ruleTv.setText(goodsDetailBean.getGoods_sku().getGoods_attr());
            itemOrderGoodsBinding.goodsCountTv.setText("商品数量：" + goodsDetailBean.getTotal_num());
            itemOrderGoodsBinding.priceTv.setText(goodsDetailBean.getTotal_price());

            binding.goodsInfoLayout.addView(itemOrderGoodsBinding.getRoot());
        }
        binding.goodsTotalCountTv.setText(String.format("共计%s件商品  小计：", bean.order_total_num));
        binding.goodsTotalPriceTv.setText("￥" + bean.order_total_price);
        binding.deliveryTypeTv.setText(bean.delivery_name);
        binding.deliveryPriceTv.setText("￥" + bean.express_price);
        // The pay total starts as the order total; updatePrice later replaces it with
        // order_pay_price after an address or coupon change.
        binding.payPriceTv.setText("￥" + bean.order_total_price);
        binding.deliveryPriceTv2.setText("￥" + bean.express_price);
        binding.orderPriceTv.setText("￥" + bean.order_total_price);
    }

    @Override
    public void loadOrderFail() {

    }

    /**
     * Opens the pay screen with the new order id under key_id, the extra PayActivity.init reads,
     * and closes this screen.
     */
    @Override
    public void commitOrder(String id) {
        startActivity(new Intent(this, PayActivity.class).putExtra("key_id", id));
        finish();
    }

    @Override
    public void commitOrderFail() {

    }

    /**
     * Only the discount, pay total and delivery lines change; the goods subtotal and order total
     * keep the values loadOrderSuc set.
     */
    @Override
    public void updatePrice(CalculatePriceBean bean) {
        binding.reducePriceTv.setText("￥" + bean.coupon_price);
        binding.vipReduceTv.setText("￥" + bean.vip_price);
        binding.payPriceTv.setText("￥" + bean.order_pay_price);
        binding.deliveryPriceTv.setText("￥" + bean.express_price);
        binding.deliveryPriceTv2.setText("￥" + bean.express_price);
    }
}

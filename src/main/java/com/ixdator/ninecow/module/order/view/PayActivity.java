/*
 * Shows an order's amount and payment countdown, and runs the chosen payment. init loads the pay
 * page with the order id from key_id, and loadDataSuc fills in the prices and starts the countdown
 * held in time. The pay button sends "2" straight to pay, while "1" and "3" first fetch the user,
 * open the password dialog and then pay with the typed password; a password rejection reopens the
 * dialog. The countdown receiver is registered in setContentView and unregistered in onDestroy.
 */
package com.ixdator.ninecow.module.order.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.listener.IOnCoundownListener;
import com.ixdator.ninecow.base.util.PayUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.dialog.PayPwdDialog;
import com.ixdator.ninecow.databinding.ActPayBinding;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.order.bean.WechatPayBean;
import com.ixdator.ninecow.module.order.iview.IPayAct;
import com.ixdator.ninecow.module.order.presenter.PayPresenter;
import com.ixdator.ninecow.module.profile.bean.UserInfoBean;
import com.ixdator.ninecow.module.webview.WebUtil;

/**
 * 支付
 */
public class PayActivity extends BaseActivity implements IPayAct, IOnCoundownListener {

    private ActPayBinding binding;
    private String orderId;
    private PayPresenter presenter;
    private PayPwdDialog payPwdDialog;

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_pay);

        registTimeCountDownReiver(this);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void init() {
        orderId = getIntent().getStringExtra("key_id");
        presenter = new PayPresenter(this, this);
        presenter.requestServer(orderId);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay types: selfPay sends "1", wechatPay "2" and ndPay "3"; only "2" skips the
                // password step.
                if (binding.selfPay.isChecked()) {
                    presenter.getUserInfo("1");
                } else if (binding.wechatPay.isChecked()) {
                    presenter.pay(orderId, "2");
                } else if (binding.ndPay.isChecked()) {
                    presenter.getUserInfo("3");
                } else {
                    SToast.showToast("请选择支付方式");
                }

            }
        });
    }

    /**
     * The dialog is built once and reused across attempts; mode and payType are supplied on every
     * show.
     */
    private void showPwdPanel(final int mode, final String payType) {
        if (payPwdDialog == null) {
            payPwdDialog = new PayPwdDialog(PayActivity.this, R.style.Theme_LoginWarmDialog);
        }
        // Rebind each time so the current pay type is used
        payPwdDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = payPwdDialog.getPwd();
                // An empty entry is ignored and the dialog stays open.
                if (Util.isEmpty(data)) return;
                payPwdDialog.dismiss();
                presenter.pay(orderId, payType, data);
            }
        });
        payPwdDialog.showDialog(orderId, mode);
    }

    @Override
    public void loadDataSuc(long pay_time, String pay_price, String accountMoney) {
        binding.priceTv.setText("￥" + pay_price);
        binding.accountMoneyTv.setText("￥" + accountMoney);
        time = pay_time;
        onCountdown();
    }

    @Override
    public void loadDataFail() {
        binding.countdownTimeTv.setText("已超时");
    }

    @Override
    public void loadPayResult(String payType, WechatPayBean bean) {
        // Type "1" opens MainActivity and then the order list web page, and "2" hands the bean to
        // PayUtils.payWXAPI. Type "3" matches neither branch, so nothing happens here for it.
        if (payType.equals("1")) {
            startActivity(new Intent(PayActivity.this, MainActivity.class));
            startActivity(WebUtil.getWebIntent(PayActivity.this, "订单列表", "https://app.shop.example/html/index.html#/cart"));//呼出订单列表
        } else if (payType.equals("2")) {
            PayUtils.payWXAPI(PayActivity.this, bean);
        }
    }

    @Override
    public void onLoadUserSuc(String payType, UserInfoBean bean) {
        // Mode 1 is used when the user has no pay_pwd and 0 when one exists; the password error
        // path uses 2.
        if (Util.isEmpty(bean.pay_pwd)) {
            showPwdPanel(1, payType);
        } else {
            showPwdPanel(0, payType);
        }
    }

    @Override
    public void onLoadPwdErr() {
        // The error callback carries no pay type, so it is read again from the radio buttons:
        // ndPay checked gives "3", anything else "1".
        showPwdPanel(2, binding.ndPay.isChecked() ? "3" : "1");
    }

    /**
     * Remaining time, set from pay_time and lowered by 1000 on each onCountdown call.
     */
    long time;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregistTimeCountDownReiver();
    }

    @Override
    public void onCountdown() {
        // Each call displays time through getCountdown3 and then takes 1000 off. Example: starting
        // from 3000, three calls display 3000, 2000 and 1000, and the fourth call shows the
        // timeout text.
        if (time > 0) {
            String[] countdownStr = Util.getCountdown3(time);
            binding.countdownTimeTv.setText(String.format("%s：%s：%s", countdownStr[0], countdownStr[1], countdownStr[2]));
            time -= 1000;
        } else {
            binding.countdownTimeTv.setText("已超时");
        }
    }
}

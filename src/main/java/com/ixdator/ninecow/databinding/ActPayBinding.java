/*
 * Gives typed access to the views of the payment screen, either by inflating R.layout.act_pay or
 * by attaching to a view already inflated from it. Every static factory ends in ViewDataBinding
 * with that layout id. The subclass the library maps to the layout then fills the eight view
 * fields through the protected constructor. The fields are final and set once, so a binding keeps
 * pointing at the views of the inflation that created it.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.act_pay: the countdown, the prices, the three pay choices and the
 * pay button.
 */
public abstract class ActPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountMoneyTv;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView countdownTimeTv;

  @NonNull
  public final RadioButton ndPay;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RadioButton selfPay;

  @NonNull
  public final RadioButton wechatPay;

  /**
   * Stores each view as it is passed in; the subclass must pass the view matching each parameter.
   * The int count tells the base class how many observable fields it must track.
   */
  protected ActPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountMoneyTv, TextView backBtn, TextView countdownTimeTv, RadioButton ndPay,
      TextView payBtn, TextView priceTv, RadioButton selfPay, RadioButton wechatPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountMoneyTv = accountMoneyTv;
    this.backBtn = backBtn;
    this.countdownTimeTv = countdownTimeTv;
    this.ndPay = ndPay;
    this.payBtn = payBtn;
    this.priceTv = priceTv;
    this.selfPay = selfPay;
    this.wechatPay = wechatPay;
  }

  /**
   * Uses the application's default binding component; root and attachToRoot behave as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActPayBinding>inflateInternal(inflater, R.layout.act_pay, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false for attaching, so the root view comes back detached and its layout
   * params are not resolved against any container.
   */
  @NonNull
  public static ActPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActPayBinding>inflateInternal(inflater, R.layout.act_pay, null, false, component);
  }

  /**
   * Resolves the default component and defers to the two-argument overload below.
   */
  public static ActPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an act_pay inflation; the cast relies on the library mapping
    // that layout to this class.
    return (ActPayBinding)bind(component, view, R.layout.act_pay);
  }
}

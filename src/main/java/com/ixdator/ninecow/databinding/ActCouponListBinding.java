/*
 * Gives typed access to the coupon list screen's views and offers static ways to get a binding.
 * inflate creates R.layout.act_coupon_list together with its binding, and bind wraps a view
 * already inflated from that layout. Each short overload passes DataBindingUtil's default
 * component to the longer deprecated one. ActCouponListBindingImpl extends this class and supplies
 * the four views through the constructor.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshListView;

/**
 * Holds the views of R.layout.act_coupon_list: the title bar's buttons and title, and the
 * coupon list.
 */
public abstract class ActCouponListBinding extends ViewDataBinding {
  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView okBtn;

  /**
   * The list is the pull-to-refresh wrapper; its inner ListView comes from getRefreshableView, and
   * adapters go through its setAdapter.
   */
  @NonNull
  public final PullToRefreshListView refreshView;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters arrive in name order, not layout order; _localFieldCount counts watched observable
   * fields.
   */
  protected ActCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backBtn, TextView okBtn, PullToRefreshListView refreshView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.okBtn = okBtn;
    this.refreshView = refreshView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new layout is added to root; otherwise root, if given, only
    // lends its layout parameters.
    return ViewDataBinding.<ActCouponListBinding>inflateInternal(inflater, R.layout.act_coupon_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActCouponListBinding>inflateInternal(inflater, R.layout.act_coupon_list, null, false, component);
  }

  public static ActCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCouponListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActCouponListBinding)bind(component, view, R.layout.act_coupon_list);
  }
}

/*
 * Gives typed access to the order screen's twenty id-bearing views and offers static ways to
 * create or attach a binding for R.layout.act_order. inflate builds the layout and binding
 * together, and bind attaches a binding to a view that already holds that layout. The overloads
 * without a component fill in DataBindingUtil's default one and defer to the deprecated overloads,
 * which take it explicitly. ActOrderBindingImpl extends this class and supplies all twenty views
 * to the constructor.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.act_order: the address block, the goods list container, the
 * price rows, the buyer's note and the pay button.
 */
public abstract class ActOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addrLayout;

  @NonNull
  public final TextView addressDetailTv;

  @NonNull
  public final TextView addressUserName;

  @NonNull
  public final TextView backBtn;

  /**
   * The only EditText among the bound views, so text typed by the buyer is read from here.
   */
  @NonNull
  public final EditText buyerMarkEt;

  @NonNull
  public final TextView couponDescTv;

  @NonNull
  public final TextView deliveryPriceTv;

  /**
   * A separate view from deliveryPriceTv, with its own id delivery_price_tv2.
   */
  @NonNull
  public final TextView deliveryPriceTv2;

  @NonNull
  public final TextView deliveryTypeTv;

  @NonNull
  public final LinearLayout goodsInfoLayout;

  @NonNull
  public final TextView goodsTotalCountTv;

  @NonNull
  public final TextView goodsTotalPriceTv;

  /**
   * Named after its layout id linear_layout, not its role.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nullAddrTv;

  @NonNull
  public final TextView orderPriceTv;

  /**
   * payBtn is a TextView, so any button look comes from the layout.
   */
  @NonNull
  public final TextView payBtn;

  @NonNull
  public final TextView payPriceTv;

  @NonNull
  public final TextView reducePriceTv;

  @NonNull
  public final LinearLayout useCouponLayout;

  @NonNull
  public final TextView vipReduceTv;

  /**
   * The twenty views arrive in alphabetical order of their field names, after the three arguments
   * ViewDataBinding itself takes; _localFieldCount is the number of observable fields the binding
   * watches.
   */
  protected ActOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addrLayout, TextView addressDetailTv, TextView addressUserName,
      TextView backBtn, EditText buyerMarkEt, TextView couponDescTv, TextView deliveryPriceTv,
      TextView deliveryPriceTv2, TextView deliveryTypeTv, LinearLayout goodsInfoLayout,
      TextView goodsTotalCountTv, TextView goodsTotalPriceTv, LinearLayout linearLayout,
      TextView nullAddrTv, TextView orderPriceTv, TextView payBtn, TextView payPriceTv,
      TextView reducePriceTv, LinearLayout useCouponLayout, TextView vipReduceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addrLayout = addrLayout;
    this.addressDetailTv = addressDetailTv;
    this.addressUserName = addressUserName;
    this.backBtn = backBtn;
    this.buyerMarkEt = buyerMarkEt;
    this.couponDescTv = couponDescTv;
    this.deliveryPriceTv = deliveryPriceTv;
    this.deliveryPriceTv2 = deliveryPriceTv2;
    this.deliveryTypeTv = deliveryTypeTv;
    this.goodsInfoLayout = goodsInfoLayout;
    this.goodsTotalCountTv = goodsTotalCountTv;
    this.goodsTotalPriceTv = goodsTotalPriceTv;
    this.linearLayout = linearLayout;
    this.nullAddrTv = nullAddrTv;
    this.orderPriceTv = orderPriceTv;
    this.payBtn = payBtn;
    this.payPriceTv = payPriceTv;
    this.reducePriceTv = reducePriceTv;
    this.useCouponLayout = useCouponLayout;
    this.vipReduceTv = vipReduceTv;
  }

  @NonNull
  public static ActOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new layout to root; false only borrows root's layout parameters,
    // and a null root gives neither.
    return ViewDataBinding.<ActOrderBinding>inflateInternal(inflater, R.layout.act_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root is inflated unattached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActOrderBinding>inflateInternal(inflater, R.layout.act_order, null, false, component);
  }

  public static ActOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding created for the view's act_order layout to this type.
    return (ActOrderBinding)bind(component, view, R.layout.act_order);
  }
}

/*
 * Gives typed access to the buy-message layout's views and offers static ways to get a binding:
 * inflate a fresh copy of the layout or bind a view tree that already exists. Each overload
 * without a component passes DataBindingUtil's default component to its sibling. Those siblings
 * hand the layout id to ViewDataBinding, which builds the concrete subclass. The view fields are
 * final and are set once in the constructor from the views the subclass found in the inflated
 * tree.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.layout_buy_msg, the SKU sheet. buyMsg is the root, taken from slot
 * 0, so it stays set when an include gives the root another id.
 */
public abstract class LayoutBuyMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCartBtn;

  @NonNull
  public final TextView addCount;

  @NonNull
  public final LinearLayout buyMsg;

  @NonNull
  public final View dismissBuyMsg;

  @NonNull
  public final ImageView goodsActGoodsImg;

  @NonNull
  public final TextView goodsCountTv;

  @NonNull
  public final TextView goodsPriceNewTv;

  @NonNull
  public final TextView goodsPriceTv;

  @NonNull
  public final TextView reduceCount;

  @NonNull
  public final TextView skuGoodsNameTv;

  @NonNull
  public final LinearLayout skuLayout;

  @NonNull
  public final TextView skuMsgTv;

  /**
   * Takes the views in a fixed parameter order that the subclass must match. Swapping two TextView
   * arguments, such as addCartBtn and addCount, still compiles but points each field at the wrong
   * widget.
   */
  protected LayoutBuyMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addCartBtn, TextView addCount, LinearLayout buyMsg, View dismissBuyMsg,
      ImageView goodsActGoodsImg, TextView goodsCountTv, TextView goodsPriceNewTv,
      TextView goodsPriceTv, TextView reduceCount, TextView skuGoodsNameTv, LinearLayout skuLayout,
      TextView skuMsgTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCartBtn = addCartBtn;
    this.addCount = addCount;
    this.buyMsg = buyMsg;
    this.dismissBuyMsg = dismissBuyMsg;
    this.goodsActGoodsImg = goodsActGoodsImg;
    this.goodsCountTv = goodsCountTv;
    this.goodsPriceNewTv = goodsPriceNewTv;
    this.goodsPriceTv = goodsPriceTv;
    this.reduceCount = reduceCount;
    this.skuGoodsNameTv = skuGoodsNameTv;
    this.skuLayout = skuLayout;
    this.skuMsgTv = skuMsgTv;
  }

  @NonNull
  public static LayoutBuyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBuyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for R.layout.layout_buy_msg; the type argument only
    // fixes the static return type.
    return ViewDataBinding.<LayoutBuyMsgBinding>inflateInternal(inflater, R.layout.layout_buy_msg, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBuyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBuyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new tree comes back detached and the
    // caller must add it to a parent.
    return ViewDataBinding.<LayoutBuyMsgBinding>inflateInternal(inflater, R.layout.layout_buy_msg, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_buy_msg layout.
   */
  public static LayoutBuyMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBuyMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding by the layout id, so this cast holds only for a
    // view inflated from layout_buy_msg.
    return (LayoutBuyMsgBinding)bind(component, view, R.layout.layout_buy_msg);
  }
}

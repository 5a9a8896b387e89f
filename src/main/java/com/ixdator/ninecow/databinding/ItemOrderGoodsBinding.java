/*
 * Holds the five views of an order goods row: image, description, rule, count and price. The
 * inflate overloads end in inflateInternal with R.layout.item_order_goods, with or without a
 * parent, and bind wraps a view already inflated from that layout. The concrete subclass passes
 * the looked-up views to the protected constructor, which stores them in final fields.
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
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.item_order_goods, one goods row of an order.
 */
public abstract class ItemOrderGoodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView goodsCountTv;

  @NonNull
  public final TextView goodsDescTv;

  @NonNull
  public final ImageView goodsImg;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView ruleTv;

  protected ItemOrderGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goodsCountTv, TextView goodsDescTv, ImageView goodsImg, TextView priceTv,
      TextView ruleTv) {
    // Hands the local field count to the base class, where it sizes the observer table; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsCountTv = goodsCountTv;
    this.goodsDescTv = goodsDescTv;
    this.goodsImg = goodsImg;
    this.priceTv = priceTv;
    this.ruleTv = ruleTv;
  }

  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false only borrows root's layout parameters, as
    // LayoutInflater does.
    return ViewDataBinding.<ItemOrderGoodsBinding>inflateInternal(inflater, R.layout.item_order_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent; delegates to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, so the root view must be added to a container by the caller.
    return ViewDataBinding.<ItemOrderGoodsBinding>inflateInternal(inflater, R.layout.item_order_goods, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_order_goods layout.
   */
  public static ItemOrderGoodsBinding bind(@NonNull View view) {
    // Supplies the default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for a view inflated from
    // item_order_goods.
    return (ItemOrderGoodsBinding)bind(component, view, R.layout.item_order_goods);
  }
}

/*
 * Gives typed access to the product details screen: the top bar and tabs, the pager, the cart,
 * collect and share controls, and the buy buttons. It gets them by inflating
 * R.layout.activity_goods_info or by binding an existing root of it. One field, includeBuyMsg,
 * holds the binding of the included buy sheet rather than a view. Callers reach the sheet's views
 * through that nested binding. All factories route into ViewDataBinding with the layout id, and
 * the mapped subclass fills the final fields once through the protected constructor.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.NoScrollViewPager;

/**
 * Holds the views of R.layout.activity_goods_info, including the binding of the included
 * layout_buy_msg sheet. Each field is set once and points at the views from that inflation.
 */
public abstract class ActivityGoodsInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToShoppingCar;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final TextView cartWarmTv;

  /**
   * A LinearLayout, while its icon is held separately in cltIv, so the clickable area and the
   * image are distinct views.
   */
  @NonNull
  public final LinearLayout cltBtn;

  @NonNull
  public final ImageView cltIv;

  @NonNull
  public final FrameLayout go2CartBtn;

  /**
   * Refers to the same nested binding object the subclass uses for rebinding, so its views belong
   * to this same inflation.
   */
  @NonNull
  public final LayoutBuyMsgBinding includeBuyMsg;

  @NonNull
  public final LinearLayout niuoBtn;

  @NonNull
  public final ImageView niuoIv;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TableRow topBarRow;

  /**
   * A NoScrollViewPager, which is the type the subclass casts this slot to.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Fifteen references follow the three base arguments, in field-name order. The subclass must
   * pass the matching view or nested binding for each one.
   */
  protected ActivityGoodsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addToShoppingCar, TextView backBtn, TextView buyNow, TextView cartWarmTv,
      LinearLayout cltBtn, ImageView cltIv, FrameLayout go2CartBtn,
      LayoutBuyMsgBinding includeBuyMsg, LinearLayout niuoBtn, ImageView niuoIv,
      LinearLayout rootLayout, TextView shareBtn, TabLayout tablayout, TableRow topBarRow,
      NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToShoppingCar = addToShoppingCar;
    this.backBtn = backBtn;
    this.buyNow = buyNow;
    this.cartWarmTv = cartWarmTv;
    this.cltBtn = cltBtn;
    this.cltIv = cltIv;
    this.go2CartBtn = go2CartBtn;
    this.includeBuyMsg = includeBuyMsg;
    this.niuoBtn = niuoBtn;
    this.niuoIv = niuoIv;
    this.rootLayout = rootLayout;
    this.shareBtn = shareBtn;
    this.tablayout = tablayout;
    this.topBarRow = topBarRow;
    this.viewpager = viewpager;
  }

  /**
   * Supplies the default binding component; root and attachToRoot follow LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsInfoBinding>inflateInternal(inflater, R.layout.activity_goods_info, root, attachToRoot, component);
  }

  /**
   * Inflates unattached with no parent, and the caller then places the root view.
   */
  @NonNull
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsInfoBinding>inflateInternal(inflater, R.layout.activity_goods_info, null, false, component);
  }

  /**
   * Defers to the two-argument form with the default component.
   */
  public static ActivityGoodsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_goods_info inflation for the cast to hold.
    return (ActivityGoodsInfoBinding)bind(component, view, R.layout.activity_goods_info);
  }
}

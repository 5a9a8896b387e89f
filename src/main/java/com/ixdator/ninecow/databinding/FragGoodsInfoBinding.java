/*
 * Gives typed access to R.layout.frag_goods_info. It keeps two plain view references and two
 * nested bindings, all final and set once by the constructor. The inflate overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads, which inflate
 * by resource id through ViewDataBinding. bind gets the binding of an already inflated root by the
 * same route.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.multiplepage.SlideDetailsLayout;

/**
 * Holds the views of R.layout.frag_goods_info. The root is the SlideDetailsLayout; its front pane
 * is a ScrollView around the included goods_info_header, its behind pane the included
 * goods_info_behind. The two includes are reached through their own bindings.
 */
public abstract class FragGoodsInfoBinding extends ViewDataBinding {
  /**
   * A nested binding, so its own views are reached through its fields rather than from this class.
   */
  @NonNull
  public final GoodsInfoHeaderBinding goodsInfoHead;

  @NonNull
  public final SlideDetailsLayout slidedetails;

  /**
   * Also a nested binding, of type GoodsInfoBehindBinding.
   */
  @NonNull
  public final GoodsInfoBehindBinding slidedetailsBehind;

  @NonNull
  public final ScrollView slidedetailsFront;

  /**
   * Takes the two nested bindings alongside the two views, in alphabetical field order.
   */
  protected FragGoodsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GoodsInfoHeaderBinding goodsInfoHead, SlideDetailsLayout slidedetails,
      GoodsInfoBehindBinding slidedetailsBehind, ScrollView slidedetailsFront) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsInfoHead = goodsInfoHead;
    this.slidedetails = slidedetails;
    this.slidedetailsBehind = slidedetailsBehind;
    this.slidedetailsFront = slidedetailsFront;
  }

  @NonNull
  public static FragGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along. With attachToRoot false, the caller attaches the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragGoodsInfoBinding>inflateInternal(inflater, R.layout.frag_goods_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no parent layout parameters yet.
    return ViewDataBinding.<FragGoodsInfoBinding>inflateInternal(inflater, R.layout.frag_goods_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated frag_goods_info layout.
   */
  public static FragGoodsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragGoodsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of frag_goods_info.
    return (FragGoodsInfoBinding)bind(component, view, R.layout.frag_goods_info);
  }
}

/*
 * Gives typed access to the twelve views of the goods_info_behind layout: three WebViews plus
 * three numbered sets of RelativeLayout, TextView and plain View. Static factories inflate
 * R.layout.goods_info_behind or bind an existing view through ViewDataBinding, and the concrete
 * subclass chosen by the library supplies each view to the protected constructor. Callers then use
 * the public final fields directly.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;

public abstract class GoodsInfoBehindBinding extends ViewDataBinding {
  /**
   * Fields are final and assigned once in the constructor; the suffixes 1 to 3 line up across the
   * WebView, tab label, below-bg view and tab layout fields.
   */
  @NonNull
  public final WebView goodsInfoBehidWebview1;

  @NonNull
  public final WebView goodsInfoBehidWebview2;

  @NonNull
  public final WebView goodsInfoBehidWebview3;

  @NonNull
  public final TextView topTap1;

  @NonNull
  public final TextView topTap2;

  @NonNull
  public final TextView topTap3;

  @NonNull
  public final View topTapBelowBg1;

  @NonNull
  public final View topTapBelowBg2;

  @NonNull
  public final View topTapBelowBg3;

  @NonNull
  public final RelativeLayout topTapLayout1;

  @NonNull
  public final RelativeLayout topTapLayout2;

  @NonNull
  public final RelativeLayout topTapLayout3;

  /**
   * Parameters follow the field order, grouped by type and then by suffix. Swapping two WebViews
   * or two TextViews would still compile and would bind the wrong view.
   */
  protected GoodsInfoBehindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView goodsInfoBehidWebview1, WebView goodsInfoBehidWebview2,
      WebView goodsInfoBehidWebview3, TextView topTap1, TextView topTap2, TextView topTap3,
      View topTapBelowBg1, View topTapBelowBg2, View topTapBelowBg3, RelativeLayout topTapLayout1,
      RelativeLayout topTapLayout2, RelativeLayout topTapLayout3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsInfoBehidWebview1 = goodsInfoBehidWebview1;
    this.goodsInfoBehidWebview2 = goodsInfoBehidWebview2;
    this.goodsInfoBehidWebview3 = goodsInfoBehidWebview3;
    this.topTap1 = topTap1;
    this.topTap2 = topTap2;
    this.topTap3 = topTap3;
    this.topTapBelowBg1 = topTapBelowBg1;
    this.topTapBelowBg2 = topTapBelowBg2;
    this.topTapBelowBg3 = topTapBelowBg3;
    this.topTapLayout1 = topTapLayout1;
    this.topTapLayout2 = topTapLayout2;
    this.topTapLayout3 = topTapLayout3;
  }

  /**
   * Inflates under root with the default component. Root supplies layout parameters, and the tree
   * is added to root only when attachToRoot is true.
   */
  @NonNull
  public static GoodsInfoBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsInfoBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared path for the inflating overloads that take a parent; inflateInternal resolves the
    // binding class from R.layout.goods_info_behind.
    return ViewDataBinding.<GoodsInfoBehindBinding>inflateInternal(inflater, R.layout.goods_info_behind, root, attachToRoot, component);
  }

  @NonNull
  public static GoodsInfoBehindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which gives a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsInfoBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoodsInfoBehindBinding>inflateInternal(inflater, R.layout.goods_info_behind, null, false, component);
  }

  /**
   * Wraps an existing goods_info_behind view tree using the default component.
   */
  public static GoodsInfoBehindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsInfoBehindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding class registered for this layout.
    return (GoodsInfoBehindBinding)bind(component, view, R.layout.goods_info_behind);
  }
}

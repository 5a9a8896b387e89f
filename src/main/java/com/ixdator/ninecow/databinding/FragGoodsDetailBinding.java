/*
 * Gives typed access to R.layout.frag_goods_detail. It keeps twelve final view references, grouped
 * as a label, an underline and a layout for each of three tabs plus three WebViews, all set once
 * by the constructor. The inflate overloads without a component pass DataBindingUtil's default
 * component on to the deprecated overloads, which inflate by resource id through ViewDataBinding.
 * bind reaches the binding of an already inflated root the same way.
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

/**
 * Holds the views of R.layout.frag_goods_detail: three tabs, each with a layout, a label and an
 * underline, and one WebView per tab.
 */
public abstract class FragGoodsDetailBinding extends ViewDataBinding {
  /**
   * The three tab labels come from slots 2, 5 and 8.
   */
  @NonNull
  public final TextView topTap1;

  @NonNull
  public final TextView topTap2;

  @NonNull
  public final TextView topTap3;

  /**
   * The three underlines come from slots 3, 6 and 9.
   */
  @NonNull
  public final View topTapBelowBg1;

  @NonNull
  public final View topTapBelowBg2;

  @NonNull
  public final View topTapBelowBg3;

  /**
   * The three tab layouts come from slots 1, 4 and 7.
   */
  @NonNull
  public final RelativeLayout topTapLayout1;

  @NonNull
  public final RelativeLayout topTapLayout2;

  @NonNull
  public final RelativeLayout topTapLayout3;

  /**
   * The three WebViews come from slots 10, 11 and 12.
   */
  @NonNull
  public final WebView webview1;

  @NonNull
  public final WebView webview2;

  @NonNull
  public final WebView webview3;

  /**
   * Parameters are grouped by kind, not by tab: all three labels, then all underlines, then all
   * layouts, then all WebViews. A caller must keep that grouping when passing views.
   */
  protected FragGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView topTap1, TextView topTap2, TextView topTap3, View topTapBelowBg1,
      View topTapBelowBg2, View topTapBelowBg3, RelativeLayout topTapLayout1,
      RelativeLayout topTapLayout2, RelativeLayout topTapLayout3, WebView webview1,
      WebView webview2, WebView webview3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTap1 = topTap1;
    this.topTap2 = topTap2;
    this.topTap3 = topTap3;
    this.topTapBelowBg1 = topTapBelowBg1;
    this.topTapBelowBg2 = topTapBelowBg2;
    this.topTapBelowBg3 = topTapBelowBg3;
    this.topTapLayout1 = topTapLayout1;
    this.topTapLayout2 = topTapLayout2;
    this.topTapLayout3 = topTapLayout3;
    this.webview1 = webview1;
    this.webview2 = webview2;
    this.webview3 = webview3;
  }

  @NonNull
  public static FragGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along. With attachToRoot false, the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragGoodsDetailBinding>inflateInternal(inflater, R.layout.frag_goods_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, and the caller attaches the root.
    return ViewDataBinding.<FragGoodsDetailBinding>inflateInternal(inflater, R.layout.frag_goods_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated frag_goods_detail layout.
   */
  public static FragGoodsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view belongs to frag_goods_detail.
    return (FragGoodsDetailBinding)bind(component, view, R.layout.frag_goods_detail);
  }
}

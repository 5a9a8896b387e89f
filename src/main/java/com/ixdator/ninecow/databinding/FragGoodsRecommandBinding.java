/*
 * Gives typed access to the three views of the frag_goods_recommand layout, plus static factories
 * that produce it. The inflate overloads build new views from the layout, and bind wraps a view
 * already built from it. Each overload without a component argument passes DataBindingUtil's
 * default component to the deprecated overload, which calls into ViewDataBinding with the layout
 * id. The concrete views come from a subclass through the protected constructor.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.frag_goods_recommand: a title, its divider and the goods grid.
 */
public abstract class FragGoodsRecommandBinding extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final GridView recommandGv;

  @NonNull
  public final TextView titleTv;

  protected FragGoodsRecommandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineView, GridView recommandGv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.recommandGv = recommandGv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragGoodsRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the new views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragGoodsRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragGoodsRecommandBinding>inflateInternal(inflater, R.layout.frag_goods_recommand, root, attachToRoot, component);
  }

  @NonNull
  public static FragGoodsRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragGoodsRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root view is returned unattached.
    return ViewDataBinding.<FragGoodsRecommandBinding>inflateInternal(inflater, R.layout.frag_goods_recommand, null, false, component);
  }

  /**
   * The view must be the root of an inflated frag_goods_recommand layout.
   */
  public static FragGoodsRecommandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragGoodsRecommandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view really comes from frag_goods_recommand.
    return (FragGoodsRecommandBinding)bind(component, view, R.layout.frag_goods_recommand);
  }
}

/*
 * Gives typed access to the ten named views of the frag_home layout, plus static factories that
 * produce them. The inflate overloads create a new view tree from the layout, and bind wraps a
 * tree already inflated from it. Every overload without a component argument passes
 * DataBindingUtil's default component to the deprecated one, which hands the layout id to
 * ViewDataBinding. The views reach the public fields only through the protected constructor, which
 * a subclass calls after locating them.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.frag_home: the header background, the search bar with its two
 * buttons and cart badge, the tabs with their pager, and the error layout.
 */
public abstract class FragHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cartBtn;

  @NonNull
  public final TextView cartWarmTv;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView dpBtn;

  @NonNull
  public final LinearLayout errLayout;

  @NonNull
  public final View homeTopBgView;

  @NonNull
  public final ImageView itemErrIv;

  @NonNull
  public final EditText searchTv;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters come in alphabetical order of the field names. Two ImageViews and two LinearLayouts
   * share types, so a subclass that swapped them would still compile and bind the wrong views.
   */
  protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cartBtn, TextView cartWarmTv, LinearLayout containerLayout, ImageView dpBtn,
      LinearLayout errLayout, View homeTopBgView, ImageView itemErrIv, EditText searchTv,
      TabLayout tablayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartBtn = cartBtn;
    this.cartWarmTv = cartWarmTv;
    this.containerLayout = containerLayout;
    this.dpBtn = dpBtn;
    this.errLayout = errLayout;
    this.homeTopBgView = homeTopBgView;
    this.itemErrIv = itemErrIv;
    this.searchTv = searchTv;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true and a non-null root, the new views are added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view comes back unattached.
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, null, false, component);
  }

  /**
   * The view must be the root of an inflated frag_home layout.
   */
  public static FragHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view having been inflated from frag_home.
    return (FragHomeBinding)bind(component, view, R.layout.frag_home);
  }
}

/*
 * Gives typed access to the search screen's text field, cancel button, tab strip and pager. It
 * gets them by inflating R.layout.act_search or by binding a view already inflated from it. All
 * factories route into ViewDataBinding with that layout id. The subclass mapped to the layout
 * fills the four final fields through the protected constructor, once per inflation.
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
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.act_search: the search field, its cancel button, the tabs and the
 * pager.
 */
public abstract class ActSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters arrive in field-name order; the subclass must pass the view matching each one.
   */
  protected ActSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, EditText searchEt, TabLayout tablayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.searchEt = searchEt;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  /**
   * Resolves the default binding component; root and attachToRoot keep their LayoutInflater
   * meaning.
   */
  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSearchBinding>inflateInternal(inflater, R.layout.act_search, root, attachToRoot, component);
  }

  /**
   * With no parent and no attaching, the caller must add the returned root view to a hierarchy
   * itself.
   */
  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActSearchBinding>inflateInternal(inflater, R.layout.act_search, null, false, component);
  }

  /**
   * Defers to the overload below with the default component.
   */
  public static ActSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from act_search, or the cast to this type cannot hold.
    return (ActSearchBinding)bind(component, view, R.layout.act_search);
  }
}

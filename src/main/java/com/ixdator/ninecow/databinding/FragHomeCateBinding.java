/*
 * Gives typed access to the single list view of the frag_home_cate layout, along with static
 * factories. inflate builds a new view tree from the layout, with or without a parent, and bind
 * wraps a tree already built from it. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, which call ViewDataBinding with the layout id.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshListView;

/**
 * Holds the pull-to-refresh goods list of R.layout.frag_home_cate.
 */
public abstract class FragHomeCateBinding extends ViewDataBinding {
  @NonNull
  public final PullToRefreshListView listView;

  /**
   * The subclass supplies the list view it found in the inflated layout.
   */
  protected FragHomeCateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullToRefreshListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static FragHomeCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragHomeCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragHomeCateBinding>inflateInternal(inflater, R.layout.frag_home_cate, root, attachToRoot, component);
  }

  @NonNull
  public static FragHomeCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragHomeCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the tree is returned unattached.
    return ViewDataBinding.<FragHomeCateBinding>inflateInternal(inflater, R.layout.frag_home_cate, null, false, component);
  }

  /**
   * The view must be the root of an inflated frag_home_cate layout.
   */
  public static FragHomeCateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragHomeCateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from frag_home_cate.
    return (FragHomeCateBinding)bind(component, view, R.layout.frag_home_cate);
  }
}

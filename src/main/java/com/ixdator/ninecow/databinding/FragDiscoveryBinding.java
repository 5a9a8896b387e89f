/*
 * Gives typed access to R.layout.frag_discovery. Its single field is set once by the constructor.
 * The inflate overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads, which inflate by resource id through ViewDataBinding. bind returns the
 * binding for an already inflated root by the same route.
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
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshRecyclerView;

/**
 * Holds the pull-to-refresh recycler view of R.layout.frag_discovery, the material list.
 */
public abstract class FragDiscoveryBinding extends ViewDataBinding {
  /**
   * A PullToRefreshRecyclerView from the app's widget package, filled from slot 1 of the concrete
   * binding's table.
   */
  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  /**
   * Called by the concrete binding. _localFieldCount goes to ViewDataBinding, and it is 0 in
   * FragDiscoveryBindingImpl.
   */
  protected FragDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullToRefreshRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along. With attachToRoot false, the parent only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDiscoveryBinding>inflateInternal(inflater, R.layout.frag_discovery, root, attachToRoot, component);
  }

  @NonNull
  public static FragDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root.
    return ViewDataBinding.<FragDiscoveryBinding>inflateInternal(inflater, R.layout.frag_discovery, null, false, component);
  }

  /**
   * The view must be the root of an inflated frag_discovery layout.
   */
  public static FragDiscoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view belongs to frag_discovery.
    return (FragDiscoveryBinding)bind(component, view, R.layout.frag_discovery);
  }
}
